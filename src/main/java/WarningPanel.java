/*
 * Lays out a warning message next to a warning icon loaded from the image directory, using a
 * GridBagLayout with no fill and centered anchoring. If the icon URL cannot be built, only the
 * message is shown.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Panel;
import java.net.MalformedURLException;
import java.net.URL;

public class WarningPanel extends Panel {
    private Font displayFont = new Font("TimesRoman", Font.BOLD, 12);
    private Color BORDER_COLOR = new Color(110, 110, 200);
    private String displayString;
    private String warningImageFile = "warning.gif";
    private int xoffset = 10;
    private int yoffset = 10;

    public WarningPanel(String message) {
        displayString = message;
        ImageHandler icon = null;
        GridBagLayout gbag = new GridBagLayout();
        this.setLayout(gbag);
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.fill = GridBagConstraints.NONE;
        gbc.anchor = GridBagConstraints.CENTER;

        try {
            icon = new ImageHandler(new URL("file:" + SiteMapMaker.getImageDir() + warningImageFile));
        } catch (MalformedURLException x) {
            System.out.println("Wrong Input for Image");
        }

        if (icon != null) {
            // The default constraints place each added component in the next column of a single
            // row, so the icon sits to the left of the message.
            gbag.setConstraints(icon, gbc);
            this.add(icon);
            icon.setSize(icon.getPreferredSize());
        }

        ResizableDisplayArea warning = new ResizableDisplayArea(message);
        warning.setFont(displayFont);
        warning.setSize(warning.getPreferredSize());
        gbag.setConstraints(warning, gbc);
        this.add(warning);
    }
}
