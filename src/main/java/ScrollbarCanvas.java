/*
 * Draws and drives a scrollbar track with a draggable knob, laid out horizontally when type is
 * PAGE_UP and vertically when it is PAGE_DOWN. The value ranges from minimum to maximum - visible.
 * On each paint, translateToRect maps the value to the knob rectangle, and translateToValue maps a
 * dragged knob position back to a value. A press inside the knob starts a drag that fires ABSOLUTE
 * events. A press beside the knob starts a thread that pages every 200 ms until the mouse is
 * released. Listeners receive ActionEvents whose command is the decimal string of PAGE_UP,
 * PAGE_DOWN or ABSOLUTE.
 */
import java.awt.AWTEventMulticaster;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

/** A custom scrollbar to give finer control over scrollbar characteristics. */
public
class ScrollbarCanvas
  extends    Component
  implements MouseListener, MouseMotionListener,
             ComponentListener, Runnable {
  // stuff for double buffering
  Image offScreenImage;
  Graphics offScreenGraphics;



  /**
   * These codes serve two purposes: they set the orientation (PAGE_UP horizontal, PAGE_DOWN
   * vertical), and as decimal strings they are the action commands of fired events.
   */
  static final int PAGE_UP   = 0;   // Slider scrolled back
  static final int PAGE_DOWN = 1;   // Slider scrolled up
  static final int ABSOLUTE = 2;   // Slider moved

  /**
   * Also the starting knobSize, used until translateToRect first computes a real one.
   */
  int minV           = 10;   // the minimum slider buttonsize
  int type           = PAGE_DOWN;
  int minimum;
  int maximum        = 100;
  int visible        = maximum;
  int unitIncrement  = 1;
  /**
   * Computed once from the field defaults as 90; setMaximum does not update it.
   */
  int blockIncrement = maximum - minV;

  int value;
  int size;
  /**
   * Knob length in pixels, written by translateToRect and read by translateToValue, so a drag maps
   * back using the length last painted.
   */
  int knobSize       = minV;
  /**
   * Knob rectangle in component coordinates; rebuilt from value on every paint and replaced at
   * each drag step.
   */
  Rectangle visibleRect;
  /**
   * Knob rectangle before the latest drag step; update clips to its union with the new rectangle
   * and then clears it.
   */
  Rectangle lastVisibleRect;
  /**
   * Repeat-paging thread started by a press beside the knob, interrupted by the release or by the
   * next such press.
   */
  Thread myThread;
  /**
   * Paging direction read by run; set anew by each press beside the knob.
   */
  private int direction;


  /**
   * Distance from the knob's leading edge to the press point, kept so the knob does not jump under
   * the pointer while dragging.
   */
  private int dragOffset;
  private boolean isDrag = false;
  private ActionListener actionListener;
  private Color barColor = Color.lightGray;
  private Color bgColor = new Color(200,200,200);



  /**
   * PAGE_UP gives a strip 5 wide and WIDTH tall, PAGE_DOWN one WIDTH wide and 5 tall; the canvas
   * then listens to its own mouse and resize events.
   */
  ScrollbarCanvas(int type) {
    this.type = type;
    if(type == PAGE_UP) {
      setSize(5,CustomScrollbar.WIDTH);
    }
    if(type == PAGE_DOWN) {
      setSize(CustomScrollbar.WIDTH,5);
    }
    addMouseListener(this);
    addMouseMotionListener(this);
    addComponentListener(this);
  }

  public void addActionListener( ActionListener listener) {
    // AWTEventMulticaster chains any number of listeners in one field; null means none are
    // registered.
    actionListener = AWTEventMulticaster.add( actionListener, listener);
  }
  public void removeActionListener( ActionListener listener) {
    actionListener = AWTEventMulticaster.remove( actionListener, listener);
  }

  public int getMinimum() {
    return(minimum);
  }

  public int getMaximum() {
    return(maximum);
  }

  public void setOrientation(int type) {
    this.type = type;
  }

  public int getOrientation() {
    return(type);
  }

  public int getVisible() {
    return(visible);
  }

  public int getBlockIncrement() {
    return(blockIncrement);
  }

  public int getUnitIncrement() {
    return(unitIncrement);
  }

  public void setMinimum(int minimum) {
    this.minimum = minimum;
    repaint();
  }

  public void setMaximum(int maximum) {
    this.maximum = maximum;
    repaint();
  }

  public void setUnitIncrement(int unitIncrement) {
    this.unitIncrement = unitIncrement;
  }

  public void setBlockIncrement(int blockIncrement) {
    this.blockIncrement = blockIncrement;
  }

  /**
   * Clamps into minimum to maximum - visible, with minimum winning when that range is empty: with
   * maximum 100 and visible 20, 95 becomes 80, and with visible 120 every value becomes minimum.
   */
  public void setValue(int value) {
    this.value = value;
    if(this.value + visible > maximum) {
      this.value = Math.max(maximum - visible, minimum);
    }
    if(this.value < minimum) {
      this.value = minimum;
    }
    repaint();
  }

  /**
   * Unlike the other setters it requests no repaint; the knob length changes on the next paint.
   */
  public void setVisible(int visible) {
    this.visible = visible;
  }

  /**
   * Steps one unit toward maximum - visible, stopping exactly there, and returns false only when
   * already at that end; it fires no action event.
   */
  boolean unitIncrease() {
    if(value == maximum - visible) {
      return(false);
    }
    if(unitIncrement + value > maximum - visible) {
      value = maximum - visible;
    }
    else {
      value+= unitIncrement;
    }
    repaint();
    return(true);
  }

  /**
   * Mirror of unitIncrease toward minimum, returning false only when already at minimum and firing
   * no event.
   */
  boolean unitDecrease() {
    if(value == minimum) {
      return(false);
    }
    if( - unitIncrement + value < minimum) {
      value = minimum;
    }
    else {
      value-= unitIncrement;
    }
    repaint();
    return(true);
  }

  public int getValue() {
    return(value);
  }

  /**
   * Stores all four values as given, without setValue's clamping.
   */
  void setValues(int value,int visible,int minimum,int maximum) {
    this.value   = value;
    this.visible = visible;
    this.minimum = minimum;
    this.maximum = maximum;
    repaint();
  }

/** Component listener and event handlers */
  public
  void componentResized(ComponentEvent event) {
    // The buffer is replaced on every resize, so paint draws into an image the size of the
    // component.
    Dimension size = getSize();
    if(size == null) {
      return;
    }
    // no image can be made for an empty size
    if((size.width <= 0) || (size.height <= 0 )) {
      return;
    }
    // Recreate images according to the current dimension
    offScreenImage    = createImage(size.width, size.height);
    offScreenGraphics = offScreenImage.getGraphics();
    repaint();
  }
  /**
   * Moves and visibility changes need no new buffer.
   */
  public void componentMoved(ComponentEvent event) {};
  public void componentHidden(ComponentEvent event) {};
  public void componentShown(ComponentEvent event) {};

/** Default implementations for more efficient drawing.  The main
    difference is that since this is a single components, we only
    paint what was just exposed. */
  public
  void update(Graphics graphics) {
    // lastVisibleRect is set only by a drag step, so only a drag limits repainting to the old and
    // new knob area; other repaints draw the whole bar.
    if (lastVisibleRect != null) {
      Rectangle rectangle = lastVisibleRect.union(visibleRect);
      graphics.clipRect(rectangle.x, rectangle.y,
                    rectangle.width, rectangle.height);
    }
    paint(graphics);
    // Cleared so the next repaint that is not a drag step is not clipped.
    lastVisibleRect = null;
  }
  /** Creates offScreen buffers if necessary, paints the image into them,
      then copies the buffer to the graphics context.   */
  public
  void paint(Graphics graphics) {
    // Fallback when paint runs before any resize event: the buffer takes WIDTH on one side and the
    // component's size on the other.
    if( offScreenImage == null) {
      if (type == PAGE_DOWN) {
        offScreenImage = createImage(CustomScrollbar.WIDTH,getSize().height);
      }
      else {
        offScreenImage = createImage(getSize().width,CustomScrollbar.WIDTH);
      }
      offScreenGraphics = offScreenImage.getGraphics();
    }
    generateImage(offScreenGraphics);
    graphics.drawImage(offScreenImage, 0, 0, this);
  }

  public
  void mouseClicked(MouseEvent event) {
  }

  public
  void mouseEntered(MouseEvent event) {}

  public
  void mouseExited(MouseEvent event) {
  }

  public
  void mouseMoved(MouseEvent event) {}

  public
  void mouseReleased(MouseEvent event) {

    // After the interrupt, run returns at its next sleep, which ends the paging; clearing isDrag
    // ends any knob drag.
    if(myThread != null) {
      myThread.interrupt();
    }
    myThread = null;
    isDrag = false;
  }

  public
  void mousePressed(MouseEvent event) {
    // A press that arrives during a drag is ignored.
    if(isDrag) {
      return;
    }
    int x = event.getX();
    int y = event.getY();
    // The knob rectangle is normally built by paint; a press before the first paint builds it
    // here.
    if(visibleRect == null) {
      translateToRect();
    }
    // Inside the knob: record the offset along the bar and start a drag without paging.
    if(visibleRect.contains(x,y)) {
      isDrag = true;
      if(type == PAGE_UP) {
        dragOffset = x - visibleRect.x;
      }
      else {
        dragOffset = y - visibleRect.y;
      }
      return;
    }
    // Beside the knob, the side chooses the direction. Rectangle.contains excludes the right and
    // bottom edges, so a press exactly on that edge reaches this branch and pages back (PAGE_UP).
    if(type == PAGE_UP) {
      if(x > visibleRect.x + visibleRect.width) {
        direction = PAGE_DOWN;
      }
      else {
        direction = PAGE_UP;
      }
    }
    if(type == PAGE_DOWN) {
      if(y > visibleRect.y + visibleRect.height) {
        direction = PAGE_DOWN;
      }
      else {
        direction = PAGE_UP;
      }
    }
    // Only one repeat thread runs at a time: the old one is stopped, and the new one pages once
    // immediately before its first sleep.
    if((myThread != null) && (myThread.isAlive())) {
      myThread.interrupt();
    }
    myThread  = new Thread(this);
    myThread.start();
  }

  public
  void mouseDragged(MouseEvent event) {
    int x = event.getX();
    int y = event.getY();
    if(isDrag) {
      // Saved as the old half of update's clip region.
      lastVisibleRect = visibleRect;
      if(type == PAGE_UP) {
        int width = visibleRect.width;
        // Keeps the knob on the track: with width 300 and knob 40, a pointer that would put the
        // knob past 260 pins it at 260, and one below 0 pins it at 0.
        if(x - dragOffset + width > getSize().width) {
          visibleRect = new Rectangle(getSize().width - width,
                 0,width,CustomScrollbar.WIDTH);
        }
        else {
          if(x - dragOffset < 0) {
            visibleRect = new Rectangle(0,0,width,CustomScrollbar.WIDTH);
          }
          else {
            visibleRect = new Rectangle(x - dragOffset,
               0,width,CustomScrollbar.WIDTH);
          }
        }
        // The value comes from the clamped knob position, not from the raw pointer.
        value = translateToValue(visibleRect.x);
      }
      if(type == PAGE_DOWN) {
        int height = visibleRect.height;
        if(y - dragOffset + height > getSize().height) {
          visibleRect = new Rectangle(0,getSize().height - height,
               CustomScrollbar.WIDTH,height);
        }
        else {
          if(y - dragOffset < 0) {
            visibleRect = new Rectangle(0,0,CustomScrollbar.WIDTH,height);
          }
          else {
            visibleRect = new Rectangle(0,y - dragOffset,
               CustomScrollbar.WIDTH,height);
          }
        }
        value = translateToValue(visibleRect.y);
      }
      // Every drag step notifies with ABSOLUTE, even when the value did not change.
      if(actionListener != null) {
        actionListener.
          actionPerformed( new ActionEvent( this,
                                    ActionEvent.ACTION_PERFORMED,
                                    String.valueOf(ABSOLUTE)));
      }
      repaint();
    }
  }

  /**
   * Inverse of translateToRect: position times the value range, divided by the pixel track. With
   * height 200, knob 40, visible 20 and maximum 100, position 80 gives 80 * 80 / 160 = 40. A track
   * no longer than the knob returns minimum, which also avoids dividing by zero.
   */
  int translateToValue(int position) {
    int trackLength = (type == PAGE_UP) ? getSize().width : getSize().height;
    if(trackLength <= knobSize) {
      return minimum;
    }
    return minimum + position * (maximum - visible - minimum) / (trackLength - knobSize);
  }

  /**
   * Steps one block toward maximum - visible and reports PAGE_DOWN; already at that end, it
   * returns without an event. Called from run on the repeat thread.
   */
  void scrollPageDown() {
    if(value == maximum - visible) {
      return;
    }
    if(blockIncrement + value > maximum - visible) {
      value = maximum - visible;
    }
    else {
      value+= blockIncrement;
    }
    if(actionListener != null) {
      actionListener.
          actionPerformed( new ActionEvent( this,
                                    ActionEvent.ACTION_PERFORMED,
                 String.valueOf(PAGE_DOWN)));
    }
    repaint();
  }

  /**
   * Steps one block toward minimum and reports PAGE_UP; already at minimum, it returns without an
   * event.
   */
  void scrollPageUp() {
    if(value == minimum) {
      return;
    }
    if(  value - blockIncrement < minimum) {
      value = minimum;
    }
    else {
      value-= blockIncrement;
    }
    if(actionListener != null) {
      actionListener.
          actionPerformed( new ActionEvent( this,
                                    ActionEvent.ACTION_PERFORMED,
              String.valueOf(PAGE_UP)));
    }
    repaint();
  }

  public
  void run() {
    // Pages once per 200 ms sleep, about five pages a second, until the thread is interrupted.
    while(true) {
      if(direction == PAGE_UP) {
        scrollPageUp();
      }
      if(direction == PAGE_DOWN) {

        scrollPageDown();
      }
      try {
        Thread.sleep(200);
      }
      catch(InterruptedException e) {
        // An interrupt that arrives while paging rather than sleeping still ends the loop, because
        // sleep throws at once when the interrupt flag is set.
        return;
      }
    }
  }

	/**
	 * Takes effect on the next paint; no repaint is requested here.
	 */
	public void setBarColor(Color barColor) {
		this.barColor = barColor;
	}

	public void setBgColor(Color bgColor) {
		this.bgColor = bgColor;
	}

	/** Draws the background, the slider and the frame into the given graphics. */
  synchronized void generateImage(Graphics graphics) {
	// Fills the whole component with the background, then draws the knob in the bar color.
	graphics.setColor(bgColor);
	graphics.fillRect(0, 0, getSize().width, getSize().height);
	graphics.setColor(barColor);
    // Rebuilding the knob from value on every paint keeps the picture in step with setValue,
    // paging and drags alike.
    translateToRect();
    if(type == PAGE_UP) {
      // Two nested raised rectangles, the inner one inset by one pixel, give the knob a double
      // bevel.
      graphics.fill3DRect(visibleRect.x, visibleRect.y,
                          visibleRect.width, visibleRect.height, true);
      graphics.fill3DRect(visibleRect.x + 1, visibleRect.y + 1,
                          visibleRect.width - 2, visibleRect.height - 2, true);
    }
    if(type == PAGE_DOWN) {
      graphics.fill3DRect(visibleRect.x, visibleRect.y,

        visibleRect.width, visibleRect.height, true);
      graphics.fill3DRect(visibleRect.x + 1, visibleRect.y + 1,
                          visibleRect.width - 2, visibleRect.height - 2, true);
    }
	// Black frame over the full component outline, drawn last so it stays on top.
	graphics.setColor(Color.black);
    graphics.drawRect(0,0,getSize().width,getSize().height);
  }

  public
  void translateToRect() {
    // Knob length is visible/maximum of the bar, at least minV. With height 200, visible 20 and
    // maximum 100, the knob is 40 and the track 160. Range 80 at value 40 puts the knob at 80.
    // values run from minimum to maximum - visible
    int range = maximum - visible - minimum;
    // PAGE_UP builds a horizontal knob; any other type, including PAGE_DOWN, builds a vertical
    // one.
    switch(type) {
      case PAGE_UP:
        // A negative range, where visible exceeds the span, fills the whole width.
        if(range < 0) {
          visibleRect = new Rectangle(0, 0, getSize().width, CustomScrollbar.WIDTH);
        }
        else {
          // Knob length is visible / maximum of the width, raised to minV when smaller.
          int knob = (visible * getSize().width)/maximum;
          if(knob < minV) {

            knob = minV;
          }
		  // Saved for translateToValue.
		  knobSize = knob;
          int track = getSize().width - knob;
          int knobPos;
          // An empty range skips the division.
          if(range != 0) {
            knobPos = ((value - minimum) * track) / range;
          }
          else {
            knobPos = minimum;
          }
          visibleRect = new Rectangle(knobPos,0,knob,CustomScrollbar.WIDTH);
        }
        return;
      default:
        // Here an empty range also fills the whole height, so the division below never sees a zero
        // range.
        if(range <= 0) {
          visibleRect = new Rectangle(0, 0, CustomScrollbar.WIDTH, getSize().height);
        }
        else {
          int knob = (visible * getSize().height)/maximum;
          if(knob < minV) {
            knob = minV;
          }
		  // Saved for translateToValue.
		  knobSize = knob;
          int track = getSize().height - knob;
          int knobPos = ((value - minimum) * track) / range;
          visibleRect = new Rectangle(0,knobPos,CustomScrollbar.WIDTH,knob);
        }
        return;
    }
  }
};
