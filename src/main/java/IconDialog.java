/*
 * Builds a non-modal dialog that asks for an icon image path or URL: a prompt on top, a text field
 * with a Browse button in the middle, and OK, Cancel and Help buttons along the bottom. The
 * constructor lays everything out, packs the dialog and shows it before it returns. Callers
 * prefill or read the field through setFileName and getFileName. The only event handled here is
 * the window close, which hides and disposes the dialog.
 */
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dialog;
import java.awt.Event;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;

//
// Pop up to customize icon images

public class IconDialog extends Dialog 
{

  String type;
  String url;
  TextField urlText;
  Button OK,cancel, browseButton, helpButton;
  Font displayFont = SiteMapMaker.labelFont;
  private Panel buttonPanel;

  public IconDialog(Frame f, String id, String fileUrl)
  {
	// The false argument makes the dialog non-modal, so show() at the end of the constructor
	// returns at once while the dialog stays open.
	super(f,"MagicMapper: Customize icon",false);
	setBackground(SiteMapMaker.BGCOLOR);

        type = id;
	url = fileUrl;

	setLayout(new BorderLayout(5,5));
	Panel top = new Panel();
	GridBagLayout gb = new GridBagLayout();
	GridBagConstraints c = new GridBagConstraints();
	c.fill = GridBagConstraints.BOTH;
	// REMAINDER ends the row after the prompt, and BOTH fill lets the prompt stretch across the
	// top panel.
	c.gridwidth = GridBagConstraints.REMAINDER;
	c.insets = new Insets(10,5,2,10);
	top.setLayout(gb);
	Label prompt = new Label("Enter the path or URL for the new icon image "); 
	prompt.setFont(displayFont);
	gb.setConstraints(prompt,c);
	top.add(prompt);
	add("North",top);
	
	// Text box for url
	Panel p = new Panel();
	p.setBackground(SiteMapMaker.BGCOLOR);
	p.setLayout(new BorderLayout(10,10));
	urlText = new TextField(20);
	urlText.setText("");
	p.add("Center",urlText);
	browseButton = new Button("  Browse  ");
	browseButton.setFont(displayFont);
	p.add("East",browseButton);
	BorderPanel bp = new BorderPanel(5,2,5,2,2); 
	bp.setBackground(SiteMapMaker.BGCOLOR);
	bp.add("Center",p);
	add("Center",bp);

	// OK Cancel Help buttons
	buttonPanel = new Panel();
	buttonPanel.setBackground(SiteMapMaker.BGCOLOR);
	GridBagLayout gb2 = new GridBagLayout();
	buttonPanel.setLayout(gb2);
	GridBagConstraints c2 = new GridBagConstraints();
	// ipadx and ipady add 20 and 5 pixels to each button's minimum size, and weightx 1.0 shares
	// extra width evenly among the buttons.
	c2.ipadx = 20; c2.ipady = 5;
	c2.insets = new Insets(5,20,10,20);
	c2.fill = GridBagConstraints.BOTH;
	c2.weightx = 1.0d;
	OK = new Button(" OK ");
	OK.setFont(displayFont);
	makeButton(gb2,c2,OK);
	cancel = new Button("Cancel");
	cancel.setFont(displayFont);
	makeButton(gb2,c2,cancel);
	// This is set only before Help is added. GridBagLayout copies the constraints in
	// setConstraints, so OK and Cancel keep the default width and Help closes the row.
	c2.gridwidth = GridBagConstraints.REMAINDER;
	helpButton = new Button("Help");
	helpButton.setFont(displayFont);
	makeButton(gb2,c2,helpButton);
	add("South",buttonPanel);
	
	// pack sizes the dialog to its components' preferred sizes, so it must run after every
	// component has been added.
	pack();
	show();

  } // end const

  public String getFileName() { return(urlText.getText());}

  public void setFileName(String name) { urlText.setText(name);}

  /**
   * This relies on buttonPanel already being assigned, because the button is added to it.
   */
  private void makeButton(GridBagLayout gb, GridBagConstraints c, Button b) {
	  gb.setConstraints(b,c);
	  buttonPanel.add(b);
  }

  /**
   * Returning false for every other event lets AWT go on with its usual handling.
   */
  public boolean handleEvent(Event e)
  {
	if (e.id == Event.WINDOW_DESTROY) {
		setVisible(false);
		dispose();
		return true;
	}
	return false;
  }
   

} // end class
