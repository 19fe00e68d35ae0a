/*
 * A canvas that previews a font by drawing a fixed sample string in black on white, underlined
 * when asked. The three-argument setFont maps a FontStyle code to an AWT style plus an underline
 * flag, and FontPanel reads the result back from displayFont. Every setter repaints. update calls
 * paint directly because paint fills the whole area first.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Toolkit;

class FontDisplay extends Canvas {
    private FontMetrics fontMetrics;
    /**
     * AWT Font styles have no underline, so it is kept here and drawn by hand.
     */
    private boolean underline;
    Dimension preferredSize = new Dimension(100, 40);
    Font displayFont;

    FontDisplay(Font f) {
	displayFont = f;
	this.setSize(preferredSize);
	repaint();
    }

    public void paint(Graphics g) {
	g.setColor(Color.white);
	g.fillRect(0,0, getSize().width, getSize().height);
	g.setColor(Color.black);
	g.setFont(displayFont);
	fontMetrics = Toolkit.getDefaultToolkit().getFontMetrics(displayFont);
	// Example: a 15-pixel line height puts the baseline at y=20. The underline runs along that
	// baseline from x=5 to 5 plus the string's width.
	int y = 5 + fontMetrics.getHeight();
	g.drawString("AaBbCcXxYyZz", 5, y);
	if (underline) {
	    g.drawLine(5, 5 + fontMetrics.getHeight(), 5 + fontMetrics.stringWidth("AaBbCcXxYyZz"),y);
	}
    }

    /**
     * Replaces only the font. The underline flag keeps its last value.
     */
    public void setFont(Font newFont) {
	displayFont = newFont;
	repaint();
    }

    public void setFont(String fontName, int fontStyle, int fontSize) {
	switch (fontStyle) {
	case FontStyle.BOLD:
	    displayFont = new Font(fontName, Font.BOLD, fontSize);
	    underline = false;
	    break;
	case FontStyle.ITALIC:
	    displayFont = new Font(fontName, Font.ITALIC, fontSize);
	    underline = false;
	    break;
	case FontStyle.BOLD_AND_ITALIC:
	    displayFont = new Font(fontName, Font.BOLD | Font.ITALIC, fontSize);
	    underline = false;
	    break;
	case FontStyle.BOLD_AND_ITALIC_AND_UNDERLINE:
	    displayFont = new Font(fontName, Font.BOLD | Font.ITALIC, fontSize);
	    underline = true;
	    break;
	case FontStyle.PLAIN:
	    displayFont = new Font(fontName, Font.PLAIN, fontSize);
	    underline = false;
	    break;
	case FontStyle.BOLD_AND_UNDERLINE:
	    displayFont = new Font(fontName, Font.BOLD, fontSize);
	    underline = true;
	    break;
	case FontStyle.ITALIC_AND_UNDERLINE:
	    displayFont = new Font(fontName, Font.ITALIC, fontSize);
	    underline = true;
	    break;
	case FontStyle.UNDERLINE:
	    displayFont = new Font(fontName, Font.PLAIN, fontSize);
	    underline = true;
	    break;
	default:
	    // An unknown code falls back to plain, and the underline flag keeps its previous value.
	    displayFont = new Font(fontName, Font.PLAIN, fontSize);
	    break;
	}
	repaint();
    }

    public void update(Graphics g) {
	paint(g);
    }
}
