import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.FileDialog;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Implements the panel of fields for editing a tree node's URL and
 * anchor text.
 */

public class EditCenter extends Panel implements ActionListener {
    /**
     * Set only after a file has been picked, so a cancelled browse keeps the previous directory.
     */
    private String path; // 'Last used' directory for file dialog.

    EditPanel panel; // Panel containing fields.
    WebPage page; // Page whose values are being edited.

    // Control buttons.
    private Button OK, cancel, browse, help;

    // Font for buttons.
    private Font displayFont = new Font("TimesRoman", Font.BOLD, 12);

    /**
     * Constructor assigns a layout manager, initializes
     * URL and anchor text fields with those of a given page, and adds
     * control buttons.
     * @param thePage Page whose values are to be edited.
     */

    EditCenter(WebPage thePage) {
        // Initial settings.
        setLayout(new BorderLayout());
        page = thePage;
        setBackground(SiteMapMaker.BGCOLOR);

        // URL/anchor text fields panel and its gridbag sublayout.
        panel = new EditPanel(thePage);

        // Wrapper panel to add 5-pixel insets around fields panel.
        Container inset = new BorderPanel(5, 5, 5, 5);

        // Add fields panel to center.
        inset.add("Center", panel);
        add("Center", inset);

        // The opener button in the panel sends actions to this class.
        panel.open.addActionListener(this);

        // Panel containing 3 buttons at the bottom.
        Panel buttons = new Panel();
        buttons.setBackground(SiteMapMaker.BGCOLOR);

        // The buttons have their own gridbag sublayout.
        GridBagLayout gb = new GridBagLayout();
        buttons.setLayout(gb);
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.ipadx = 20;
        constraints.ipady = 5;
        constraints.insets = new Insets(5, 20, 10, 20);
        constraints.fill = GridBagConstraints.BOTH;
        constraints.weightx = 1.0;

//      Create buttons and add to panel.
        OK = new Button("OK");
        OK.setFont(SiteMapMaker.buttonFont);
        gb.setConstraints(OK, constraints);
        buttons.add(OK);

        cancel = new Button("Cancel");
        cancel.setFont(SiteMapMaker.buttonFont);
        gb.setConstraints(cancel, constraints);
        buttons.add(cancel);

        // Set before Help is added so that Help ends the button row.
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        // This is the same button as the edit panel's Open button. That is why actionPerformed
        // compares against browse, and why it is not added to the bottom row.
        browse = panel.open;

        help = new Button("Help");
        help.setFont(SiteMapMaker.buttonFont);
        gb.setConstraints(help, constraints);
        buttons.add(help);

        // Add button panel at the bottom.
        add("South", buttons);

        // Add listeners for all of the buttons, as well as 3 of the fields,
        // so that hitting 'return' when any of them is the editor's focus
        // will be treated as hitting OK.
        OK.addActionListener(this);
        cancel.addActionListener(this);
        help.addActionListener(this);
        // Pressing Enter in these fields acts like OK. The description area is not listened to, so
        // Enter there only adds a new line.
        panel.URLField.addActionListener(this);
        panel.anchorTextField.addActionListener(this);
        panel.anchorImageField.addActionListener(this);
    }

    /**
     * Handle control events:
     * OK, cancel, file browser, help.
     * @param event Action event to process.
     */

    public void actionPerformed(ActionEvent event) {
        // The parent container must be a Dialog, because every closing path casts getParent() to
        // Dialog.
        Object target = event.getSource();

        // If any field, or OK button, was pressed, then assign current
        // field values to the page.
        if (target == OK ||
                target == panel.URLField ||
                target == panel.anchorTextField ||
                target == panel.anchorImageField) {

            // Construct a WebPage if we don't have one.

            if (page == null) {
                page = new WebPage(panel.getURL(), panel.getAnchorText());
            }

            // Fill slots from fields.

            page.URLString = panel.getURL();
            page.anchorText = panel.getAnchorText();
            page.description = panel.getDescription();
            page.anchorImage = panel.getAnchorImage();

            // the empty String is an illegal file name, so reset Image URL
            if (page.anchorImage.trim().compareTo("") == 0) {
                // A blank icon field stores null and closes the dialog without copying anything,
                // so the default icon is used.
                page.anchorImage = null;
                ((Dialog) getParent()).dispose();
                return;
            }
            String icon = page.anchorImage;
            String trimmedIcon = icon.trim();
            String url = trimmedIcon.substring(0, Math.min(7, trimmedIcon.length())).toLowerCase();

            if (url.startsWith("http://")) {
                //Get the file name
                String fileName = icon.substring(icon.lastIndexOf('/') + 1);
                try {
                    //Download the image into the working image directory
                    URL imageURL = new URL(icon);
                    FileLoader loader =
                            new FileLoader(new File(SiteMapMaker.getWorkingImageDir(), fileName),
                                    SiteMapMaker.imageFilter);
                    // On a failed download the page is left with no icon.
                    if (!loader.transfer(imageURL)) {
                        page.anchorImage = null;
                        new ErrorDialog(SiteMapMaker.getMainFrame(),
                                "Error download the image file");
                    }
                } catch (MalformedURLException ex) {
                    new ErrorDialog(SiteMapMaker.getMainFrame(),
                            "Error download the image file");
                }
            } else {
                if (url.startsWith("file://"))
                    //is file:// at the front, cut it off
                    url = icon.substring(7);
                else if (url.startsWith("file:"))
                    url = icon.substring(5);
                else
                    //is local file name
                    url = icon;

                File iconFile = new File(url);
                // the folder the icon lies in, compared with the working image folder
                File iconDir = iconFile.getAbsoluteFile().getParentFile();
                File workingImageDir = new File(SiteMapMaker.getWorkingImageDir());
                if (!iconDir.equals(workingImageDir)) {
                    FileLoader loader = new FileLoader(
                            new File(SiteMapMaker.getWorkingImageDir()),
                            SiteMapMaker.imageFilter);
                    if (!loader.transfer(iconFile)) {
                        page.anchorImage = null;
                        new ErrorDialog(SiteMapMaker.getMainFrame(),
                                "Error download the image file");
                    }
                } else
                    System.out.println("Identical file"); // No need to copy the file
            }
            ((Dialog) getParent()).dispose();
            return;
        }

        // Cancelling - close the window and do nothing.

        if (event.getSource() == cancel) {
            ((Dialog) getParent()).dispose();
            return;
        }

        // File browser.

        if (event.getSource() == browse) {

            // Get and show a dialog to select a file.

            FileDialog fd =
                    new FileDialog(SiteMapMaker.getMainFrame(), "Icon Image File", FileDialog.LOAD);
            // The dialog opens in the last directory picked, or else in the icon directory if one
            // is set.
            if (path != null) {
                fd.setDirectory(path);
            } else {
                String imageDir = SiteMapMaker.getIconDir();
                if (imageDir != null) {
                    fd.setDirectory(imageDir);
                }
            }
            fd.show();
            String result = fd.getFile();

            // Get result - set the field value to the file's absolute path.

            if (result != null) {
                path = fd.getDirectory();

                File picked = new File(path, result);
                // Stored as an absolute path, so the later copy does not depend on the process's
                // working directory.
                panel.setImageFile(picked.getAbsolutePath());
            }

            fd.dispose();
        }

        // Help button - display help in a browser.

        if (event.getSource() == help) {
            ((SiteMapFrame) SiteMapMaker.getMainFrame()).openURL("file:" + SiteMapMaker.getHelpEditProfile());
            return;
        }
    }
}
