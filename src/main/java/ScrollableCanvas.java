import java.awt.Canvas;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

/**
 * ScrollableCanvas - an extension of canvas extended for scrolling
 * Can scroll a large Canvas within a smaller window.
 * scrolling of painting changes coords by subtracting tx & ty
 *
 */


public class ScrollableCanvas
    extends Canvas {

    Image image;
    int tx, ty;
    Dimension preferredSize = new Dimension(600, 300); // may be changed

    ScrollableCanvas() {
    }

    int lineHeight = 20, lineWidth = 600;

    /**
     * @param i the image drawn on this canvas
     * Set the image of the canvas
     */

    public void setImage(Image i) {
        image = i;
    }

    /**
     * @param none
     * minimum size for draggable scroller
     */

    public Dimension getMinimumSize() {
        // The small minimum lets layout managers shrink the canvas to a draggable scroller.
        return new Dimension(10, 10);
    }

    /**
     * @param g the on screen graphics context -
     * paint(...) can draw the image as large as neccessary.
     */

    public void paint(Graphics g) {
        // Image point (tx, ty) is shifted to the top left corner of the canvas.
        g.translate(-tx, -ty);
        if (image != null) {
            // The background colour fills any transparent image pixels.
            g.drawImage(image, 0, 0, getBackground(), this);
        }
    }

    /**
     * returnImageSize returns the size of the contained image
     */

    public Dimension returnImageSize() {
        // An image whose size is not yet known reports -1 for width and height.
        if (image == null)
        return preferredSize;
        else return new Dimension(image.getWidth(this), image.getHeight(this));
    }

    /**
     * @param none getPreferredSize returns the preferred size of the canvas
     */

    public Dimension getPreferredSize() {
        return preferredSize;
    }

    public void resizeImage() {
    }

    /**
     * @param none calls resizeScrollbars on the first parent which is a
     *                      BasicImageScroller or an ImageScroller.
     */

    public void resizeScrollbars() {
        Component parent = getParent();
        // The search walks up the ancestors and stops at the first scroller found. Without one,
        // nothing happens.
        while (parent != null) {
            if (parent instanceof BasicImageScroller) {
                ((BasicImageScroller) parent).resizeScrollbars();
                return;
            }
            if (parent instanceof ImageScroller) {
                ((ImageScroller) parent).resizeScrollbars();
                return;
            }
            parent = parent.getParent();
        }
    }
} /* end of ScrollableCanvas */
