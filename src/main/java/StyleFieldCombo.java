/*
 * Shows a "Style:" label next to Bold and Italic checkboxes and converts between their states and
 * a font style. getStyle adds the FontStyle value for each checked box, and setStyle copies a
 * Font's bold and italic flags back into the boxes.
 */
import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;

/**
 * Object to display the Font Style
 */
class StyleFieldCombo extends Panel {
    /**
     * getStyle does not read these instance fields; it returns sums of FontStyle's values instead.
     */
    public int PLAIN = 0;
    public int BOLD = 1;
    public int ITALIC = 2;
    public int BOLD_AND_ITALIC = 3;
    public int UNDERLINE = 4;
    public int UNDERLINE_AND_BOLD = 5;
    public int UNDERLINE_AND_ITALIC = 6;
    public int UNDERLINE_AND_BOLD_AND_ITALIC = 7;
    Checkbox bold;
    Checkbox italic;
    Checkbox underline;
    
    StyleFieldCombo() {
        setLayout(new BorderLayout());
        Label styleLabel = new Label("Style: ");
        styleLabel.setFont(SiteMapMaker.labelFont);
        Panel checkboxes = new Panel();
        checkboxes.setLayout(new GridLayout(1, 2, 5, 5));
        checkboxes.add(bold = new Checkbox("Bold"));
        checkboxes.add(italic = new Checkbox("Italic"));
        bold.setState(false);
        italic.setState(false);
        bold.setForeground(Color.red);
        italic.setForeground(Color.red);
        add("West", styleLabel);
        add("East", checkboxes);
    }
    public int getStyle() {
        int b = bold.getState() ? FontStyle.BOLD : FontStyle.PLAIN;
        int i = italic.getState() ? FontStyle.ITALIC : FontStyle.PLAIN; 
        // With both boxes checked the result is FontStyle.BOLD plus FontStyle.ITALIC; with neither
        // checked it is twice FontStyle.PLAIN.
        return b+i;        
    }
    public boolean setStyle(Font f) {
        bold.setState(f.isBold());
        italic.setState(f.isItalic());
        // Always returns true, whatever the font.
        return true;
    }
}
