/*
 * Draws a two-part arrow button, with an up arrow in the top half and a down arrow in the bottom
 * half, and reports presses as ActionEvents. A press lightens the half under the pointer and sends
 * command "0" for the top half or "1" for the bottom one (SCROLL_UP, SCROLL_DOWN). A release
 * restores both halves. Listeners are chained with AWTEventMulticaster.
 */
import java.awt.AWTEventMulticaster;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/** Used to create the up and down arrows for our custom scrollbar. */
class Scroller
  extends Canvas
  implements MouseListener {
  /**
   * Their decimal strings are the action commands sent to listeners.
   */
  static final int SCROLL_UP = 0;
  static final int SCROLL_DOWN = 1;
  Color upperColor = Color.lightGray;
  Color lowerColor = Color.lightGray;


  ActionListener actionListener;


  /**
   * getPreferredSize returns this same object.
   */
  Dimension preferredSize = new Dimension(20,20);
  Scroller() {
    setSize(preferredSize);
    repaint();
    addMouseListener(this);
  }

  public Dimension getPreferredSize() {
    return(preferredSize);
  }

  public void addActionListener( ActionListener listener) {
    actionListener = AWTEventMulticaster.add( actionListener, listener);
  }

  public void removeActionListener( ActionListener listener) {
    actionListener = AWTEventMulticaster.remove( actionListener, listener);
  }


  /**
   * Using half the height minus one leaves a gap. On a 20 by 20 button the block is 9 pixels tall
   * from the top, and the triangle has points (7,6), (10,2) and (13,6), pointing up.
   */
  void drawUpperPart(Graphics graphics) {
    int xpoints[] = new int[3];
    int ypoints[] = new int[3];
    int width = getSize().width;
    int height = getSize().height/2 - 1;
    graphics.setColor(upperColor);
    graphics.fill3DRect(0, 0, width, height, true);
    xpoints[0] = width/2 - 3;
    ypoints[0] = height/2 + 2;
    xpoints[1] = width/2;
    ypoints[1] = height/2 - 2;
    xpoints[2] = width/2 + 3;
    ypoints[2] = height/2 + 2;
    graphics.setColor(Color.black);
    graphics.fillPolygon(xpoints,ypoints,3);
  }

  /**
   * The block starts at 2 + height, row 11 on a 20-pixel button, and is 9 tall. The triangle has
   * points (7,14), (10,18) and (13,14), pointing down. Rows 9 and 10 show the dark gray background
   * between the blocks.
   */
  void drawLowerPart(Graphics graphics) {
    int xpoints[] = new int[3];
    int ypoints[] = new int[3];
    int width = getSize().width;
    int height = getSize().height/2 - 1;
    int originY = getSize().height/2;
    graphics.setColor(lowerColor);
    graphics.fill3DRect(0,2 + height, width,height,true);
    xpoints[0] = width/2 - 3;
    ypoints[0] = originY + 2 + height/2 - 2;
    xpoints[1] = width/2;
    ypoints[1] = originY + 2 + height/2 + 2;
    xpoints[2] = width/2 + 3;
    ypoints[2] = originY + 2 + height/2 - 2;
    graphics.setColor(Color.black);
    graphics.fillPolygon(xpoints,ypoints,3);
  }

  /**
   * Skips the default clearing, since paint fills the whole area itself.
   */
  public void update(Graphics graphics) {
    paint(graphics);
  }

  public void paint(Graphics graphics) {
    graphics.setColor(Color.darkGray);
    graphics.fillRect(0,0,getSize().width, getSize().height);
    drawUpperPart(graphics);
    drawLowerPart(graphics);
  }

  public
  void mouseReleased(MouseEvent event) {
    // Both halves go back, since the release point may lie over the other half.
    upperColor = Color.lightGray;
    lowerColor = Color.lightGray;
    repaint();
  }

  public
  void mousePressed(MouseEvent event) {
    int signal;
    // Rows above the midpoint count as the top half; the midpoint row belongs to the bottom half.
    if(event.getY() < getSize().height/2) {
      signal = SCROLL_UP;
      upperColor = Color.lightGray.brighter();
    }
    else {
      signal = SCROLL_DOWN;
      lowerColor = Color.lightGray.brighter();
    }

    if(actionListener != null) {
      actionListener.
        actionPerformed( new ActionEvent( this,
                                    ActionEvent.ACTION_PERFORMED,
                                    new Integer(signal).toString()));
    }
    repaint();
  }

  public
  void mouseExited(MouseEvent event) {}

  public
  void mouseEntered(MouseEvent event) {}

  public
  void mouseClicked(MouseEvent event) {}


}
