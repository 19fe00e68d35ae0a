import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.Container;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The status bar is the status bar.  This allows the URL Mapper to 
 * display various status messages to the user including running, waiting
 * and finished mapping.
 *
 * @see ProgressBar
 */

public class StatusBar extends Container implements Runnable, ActionListener {
    StatusViewer statusViewer;
    ProgressBar animation;
    Checkbox notify;
    Thread myThread;

    ImageButton stopButton;
    ImageButton musicButton;
    String imageBase = new StringBuffer("file:").append(SiteMapMaker.getImageDir()).toString();
    private int position;

    // Left and right parts of the status text.
    StatusCanvas statusLabel1;
    StatusCanvas statusLabel2;
    
    /**
     * To display the status bar with a viewer
     */
    StatusBar(StatusViewer s) {
        setBackground(SiteMapMaker.BGCOLOR);
        
        // Add the Status Labels
        statusLabel1 = new StatusCanvas();
        statusLabel2 = new StatusCanvas();
        // Add Status Canvas to statusLabel
        Panel statusLabel = new Panel();
        statusLabel.setLayout(new BorderLayout());
        statusLabel.add("West", statusLabel1);
        statusLabel.add("Center", statusLabel2);
        
        // holds the notify state that setNotifyStatus and getNotifyStatus use
        notify = new Checkbox();

        // Initialize a new animation object
        animation = new ProgressBar();
        // run() switches the style to COLOR_FLOW once the status thread starts.
        animation.setStyle(ProgressBar.IDLE);
        // run() cycles the bar through this range, one step per tick.
        animation.setRange(0,10);
        
        // Set the layout object
        setLayout(new BorderLayout(0,0));

        Container progressBorder = new BorderPanel(1,1,1,1,1);
        statusViewer = s;
        
        progressBorder.add("Center", animation);
        
        statusLabel.setSize(statusLabel.getPreferredSize());
        add("Center", statusLabel);

        add("East", progressBorder);

        setVisible(true);
    
    }    
    /**
     * To set notify status
     *
     * @param state The new state of the notify checkbox
     */
    public void setNotifyStatus(boolean state) {
        notify.setState(state);
    }
    /**
     * To determine the notify status
     * 
     * @return Returns true if the notify checkbox is checked
     */
    public boolean getNotifyStatus() {
        return notify.getState();
    }
    /**
     * The thread function is used to update the status and animate the
     * progress bar.
     *
     * @see ProgressBar
     */
    public void run() {
        //setting the animation style
        animation.setStyle(ProgressBar.COLOR_FLOW);
        // This loop never ends by itself. The interrupt from stopViewing() ends it.
        while(true) {
            statusViewer.setStatus();
            if(animation != null) {
                // Positions go 0, 1, ..., 10, then 11 wraps back to 0. The minimum is shown on two
                // ticks at each wrap, so a full sweep takes 12 ticks, about 2.4 s at 200 ms.
                if(position > animation.getMaximum()) {
                    position = animation.getMinimum();
                    animation.setPosition(position);
                }
                else
                    animation.setPosition(position++);
            }
            // Put the thread to sleep before proceeding to another operation
            try {
                Thread.sleep(200);
            } catch(InterruptedException e) {
                return;
            }
        }
    }
    /**
     * Instantiates a new Thread for viewing the status and starts the new 
     * thread.
     */
    public void startViewing() {
            // Call this at most once between stopViewing() calls. Starting the same Thread twice
            // throws IllegalThreadStateException.
            if(myThread == null) {
                myThread = new Thread(this);
                myThread.setPriority(Thread.MIN_PRIORITY);
            }
            myThread.start();
    }
    /**
     * Stops the status thread and shows the completion message.
     */
    public void stopViewing() {
            if(myThread != null) {
                myThread.interrupt();
                // waits for a tick in progress, so that none follows the reset below
                try {
                    myThread.join();
                } catch(InterruptedException e) {
                }
            }    
            // A stopped Thread cannot be restarted, so clearing it makes the next startViewing()
            // build a new one.
            myThread = null;        
            // This runs after the thread has ended, so no later tick moves the bar after the
            // reset.
            reset("Exploring Completed");
    }
    /**
     * Asks the status viewer to stop its process when the stop button is pressed.
     *
     * @param e Defines the action event
     */
    public void actionPerformed(ActionEvent e) {
        Object source = e.getSource();
        if(source == stopButton)
            statusViewer.stopProcess();
    }
    /**
     * Updates the status string of the status bar.
     *
     * @param status Defines the new status string of the status bar.
     */
    public void setStatusText(String status) {
        // The one-argument form clears the right-hand label.
        statusLabel1.setStatus(status, status);
        statusLabel2.setStatus("", "");
    }
    public void setStatusText(String status1, String status2) {
        // Each label gets the same string twice. StatusCanvas draws only its first string.
        statusLabel1.setStatus(status1, status1);
        statusLabel2.setStatus(status2, status2);
    }
    /**
     *  Resets the status texts and the progress bar.
     *
     * @param status Defines the final status string of the status bar.
     */
    public void reset(String status) {
        statusLabel1.setStatus(status, status);
        statusLabel2.setStatus("", "");        
        animation.reset();        
    }
}
