import java.awt.AWTEventMulticaster;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.PixelGrabber;

/**
 * The palette's scratch area: paints SiteMapMaker.scratch, and a click reports the colour of the
 * pixel under the pointer as an ActionEvent whose command is the colour's getRGB() in decimal.
 */
class Scratch extends Canvas {
    ActionListener actionListener;

    Scratch () {
	super();
	this.setSize(128, 64);
	this.addMouseListener(new MouseAdapter() {
	    public void mousePressed (MouseEvent evt) {
		pick(evt.getX(), evt.getY());
	    }
	});
    }

    public void addActionListener(ActionListener l) {
	actionListener = AWTEventMulticaster.add(actionListener,l);
    }

    public void removeActionListener(ActionListener l) {
	actionListener = AWTEventMulticaster.remove(actionListener,l);
    }

    public void paint (Graphics g) {
	if (SiteMapMaker.scratch != null)
	    g.drawImage(SiteMapMaker.scratch, 0, 0, this);
    }

    /**
     * Outside the image, or with no image, nothing is reported.
     */
    void pick (int x, int y) {
	if (SiteMapMaker.scratch == null || x < 0 || y < 0)
	    return;
	int [] pixel = new int[1];
	PixelGrabber grabber = new PixelGrabber(SiteMapMaker.scratch, x, y, 1, 1, pixel, 0, 1);
	try {
	    if (!grabber.grabPixels() || x >= SiteMapMaker.scratch.getWidth(this)
		|| y >= SiteMapMaker.scratch.getHeight(this))
		return;
	} catch (InterruptedException e) {
	    return;
	}
	Color c = new Color(pixel[0]);
	if (actionListener != null)
	    actionListener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED,
							   String.valueOf(c.getRGB())));
    }
}
