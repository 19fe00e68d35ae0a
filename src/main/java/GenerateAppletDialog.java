/*
 * A non-modal, fixed-size dialog that holds a GenerateAppletPanel built from the given Tree.
 * setDirty passes its flag straight to that panel.
 */
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dialog;
import java.awt.Font;
import java.awt.Frame;

public class GenerateAppletDialog extends Dialog {

    static Font displayFont = new Font("TimesRoman", Font.BOLD, 14);
	final static int FORM = 1;
	final static int INDEX = 0;
	public String URLString;
	public String defaultString;
	public String surfPoint;
	GenerateAppletPanel generateAppletPanel;
	Button save, preview, cancel, help;
	private DialogInfo dialogInfo;

    GenerateAppletDialog(Frame owner, String title, Tree tree) {
	super(owner, title, false);
	generateAppletPanel=new GenerateAppletPanel(tree);
	setLayout(new BorderLayout());
	add("Center",generateAppletPanel);
	// pack sizes the dialog to the panel before resizing is locked. The constructor does not show
	// the dialog.
	pack();
	setResizable(false);
    }
	public void setDirty (boolean flag)
	{
		generateAppletPanel.setDirty(flag);
	}
	
}
