import java.awt.AWTEventMulticaster;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/**
 * One square swatch of the given size. Pressing it marks it selected and fires an action with a null
 * command.
 */
class ColorGrid extends Canvas implements MouseListener {
    Color thisColor;
    int side;
    int ipad = 4;
    boolean select;
    ActionListener actionListener;

    
    ColorGrid (Color c, int size) {
	super();
	thisColor = c;
	side = size;
	this.setSize(size, size);
	this.addMouseListener(this);
    }

    public void addActionListener(ActionListener l) {
	actionListener = AWTEventMulticaster.add(actionListener,l);
    }

    public void removeActionListener(ActionListener l) {
	actionListener = AWTEventMulticaster.remove(actionListener,l);
    }

    public void update(Graphics g) {
	paint(g);
    }

    public void paint (Graphics g) {
	drawFrame(g);
	if (select )
	    drawSelect(g);
	drawColor(g);
    }
    public void mouseReleased (MouseEvent evt) {}
    public void mouseEntered(MouseEvent evt) {}
    public void mouseExited(MouseEvent evt) {}
    public void mouseClicked (MouseEvent evt) {}
    public void mousePressed (MouseEvent evt) {
	select = true;
	this.repaint();
	if (actionListener != null) {
	    actionListener.actionPerformed(new ActionEvent (this, ActionEvent.ACTION_PERFORMED, null));
	}
    }

    
    /**
     * Draws a frame inset by 4 pixels. For side 20 the colour fills 12 by 12 at (4,4), the light
     * outline sits one pixel outside that, and darker top and left lines make it look sunken.
     */
    void drawFrame (Graphics g) {
	Color gray = Color.lightGray;
	g.setColor(gray);
	g.fillRect(0,0,side,side );
	g.setColor(gray.brighter());
	g.drawRect(ipad -1, ipad -1, side-2*ipad+2, side-2*ipad+2 );
	g.setColor(gray.darker());
	g.drawLine(ipad -1, ipad -1, ipad -1, side -ipad+1);
	g.drawLine(ipad -1, ipad -1, side -ipad+1, ipad -1);
    }
    void drawSelect (Graphics g) {
	g.setColor(Color.red);
	g.drawRect (1,1, side-2, side-2);
    }

    void drawColor (Graphics g ) {
	g.setColor(thisColor);
	g.fillRect(ipad,ipad, side-2*ipad, side-2*ipad);
    }

    /**
     * Unlike deselect, this does not repaint; the red outline appears on the next paint.
     */
    public void select () {
	select = true;
    }

    public void deselect () {
	select = false;
	this.repaint();
    }
}
