import java.awt.BorderLayout;
import java.awt.Panel;
import java.awt.Rectangle;

/**
 * A panel framed by four BorderCanvas edges. Callers add their child at "Center" (or with no
 * constraint, which BorderLayout also puts in the centre). The four ints are the pads and offsets
 * that BorderCanvas reads; style is EXTRUDE, INTRUDE or NONE.
 */
class BorderPanel extends Panel {

    BorderPanel (int ipadx, int ipady, int xoffset, int yoffset) {
	this(ipadx, ipady, xoffset, yoffset, BorderCanvas.EXTRUDE);
    }

    BorderPanel (int ipadx, int ipady, int xoffset, int yoffset, int style) {
	super();
	Rectangle r = new Rectangle(ipadx, ipady, xoffset, yoffset);
	setLayout(new BorderLayout());
	add("West", new BorderCanvas(getBackground(), r, BorderCanvas.LEFT, style));
	add("East", new BorderCanvas(getBackground(), r, BorderCanvas.RIGHT, style));
	add("North", new BorderCanvas(getBackground(), r, BorderCanvas.UPPER, style));
	add("South", new BorderCanvas(getBackground(), r, BorderCanvas.LOWER, style));
    }
}
