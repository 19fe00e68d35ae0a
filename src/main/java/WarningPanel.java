import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Panel;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Warning icon above a text area, both centred, at their preferred sizes.
 */
public class WarningPanel extends Panel {
    private Font displayFont = new Font("TimesRoman", Font.BOLD, 12);
    private Color BORDER_COLOR = new Color(110, 110, 200);
    private String displayString;
    private String warningImageFile = "warning.gif";
    private int xoffset = 10;
    private int yoffset = 10;

    public WarningPanel(String display1) {
        displayString = display1;
        URL wimage;
        ImageHandler imageObserver = null;
        GridBagLayout gbag = new GridBagLayout();
        this.setLayout(gbag);
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.fill = GridBagConstraints.NONE;
        gbc.anchor = GridBagConstraints.CENTER;

        // If the icon URL is malformed, the panel shows only the text.
        try {
            wimage = new URL("file:" + SiteMapMaker.getImageDir() + warningImageFile);
            imageObserver = new ImageHandler(wimage);
        } catch (MalformedURLException x) {
            System.out.println("Wrong Input for Image");
        }

        if (imageObserver != null) {
            gbag.setConstraints(imageObserver, gbc);
            this.add(imageObserver);
            Dimension dim;
            dim = imageObserver.getPreferredSize();
            imageObserver.setSize(dim);
        }

        ResizableDisplayArea warning;
        warning = new ResizableDisplayArea(display1);
        warning.setFont(displayFont);
        // Sized up front from the font set just above, so setFont must come first.
        warning.setSize(warning.getPreferredSize());
        gbag.setConstraints(warning, gbc);
        this.add(warning);
    }
}
