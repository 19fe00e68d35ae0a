/*
 * A colour chooser panel that stacks a Scratch, a ColorSliderCombo, and a row holding a
 * GridControl and a ColorCanvas preview. It listens to the scratch, the combo and the grid. It
 * decodes each event's action command with Color.decode and shows the result in the preview, and
 * it updates the combo too unless the combo sent the event. It then forwards the same command to
 * its own listeners. getColor reads the preview, and setColor pushes a colour into the combo and
 * the preview.
 */
import java.awt.AWTEventMulticaster;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class ColorPalette extends Panel implements ActionListener {
    Color selectedColor;
    ColorSliderCombo colorSliderCombo;
    ColorCanvas colorCanvas;
    Scratch scratch;
    GridControl grids;
    Button add;
    ActionListener actionListener;

    ColorPalette (){ 
	super();
	setupComps();
    }

    /**
     * Shows the initial colour without notifying listeners; selectedColor stays null until
     * setColor is called.
     */
    ColorPalette (Color color) {
	super();
	setupComps();
	colorCanvas.colorUpdate(color);
	colorSliderCombo.colorUpdate(color);
    }

    void setupComps () {
	GridBagLayout g = new GridBagLayout();
	GridBagConstraints loc = new GridBagConstraints();
     
	scratch=  new Scratch ();
	colorSliderCombo = new ColorSliderCombo();
	Panel p = new Panel ();
	// p keeps Panel's default FlowLayout, so "West" and "East" act only as names and the grid and
	// preview sit left to right in the order they are added.
	p.add ("West", grids= new GridControl(4,7));
	p.add ("East", colorCanvas = new ColorCanvas());

	loc.fill = GridBagConstraints.NONE;
	loc.anchor = GridBagConstraints.CENTER;
	// REMAINDER gives each child its own row; NONE with CENTER keeps each child at its preferred
	// size, centred.
	loc.gridwidth = GridBagConstraints.REMAINDER;
	
	this.setLayout(g);
	g.setConstraints(scratch, loc);
	this.add(scratch);

	g.setConstraints(colorSliderCombo, loc);
	this.add(colorSliderCombo);

	g.setConstraints(p, loc);
	this.add(p);
	colorSliderCombo.addActionListener (this);
        scratch.addActionListener(this);
        grids.addActionListener(this);
    }

    public void addActionListener(ActionListener l) {
	actionListener = AWTEventMulticaster.add(actionListener,l);
    }

    public void removeActionListener(ActionListener l) {
	actionListener = AWTEventMulticaster.remove(actionListener,l);
    }

    public void actionPerformed (ActionEvent e) {
	/* First route the events */
	if (e instanceof ActionEvent) {
	    if (e.getSource() == scratch) {
                String cmd = e.getActionCommand();
		// Commands must be strings Color.decode accepts, such as "#FF8000" or "16744448"; anything
		// else throws NumberFormatException out of this method.
		Color c = Color.decode(cmd);
		colorCanvas.colorUpdate(c);
		colorSliderCombo.colorUpdate(c);
		if (actionListener != null) {
		    actionListener.actionPerformed (new ActionEvent (this,ActionEvent.ACTION_PERFORMED,cmd));
		}
	    }
	    
	    if (e.getSource() == colorSliderCombo) {
                String cmd = e.getActionCommand();
		// The combo is not told of its own change; only the preview follows it.
		Color c = Color.decode(cmd);
		colorCanvas.colorUpdate(c);
		if (actionListener != null) {
		    actionListener.actionPerformed (new ActionEvent (this,ActionEvent.ACTION_PERFORMED,cmd));
		}
	    }

	    if (e.getSource() == grids) {
                String cmd = e.getActionCommand();
		Color c = Color.decode(cmd);
		colorCanvas.colorUpdate(c);
		colorSliderCombo.colorUpdate(c);
		if (actionListener != null) {
		    actionListener.actionPerformed (new ActionEvent (this,ActionEvent.ACTION_PERFORMED,cmd));
		}
	    }
	}
	super.processEvent(e);
    }

    public Color getColor () {
	// Reads the preview's colour, not selectedColor, so colours picked through events are
	// included.
	return colorCanvas.selectedColor;
    }

    public void setColor (Color c) {
	selectedColor = c;
	colorSliderCombo.colorUpdate(c);
	colorCanvas.colorUpdate(c);
    }

    public static void main (String argv[]) {
	Frame f = new Frame();
	f.setLayout( new BorderLayout());
	f.add ("Center", new ColorPalette ());
	f.pack();
	f.show();
    }
}
