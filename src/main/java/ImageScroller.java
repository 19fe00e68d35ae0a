/*
 * Wraps a TreeImageRepresentation canvas with vertical and horizontal CustomScrollbars and keeps
 * the canvas's tx and ty offsets in step with them. Moving a bar writes its value into the
 * matching offset and repaints. Resizing or showing the panel makes the canvas resize its image;
 * the panel then reads the new image size and recomputes both bars, clamping the offsets so the
 * view stays inside the image. resizeScrollbars does the same for callers after the image changes.
 */
import java.awt.BorderLayout;
import java.awt.Canvas;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Panel;
import java.awt.Scrollbar;
import java.awt.SystemColor;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

//
// Controls image canvas within a frame

public class ImageScroller 
	extends Panel
	implements
		AdjustmentListener,
		ComponentListener

{


  CustomScrollbar vert;
  CustomScrollbar horz;
  TreeImageRepresentation canvas; // the image canvas
  Dimension imageSize;
  Dimension preferredImageSize;
  public int lineWidth; // width of one line
  public int lineHeight; // height
  Dimension preferredSize;
  
  //Initializations of window components
 public ImageScroller()
 {
	 imageSize = new Dimension(600, 300);
	 preferredImageSize = new Dimension(600, 300);
	 // preferredSize and preferredImageSize start as the same Dimension object.
	 preferredSize = preferredImageSize;

	 canvas = new TreeImageRepresentation();
	 canvas.setSize (preferredImageSize.width, preferredImageSize.height);

	horz = new CustomScrollbar(Scrollbar.HORIZONTAL,0,20,0,20);
	// One horizontal step is a sixtieth of the canvas line width, while one vertical step is a
	// full line height.
	horz.setUnitIncrement(canvas.lineWidth/60);
	horz.setColor(SiteMapMaker.BGCOLOR, SystemColor.scrollbar);

	vert = new CustomScrollbar(Scrollbar.VERTICAL,0,20,0,20);
	vert.setUnitIncrement(canvas.lineHeight); // a line
 	vert.setColor(SiteMapMaker.BGCOLOR, SystemColor.scrollbar);

	BorderPanel p = new BorderPanel(2,2,2,2,1);
	p.setBackground(SiteMapMaker.BGCOLOR.darker());
 	p.add("Center",canvas);

 	setLayout(new BorderLayout());
	add("Center",p);
//
//	add control
//
// add vertical scroll bar
	add("East",vert);

// bottom
	Container c = new Panel();
	c.setLayout(new BorderLayout());
	c.add("Center", horz);
// fake canvas for empty space
	Canvas fake = new Canvas();
	// The spacer is as wide as the horizontal bar is tall, which keeps the horizontal bar out of
	// the corner below the vertical bar.
	fake.setSize(new Dimension(horz.getPreferredSize().height,1));
	c.add("East",fake);
	add("South",c);
//
   vert.addAdjustmentListener(this);
   horz.addAdjustmentListener(this);
// layout this object
   resizeHorz();  // set dimensions of scroller and bubble
   resizeVert();
// handler for resize
	addComponentListener(this);
 }

  public void adjustmentValueChanged(AdjustmentEvent ev)
  { // get synch draggable bubble
	if (ev.getSource() == vert) {
    canvas.ty = vert.getValue();
	canvas.repaint();
	}
	if (ev.getSource() == horz) {
    canvas.tx = horz.getValue();
	canvas.repaint();
	}
  }

  void resizeHorz() {
	int canvaswidth = canvas.getSize().width;
	if (canvaswidth <= 0 ) return;
	// Clamp example: with an image 600 wide, a canvas 400 wide and tx 300, 700 exceeds 600, so tx
	// becomes 200. A canvas wider than the image gives tx 0.
	if (canvas.tx+canvaswidth > (imageSize.width)) {
		int maxOffset = imageSize.width - canvaswidth;
		if (maxOffset < 0) maxOffset = 0;
		canvas.tx = maxOffset;
	}
	// The thumb is 90% of the canvas width, and the maximum is the image width minus the canvas
	// width plus the thumb. The highest reachable value is therefore the image width minus the
	// canvas width. For example, 600 and 400 give a thumb of 360, a maximum of 560 and a top value
	// of 200. Paging by the thumb size keeps a 10% overlap.
	horz.setValues(canvas.tx,(int)((canvaswidth)*0.9),0,imageSize.width
		- canvaswidth + (int)((canvaswidth)*0.9)); // offset
	horz.setBlockIncrement((int)((canvaswidth)*0.9));
  }

  void resizeVert() {
	int canvasheight = canvas.getSize().height;
	if (canvasheight <= 0) return;
	if (canvas.ty+canvasheight > (imageSize.height)) {
		int maxOffset = imageSize.height - canvasheight;
		if (maxOffset < 0) maxOffset = 0;
		canvas.ty = maxOffset;
	}
	int range = (imageSize.height - canvasheight);
	int bubbleheight;
	// When the image is shorter than the canvas, range is negative and a one-pixel thumb replaces
	// the 90% one.
	if (range < 0) bubbleheight = 1; else bubbleheight = (int)((canvasheight)*0.9);
	vert.setValues(canvas.ty,bubbleheight,0,
		range+bubbleheight); // offset
  vert.setBlockIncrement((int)((canvasheight)*0.9));
  }

	// component listener requirements
  public void componentHidden(ComponentEvent e){
  } // end componentHidden

  public void componentMoved(ComponentEvent e)
  {
  } // end componentMoved

public void componentResized(ComponentEvent e) {
	// The canvas must recompute its image size before it is read, and both bars then use the new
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

   public void resizeScrollbars() {
	imageSize = canvas.returnImageSize();
	resizeHorz();
	resizeVert();
   }
   
   
   /**
    * Refreshes imageSize only and leaves the scrollbars unchanged; resizeScrollbars also updates
    * them.
    */
   public void getImageSize() { imageSize = canvas.returnImageSize(); }

   public void setPreferredSize(Dimension d) {
   preferredSize = d;
   }

   public Dimension getPreferredSize() {
   return preferredSize;
   }

} // end ImageScroller class
