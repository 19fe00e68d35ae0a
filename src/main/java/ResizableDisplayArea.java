import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Toolkit;
import java.util.StringTokenizer;
import java.util.Vector;

/*
 * ResizableDisplayArea is an area which can contain a string which changes
 * size according to  font size specifications.
 */

public class ResizableDisplayArea extends Canvas {
    static Dimension minimumSize = new Dimension(150, 50);
    static Dimension maximumSize = new Dimension(300, 100);
    static int maximumWidth = 300;
    private Dimension preferredSize = new Dimension(100, 50);
    private String messageString;
    private Color bgColor = Color.lightGray;
    private FontMetrics fontMetrics;
    private Font displayFont = new Font("TimesRoman", Font.PLAIN, 14);
    private Vector lines;
    private int xoffset = 5;


    /**
     * ResizableDisplayArea Constructor
     * @param message any String
     */

    ResizableDisplayArea(String message) { 
        messageString = message;
        // The preferred size must be computed before setSize uses it.
        computePreferredSize();
        setSize(preferredSize);
    }
    /**
     * computePreferredSize sizes the area for the message string,
     * wrapping it into lines when it is wider than the maximum width.
     */

    void computePreferredSize() {
        // The metrics are refetched on every call, so a font set by setDisplayFont takes effect.
        fontMetrics
            = Toolkit.getDefaultToolkit().getFontMetrics(displayFont);
        int length = fontMetrics.stringWidth(messageString);

        // There are three tiers. Short text gets the minimum 150x50 size. For example, text 200
        // wide gets 220x50. Anything wider is wrapped to 300 wide, with height lines*fontHeight +
        // 10.
        if (length + 2 * xoffset <= minimumSize.width) { // not much text.
            preferredSize
                = new Dimension(minimumSize.width, minimumSize.height);
            return;
        } else if (length + 2 * xoffset <= maximumSize.width) {
            preferredSize = new Dimension(length + 20, minimumSize.height);
            return;
        } else {

            // lines is only set in this branch. Otherwise it stays as before, null initially, and
            // paint draws a single line.
            lines = parseStringLines(messageString, maximumSize.width);
            preferredSize
                = new Dimension(
                    maximumSize.width,
                    lines.size() * fontMetrics.getHeight() + 10);
        }
    }

    /**
     * parseStringLines parses a String into a vector of lines of predetermined
     * margins and maximum width, padding in the left hand margin.
     * This constrains lines to start with space which look strange but is fine.
     * @param messageString to add "this is the message string"
     * @param width as 200
     * @param xoffset as 5
     * @param fontMetrics like fontmetrics = Toolkit.getDefaultToolkit()getFontMetrics(routeFont);
     */

    public static Vector parseStringLines(
        String messageString,
        int width,
        int xoffset,
        FontMetrics fontMetrics) {
        String prev = "",
            next;
        Vector result = new Vector();
        // This is a greedy wrap. Each word is appended after a space, so lines begin with a space
        // that paint trims. Empty input yields one empty line.
        StringTokenizer stok = new StringTokenizer(messageString, " ");
        next = "";

        while (stok.hasMoreTokens()) {
            String s = stok.nextToken();
            next = prev + " " + s;
            // The xoffset margin is counted on both sides of the line.
            if (2 * xoffset + fontMetrics.stringWidth(next) > width) {
                if (prev.compareTo("") == 0) {
                    // a word wider than the line stands alone; the next word or the end adds it
                    prev = next;
                } else {
                    result.addElement(prev); // previous one fits
                    // The word that overflowed starts the next line.
                    next = s;
                    prev = s;
                }

            } else {
                prev = next;
            }
        }
        // The last, partly filled line is always added, so the result has at least one element.
        result.addElement(next); // append or only last entry
        return result;
    }

    /**
     * parseStringLines parses a String into a vector of lines of predetermined
     * margins and maximum width, padding in the left hand margin.
     * This constrains lines to start with space which look strange but is fine.
     * @param messageString to add "this is the message string"
     * @param width maximum line width
     * Assumes the display font
     */

    public Vector parseStringLines(String messageString, int width) {
        String prev = "",
            next;
        Vector lines = new Vector();
        StringTokenizer stok = new StringTokenizer(messageString, " ");
        next = "";

        while (stok.hasMoreTokens()) {
            String s = stok.nextToken();
            next = prev + " " + s;
            // This relies on the fontMetrics field, so computePreferredSize must already have set
            // it.
            if (2 * xoffset + fontMetrics.stringWidth(next) > width) {
                if (prev.compareTo("") == 0) {
                    prev = next;
                } else {
                    lines.addElement(prev); // previous one fits
                    next = s;
                    prev = s;
                }
            } else {
                prev = next;
            }
        }
        lines.addElement(next); // append or only last entry
        return lines;
    }

    public Dimension getPreferredSize() {
        return preferredSize;
    }
    public void paint(Graphics g) {
        g.setFont(displayFont); // may have changed
        if (lines == null) {
            // The unwrapped case draws the string at x 10, roughly centred vertically.
            g.drawString(
                messageString,
                10,
                (getSize().height + fontMetrics.getHeight()) / 2);
            return;
        }
        for (int i = 0; i < lines.size(); i++) {
            // The leading space from wrapping is trimmed. Line i has its baseline at
            // fontHeight*(i+1).
            g.drawString(
                ((String) lines.elementAt(i)).trim(),
                xoffset,
                fontMetrics.getHeight()
                    * (i
                        + 1));
        }
    }
    public void setDisplayFont(Font font) {
        displayFont = font;
        computePreferredSize();
        // The text is rewrapped at the current width whatever the tier, so after a font change
        // paint always takes the lines path.
        lines = parseStringLines(messageString, getSize().width - 10);
        repaint();
    }
    public void setBackgroundColor(Color color) {
        bgColor = color;
        setBackground(bgColor);
        repaint();
    }
    public Color getBackgroundColor() {
        return bgColor;
    }
}
