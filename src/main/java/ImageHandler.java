/*
 * Loads an image from a URL or a file name and blocks until MediaTracker reports the load
 * finished. It then records the image's pixel size as preferredSize. As a component it paints the
 * image scaled to its whole bounds, loading from url in paint only if no image is held. Other
 * classes use it just to obtain a loaded Image through returnImage.
 */
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;

//
// Standard image display class
//

public class ImageHandler extends 
  java.awt.Component
{

  private java.awt.Image image;
  private java.net.URL url;
  public java.awt.Dimension preferredSize;
  private int minimumLen = 20; // minimum size image for drawing

  public ImageHandler(java.net.URL u) {
 	url = u;
	if (image == null) {
	try {
	Toolkit toolkit = Toolkit.getDefaultToolkit();
	image = toolkit.getImage(u);
	// wait until the image is loaded
	MediaTracker tracker = new MediaTracker(this);
	tracker.addImage(image,0);
	try {
		// waitForID returns when loading completes or fails. After a failure, the width and height
		// read below are -1.
		tracker.waitForID(0);
		} catch (InterruptedException e) {
			System.out.println("Interrepted");
		}
	toolkit.prepareImage(image,-1,-1,this);
	preferredSize = new Dimension(image.getWidth(this),image.getHeight(this));
		} catch (ClassCastException e) {
			System.out.println("Wrong type");
		}
	}
  } // end constructor

  /**
   * Same loading steps, but the image is located by a file name, and url is not set.
   */
  public ImageHandler(java.lang.String s) {
	if (image == null) {
	try {
	Toolkit toolkit = Toolkit.getDefaultToolkit();
	image = toolkit.getImage(s);
	// wait until the image is loaded
	MediaTracker tracker = new MediaTracker(this);
	tracker.addImage(image,0);
	try {
		tracker.waitForID(0);
		} catch (InterruptedException e) {
			System.out.println("Interrepted");
		}
	toolkit.prepareImage(image,-1,-1,this);
	preferredSize = new Dimension(image.getWidth(this),image.getHeight(this));
		} catch (ClassCastException e) {
			System.out.println("Wrong type");
		}
	}
  } // end const

  public void update(Graphics g) { paint(g); }
	
  public Dimension getPreferredSize() { return preferredSize; }

  public Dimension getMinimumSize() {
	// Images whose longer side is at most minimumLen are scaled up to it. For example, a 10 by 5
	// image gives t = 2.0 and a size of 20 by 10, while a 30 by 12 image is returned unchanged.
	int max = Math.max(preferredSize.width,preferredSize.height);
	if (max > minimumLen) return(preferredSize);
	float t = ((float)minimumLen/(float)max);
	return( new Dimension((int)(t*preferredSize.width),
	(int)(t*preferredSize.height)));
  }

  public void paint(Graphics g) {
  // lazy instantiation
	if (image == null) {
	try {
	image = Toolkit.getDefaultToolkit().getImage(url);
	prepareImage(image,this);
	MediaTracker tracker = new MediaTracker(this);
	tracker.addImage(image,0);
	try {
		tracker.waitForID(0);
	} catch (InterruptedException e) {
	}
	} catch (ClassCastException e) {
		System.out.println("Wrong type");
	}
  }
  if (image != null) {
 	// The image is drawn at the component's current size, so it stretches whenever the component
 	// is resized.
 	g.drawImage(image, 0, 0, getSize().width, getSize().height, this);
  } else { System.out.println("NULL image"); }
  } // end paint method

   public Image returnImage() {
	return(image);
   }
	
} // end class ImageHandler
