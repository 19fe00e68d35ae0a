/*
 * Paints one edge of a bevelled border as a thin AWT strip. Depending on its orientation it draws
 * a left or right vertical line, or a top or bottom frame piece, in a lighter or darker shade of
 * its parent's background, chosen by style (EXTRUDE, INTRUDE or NONE). The constructors store the
 * Rectangle's fields as pads and offsets and size the strip for its side; paint reads those fields
 * on every repaint. The parent must be a Panel, because paint casts it to get the base colour.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Panel;
import java.awt.Rectangle;

class BorderCanvas extends Canvas {
    /**
     * The Rectangle's fields land here as x to ipadx, y to ipady, width to xoffset and height to
     * yoffset; draw holds the orientation.
     */
    private int draw, ipadx, ipady, xoffset, yoffset, style;
    private Color borderColor;

    // which side does the sunken edge figure into?
    static final int
    NONE  = 2,
    LEFT  = 1,
    RIGHT = 2, // same as NONE
    UPPER = 3,
    LOWER = 4,
    EXTRUDE = 0,
    INTRUDE = 1;
    static boolean HORIZONTAL = true;
    static boolean VERTICAL   = false;

    /**
     * LEFT and RIGHT (and NONE, which shares RIGHT's value) get a strip 10 pixels high and xoffset
     * + ipadx wide; UPPER and LOWER get one 10 pixels wide and yoffset + ipady high; any other
     * orientation keeps the default size. Example: Rectangle(2, 3, 4, 5) with LEFT gives a 6 by 10
     * strip.
     */
    BorderCanvas (Color borderColor, Rectangle r, int orientation) {
	this.draw = orientation;
	this.ipadx = r.x;
	this.ipady = r.y;
	this.xoffset = r.width;
	this.yoffset = r.height;
	this.borderColor = borderColor;

	if (orientation == LEFT || orientation == RIGHT )
	    this.setSize(xoffset + ipadx, 10);
	if (orientation == UPPER || orientation == LOWER)
	    this.setSize( 10, yoffset + ipady);
	this.style = EXTRUDE;
	this.repaint();
    }

    /**
     * Sizes the strip as the other constructor does, but with an explicit style; style NONE draws
     * both shades in the base colour itself.
     */
    BorderCanvas (Color borderColor, Rectangle r, int orientation, int style) {
	this.style = style;
	this.draw = orientation;
	this.ipadx = r.x;
	this.ipady = r.y;
	this.xoffset = r.width;
	this.yoffset = r.height;
	this.borderColor = borderColor;

	if (orientation == LEFT || orientation == RIGHT )
	    this.setSize(xoffset + ipadx, 10);
	if (orientation == UPPER || orientation == LOWER)
	    this.setSize( 10, yoffset + ipady);

	this.repaint();
    }

    public void paint (Graphics g) {
	// On every paint, borderColor is overwritten with the parent's background and the strip is
	// filled with it first; a parent that is not a Panel makes this cast throw ClassCastException.
	g.setColor(borderColor = ((Panel) this.getParent()).getBackground());
	g.fillRect(0, 0, this.getSize().width, this.getSize().height );
	Color saveColor = borderColor;
	Color gray2;

	// An orientation of NONE has RIGHT's value, so the RIGHT case paints it.
	switch (draw) {
	case LEFT:
	    switch (style) {
	    case INTRUDE:
		g.setColor(borderColor.darker());
		break;
	    case EXTRUDE:
		g.setColor(borderColor.brighter());
		break;
	    case NONE:
		g.setColor(borderColor = saveColor);
		break;
	    default:
		g.setColor(borderColor.brighter());
	    }
	    // The left line sits at x = xoffset, leaving ipadx pixels to its right.
	    g.drawLine( xoffset, 0, xoffset, this.getSize().height);
	    break;
	case RIGHT:
	    switch (style) {
	    case INTRUDE:
		g.setColor(borderColor.brighter());
		break;
	    case EXTRUDE:
		g.setColor(borderColor.darker());
		break;
	    case NONE:
		g.setColor(borderColor = saveColor);
		break;
	    default:
		g.setColor(borderColor.darker());
	    }
	    // The right line sits at x = ipadx, leaving xoffset pixels to its right.
	    g.drawLine( 0 + ipadx, 0, 0 + ipadx, this.getSize().height);
	    break;

	case UPPER:
	    switch (style) {
	    case INTRUDE:
		g.setColor(borderColor.darker());
		gray2 = borderColor.brighter();
		break;
	    case NONE:
		g.setColor(borderColor);
		gray2 = borderColor;
		break;
	    default: /* RAISE */
		g.setColor(borderColor.brighter());
		gray2 = borderColor.darker();
	    }
	    // Outlines a box inset xoffset from each side, starting at y = yoffset and ipady + 2 high,
	    // then redraws its right side at width - xoffset in gray2 down to the bottom, so the right
	    // edge takes the other shade.
	    g.drawRect(xoffset,  yoffset,  this.getSize().width - 2 * xoffset, ipady + 2);

	    g.setColor(gray2);
	    g.drawLine( this.getSize().width - xoffset, yoffset, 
			this.getSize().width - xoffset, this.getSize().height);
	    break;
	case LOWER:
	    switch (style) {
	    case INTRUDE:
		g.setColor(borderColor.brighter());
		gray2 = borderColor.darker();
		break;
	    case NONE:
		gray2 = borderColor;
		g.setColor(borderColor);
		break;

	    default: /* RAISE */
		g.setColor(borderColor.darker());
		gray2 = borderColor.brighter();
	    }
	    // Starting at y = -1 pushes the box's top edge off the strip, so only its sides and its
	    // bottom at y = ipady show; the left side is then redrawn in gray2.
	    g.drawRect(xoffset,  -1, this.getSize().width - 2 * xoffset,  ipady + 1);

	    g.setColor(gray2);
	    g.drawLine( xoffset, 0, xoffset, ipady);
	    break;
	}
    }
}
