/*
 * Opens a window that pairs a ViewInfoSelection button column on the left with a ViewInfoPanel of
 * card views. The selection's action events either switch the panel's card or trigger its go-to
 * action.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Frame;

public class ViewInfoDialog extends Frame {

	WebPage page;
	ViewInfoPanel panel;
	ViewInfoSelection selection;
	SiteMapFrame parentFrame;
	

	public ViewInfoDialog( WebPage page, SiteMapFrame mf,URLNavigator nav) {
		super( "MagicMapper: View Document Info");
		parentFrame = mf;
		this.page = page;
		setBackground( new Color(255,255,255));
		this.setLayout(new BorderLayout());
		
		super.add( "West", selection = new ViewInfoSelection());
		super.add( "Center", panel = new ViewInfoPanel( page, nav,mf));
		selection.addActionListener(panel);
		
		// The dialog is packed and shown from the constructor, so creating it displays it.
		this.pack();
		this.show();

	}
	
	public void updateDisplay( WebPage p) {
		panel.updateDisplay(p);
	}
	
	public static void main( String args[]) {
	}

		

}
