/*
 * Shows a ScrollableCanvas beside a vertical CustomScrollbar, and scrolls by copying the bar's
 * value into the canvas's ty offset and repainting. imageSize caches the canvas's returnImageSize
 * result and must be refreshed before resizeVert, which clamps ty and refits the bar to the image
 * and canvas heights. Component resize and show events repeat that refresh-then-refit sequence, so
 * the bar follows the panel's size.
 */
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.Scrollbar;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

public class VerticalImageScroller extends Panel implements AdjustmentListener,
  ComponentListener {
  CustomScrollbar vert;
  ScrollableCanvas canvas;
  Dimension imageSize;
  Dimension preferredImageSize = new Dimension(200, 350);

  /**
   * Default view over the icons for SiteMapMaker.imageFiles. The canvas gets its preferred size
   * before resizeVert runs, because resizeVert does nothing while the canvas height is zero or
   * less.
   */
  public VerticalImageScroller() {
    canvas = new TypeIcons(SiteMapMaker.imageFiles);
    // Initial values only; resizeVert replaces the value, visible amount and range once the sizes
    // are known.
    vert = new CustomScrollbar(Scrollbar.VERTICAL, 0, 20, 0, 20);
    vert.setUnitIncrement(canvas.lineHeight);

    this.setLayout(new BorderLayout());
    this.add("Center", canvas);
    this.add("East", vert);

    canvas.setSize(canvas.getPreferredSize());
    imageSize = canvas.returnImageSize();
    vert.addAdjustmentListener(this);
    vert.setColor(SiteMapMaker.BGCOLOR, SiteMapMaker.BGCOLOR.brighter());
    resizeVert();
    this.addComponentListener(this);
  }

  public VerticalImageScroller(ScrollableCanvas canvas) {
    this.canvas = canvas;
    vert = new CustomScrollbar(Scrollbar.VERTICAL, 0, 20, 0, 20);
    vert.setUnitIncrement(canvas.lineHeight);
    vert.setColor(SiteMapMaker.BGCOLOR, SiteMapMaker.BGCOLOR.brighter());

    setLayout(new BorderLayout());
    this.add("East", vert);
    this.add("Center", canvas);

    imageSize = canvas.returnImageSize();
    canvas.setSize(canvas.getPreferredSize());
    vert.addAdjustmentListener(this);
    resizeVert();
    this.addComponentListener(this);
  }

  public void adjustmentValueChanged(AdjustmentEvent event) {
    if (event.getSource() == vert) {
      // The bar value becomes the canvas's ty offset unchanged; resizeVert keeps the bar's minimum
      // at 0 and its value within the scrollable range.
      canvas.ty = vert.getValue();
      canvas.repaint();
    }
  }

  /**
   * Clamps canvas.ty so the view never runs past the bottom of the image, then fits the scrollbar
   * to it. For an image 500 high in a canvas 200 high: range = 300, thumb = 180, maximum = 480, so
   * values run 0..300.
   */
  void resizeVert() {
    int canvasHeight = canvas.getSize().height;
    int range;

    if (canvasHeight <= 0) {
      System.out.println("Canvas has no height; can't resize scrollbar");
      return;
    }

    if (canvas.ty + canvasHeight > imageSize.height) {
      range = (imageSize.height - canvasHeight);
      if (range < 0) {
        range = 0;
      }
      canvas.ty = range;
    }
    range = imageSize.height - canvasHeight;

    int thumb; // scrollbar thumb size
    // An image shorter than the canvas leaves nothing to scroll; the clamp above has then reset
    // any ty of 0 or more to 0, and the thumb shrinks to 1.
    if (range < 0) {
      thumb = 1;
    } else {
      thumb = (int) (canvasHeight * 0.90);
    }

    vert.setValues(canvas.ty, thumb, 0, range + thumb);
    vert.setBlockIncrement((int) (canvasHeight * .90));
  } // resizeVert

  public void componentHidden(ComponentEvent event) {
  }

  public void componentMoved(ComponentEvent event) {
  }

  /**
   * The canvas may rescale its image for the new size, so the cached size is reread before the bar
   * is refit.
   */
  public void componentResized(ComponentEvent event) {
    canvas.resizeImage();
    imageSize = canvas.returnImageSize();
    resizeVert();
    canvas.repaint();
  }

  public void componentShown(ComponentEvent event) {
    canvas.resizeImage();
    imageSize = canvas.returnImageSize();
    resizeVert();
  }

  /**
   * Refits the bar when the canvas image changes without a component event.
   */
  public void resizeScrollbars() {
    imageSize = canvas.returnImageSize();
    resizeVert();
  }

  public void getImageSize() {
    imageSize = canvas.returnImageSize();
  }

  public static void main(String[] args) {
    Frame f = new Frame();
    f.setLayout(new BorderLayout());
    f.add("Center", new VerticalImageScroller());
    f.pack();
    f.show();
  }

}
