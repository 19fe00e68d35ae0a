/*
 * Builds the body of an error dialog. The message sits in a WarningPanel inside a BorderPanel at
 * the centre, with one OK button below, all on SiteMapMaker.BGCOLOR. Pressing OK disposes the
 * dialog that contains the panel.
 */
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dialog;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/***********************************************************
	* A panel with the error message and an OK button in it
	***********************************************************/
public class ErrorPanel extends Panel implements ActionListener {
    static Font BUTTON_FONT = new Font("TimesRoman",Font.BOLD,12);
    String displayString;
    Button OK;
	public ErrorPanel(String ds){
		setLayout(new BorderLayout());		
		BorderPanel panel=new BorderPanel(5,5,10,10);
		panel.add("Center", new WarningPanel(ds));
		Panel bp = new Panel();			
		OK = new Button("OK");
	    OK.setFont(SiteMapMaker.buttonFont);
		GridBagLayout gbl = new GridBagLayout();
		bp.setLayout(gbl);
		GridBagConstraints gbc = new GridBagConstraints();
		// Alone in its GridBag cell with weightx 1 and fill NONE, the button stays centred at its
		// preferred width plus 50 pixels from ipadx.
		gbc.insets = new Insets(2, 20, 6, 20);
		gbc.weightx = 1;
		gbc.ipadx = 50;
		gbc.fill  = GridBagConstraints.NONE;
		gbl.setConstraints(OK, gbc);
		bp.add(OK);
		this.add("Center", panel);
		this.add("South", bp);
		panel.setBackground(SiteMapMaker.BGCOLOR);
		bp.setBackground(SiteMapMaker.BGCOLOR);
		OK.addActionListener(this);
    }

    public void actionPerformed(java.awt.event.ActionEvent evt) {
	if (evt.getSource() == OK) {
	    // The cast requires this panel to be added directly to a Dialog, as ErrorDialog does. Any
	    // other parent throws ClassCastException.
	    Dialog d = (Dialog) getParent();
	    d.dispose();
	}
    }
}
