/*
 * Loads the fifteen standard icon GIFs from the image directory into images, one slot per name in
 * iconFiles. Each load blocks inside ImageHandler, and a malformed URL leaves that slot null.
 * returnImageFile maps an index back to the same file URL.
 */
import java.awt.Image;
import java.net.MalformedURLException;
import java.net.URL;

//
// loads the standard icon images from the image directory

public class IconSelection {

	Image images[] = new Image[15];

	private static String iconFiles[] = 
	{"redBall.gif","greenBall.gif","blueBall.gif",
		"orangeBall.gif","purpleBall.gif","cyanBall.gif",
		"yellowBall.gif","redStar.gif","yellowStar.gif","greenStar.gif",
		"blueStar.gif","orangeStar.gif","purpleStar.gif",
		"cyanStar.gif","glowingRedStar.gif"};

	IconSelection() {
		for (int i =0; i < images.length; i++) {
			try {
				images[i] = 
				(new ImageHandler(new URL("file:"+SiteMapMaker.getImageDir()+iconFiles[i]))).
				returnImage();
			} catch (MalformedURLException ex) {
			}
		}
	}
	/**
	 * Builds the same "file:" URL the constructor loaded from. An index outside 0 to 14 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public String returnImageFile(int i) {
		return("file:"+SiteMapMaker.getImageDir()+iconFiles[i]);
	}
} // end class
