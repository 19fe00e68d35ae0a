import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.TextField;

/**
 * Provides a layout for the fields and buttons used by this Frame.
 */
public class EditPanel extends Panel {
    TextArea descriptionArea;
    String url, anchorText, anchorImage, description;
    TextField URLField, anchorTextField, anchorImageField;
    /**
     * Only open is added to this panel. EditCenter listens to it as its browse button.
     */
    Button OK, help, cancel, open;

    private Font font = SiteMapMaker.labelFont;

    EditPanel(WebPage page) {
        OK = new Button("OK");
        help = new Button("Help");
        cancel = new Button("Cancel");
        open = new Button("Open");

// Use current layout manager.
        setLayout(new BorderLayout());
        setBackground(SiteMapMaker.BGCOLOR);

        // A null page value is shown as an empty field. Edited values are read back through the
        // getters below, from the fields themselves.
        url = (page.URLString == null) ? "" : page.URLString;
        anchorText = (page.anchorText == null) ? "" : page.anchorText;
        anchorImage = (page.anchorImage == null) ? "" :
                page.anchorImage;
        description = (page.description == null) ? "" :
                page.description;

//      Fields for URL, etc - give them default sizes.

        anchorTextField = new TextField(40);
        anchorImageField = new TextField(30);
        URLField = new TextField(40);
        descriptionArea = new TextArea(5, 38);

//      And fill them with the current values.

        anchorTextField.setText(anchorText);
        anchorImageField.setText(anchorImage);
        URLField.setText(url);
        descriptionArea.setText(description);

        // Fonts for the text fields.
        anchorTextField.setFont(SiteMapMaker.textFieldFont);
        anchorImageField.setFont(SiteMapMaker.textFieldFont);
        URLField.setFont(SiteMapMaker.textFieldFont);

// Create a blank panel to insert and layout the above components in and
// insert it in the south region of the editPanel.

        Container fields = new Panel();
        GridBagLayout gb = new GridBagLayout();
        fields.setLayout(gb);

        GridBagConstraints constraints = new GridBagConstraints();
        // GridBagLayout copies the constraints at each setConstraints call. Changes made later,
        // such as the anchor, RELATIVE width and insets, therefore affect only the components
        // added after them.
        constraints.gridwidth = GridBagConstraints.REMAINDER;

//      Create labels and add to panel.

        Component label = new Label("Enter the URL for the item ");
        label.setFont(font);
// Anchor all components to the left.

        constraints.anchor = GridBagConstraints.WEST;
        gb.setConstraints(label, constraints);
        fields.add(label);

// Add the URL field.
        constraints.gridwidth = GridBagConstraints.REMAINDER;
// Have the field occupy the remaining horizontal space.
        gb.setConstraints(URLField, constraints);
        fields.add(URLField);

        label = new Label("Enter the description for the URL");
        label.setFont(font);
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        gb.setConstraints(label, constraints);
        fields.add(label);
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        gb.setConstraints(descriptionArea, constraints);
        fields.add(descriptionArea);

        label = new Label("Enter the anchor text for the URL");
        label.setFont(font);
        gb.setConstraints(label, constraints);
        fields.add(label);

// Add the anchor text field.
        gb.setConstraints(anchorTextField, constraints);
        fields.add(anchorTextField);

// Next - a message to reassure user that blank image field's OK.
        ResizableDisplayArea iconHint = new ResizableDisplayArea
                ("Enter the URL or file path for the icon image." +
                        " Leave this field blank if you want to use the default icon.");
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        gb.setConstraints(iconHint, constraints);
        fields.add(iconHint);

        // RELATIVE makes the image field next-to-last in its row, so the Open button sits beside
        // it.
        constraints.gridwidth = GridBagConstraints.RELATIVE; // Leave space for 'open' button.
        gb.setConstraints(anchorImageField, constraints);
        fields.add(anchorImageField);

// Add an "open" button for ImageAnchor File selection.

        constraints.gridwidth = GridBagConstraints.REMAINDER;
        // Leaves a 5-pixel gap between the image field and the Open button.
        constraints.insets = new Insets(0, 5, 0, 0);
        gb.setConstraints(open, constraints);
        fields.add(open);

        add("South", fields);
    }

    // Interface functions.

    public void paint(Graphics graphics) {
        // Draws nothing itself.
        resizeFields();
    }

    // Returns the URL field's value.

    public String getURL() {
        return URLField.getText();
    }

    // Returns the anchor text field.

    public String getAnchorText() {
        return anchorTextField.getText();
    }

    //Returns the Icon Image file

    public String getAnchorImage() {
        return anchorImageField.getText();
    }

    //Returns the Description Area
    public String getDescription() {
        return descriptionArea.getText();
    }

    /**
     * Called by EditCenter with the absolute path of the file picked in the browse dialog.
     */
    public void setImageFile(String filename) {
        anchorImageField.setText(filename);
    }

    // Only queries the panel size; the fields are not moved.

    void resizeFields() {
        getSize();
    }
}
