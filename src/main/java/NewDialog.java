/*
 * Builds a non-modal dialog that wraps a NewPanel for entering the start URL, default file, link
 * mode and depth, with OK, Cancel and Help buttons in one row below it. getDialogInfo copies the
 * panel's current values into the DialogInfo given to the constructor. run blocks on the DoModal
 * until it returns or the thread is interrupted.
 */
import java.awt.Button;
import java.awt.Dialog;
import java.awt.Event;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Panel;

public class NewDialog extends Dialog implements Runnable {
  static Font displayFont = new Font("TimesRoman", Font.BOLD, 14);

  public    String   URLString;
  public    String   defaultString;
  public    String   surfPoint;

  private   DialogInfo dialogInfo;

  private   boolean  firstPaint = true;

  NewPanel newPanel;


  Button     OK;
  Button     cancel;
  Button     help;

  DoModal doModal;

  NewDialog(Frame parent, DialogInfo dialogInfo, String title, DoModal dm) {
    // The false flag makes the dialog non-modal; waiting is left to the DoModal in run.
    super(parent, "MagicMapper: "+title, false);
    setBackground(SiteMapMaker.BGCOLOR);

    doModal = dm;

    this.dialogInfo = dialogInfo;

    newPanel = new NewPanel();

    newPanel.setBackground(SiteMapMaker.BGCOLOR);
    BorderPanel bp1 = new BorderPanel(5, 5, 10, 10);
    bp1.setBackground(SiteMapMaker.BGCOLOR);

    bp1.add("Center", newPanel);

    add("North", bp1);

    Panel bottom = new Panel();
    bottom.setBackground(SiteMapMaker.BGCOLOR);

    GridBagLayout gridBagLayout = new GridBagLayout();
    bottom.setLayout(gridBagLayout);

    GridBagConstraints gridBagConstraints = new GridBagConstraints();

    gridBagConstraints.ipadx = 20;
    gridBagConstraints.ipady = 5;
    gridBagConstraints.insets = new Insets(5, 30, 10, 30);
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.weightx = 1.0;
    // RELATIVE places each button after the previous one, and weightx 1.0 spreads extra width
    // evenly.
    gridBagConstraints.gridx = GridBagConstraints.RELATIVE;

    OK = new Button("OK");
    OK.setFont(SiteMapMaker.buttonFont);
    gridBagLayout.setConstraints(OK, gridBagConstraints);
    bottom.add(OK);
    cancel = new Button("Cancel");
    cancel.setFont(SiteMapMaker.buttonFont);
    gridBagLayout.setConstraints(cancel, gridBagConstraints);
    bottom.add(cancel);

    help = new Button("Help");
    help.setFont(SiteMapMaker.buttonFont);
    gridBagLayout.setConstraints(help, gridBagConstraints);
    bottom.add(help);
    add("South", bottom);
    pack();
    setResizable(false);
  }

  public void run() {
    try { doModal.waitForDialog(); } catch (InterruptedException exe) { return; }
  }

  public boolean handleEvent(Event evt) {
    // Closing the window only hides the dialog, so it can be shown again.
    if (evt.id == Event.WINDOW_DESTROY) {
      setVisible(false);
      return true;
    } else {
      return false;
    }
  }

    public void getDialogInfo() {
	// The level is -1 when the depth choice is All, because NewPanel.getLevel cannot parse that
	// item.
	dialogInfo.getDialogInfo(newPanel.URLField.getText(),
	    newPanel.getDefaultExtention(), newPanel.getMappingMode(), newPanel.getLevel());
    }


    public void paint(Graphics g) {
	if (firstPaint) {
	    newPanel.URLField.setCaretPosition(7);
	    firstPaint = false;
	}
    }

}
