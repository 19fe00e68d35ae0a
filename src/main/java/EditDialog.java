import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dialog;
import java.awt.Event;
import java.awt.Font;
import java.awt.Frame;

/**
 * Contains an EditCenter and a set of control buttons.
 */

public class EditDialog extends Dialog {
    EditCenter panel; // Center panel.
    WebPage page; // Page whose values are being edited.

    // Control buttons.
    private Button OK, help, cancel;

    // Font for buttons.
    private Font displayFont = new Font("TimesRoman", Font.BOLD, 12);
    private String helpStr;

    /**
     * The dialog is modal and shown here. The constructor therefore returns only after it has been
     * closed.
     */
    EditDialog(Frame parent, WebPage thePage, String operation, String helpText) {
        super(parent, new StringBuffer("MagicMapper: ").append(operation).toString(), true);

        helpStr = helpText;
        setLayout(new BorderLayout());
        setBackground(SiteMapMaker.BGCOLOR);

        page = thePage; // Page whose values will be edited.
        panel = new EditCenter(thePage); // Center panel.

        // Add center panel - the bottom panel has already been
        // added by EditCenter.
        add("Center", panel);

        // Modify (help "#description") changes a page's properties, not its URL.
        if ("#description".equals(helpText)) disableURL();
        // Show the dialog.
        pack();
        show();
    }

    /**
     * Dismiss dialog on exit
     * @param event The event to process.
     */

    public boolean handleEvent(Event event) {
        // Closing the window disposes the dialog without copying field values to the page, just as
        // Cancel does.
        if (event.id == Event.WINDOW_DESTROY) {
            setVisible(false);
            dispose();
            return true;
        }
        return false;
    }

    /**
     * Return help string.
     */

    public String getHelpString() {
        return helpStr;
    }

    /**
     * Disable URL editing
     */

    public void disableURL() {
        // Reaches the URL field through the EditPanel held by the EditCenter.
        panel.panel.URLField.setEnabled(false);
    }
}
