/*
 * Holds the settings of an applet sitemap (colors, font, icon images, size, depth and style
 * numbers) and hands them out through the OutputParameter getters. It also writes the sitemap to
 * disk. saveForPreview copies a template chosen by scrollbar and expansion style into a directory,
 * copies the working image folder to classes/image, and has IndexWriter write the map source and
 * applet page. saveSitemap asks for a location, builds the preview directory, and copies it whole
 * to that place. The tree's root URL sets the main frame name when it starts with "http:". Color,
 * font and icon setters ignore null, so the defaults stay in place.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Font;
import java.io.File;
import java.io.IOException;

/**
 * Contains data for Net Directory and produces an Output HTML
 * using the data.
 */

public class DocumentManager implements OutputParameter {
    /**
     * Save modes kept in nFileStatus. saveSitemap handles both the same way, and any other value
     * makes it return false without showing a dialog.
     */
    public final static int NEW_SITEMAP = 0;
    public final static int EXISTING_SITEMAP = 1;

    /**
     * Folder of the last save dialog. The next dialog opens there, and each dialog overwrites it
     * with its own directory.
     */
    private String currentDir;
    /**
     * Absolute path built from the dialog's folder and file name. The preview directory is copied
     * to this path.
     */
    private String destinationDir;
    private String mapSourceFile;
    private String mapImageDir;
    private String projectDir;
    /**
     * Starts as NEW_SITEMAP in the constructor and changes only through setSaveMode.
     */
    private int nFileStatus;
    private String fileName;

    private Tree tree;
    /**
     * Set by saveSitemap. The output itself is built from the oParam argument, not from this
     * field.
     */
    private OutputParameter outputParam;

    private Color textColor = Color.black;
    private Color linkColor = Color.blue;
    private Color backgroundColor = Color.white;
    private Color buttonColor = Color.gray;
    private Color frameColor = new Color(71, 71, 71);
    private Color mouseOverColor = Color.red;
    private Color selectionBackground = Color.black;
    private Color selectionForeground = Color.yellow;
    private Color branchColor = Color.black;
    private Dimension appletSize = new Dimension(AppletStylePanel.DEFAULT_APPLET_WIDTH,
            AppletStylePanel.DEFAULT_APPLET_HEIGHT);
    private String frameTarget = "_self";

    private String backgroundImage;
    private String mainFrameName = "main.html";
    private Font textFont = new Font("Courier", Font.PLAIN, 12);
    /**
     * Slots 0, 1 and 2 are the open folder, closed folder and page icons. Other slots are reached
     * by document type through getIconImageFile(int).
     */
    private String[] iconImageFiles;
    /**
     * outputDepth and initialLevel only accept positive values through their setters.
     */
    private int outputDepth = 2;
    private int initialLevel = 1;
    private int nScrollbarPos = 0;
    private int nScrollbarStyle = 0;
    private int nSitemapStyle = 2;
    private int nExpansionStyle = 0;

    public DocumentManager(Tree tree) {
        nFileStatus = NEW_SITEMAP;
        // The tree must be assigned before updateFrameURLOnTreeInfo, which reads its root.
        this.tree = tree;
        //set up main frame URL and tree info
        updateFrameURLOnTreeInfo();
        //setup output Icon images here
        iconImageFiles =
                new String[SiteMapMaker.defaultIconImageFiles.length];
        // Fills a separate array, so later writes to a slot here do not change
        // SiteMapMaker.defaultIconImageFiles.
        for (int i = 0; i < iconImageFiles.length; i++) {
            iconImageFiles[i] = SiteMapMaker.defaultIconImageFiles[i];
        }
    }

    public void setCurrentDirectory(String path) {
        currentDir = path;
    }

    public void setDirectories(String mapSourceFile, String mapImageDir) {
        this.mapSourceFile = mapSourceFile;
        this.mapImageDir = mapImageDir;
    }

    public String getCurrentDirectory() {
        return currentDir;
    }

    public String getMainFrameName() {
        return mainFrameName;
    }

    public void setCurProject(String projectDir) {
        this.projectDir = projectDir;
        // A profile without an image folder, or whose folder is gone, has nothing to copy.
        if (projectDir == null) return;
        // The profile folder is looked up by name inside the project directory.
        EnhancedFile source = new EnhancedFile(SiteMapMaker.getProjectDir(),
                projectDir);
        //copy the image files to the current directory
        try {
            // The profile images are copied into the working image folder, which saveForPreview
            // later copies into the output. A failed copy is only printed, and projectDir stays
            // set.
            source.copy(new File(SiteMapMaker.getWorkingImageDir()), true);
        } catch (Exception e) {
            System.out.println("Unable to copy to the temp directory ");
        }
    }

    public String getCurProject() {
        return projectDir;
    }

    public void setSaveMode(int mode) {
        nFileStatus = mode;
    }

    /**
     * A cancelled dialog gives a null file name, and control falls into the default case, which
     * returns false. The preview directory is built first and then copied as a whole to the chosen
     * location; a failed copy returns false.
     */
    public boolean saveSitemap(OutputParameter oParam) {
        outputParam = oParam;
        switch (nFileStatus) {
            case NEW_SITEMAP:
            case EXISTING_SITEMAP:
                FileDialog fd = new FileDialog(SiteMapMaker.getMainFrame(),
                        "MagicMapper: Save Applet SiteMap",
                        FileDialog.SAVE);
                if (currentDir != null)
                    fd.setDirectory(currentDir);

                fd.show();
                currentDir = fd.getDirectory();
                fileName = fd.getFile();
                if (fileName != null) {
                    try {
                        destinationDir = new File(new File(currentDir),
                                fileName).getAbsolutePath();
                        // The whole site is first built in the preview directory. If that fails,
                        // nothing is copied to the chosen place. saveForPreview also returns true
                        // when the template is missing, so the copy still runs then.
                        if (!saveForPreview(oParam,
                                new File(SiteMapMaker.getPreviewDir()))) {
                            System.out.println("Unable to save for preview");
                            return false;
                        }
                        // An IOException from this copy returns false. Other exceptions propagate
                        // to the caller.
                        new EnhancedFile(SiteMapMaker.getPreviewDir()).copy
                                (new File(destinationDir), true);
                    } catch (IOException e) {
                        return false;
                    }
                    return true;
                }
            default:
                return false;
        }
    }

    /**
     * The template is copied before the images and the map source are written under its classes
     * folder, so those files land inside the copied site. If the template folder or the named
     * template is missing, the method writes nothing and returns true. Failed image copies are
     * only printed. An IOException from the template copy or from IndexWriter returns false.
     */
    public boolean saveForPreview(OutputParameter oParam, File directory) {
        //first, copy the template to the destination directory
        File templateSite = new File(SiteMapMaker.getLocalAppletDir());
        // SiteMapMaker.getTemplateName combines the scrollbar style and the expansion style, so
        // each pair selects its own template.
        if (templateSite.isDirectory()) {
            EnhancedFile sourceFile = new EnhancedFile(templateSite,
                    SiteMapMaker.getTemplateName
                            (oParam.getScrollbarStyle(),
                                    oParam.getExpansionStyle()));
            if (sourceFile.exists()) {
                try {
                    sourceFile.copy(directory, true);
                    //Copy The Imagefile to the image dir
                    File imageDir =
                            new File(new File(directory, "classes"), "image");
                    try {
                        new EnhancedFile(SiteMapMaker.getWorkingImageDir()).
                                copy(imageDir, true);
                    } catch (Exception e) {
                        System.out.println("unable to copy images to the " +
                                "destination dir ");
                    }
                    //write the source file
                    File source = new File(new File(directory, "classes"),
                            SiteMapMaker.mapSourceName);
                    IndexWriter indexWriter = new IndexWriter(source,
                            tree, oParam, null);
                    // Both writes use the tree and oParam given to IndexWriter. The first writes
                    // to classes/mapSourceName, and the second writes into the output directory.
                    indexWriter.writeAsApplet();
                    indexWriter.writeAppletTemp(directory);
                } catch (IOException e) {
                    System.out.println("IOException");
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Re-reads the main frame name from the new root. If the new root's URL is not an http one,
     * the previous mainFrameName is kept.
     */
    public void setTree(Tree tree) {
        this.tree = tree;
        updateFrameURLOnTreeInfo();
    }

    //Interface functions
    public final Font getFont() {
        return textFont;
    }

    public final Color getBgColor() {
        return backgroundColor;
    }

    public final String getFontName() {
        return textFont.getName();
    }

    public final String getFrameTarget() {
        return frameTarget;
    }

    public final int getFontSize() {
        return textFont.getSize();
    }

    public final int getFontStyle() {
        return textFont.getStyle();
    }

    public final Color getLinkColor() {
        return linkColor;
    }

    public final Color getBranchColor() {
        return branchColor;
    }

    public final Color getFrameColor() {
        return frameColor;
    }

    public final Color getMouseOverColor() {
        return mouseOverColor;
    }

    public final Color getSelectionForeground() {
        return selectionForeground;
    }

    public final Color getSelectionBackground() {
        return selectionBackground;
    }

    public final Color getTextColor() {
        return textColor;
    }

    public final Color getButtonColor() {
        return buttonColor;
    }

    public final Font getTextFont() {
        return textFont;
    }

    public final String getIconImageFile() {
        return "";
    }

    public final String getOpenFolder() {
        return iconImageFiles[0];
    }

    public final String getCloseFolder() {
        return iconImageFiles[1];
    }

    public final String getPageIcon() {
        return iconImageFiles[2];
    }

    public final String getBackgroundImage() {
        return backgroundImage;
    }

    /**
     * getOrderFromType maps a document type to a slot in iconImageFiles. A negative order means
     * the type has no slot, so null is returned.
     */
    public final String getIconImageFile(int nDocType) {
        int nOrder;
        nOrder = SiteMapMaker.getOrderFromType(nDocType);
        if (nOrder >= 0)
            return iconImageFiles[nOrder];
        //returns null if this type has no custom image file
        return null;
    }

    public final String[] getIconImageFiles() {
        return iconImageFiles;
    }

    public final int getExpansionStyle() {
        return nExpansionStyle;
    }

    public final int getScrollbarPos() {
        return nScrollbarPos;
    }

    public final int getScrollbarStyle() {
        return nScrollbarStyle;
    }

    public final int getSitemapStyle() {
        return nSitemapStyle;
    }

    /**
     * A null argument is ignored. The array is stored as given, and the folder and page icon
     * getters read slots 0 to 2, so it needs at least three entries.
     */
    public final void setIconImageFiles(String[] icon) {
        if (icon != null) {
            iconImageFiles = icon;
        }
    }

    public final int getOutputDepth() {
        return outputDepth;
    }

    public final int getInitialLevel() {
        return initialLevel;
    }

    public Dimension getAppletSize() {
        return appletSize;
    }

    //Set functions
    public final void setBackgroundImage(String s) {
        backgroundImage = s;
    }

    public void setTextFont(Font font) {
        if (font != null) {
            textFont = font;
        }
    }

    public void setBgColor(Color color) {
        if (color != null)
            backgroundColor = color;
    }

    public void setTextColor(Color color) {
        if (color != null)
            textColor = color;
    }

    public void setButtonColor(Color color) {
        if (color != null)
            buttonColor = color;
    }

    public void setFrameColor(Color color) {
        if (color != null)
            frameColor = color;
    }

    public void setLinkColor(Color color) {
        if (color != null)
            linkColor = color;
    }

    public void setBranchColor(Color color) {
        if (color != null)
            branchColor = color;
    }

    public void setMouseOverColor(Color color) {
        if (color != null)
            mouseOverColor = color;
    }

    public void setSelectionForeground(Color color) {
        if (color != null)
            selectionForeground = color;
    }

    public void setSelectionBackground(Color color) {
        if (color != null)
            selectionBackground = color;
    }

    /**
     * A zero or negative value is ignored. For example, setOutputDepth(0) leaves the depth at 2.
     */
    public void setOutputDepth(int nValue) {
        if (nValue > 0)
            outputDepth = nValue;
    }

    /**
     * Same rule as setOutputDepth: setInitialLevel(-1) leaves the level at 1.
     */
    public void setInitialLevel(int nValue) {
        if (nValue > 0)
            initialLevel = nValue;
    }

    public final void setScrollbarPos(int nPos) {
        nScrollbarPos = nPos;
    }

    public final void setScrollbarStyle(int nStyle) {
        nScrollbarStyle = nStyle;
    }

    public final void setSitemapStyle(int nStyle) {
        nSitemapStyle = nStyle;
    }

    public final void setFrameTarget(String s) {
        frameTarget = s;
    }

    public final void setAppletSize(Dimension dim) {
        appletSize = dim;
    }

    public final void setExpansionStyle(int nStyle) {
        nExpansionStyle = nStyle;
    }

    public void setMainFrameName(String mainURL) {
        mainFrameName = mainURL;
    }

    /**
     * Creates the folder, with any missing parents, under the project directory using the name
     * SiteMapMaker.TEMP. It returns whatever copyDefaultImageFiles reports for that folder.
     */
    public boolean createTempDir() {
        //Default image directory
        //Create it as project dir\_tmp123
        File newImageDir = new File(SiteMapMaker.getProjectDir(), SiteMapMaker.TEMP);
        if (!newImageDir.exists()) {
            newImageDir.mkdirs();
        }
        return copyDefaultImageFiles(newImageDir);
    }

    /**
     * Copies the first 13 default icon files, keeping their names, from the default image folder
     * into the given folder. defaultIconImageFiles must have at least 13 entries. The loop stops
     * at the first failed copy and returns false, and files copied before it stay in place.
     */
    public boolean copyDefaultImageFiles(File newImageDir) {
        //Copy the first 13 default icon images from the default image
        //directory into the given directory
        File defaultImgDir = new File(SiteMapMaker.getImageDir());
        for (int i = 0; i < 13; i++) {
            EnhancedFile sourceFile = new EnhancedFile(defaultImgDir,
                    SiteMapMaker.defaultIconImageFiles[i]);
            try {
                sourceFile.copy(new File(newImageDir,
                        SiteMapMaker.defaultIconImageFiles[i]), true);
            } catch (Exception e) {
                System.out.println("Unable to copy the image");
                return false;
            }

        }
        return true;
    }

    void updateFrameURLOnTreeInfo() {
        //Get the info from root node
        if (tree != null) {
            // The root is cast to WebPage, because the URL is read from its URLString.
            WebPage rootPage = ((WebPage) tree.root);
            if (rootPage != null) {
                String sURL = rootPage.URLString;
                if (sURL != null && sURL.regionMatches(true, 0, "http:", 0, 5)) {
                    mainFrameName = sURL;
                }
            }
        }
    }
}
