/*
 * A dialog that shows an AnimationPanel beside Quick Tour and Close buttons, with a startup check
 * box below. It re-sends its own events to listeners chained with AWTEventMulticaster, with the
 * dialog as source: Close as OK_STRING, Quick Tour as TOUR_STRING and each check box toggle as
 * CHECKBOX_STRING. Listeners read the box through getShowStatus, and the caller runs the animation
 * through startAnimation, stopAnimation or terminate.
 */
import java.awt.AWTEventMulticaster;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/** Gives the user the option of reviewing the quick tour or skipping it. */
public class StartupDialog extends Dialog implements ActionListener,
                                                     ItemListener {
  /** The picture and text that tells the user what to do. */
  protected AnimationPanel animationPanel;
  /** Buttons for closing the dialog and starting the quick tour. */
  protected Button OK,tour;
  /** The "show me this at startup" check box */
  protected Checkbox showme;
  private Frame frame;
  private ActionListener actionListener;
  /**
   * Action commands of the events this dialog re-sends.
   */
  public final static String OK_STRING = "OK";
  public final static String TOUR_STRING = "TOUR";
  public final static String CHECKBOX_STRING = "CHECKBOX";

  public
  StartupDialog(Frame frame,String string,boolean modal){
    super(frame,string,modal);
    this.frame = frame;
    setupComponents();
  }
  void setupComponents(){
	// The check box starts in the state of the stored startup option.
	boolean flag = SiteMapMaker.getStartupOption();
    animationPanel = new AnimationPanel();
    OK = new Button("Close");
    tour = new Button("Quick Tour");
	showme = new Checkbox("Show me this at startup",flag);
    OK.addActionListener(this);
    tour.addActionListener(this);
    Font font = new Font("Helvetica",Font.PLAIN, 14);
    OK.setFont(font);
    tour.setFont(font);
    Container north,centerContainer;
    Container lowerContainer;
    lowerContainer = new BorderPanel(5,5,5,5,2);
    centerContainer = new Panel();
    north = new Panel();
    // Each button takes the REMAINDER of its row, so Quick Tour sits above Close in one column,
    // both stretched to the same width.
    GridBagLayout gridbag = new GridBagLayout();
    GridBagConstraints constraints = new GridBagConstraints();
    north.setLayout(gridbag);
    constraints.insets = new Insets(5,10,5,10);
    constraints.fill = GridBagConstraints.BOTH;
    constraints.gridwidth = GridBagConstraints.REMAINDER;
    constraints.weightx = 1.0;
    constraints.gridx = 0;
    gridbag.setConstraints(tour,constraints);
    north.add(tour);
    gridbag.setConstraints(OK,constraints);
    north.add(OK);
    // Placing the column at North keeps the buttons at their preferred height at the top of the
    // east side.
    Container sideButtons = new Panel();
    sideButtons.setLayout(new BorderLayout());
    sideButtons.add("North",north);
    centerContainer.setLayout(new BorderLayout());
    centerContainer.add("Center",animationPanel);
    centerContainer.add("East",sideButtons);
	Container dummyPanel = new Panel();
    dummyPanel.setLayout(new BorderLayout());
    Container checkboxPanel = new BorderPanel(2, 2, 2, 2, 2);
    checkboxPanel.add("Center",showme);
    dummyPanel.add("West",checkboxPanel);
	centerContainer.add("South",dummyPanel);
    lowerContainer.add("Center", centerContainer);
    setLayout(new BorderLayout());
	add("Center", lowerContainer);
    setResizable(false);
	showme.addItemListener(this);
  }

  public void addActionListener(ActionListener actionlistener) {
    actionListener = AWTEventMulticaster.add(actionListener, actionlistener);
  }

  public void removeActionListener(ActionListener actionlistener) {
    actionListener = AWTEventMulticaster.remove(actionListener, actionlistener);
  }

  public void actionPerformed(ActionEvent actionevent) {
    // With no listener registered, the buttons have no effect; the dialog does not close itself.
    if(actionListener == null) {
      return;
    }
    if(actionevent.getSource() == OK) {
      actionListener.actionPerformed(
        new ActionEvent(this, ActionEvent.ACTION_PERFORMED, OK_STRING));
    }
    if(actionevent.getSource() == tour) {
      actionListener.actionPerformed(
        new ActionEvent(this, ActionEvent.ACTION_PERFORMED, TOUR_STRING));
    }
  }

  public void startAnimation(){
    animationPanel.start();
  }
  public void stopAnimation(){
    animationPanel.stop();
  }
  /**
   * The event carries no state; listeners read the box with getShowStatus.
   */
  public void itemStateChanged(ItemEvent itemevent) {
    if(actionListener != null) {
      actionListener.actionPerformed(
        new ActionEvent(this, ActionEvent.ACTION_PERFORMED, CHECKBOX_STRING));
    }
  }

  /**
   * Stops the animation, then releases the dialog's window resources.
   */
  void terminate(){
    animationPanel.stop();
    dispose();
  }
  public boolean getShowStatus(){
    return(showme.getState());
  }
  /**
   * In AWT, calling setState from code fires no item event, so no CHECKBOX event follows.
   */
  public void setShowStatus(boolean flag){
    showme.setState(flag);
  }
  /**
   * Demo entry point: show() on a modal dialog blocks until the dialog is hidden, so the stop and
   * restart calls run only after that.
   */
  public static void main( String[] arg ) {
    SiteMapFrame f = new SiteMapFrame();
    StartupDialog t;
      t = new StartupDialog(f, "Take a quick tour",true);
      t.pack();
      t.show();
      t.stopAnimation();
      t.startAnimation();
  } 
}
