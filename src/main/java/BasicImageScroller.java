/*
 * Puts a ScrollableCanvas in the centre with a vertical scroll bar to the east and a horizontal
 * one to the south, and keeps them in step. Scroll bar adjustments copy the new value into the
 * canvas offset (tx or ty) and repaint. When the panel is resized or shown, the canvas resizes its
 * image, imageSize is refreshed, and then each axis clamps its offset and recomputes the scroll
 * bar range. imageSize must be refreshed before resizeHorz and resizeVert run, because both read
 * it.
 */
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.Scrollbar;
import java.awt.SystemColor;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

/**
* This class facilitates scrolling of the canvas with a vertical
* and a horizontal scroll bar.
* <p>
* The scroll bars move the canvas offset (tx, ty). When the panel
* is resized or shown, the image is resized, the offset is kept in
* the legal range and the scroll bar values are recomputed; the block
* increment is 90% of the canvas size.
*/
public class BasicImageScroller
             extends Panel
             implements AdjustmentListener, ComponentListener {
    ScrollableCanvas  canvas;
    CustomScrollbar vert, horz;
    Dimension imageSize;
    Dimension preferredImageSize = new Dimension(200, 350);

    public BasicImageScroller() {
        canvas = new ScrollableCanvas();
        horz = new CustomScrollbar(Scrollbar.HORIZONTAL, 0, 20, 0, 20);
        // Integer division: a line width below 60 gives a unit increment of 0.
        horz.setUnitIncrement(canvas.lineWidth/60);
        horz.setColor(SiteMapMaker.BGCOLOR,SystemColor.scrollbar);
        vert = new CustomScrollbar(Scrollbar.VERTICAL, 0, 20, 0, 20);
        vert.setUnitIncrement(canvas.lineHeight);
        vert.setColor(SiteMapMaker.BGCOLOR,SystemColor.scrollbar);
        setLayout(new BorderLayout());
        add("Center", canvas);
        add("East", vert);
        add("South", horz);
        canvas.setSize(canvas.getPreferredSize());
		// imageSize must be read before the first resizeHorz and resizeVert calls below, because
		// both compare against it.
		imageSize = canvas.returnImageSize();
        vert.addAdjustmentListener(this);
        horz.addAdjustmentListener(this);
        resizeHorz();
        resizeVert();
        addComponentListener(this);
    }

    public BasicImageScroller(ScrollableCanvas canvas) {
        this.canvas = canvas;
        horz = new CustomScrollbar(Scrollbar.HORIZONTAL, 0, 20, 0,20);
        horz.setUnitIncrement(canvas.lineWidth/60);
        vert = new CustomScrollbar(Scrollbar.VERTICAL, 0, 20, 0, 20);
        vert.setUnitIncrement(canvas.lineHeight);
        setLayout(new BorderLayout());
        add("East", vert);
        add("South", horz);
        add("Center", canvas);
        imageSize = canvas.returnImageSize();
        canvas.setSize(canvas.getPreferredSize());
        vert.addAdjustmentListener(this);
        horz.addAdjustmentListener(this);
        resizeHorz();
        resizeVert();
        addComponentListener(this);
    }

    // Implement ADJUSTMENT_VALUE_CHANGED -> repaint
    // -----
    public void adjustmentValueChanged(AdjustmentEvent e) {
        if (e.getSource()==vert) {
            canvas.ty = vert.getValue();
            canvas.repaint();
        }
        if (e.getSource()==horz) {
            canvas.tx = horz.getValue();
            canvas.repaint();
        }
    }

    void resizeHorz() {
		int canvasWidth = canvas.getSize().width;		
		// Before layout the canvas has no size, so the scroll bars keep their construction values
		// until a later resize.
		if (canvasWidth <= 0)
			return;
		// Example: with an image 500 wide, a canvas 200 wide and tx at 400, the view would end at
		// 600, so tx is pulled back to 300. The goal is floored at 0 when the image is narrower
		// than the canvas.
		if (canvas.tx + canvasWidth > imageSize.width) {
			int goal = imageSize.width - canvasWidth;
			if (goal < 0) goal = 0;
			canvas.tx = goal;
		}
		int overflow = imageSize.width - canvasWidth;
		// With the 500/200 example the thumb length is 180 and the maximum is 500 - 200 + 180 =
		// 480. Maximum minus thumb length is 300, which is exactly the largest legal offset. When
		// the image is narrower than the canvas, the thumb length is 1.
		int length = ( overflow < 0) ? 1 : (int) (canvasWidth * 0.9);
        horz.setValues(canvas.tx, length, 0, imageSize.width - canvasWidth + length);
        horz.setBlockIncrement((int) (canvasWidth * 0.9));
        

    }

    void resizeVert() {
		int canvasHeight = canvas.getSize().height;
		if (canvasHeight <= 0) 
			return;
		// This applies the same clamping as resizeHorz, using the height and ty.
		if (canvas.ty + canvasHeight > imageSize.height) {
			int goal = imageSize.height - canvasHeight;
			if (goal < 0) goal = 0;
			canvas.ty = goal;
		}
		int overflow = imageSize.height - canvasHeight;
		int length = ( overflow < 0) ? 1 : (int) (canvasHeight * 0.9);
        vert.setValues(canvas.ty, length, 0, imageSize.height - canvasHeight + length);
        vert.setBlockIncrement((int) (canvasHeight * 0.9));
    }

    // ----------
    // Implement COMPONENT_CHANGED -> resize
    // ----------
    public void componentHidden(ComponentEvent e) {}
    public void componentMoved(ComponentEvent e) {}
    public void componentResized(ComponentEvent e) {
		// The image is resized before imageSize is re-read, so the clamping uses the new image
		// size.
		canvas.resizeImage();
        imageSize = canvas.returnImageSize();
        resizeHorz();
        resizeVert();
		canvas.repaint();
	}

    public void componentShown(ComponentEvent e) {
		canvas.resizeImage();
        imageSize = canvas.returnImageSize();
        resizeHorz();
        resizeVert();				
	}

	/**
	* This method resizes scroll bars. Should be called whenever
	* the image size changes.
	*/
	public void resizeScrollbars()
	{
		imageSize = canvas.returnImageSize();
		resizeHorz();
		resizeVert();		
	}

    /**
     * Despite the name, this returns nothing; it only refreshes the cached imageSize without
     * touching the scroll bars.
     */
    public void getImageSize() {
		imageSize = canvas.returnImageSize();
	}

    /**
    * For testing purpose only
    */
    public static void main(String args[])
    {
        Frame frame = new Frame();
        frame.setLayout(new BorderLayout());
        OverviewCanvas canvas = new OverviewCanvas();
        canvas.setSize(canvas.getPreferredSize());
        frame.add("Center", new BasicImageScroller(canvas));
        frame.pack();
        frame.show();
    }

}
