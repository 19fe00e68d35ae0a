/*
 * A modal dialog titled "Error Message" that shows the given text in an ErrorPanel and disposes
 * itself when its window is closed.
 */
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Event;
import java.awt.Frame;

/***********************************************************
* An dialog box with error message in it
***********************************************************/
public class ErrorDialog extends java.awt.Dialog {
    public ErrorDialog (Frame owner, String errorMessage){
	
				super(owner,"Error Message", true);
				this.setBackground(SiteMapMaker.BGCOLOR);
				this.setLayout(new BorderLayout());
				Component p=new ErrorPanel(errorMessage);
				p.setBackground(SiteMapMaker.BGCOLOR);
				add("Center",p);
				pack();
				// The dialog is modal, so setVisible(true) blocks until it is dismissed;
				// setResizable runs only after that.
				this.setVisible(true);
				this.setResizable(false);
	}
    /**
     * Uses the AWT 1.0 event model. Returning false leaves every other event unhandled here.
     */
    public boolean handleEvent (Event evt) {
	switch (evt.id) {
	case Event.WINDOW_DESTROY:
	    this.setVisible(false);
	    this.dispose();
	    return true;
	default:
	    return false;
	}
    }
}
