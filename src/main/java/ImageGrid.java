import java.awt.AWTEventMulticaster;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

//
// draws a single defines image grid in an array of grid

class ImageGrid extends Canvas
	implements
	MouseListener
{
	Color thisColor;
	// Dimensions of each square
	int side;
	int ipad = 4; // square -- ipad from reference square for image
	boolean select;
	Image image;

	// events
	ActionListener actionListener;

	/**
	 * Square cell of the given size. With ipad 4 and size 28, the white image field is 20x20 at
	 * (4,4).
	 */
	ImageGrid(Image i, int size) {
		image = i;
		side = size;
		setSize(side,side);
		addMouseListener(this);
	}
	public void setImage(Image i) {
		image = i;
		repaint();
	}

	// event handlers
	public void addActionListener(ActionListener listener) {
		actionListener = AWTEventMulticaster.add(actionListener, listener);
	}
	public void removeActionListener(ActionListener listener) {
		actionListener = AWTEventMulticaster.remove(actionListener, listener);
	}

	public void update(Graphics g) { paint(g);}

	public void paint(Graphics g) {
		// Order matters: drawFrame fills the whole cell, so the red outline must come after it.
		drawFrame(g);
		if (select) drawSelect(g);
		g.setColor(Color.white);
		g.fillRect(ipad,ipad,side-(2*ipad),side-(2*ipad));
		int xstart = ipad;
		int ystart = ipad;
		int width = 0;
		int height = 0;
		if (image != null) {
			width = image.getWidth(this);
			height = image.getHeight(this);
		}
		// center it if smaller
		if (width < (side-(2*ipad))) xstart = ipad + (side-(2*ipad)-width)/2;
		if (height < (side-(2*ipad))) ystart = ipad + (side-(2*ipad)-height)/2;
		if (image != null) g.drawImage(image,xstart,ystart,this);
	}

	public void mouseReleased(MouseEvent ev) {
	}
	public void mouseEntered(MouseEvent ev) {
	}
	public void mouseExited(MouseEvent ev) {
	}
	public void mouseClicked(MouseEvent ev) {
	}
	/**
	 * A cell selects itself on press. Clearing the old selection is left to the listener.
	 */
	public void mousePressed(MouseEvent ev) {
		select = true;
		repaint();
		if (actionListener != null) {
			actionListener.actionPerformed(new ActionEvent(this,
			ActionEvent.ACTION_PERFORMED,null));
		}
	}

	void drawFrame(Graphics g) {
		// 3D for now, should be a parameter
		Color c = Color.lightGray;
		g.setColor(c); 
		g.fillRect(0,0,side,side);
		g.setColor(c.brighter());
		// A lighter border around the field, with darker top and left lines, gives a sunken look.
		g.drawRect(ipad-1,ipad-1,side-(2*ipad)+2,side-(2*ipad)+2);
		g.setColor(c.darker());
		g.drawLine(ipad-1,ipad-1,ipad-1,side-ipad+1);
		g.drawLine(ipad-1,ipad-1,side-ipad+1,ipad-1);
	}

	void drawSelect(Graphics g) {
		g.setColor(Color.red);
		// The red outline lies one pixel inside the cell edge, over the gray frame.
		g.drawRect(1,1,side-2,side-2);
	}

	/**
	 * Unlike deselect, this does not repaint.
	 */
	public void select() { select = true; }
	public void deselect() {select = false; repaint(); }


} // end class
