import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * A status window.  This allows the URL Mapper to 
 * display various status messages to the user including running, waiting
 * and finished mapping.
 *
 * @see ProgressBar
 */

public class StatusDialog extends Frame implements Runnable, ActionListener {
    StatusViewer statusViewer;
    StatusCanvas statusCanvas;
    ProgressBar animation;
    Checkbox notify;
    Thread myThread;

    ImageButton stopButton;
    ImageButton musicButton;
    /**
     * Image names are appended directly, so the image directory must end with a separator.
     */
    String imageBase = new StringBuffer("file:").append(SiteMapMaker.getImageDir()).toString();
    private int position;
    
    /**
     * To display the status window with a viewer
     */
    StatusDialog(String name, StatusViewer s) {
        super(name);
        
        setBackground(SiteMapMaker.BGCOLOR);
        
        GridBagLayout gridbag = new GridBagLayout();
        setLayout(gridbag);
        GridBagConstraints c = new GridBagConstraints();
        // REMAINDER gives the canvas a row of its own.
        c.gridwidth = GridBagConstraints.REMAINDER;
        gridbag.setConstraints(statusCanvas = new StatusCanvas(), c);
        add(statusCanvas);
        Image stop = null;
        
        // A malformed URL skips the rest of this block. stopButton, animation and notify then stay
        // null, and run() copes with a null animation.
        try {
            // Load the images
            stop = new ImageHandler(new URL(imageBase + "stop.gif")).returnImage();
            new ImageHandler(new URL(imageBase + "music1.gif")).returnImage();
            new ImageHandler(new URL(imageBase + "stop1.gif")).returnImage();
                        
            stopButton = new ImageButton(stop);
            stopButton.setStretch(false);
            stopButton.setPreferredSize(new Dimension(40, 30));
            stopButton.setColor(Color.lightGray);
            stopButton.repaint();
            c.fill = GridBagConstraints.NONE;
            c.insets = new Insets(5, 5, 5, 5);
            c.anchor = GridBagConstraints.WEST;
            // Width 1 puts the stop button and the bar on one row. The checkbox below ends that
            // row with REMAINDER.
            c.gridwidth = 1;
            gridbag.setConstraints(stopButton, c);
            add(stopButton);
            c.anchor = GridBagConstraints.CENTER;
            gridbag.setConstraints((animation = new ProgressBar()), c);
            add(animation);
            // The animation starts at the bar's minimum, not at the default of 0.
            position = animation.getMinimum();
            stopButton.addActionListener(this);
            c.gridwidth = GridBagConstraints.REMAINDER;
            notify = new Checkbox();
            notify.setLabel("Notify");
            notify.setForeground(Color.red.darker());
            notify.setState(false);
            gridbag.setConstraints(notify, c);
            add(notify);
        } 
        catch(MalformedURLException e) {
        }
        statusViewer = s;
        // Pack the Frame
        pack();
        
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
     * The thread function is used to update the status, repaint the status
     * canvas and animate the progress bar.
     *
     * @see ProgressBar
     */
    public void run() {
        
        while(true) {
            
            statusViewer.setStatus();
            if(statusCanvas != null) {
                // Unlike StatusBar, this repaints the canvas on every tick.
                statusCanvas.repaint();
            }
            if(animation != null) {
                // The same wraparound cycle as StatusBar.run(): the minimum is shown on two ticks
                // at each wrap.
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
                // stopViewing() ends the thread
                return;
            }
        }
    }
    /**
     * Instantiates a new Thread for viewing the status and starts the new 
     * thread.
     */
    public void startViewing() {
            if(myThread == null) {
                myThread = new Thread(this);
                myThread.setPriority(Thread.MIN_PRIORITY);
            }
            // Call this at most once between stopViewing() calls. Restarting a started Thread
            // throws IllegalThreadStateException.
            myThread.start();
    }
    /**
     * Stops the status thread.
     */
    public void stopViewing() {
            if(myThread != null) {
                // Unlike StatusBar, this shows no completion message.
                myThread.interrupt();
            }    
            myThread = null;        
    }
    /**
     * Asks the status viewer to stop its process when the stop button is pressed.
     *
     * @param e Defines the action event
     */
    public void actionPerformed(ActionEvent e) {
        Object source = e.getSource();
        if(source == stopButton) {
            statusViewer.stopProcess();
        }
    }
}
