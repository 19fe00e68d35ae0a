/*
 * Builds a settings panel with two parts: a background-image picker (a checkbox, a URL or path
 * field and a Browse button) and a scroller of thirteen icon slots, one per entry of iconTypes,
 * each holding an image file name. The init method builds the background controls first, then
 * fills iconFiles from the defaults, wraps the array in TypeIcons and shows it through
 * VerticalImageScroller. All button, field and scroller events arrive at the one actionPerformed
 * method, which tells them apart by source. A chosen file or URL is copied into the working image
 * directory with FileLoader, and only its bare name is kept. After a successful change, listeners
 * added through addActionListener receive an "ICON CHANGED" event.
 */
import java.awt.AWTEventMulticaster;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

public class AppletImagePanel extends Panel implements ActionListener, ItemListener {

    /**
     * Bounds every slot loop and must match the length of iconTypes; setUpIcons reads this many
     * entries from defaultIconFiles, so a shorter defaults array throws
     * ArrayIndexOutOfBoundsException.
     */
    private int nIcons = 13;
    ImageControl imageControl;
    Button customize, useDefault;
    TypeIcons icons;
    IconDialog iconDialog;
    VerticalImageScroller iconControl;


    /**
     * Image file name for each slot, indexed like iconTypes and handed to TypeIcons at
     * construction; after an entry changes, the code calls icons.updateImage for that index so the
     * shown image follows.
     */
    String iconFiles[];

    private String imgDir;						// working image directory
    private String imagePath;					// Last path chosen 
    /**
     * Directory last picked in the background file dialog, reused as the dialog's starting
     * directory next time.
     */
    private String bgImagePath;

    /**
     * Set when OK accepts a non-blank icon name and when a background copy succeeds; only setDirty
     * clears it.
     */
    private boolean dirtyFlag = false;

    /**
     * Nearest enclosing Dialog, looked up on the first Customize click; it is disabled while the
     * icon dialog is open and re-enabled on OK or Cancel.
     */
    Dialog topLevelDlg;

    private Checkbox checkBoxUseImage;
    private TextField textFieldImageUrl;
    private Button buttonOpen;
    /**
     * Path or URL string of the last accepted background; the getters use only its last segment to
     * find the copy in the working image directory.
     */
    private String strBackgroundImage;
    private Image backgroundImage;


    private String defaultIconFiles[] = SiteMapMaker.defaultIconImageFiles;

    // Document type shown by each icon slot
    int iconTypes[] = {
                          DocumentType.HTML,
                          DocumentType.HTML,
                          DocumentType.HTML,
                          DocumentType.GLOBAL_HTML,
                          DocumentType.MAIL,
                          DocumentType.FTP,
                          DocumentType.TELNET,
                          DocumentType.IMAGE,
                          DocumentType.VIDEO,
                          DocumentType.AUDIO,
                          DocumentType.EXE,
                          DocumentType.TEXT,
                          DocumentType.NEWS
                      };

    /**
     * Index of the slot picked in the scroller, or -1 for none; Customize and Use Default act only
     * when it is a real index.
     */
    int select = -1;
    int nlevel = 2;
    /**
     * AWTEventMulticaster chain of registered listeners, null until the first one is added.
     */
    private ActionListener actionListener;

    /**
     * Uses the SiteMapMaker default icon file names.
     */
    AppletImagePanel() {
        super();
        init();
    }

    /**
     * defaultFiles supplies the initial file name for each of the nIcons slots.
     */
    AppletImagePanel(String[] defaultFiles, int level) {
        // Assigned before init because setUpIcons copies the first nIcons entries of this array.
        super();
        defaultIconFiles = defaultFiles;
        nlevel = level;
        init();
    }

    /**
     * Order matters: setupImagePanel gives this panel its BorderLayout, so the later add("Center",
     * ...) lands in that layout, and setUpIcons fills iconFiles and imgDir, which TypeIcons needs
     * at construction.
     */
    void init() {
        setBackground(SiteMapMaker.BGCOLOR);
        setupImagePanel();
        setUpIcons();
        icons = new TypeIcons(iconFiles, imgDir);

        Container buttonPanel = new Panel();
        buttonPanel.setLayout(new BorderLayout());

        customize = new Button("  Customize Icon  ");
        customize.setFont(SiteMapMaker.labelFont);
        GridBagConstraints c;

        Container customizePanel = new Panel();
        GridBagLayout gbl = new GridBagLayout();
        c = new GridBagConstraints();
        c.fill = GridBagConstraints.BOTH;
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.insets = new Insets(5, 10, 5, 10);
        customizePanel.setLayout(gbl);
        gbl.setConstraints(customize, c);
        customizePanel.add(customize);

        useDefault = new Button("Use Default Icon");
        // Stays disabled until a slot is selected in the scroller.
        useDefault.setEnabled(false);
        useDefault.setFont(SiteMapMaker.labelFont);
        gbl.setConstraints(useDefault, c);
        customizePanel.add(useDefault);

        buttonPanel.add("South", customizePanel);

        iconControl = new VerticalImageScroller(icons);
        Container iconPanel = new BorderPanel(5, 5, 5, 5);
        iconPanel.add("Center", iconControl);
        buttonPanel.add("Center", iconPanel);

        iconPanel = new BorderPanel(5, 5, 5, 5, 1);
        iconPanel.add("Center", buttonPanel);
        add("Center", iconPanel);

        // Disabled until actionPerformed sees a selection from the scroller.
        customize.setEnabled(false);
        customize.addActionListener(this);
        useDefault.addActionListener(this);
        icons.addActionListener(this);
    }

    /**
     * Keeps the field and Browse enabled only while the box is ticked, and notifies listeners on
     * both tick and untick, because the background getters return null while it is unticked.
     */
    public void itemStateChanged(ItemEvent e) {
        buttonOpen.setEnabled(checkBoxUseImage.getState());
        textFieldImageUrl.setEnabled(checkBoxUseImage.getState());
        if (actionListener != null) {
            actionListener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "ICON CHANGED"));
        }
    }

    public void addActionListener(ActionListener l) {
        // When the chain is empty, AWTEventMulticaster.add returns l itself, so one listener needs
        // no wrapper.
        actionListener = AWTEventMulticaster.add(actionListener, l);
    }

    public void removeActionListener(ActionListener l) {
        actionListener = AWTEventMulticaster.remove(actionListener, l);
    }

    /**
     * Each branch below is a separate if that tests the event source, so one event can reach only
     * the branches whose source matches, and the order of checks matters only for shared state
     * such as iconDialog.
     */
    public void actionPerformed(ActionEvent evt) {
        Object source = evt.getSource();
        // Icon selected in the scroller
        if (source == iconControl.canvas) {
            // The action command is read as the slot index; -1 clears the selection and disables
            // both slot buttons, and a non-numeric command throws NumberFormatException.
            select = Integer.parseInt(evt.getActionCommand());
            customize.setEnabled(select != -1);
            useDefault.setEnabled(select != -1);
        }
        //  Customizes icon
        if (source == customize) {
            // Opens a new dialog only when none exists or the old one is hidden, so repeated
            // clicks do not stack dialogs.
            if (select != -1 && (iconDialog == null || !iconDialog.isVisible())) {
                iconDialog = new IconDialog(SiteMapMaker.getMainFrame(),
                                            DocumentType.typeNames[iconTypes[select]], iconFiles[select]);
                if (topLevelDlg == null) {
                    topLevelDlg = getTopLevelDlg();
                }
                // Disabling the enclosing dialog keeps the user in the icon dialog until OK or
                // Cancel re-enables it.
                if (topLevelDlg != null) topLevelDlg.setEnabled(false);
                // These registrations send the dialog's button and field events back into this
                // method, where the branches below handle them.
                iconDialog.OK.addActionListener(this);
                iconDialog.cancel.addActionListener(this);
                iconDialog.helpButton.addActionListener(this);
                iconDialog.browseButton.addActionListener(this);
                iconDialog.urlText.addActionListener(this);
            }
        }

        // Invokes help page
        if (iconDialog != null && source == iconDialog.helpButton) {
            ((SiteMapFrame) SiteMapMaker.getMainFrame()).openURL("file:" + SiteMapMaker.getHelpCustomizeImages());
        }

        // Choosing OK button
        if (iconDialog != null && (source == iconDialog.OK || source == iconDialog.urlText)) {
            String selectedImage = iconDialog.getFileName();

            // A blank name returns at once, leaving the dialog open and the parent still disabled
            // so the user can try again.
            if (selectedImage == null || selectedImage.trim().length() == 0) return;
            // The raw entry is stored first; a successful copy below replaces it with the bare
            // file name.
            iconFiles[select] = selectedImage;
            dirtyFlag = true;

            String str = iconDialog.getFileName().trim();
            if (str != null && str.length() > 0) {
                // If URL
                String prefix = str.substring(0, Math.min(7, str.length())).toLowerCase();
                if (prefix.startsWith("http://")) {
                    String fileName;
                    fileName = str.substring(str.lastIndexOf('/') + 1);
                    try {
                        URL imageURL = new URL(str);
                        // Downloads to that name inside the working image directory; the slot then
                        // keeps only the bare name, which the getters resolve against imgDir.
                        if (new FileLoader(new File(SiteMapMaker.getWorkingImageDir(), fileName),
                                           SiteMapMaker.imageFilter).transfer(imageURL)) {
                            iconFiles[select] = fileName;
                            icons.updateImage(select);
                            if (actionListener != null) {
                                actionListener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "ICON CHANGED"));
                            }
                        } else {
                            new ErrorDialog(SiteMapMaker.getMainFrame(), "Error download the image file");
                        }
                    } catch (MalformedURLException ex) {
                        new ErrorDialog(SiteMapMaker.getMainFrame(), "Error download the image file");
                    }
                } else {
                    //If file
                    if (prefix.startsWith("file://")) {
                        str = str.substring(7);
                    } else if (prefix.startsWith("file:")) {
                        str = str.substring(5);
                    }

                    File f = new File(str);
                    // A path equal to the working directory itself is not copied.
                    if (new File(f.getPath()).equals(new File(SiteMapMaker.getWorkingImageDir()))) {
                        System.out.println("Identical file");
                    } else {
                        // Copies the file into the working image directory; on success the slot
                        // keeps only f.getName().
                        if (new FileLoader(new File(SiteMapMaker.getWorkingImageDir()),
                                           SiteMapMaker.imageFilter)
                                          .transfer(f)) {
                            iconFiles[select] = f.getName();
                            icons.updateImage(select);
                            if (actionListener != null) {
                                actionListener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "ICON CHANGED"));
                            }
                        } else {
                            System.out.println("Unable to transfer");
                        }
                    }
                }
            }
            {
                // Runs after every non-blank OK, whether or not the copy succeeded: it re-enables
                // the parent, disposes the dialog and clears iconDialog so later events skip the
                // dialog branches.
                if (topLevelDlg != null) topLevelDlg.setEnabled(true);
                iconDialog.dispose();
                iconDialog = null;
                icons.updateImage(select);
            }
        }

        if (iconDialog != null && source == iconDialog.browseButton) {
            FileDialog fd = new FileDialog(SiteMapMaker.getMainFrame(), "Icon Image File", FileDialog.LOAD);

            // Provide the last path used
            if (imagePath != null) {
                // Starts at the last directory used, otherwise at the SiteMapMaker icon directory
                // when one is set.
                fd.setDirectory(imagePath);
            } else {
                String s = SiteMapMaker.getIconDir();
                if (s != null) fd.setDirectory(s);
            }
            // A LOAD FileDialog is modal, so this call returns only after the user picks a file or
            // cancels, and getFile is null on cancel.
            fd.show();
            String s = fd.getFile();
            if (s != null) {
                imagePath = fd.getDirectory();
                File f = new File(imagePath, s);
                // Only fills in the dialog's field; the copy happens when OK is pressed.
                iconDialog.setFileName(f.getAbsolutePath());
            }
            fd.dispose();
        }

        // Use Default Icon

        if (source == useDefault && select >= 0) {
            // Restores from SiteMapMaker.defaultIconImageFiles, not from the defaultFiles array passed to
            // the constructor.
            File f = new File(SiteMapMaker.getImageDir(), SiteMapMaker.defaultIconImageFiles[select]);
            // Copies the stock image from SiteMapMaker.getImageDir() into the working directory;
            // the slot is updated only if the copy succeeds, otherwise an error dialog appears.
            if (new FileLoader(new File(SiteMapMaker.getWorkingImageDir()), SiteMapMaker.imageFilter).transfer(f)) {
                iconFiles[select] = f.getName();
                icons.updateImage(select);
                if (actionListener != null) {
                    actionListener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "ICON CHANGED"));
                }
            } else {
                new ErrorDialog(SiteMapMaker.getMainFrame(), "A required image is missing");
            }
        }

        // Chooses Cancel button
        if (iconDialog != null && source == iconDialog.cancel) {
            // Cancel leaves iconFiles unchanged.
            iconDialog.dispose();
            iconDialog = null;
            // iconDialog was just set to null, so this always passes true and re-enables the
            // parent.
            if (topLevelDlg != null) topLevelDlg.setEnabled(iconDialog == null);
        }

        // Browse for background
        if (source == buttonOpen) {
            // Picks a background file, starting from the last background directory or the
            // SiteMapMaker background directory.
            FileDialog f = new FileDialog(SiteMapMaker.getMainFrame(), "Choose Background Image", FileDialog.LOAD);
            if (bgImagePath != null) {
                f.setDirectory(bgImagePath);
            } else {
                String s = SiteMapMaker.getBackgroundDir();
                if (s != null) f.setDirectory(s);
            }
            f.show();
            String s = f.getFile();
            if (s != null) {
                bgImagePath = f.getDirectory();
                File file = new File(bgImagePath, s);
                if (new File(file.getPath()).equals(new File(SiteMapMaker.getWorkingImageDir()))) {
                    System.out.println("Identical file");
                } else {
                    if (new FileLoader(new File(SiteMapMaker.getWorkingImageDir()),
                                       SiteMapMaker.imageFilter).transfer(file)) {
                        // Stores the source's absolute path and shows it in the field; the getters
                        // later load the copy from the working directory by file name only.
                        strBackgroundImage = file.getAbsolutePath();
                        textFieldImageUrl.setText(strBackgroundImage);
                        if (actionListener != null) {
                            actionListener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "ICON CHANGED"));
                        }
                        dirtyFlag = true;
                    } else {
                        System.out.println("Unable to transfer");
                    }
                }
            }
            f.dispose();
        }

        if (source == textFieldImageUrl) {
            // Reached when Enter is pressed in the field; the text is taken as a URL, a path, or a
            // bare name.
            String str = textFieldImageUrl.getText();
            // Choose an image from shared directory
            String prefix = str.substring(0, Math.min(7, str.length())).toLowerCase();

            if (prefix != null && prefix.startsWith("http://")) {
                String fileName;
                fileName = str.substring(str.lastIndexOf('/') + 1);
                try {
                    URL imageURL = new URL(str);
                    if (new FileLoader(new File(SiteMapMaker.getWorkingImageDir(), fileName),
                                       SiteMapMaker.imageFilter).transfer(imageURL)) {
                        // Keeps the full URL; getName later takes its last segment, which matches
                        // the downloaded file's name.
                        strBackgroundImage = imageURL.toString();
                        if (actionListener != null) {
                            actionListener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "ICON CHANGED"));
                        }
                        dirtyFlag = true;
                    } else {
                        new ErrorDialog(SiteMapMaker.getMainFrame(), "Error download the image file");
                    }
                } catch (MalformedURLException ex) {
                    new ErrorDialog(SiteMapMaker.getMainFrame(), "Error download the image file");
                }
            } else {
                if (prefix != null && prefix.startsWith("file://")) {
                    str = str.substring(7);
                } else if (prefix != null && prefix.startsWith("file:")) {
                    str = str.substring(5);
                }

                File f = new File(str);
                // Check if the absolute path is valid. If not it may be just the file name. So check in the shared image dir
                if (!f.exists()) {
                    // A name that does not exist as given is retried inside the working image
                    // directory, for example "bg.gif" becomes the working directory's "bg.gif".
                    f = new File(new File(SiteMapMaker.getWorkingImageDir()), str);
                }

                if (new File(f.getPath()).equals(new File(SiteMapMaker.getWorkingImageDir()))) {
                    System.out.println("Identical file");
                } else {
                    if (new FileLoader(new File(SiteMapMaker.getWorkingImageDir()),
                                       SiteMapMaker.imageFilter)
                                      .transfer(f)) {
                        // Nothing is written to the field here; the typed text stays as entered.
                        strBackgroundImage = f.getAbsolutePath();
                        if (actionListener != null) {
                            actionListener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "ICON CHANGED"));
                        }
                        dirtyFlag = true;
                    } else {
                        System.out.println("Unable to transfer");
                    }
                }
            }
        }


    }


    public boolean isDirty() {
        return dirtyFlag;
    }

    public void setDirty(boolean b) {
        dirtyFlag = b;
    }

    /**
     * Adds a trailing slash to imgDir in place, so the change persists for later calls, then
     * builds a URL; if imgDir has no scheme, such as "images", the URL throws
     * MalformedURLException and s is returned unchanged.
     */
    String appendImageURL(String s) {
        try {
            if (!imgDir.endsWith("/"))
                imgDir += "/";
            return new URL(imgDir + s).toString();
        } catch (MalformedURLException ex) {
            return s;
        }
    }

    public String getOpenFolder() {
        // Slot 0's name as a URL; a null entry gives an empty string rather than null.
        String s = iconFiles[0];
        if (s == null) return "";
        return appendImageURL(s);
    }

    public String getCloseFolder() {
        String s = iconFiles[1];
        if (s == null) return "";
        return appendImageURL(s);
    }

    public String getPageIcon() {
        String s = iconFiles[2];
        if (s == null) return "";
        return appendImageURL(s);
    }


    /**
     * Walks up the parent chain; returns null when no enclosing Dialog exists.
     */
    Dialog getTopLevelDlg() {
        Component c = this;
        while (c != null && !(c instanceof Dialog)) {
            c = c.getParent();
        }
        return (Dialog) c;
    }

    /**
     * The label takes a full row, the field (RELATIVE) and Browse (REMAINDER) share the next row,
     * and the checkbox takes its own row.
     */
    void setupImagePanel() {
        GridBagLayout gb;
        GridBagConstraints gbc;

        Container imageUrlPanel = new Panel();

        gb = new GridBagLayout();
        gbc = new GridBagConstraints();
        imageUrlPanel.setLayout(gb);
        gbc.fill = GridBagConstraints.NONE;
        gbc.anchor = GridBagConstraints.WEST;

        gbc.gridwidth = GridBagConstraints.REMAINDER;
        Label l = new Label("Image URL or File Path");
        gb.setConstraints(l, gbc);
        imageUrlPanel.add(l);

        gbc.gridwidth = GridBagConstraints.RELATIVE;
        textFieldImageUrl = new TextField(20);
        gb.setConstraints(textFieldImageUrl, gbc);
        imageUrlPanel.add(textFieldImageUrl);
        textFieldImageUrl.addActionListener(this);

        gbc.gridwidth = GridBagConstraints.REMAINDER;
        buttonOpen = new Button("Browse");
        gb.setConstraints(buttonOpen, gbc);
        imageUrlPanel.add(buttonOpen);
        buttonOpen.addActionListener(this);

        checkBoxUseImage = new Checkbox("Use background Image");
        gb.setConstraints(checkBoxUseImage, gbc);
        imageUrlPanel.add(checkBoxUseImage);
        checkBoxUseImage.addItemListener(this);

        setLayout(new BorderLayout());
        Container rightPanel = new BorderPanel(5, 5, 5, 5, 1);
        rightPanel.add("Center", imageUrlPanel);
        add("North", rightPanel);
        // The checkbox starts unticked, so the field and Browse start disabled.
        boolean selected = checkBoxUseImage.getState();
        buttonOpen.setEnabled(selected);
        textFieldImageUrl.setEnabled(selected);
    }


    public String getBackgroundImageName() {
        // Returns only the last segment of the stored path or URL, and null while unticked or when
        // nothing has been stored.
        if (checkBoxUseImage.getState()) {
            return getName(strBackgroundImage);
        }
        return null;
    }

    public void setBackgroundImageName(String name) {
        // A blank name unticks and clears the field but leaves strBackgroundImage as it was; the
        // getters return null anyway while unticked. Listeners are notified in both cases, and the
        // dirty flag is not changed.
        if (name == null || name.trim().length() <= 0) {
            checkBoxUseImage.setState(false);
            buttonOpen.setEnabled(false);
            textFieldImageUrl.setEnabled(false);
            textFieldImageUrl.setText("");
        } else {
            checkBoxUseImage.setState(true);
            buttonOpen.setEnabled(true);
            textFieldImageUrl.setEnabled(true);
            textFieldImageUrl.setText(name);
            strBackgroundImage = name;
        }
        if (actionListener != null) {
            actionListener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "ICON CHANGED"));
        }
    }

    //************************************************************
    // Get name from path
    //************************************************************

    String getName(String path) {
        String name = null;
        if (path == null)
            return null;
        int index;
        if ((index = path.lastIndexOf(File.separator)) != -1) {
            name = path.substring(index + 1, path.length());
        } else if ((index = path.lastIndexOf("/")) != -1) {
            name = path.substring(index + 1, path.length());
        } else
            name = path;
        return name;
    }


    public Image getBackgroundImage() {
        // Loads the copy from the working image directory by file name; returns null if unticked,
        // if nothing was stored, or if the file is missing.
        if (checkBoxUseImage.getState()) {
            String name = getName(strBackgroundImage);
            if (name == null)
                return null;
            File f = new File(SiteMapMaker.getWorkingImageDir(), name);
            if (f.exists())
                return (new ImageHandler(f.getAbsolutePath())).returnImage();
        }
        return null;
    }

    public Image getOpenFolderImage() {
        // Image of slot 0 as held by TypeIcons.
        return icons.getImage(0);
    }

    public Image getCloseFolderImage() {
        return icons.getImage(1);
    }

    public Image getWebpageImage() {
        return icons.getImage(2);
    }

    public Image getIconImage(int type) {
        try {
            // The first slot with a matching type wins. HTML fills slots 0 to 2, so
            // getIconImage(HTML) always returns the open-folder image. A type missing from iconTypes
            // gives null.
            for (int i = 0; i < nIcons; i++) {
                // The catch below turns an index error into a null result.
                if (type == iconTypes[i]) return icons.getImage(i);
            }
        } catch (ArrayIndexOutOfBoundsException ex) {
        }
        return null;
    }

    public String getIconFile(int type) {
        try {
            // Types without an icon slot of their own share another type's icon
            if (type == DocumentType.LOCAL_HTML)
                type = DocumentType.HTML;
            if (type == DocumentType.GOPHER)
                type = DocumentType.TELNET;
            if (type == DocumentType.APPLICATION)
                type = DocumentType.EXE;
            for (int i = 0; i < nIcons; i++) {
                if (type == iconTypes[i]) {
                    // A slot whose image did not load gives null instead of a URL to a missing
                    // file.
                    if (icons.getImage(i) == null) {
                        return null;
                    } else
                        try {
                            if (!imgDir.endsWith("/"))
                                imgDir += "/";
                            // Builds a file URL, for example imgDir "/work/img" and name "a.gif"
                            // give "file:/work/img/a.gif"; this also leaves imgDir with its added
                            // trailing slash.
                            return new URL("file:" + imgDir + iconFiles[i]).toString();
                        } catch (MalformedURLException e) {
                            System.out.println("malformed url ");
                            return null;
                        }
                }
            }
        } catch (ArrayIndexOutOfBoundsException ex) {
        }
        return null;
    }

    public String[] getIconImageFiles() {
        // Returns the live array, so a caller's edits change the slots without updateImage being
        // called.
        return iconFiles;
    }

    public static void main(String args[]) {
        // Shows the panel alone in a frame; it still needs SiteMapMaker's static settings to be
        // usable.
        Frame f = new Frame();
        f.add("Center", new AppletImagePanel());
        f.setBackground(new Color(120, 120, 255));
        f.show();
    }

    //************************************************************
    // Initialize internal icon arrays
    //************************************************************

    void setUpIcons() {
        // Copies the defaults into a new array, so slot edits do not change defaultIconFiles.
        iconFiles = new String[nIcons];
        for (int i = 0; i < nIcons; i++) {
            // Initialize to default icon image file names
            iconFiles[i] = defaultIconFiles[i];
        }

        // Image directory
        imgDir = SiteMapMaker.getWorkingImageDir();
    }

    /**
     * Needs at least nIcons entries; each slot is refreshed, but no event is sent and the dirty
     * flag stays as it was.
     */
    public void setIconImageFiles(String values[]) {
        for (int i = 0; i < nIcons; i++) {
            iconFiles[i] = values[i];
            icons.updateImage(i);
        }
    }

}
