import java.awt.Container;
import java.awt.GridLayout;
import java.awt.Image;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * This file contains the image buttons of the URL Mapper toolbar.
 * The icon order is as follows: 
 * New, Open, Save, Explore, Cut, Copy, Paste, Edit, Undo, Browse, Info, MapIt, Stop
 */
public class ToolbarPanel extends Container {
    ImageButton openButton;
    ImageButton newButton;
    ImageButton saveButton;
    ImageButton cutButton;
    ImageButton copyButton;
    ImageButton browseButton;
    ImageButton pasteButton;
    ImageButton undoButton;
    ImageButton editButton;
    ImageButton exploreButton;
    ImageButton infoButton;
    ImageButton mapItButton;
    ImageButton stopButton;

    /**
     * Button image names are appended directly, so the base must end with a separator.
     */
    private String imageBase = new StringBuffer("file:").append(SiteMapMaker.getImageDir()).toString();
    
    ToolbarPanel() {
        
        // With a nonzero row count, GridLayout ignores the column count. All 13 buttons end up in
        // one row of 13.
        setLayout(new GridLayout(1, 12, 0, 0));
        setBackground(SiteMapMaker.BGCOLOR);

        // Creation order does not matter. The add() calls below set the on-screen order, where
        // Explore comes fourth.
        exploreButton = createButton("explorel.gif", "exploreb.gif", "explored.gif", "Explore ");
        newButton = createButton("newl.gif", "newb.gif", "newd.gif", "Create new sitemap project");
        openButton = createButton("openl.gif", "openb.gif", "opend.gif", "Open existing sitemap project");
        saveButton = createButton("savel.gif", "saveb.gif", "saved.gif", "Save sitemap project");
        cutButton = createButton("cutl.gif", "cutb.gif", "cutd.gif", "Cut");
        copyButton = createButton("copyl.gif", "copyb.gif", "copyd.gif", "Copy");
        pasteButton = createButton("pastel.gif", "pasteb.gif", "pasted.gif", "Paste");
        undoButton = createButton("undol.gif", "undob.gif", "undod.gif", "Undo");
        editButton = createButton("modifyl.gif", "modifyb.gif", "modifyd.gif", "Edit selected item");
        browseButton = createButton("browsel.gif", "browseb.gif", "browsed.gif", "Open document in a browser");
        infoButton = createButton("infol.gif", "infob.gif", "infod.gif", "Show information on the selected page");
        mapItButton = createButton("mapitl.gif", "mapitb.gif", "mapitd.gif", "Create applet sitemap");
        stopButton = createButton("stopl.gif", "stopb.gif", "stopd.gif", "Stop Loading ");
        
        // This order must match the icon order in the class comment.
        add(newButton);    
        add(openButton);
        add(saveButton);
        add(exploreButton);
        add(cutButton);
        add(copyButton);
        add(pasteButton);
        add(editButton);
        add(undoButton);
        add(browseButton);
        add(infoButton);
        add(mapItButton);
        add(stopButton);
    }
    /**
     * This method creates a non-stretching ImageButton from a single image.
     *
     * @param imageFile1 String Name of the image file.
     * @param imageFile2 String Name of a second image file (not used).
     * @return ImageButton, or null if the URL is malformed
     */
    ImageButton createButton(String imageFile1, String imageFile2) {
        try {
            URL imageFileURL = new URL(imageBase+ imageFile1);
            Image image = (new ImageHandler(imageFileURL)).returnImage();
            ImageButton imgButton = new ImageButton(image);
            imgButton.setStretch(false);
            imgButton.setColor(SiteMapMaker.BGCOLOR);
            return imgButton;
        } catch(MalformedURLException e) {
            System.out.println("no such URL found");
        }
        return null;
    }
    /**
     * This method creates an ImageButton from three images with a status string.
     *
     * @param imageFile1 String Name of the first image file.
     * @param imageFile2 String Name of the second image file.
     * @param imageFile3 String Name of the third image file.
     * @param status String Button status
     * @return ImageButton, or null if a URL is malformed
     */
    ImageButton createButton(String imageFile1, String imageFile2, String imageFile3, String status) {
        // If any of the three URLs is malformed, no button is built and this returns null.
        try {
            URL imageFileURL1 = new URL(imageBase + imageFile1);
            Image image = (new ImageHandler(imageFileURL1)).returnImage();
            URL imageFileURL2 = new URL(imageBase + imageFile2);
            Image image2 = (new ImageHandler(imageFileURL2)).returnImage();
            URL imageFileURL3 = new URL(imageBase + imageFile3);
            Image image3 = (new ImageHandler(imageFileURL3)).returnImage();
            ImageButton imgButton = new ImageButton(image, image2, image3);
            imgButton.setStatusString(status);
            imgButton.setColor(SiteMapMaker.BGCOLOR);
            return imgButton;
        } catch(MalformedURLException e) {
            System.out.println("no such URL found");
        }
        return null;
    }
    /**
     * Affects only buttons created afterwards. The constructor has already built all of them.
     */
    public void setImageBase(String b) {
        imageBase = b;
    }
}
