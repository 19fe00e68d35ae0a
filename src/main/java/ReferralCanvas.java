import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * ReferralCanvas is an  off screen image based visual scroller.  It is a
 * simple subclass of class ScrollableCanvas.  The position of the scrolled
 * image is adjusted after or before painting on the canvas.
 */


public class ReferralCanvas
    extends ScrollableCanvas
    implements ComponentListener, MouseListener {

    Image offScreenImage; //to write on
    Graphics offScreenGraphics;
    Dimension preferredSize = new Dimension(300, 200); // may be changed

    private Dimension imageSize; // Dimension of panel

    private FontMetrics textMetrics,
        headerMetrics;
    private Font displayFont,
        headerFont; // default
    private Color normalBgColor = Color.lightGray,
        normalColor = Color.blue,
        thisColor = Color.red,
        thisBgColor = new Color(255, 255, 100); //paleyellow;
    private WebPage thisPage; // page for which referral is found
    private int headerXOff = 5,
        headerYOff = 5,
        vstep = 20,
        hoff = 20,
        indentation = 20,
        voff = 0,
        vEntry = 20,
        vHeader = 60, // height of header area
        minH = 100; // minimum height of scrollable image

    private String title; // of page with referrals
    private Image greenBall;
    private int ballHeight;
    private int select = -1; // of document;
    private WebPage selectedPage; // document referral selected
    private int localty;
    private Vector vector; // referral document URL Strings held here

    /**
     * Constructor
     */

    ReferralCanvas(WebPage thisPage) {
        // If the icon URL is malformed, greenBall stays null and ballHeight stays 0, and
        // construction carries on.
        try {

            greenBall
                = new ImageHandler(new URL("file:" + SiteMapMaker.getImageDir()
                    + "greenball.gif")).returnImage();
            ballHeight = greenBall.getHeight(this);
        } catch (MalformedURLException ex) {
        }
        this.thisPage = thisPage;
        // The vector must be built before calculateSize runs, because the size depends on the
        // number of referrals.
        getVector();
        title = thisPage.anchorText;
        if (title == null) title = "";
        setSize(preferredSize);
        displayFont = new Font("TimesRoman", Font.PLAIN, 12);
        headerFont = new Font("TimesRoman", Font.BOLD, 12);
        // Both font metrics must be set before calculateSize, which measures the header with
        // headerMetrics and the entries with textMetrics.
        textMetrics
            = Toolkit.getDefaultToolkit().getFontMetrics(displayFont);
        headerMetrics
            = Toolkit.getDefaultToolkit().getFontMetrics(headerFont);
        imageSize = calculateSize();
        lineHeight = 20; //initial;
        lineWidth = imageSize.width;
        addComponentListener(this);
        addMouseListener(this);
    }

    /**
     * getVector extracts a vector of strings from the referral which
     *  is used for display
     */

    void getVector() {
        Hashtable referral = thisPage.getReferral();
        vector = new Vector();
        // A null referral table leaves vector null rather than empty. generateMiddle shows a
        // different message for each case.
        if (referral == null) {
            vector = null;
            return;
        }
        Enumeration referrals = referral.elements();
        while (referrals.hasMoreElements())
            vector.addElement(referrals.nextElement());
    }

    /**
     * calculateSize computes the size of the scrollable image to be constructed.
     * It is based on the header text and the referring pages in the vector.
     */

    Dimension calculateSize() {
        int width, height;
        String entry;
        WebPage wp;
        int maxw;
        // The header is as wide as the wider of its two lines, URL and title, each measured with
        // its label.
        int headerWidth = Math.max(
            headerMetrics.stringWidth(thisPage.URLString + "URL:     "),
            headerMetrics.stringWidth(title + "Title:     "));
        headerWidth = headerWidth + headerXOff;

        if (vector == null || vector.size() == 0)
            return new Dimension(
                Math.max(
                    preferredSize.width,
                    headerWidth),
                    preferredSize.height);
        maxw = 0;

        width = 0;
        int n = vector.size();
        for (int i = 0; i < n; i++) {

            wp = getPage((String) vector.elementAt(i));
            if (wp != null) {
                entry = wp.anchorText;

                if (entry == null || entry.length() < 1) {
                    entry = wp.URLString; // use the URL name instead
                }
                // Entries higher in the list get more indentation. With n=3, the first entry adds
                // 2*20 + hoff 20 = 60 to its text width, and the last adds only 20.
                // 40 for the icon column left of the text
                width
                    = textMetrics.stringWidth(entry)
                        + (n - i - 1)
                            * indentation
                            + hoff + 40;
                if (width > maxw) {
                    maxw = width;
                }
            }
        }
        width = Math.max(maxw, headerWidth) + 10;

        // For example, n=5 gives 60 + 6*20 = 180. That is below the preferred 200, so the else
        // branch keeps the height at 200. The height never falls below preferredSize.height.
        height = vHeader + (n + 1) * vstep; // # of vstep intervals
        if (height > preferredSize.height) {
            return new Dimension(
                Math.max(width, preferredSize.width),
                Math.max(height, preferredSize.height));
        } else {
            return new Dimension(
                Math.max(width, preferredSize.width),
                preferredSize.height);
        }
    }

    /**
     * @param entry - URL String
     * getPage returns the WebPage object which corresponds to
     * entry String
     */

    WebPage getPage(String entry) {
        // Null, malformed URLs and URLs not present in URLNavigator.links all give null.
        if (entry == null) return null;
        URL url;
        WebPage wp;
        try {
            url = new URL(entry);
            if (URLNavigator.links.containsKey(url))
                wp = (WebPage) (URLNavigator.links.get(url));
            else wp = null;
        } catch (MalformedURLException ex) {
            return null;
        }
        return wp;
    }

    /**
     * drawWebPageLine can only draw one line which corresponds to a given
     * document.
     * @param g is the graphics context area
     * @param entry is the URL String of the page to be drawn
     * @param topx and
     * @param topy are the top left coordinates of the line
     *
     */

    public void drawWebPageLine(
        Graphics g,
        String entry,
        int topx,
        int topy) {
        WebPage wp = null;
        // A referral that no longer resolves, such as a page cut from the map, draws nothing, as
        // calculateSize skips it.
        wp = getPage(entry);
        if (wp == null) return;
        String s = wp.anchorText;
        if (s == null || s.trim().equals("")) {
            s = wp.URLString;
        }
        int iconNumber
            = wp.getContentType();
        // The content type is used as an array index, so it must lie within typeImages.
        Image icon = TreeImageRepresentation.typeImages[iconNumber];
        g.drawImage(
            icon,
            topx,
            topy + (-icon.getHeight(this) + vEntry) / 2,
            this);
        g.setFont(displayFont);
        g.setColor(Color.blue);
        g.drawString(
            s,
            topx + 40,
            topy + (vEntry + textMetrics.getHeight()) / 2 - 2);
    }

    public Dimension returnImageSize() {
        return imageSize;
    }

    /**
     * @param none
     * Preferred size of scroller's scrollable image,
     * if it does not conflict
     * with criteria of layout managers.
     */


    public Dimension getPreferredSize() {
        return preferredSize;
    }

    /**
     * @param g on screen graphics context
     * update is method called by repaint to avoid flicker
     */
    public void update(Graphics g) {
        // The default clear is skipped because paint fills the whole off screen image itself,
        // which avoids flicker.
        paint(g);
    }

    /**
     * @param g the off screen location which the header is placed
     */
     //---------------------------------------------------------------
    void generateHeader(Graphics g) {
        g.setColor(thisBgColor);
        // The header band is vHeader (60) pixels high. Its last vstep pixels (40 to 60) are
        // repainted white below, to hold the caption at baseline 55.
        g.fillRect(0, 0, imageSize.width, vHeader);
        g.setColor(Color.blue);
        g.setFont(headerFont);
        g.drawString("Title:    " + title, headerXOff, 18);
        g.drawString("URL:   " + thisPage.URLString, headerXOff, 34);
        //........................................................
        g.setColor(Color.white);
        g.fillRect(0, vHeader - vstep, imageSize.width, vstep);
        g.setColor(Color.red);

        // The caption is only drawn when there is at least one referral.
        if (vector == null || vector.size() <= 0) return;

        g.drawString(
            "This page is referred to by the following pages",
            headerXOff,
            55);
    }

    /**
     * @param graphics g on screen to draw on
     * paint .... on the overall graphics context, draw the header
     * and middle graphics for which the ReferralCanvas exists.
     * tx ty keep track of the offset of the visible part of the clipping area
     * as the Canvas scrolls.
     */

    public void paint(Graphics g) {
        int width = imageSize.width;
        // The extra rows and header height let the buffer hold a partially visible row at the top
        // plus the header.
        int height = getSize().height + 2 * vstep + vHeader;
        // The buffer is created once and reused. updateDisplay and componentResized null it so
        // that it is rebuilt at the new size.
        if (offScreenImage == null) {
            offScreenImage = createImage(width, height);
            offScreenGraphics = offScreenImage.getGraphics();
        }
        offScreenGraphics.setColor(Color.white); // clear area
        offScreenGraphics.fillRect(0, 0, width, height);

        // paint to on-screen graphics object

        if (ty < vHeader) {

            // While the header is still in view, the buffer is laid out from the document top and
            // shifted by the full scroll offset.
            generateHeader(offScreenGraphics);
            generateMiddle(offScreenGraphics, 0);

            g.translate(-tx, -ty);
            g.drawImage(offScreenImage, 0, 0, this);
        } else {
            // For example, ty=65 gives idx 0 and fill 5, so row 0 is drawn 5 pixels above the
            // visible top.
            int idx = (ty - vHeader) / vstep;

            // offset of the scroll position within the first visible row
            int fill = ty - vHeader - idx * vstep;

            generateMiddle(offScreenGraphics, idx);

            // Only the partial row offset is applied here, because the buffer already starts at
            // row idx.
            g.translate(-tx, -fill);
            g.drawImage(offScreenImage, 0, 0, this);
        }
    }

    /**
     * @param g the off screen graphics context
     * @param idx index of the first referral entry to draw
     * Draws the referral entries, highlighting the selected one.
     */

    void generateMiddle(Graphics g, int idx) {

        if (vector == null) {
            g.setFont(headerFont);
            g.setColor(Color.red);
            g.drawString(
                "No referral established for page!",
                50,
                getSize().height / 2);
            return;
        }

        if (vector.size() == 0) {
            g.setFont(headerFont);
            g.setColor(Color.red);
            g.drawString(
                "The document contains no referrals",
                50,
                getSize().height / 2);
            return;
        }

        String entry;

        // Only the remaining entries, capped at the rows that fit plus one partial row, are drawn.
        // A height of 200 allows 11 rows.
        int length
            = Math.min(vector.size() - idx, getSize().height / vstep + 1);
        for (int i = 0; i < length; i++) {
            entry = (String) vector.elementAt(i + idx);
            // The highlight starts at hoff + 40, the text position, so the icon is not covered.
            if (select == i + idx) {
                g.setColor(Color.yellow);
                // The row y position must follow the same header rule as the drawWebPageLine calls
                // below, or the highlight misaligns.
                if (ty < vHeader) {
                    g.fillRect(
                        hoff + 40,
                        i * vstep + vHeader,
                        imageSize.width - 40 - hoff,
                        vEntry);
                } else
                    g.fillRect(
                            hoff + 40,
                            i * vstep,
                            imageSize.width - 40 - hoff,
                            vEntry);
            }
            if (ty < vHeader) {

                drawWebPageLine(g, entry, hoff, i * vstep + vHeader);
            } else drawWebPageLine(g, entry, hoff, i * vstep);
        }
    }

    /**
     * @param page instance change to reflect the underlying model
     * which was passed as the parameter.
     */

    protected void updateDisplay(WebPage page) {
        thisPage = page;
        // The vector must be rebuilt before calculateSize, then the scroll resets to the top and
        // the buffer is dropped for the new width.
        getVector();
        title = thisPage.anchorText;
        if (title == null) title = "";
        imageSize = calculateSize();
        tx = 0;
        ty = 0;
        resizeScrollbars();
        offScreenImage = null;
        repaint();
    }

    /**
     * @param ce the component causing resize
     */

    public void componentResized(ComponentEvent ce) {

        int width = imageSize.width;
        int height = imageSize.height;
        // The image size only grows on resize. It never shrinks below its earlier size.
        imageSize
            = new Dimension(
                Math.max(width, getSize().width),
                Math.max(height, getSize().height));

        // calculateSize later uses this as its lower bound, so it now follows the real canvas
        // size.
        preferredSize
            = getSize(); // may be changed as canvas resized
        // Every resize returns the view to the top left.
        tx = 0;
        ty = 0; // may not want to move position
        resizeScrollbars(); // and the parent's

        offScreenImage = null;
        repaint();
    }

    public void componentMoved(ComponentEvent ce) {
    }

    public void componentHidden(ComponentEvent ce) {
    }

    public void componentShown(ComponentEvent ce) {
    }

    /*************************************************************************/
    /*  The below mouse event methods are selectively implemented            */
    /*************************************************************************/

    /**
     * @param me mouse entered
     */

    public void mouseEntered(MouseEvent me) {
    }

    /**
     * @param me mouse exited
     */

    public void mouseExited(MouseEvent me) {
    }

    /**
     * @param me the mouse-clicked event
     */

    public void mouseClicked(
                    MouseEvent me) /* no action. press means something */ {
    }

    /**
     * @param me mouse released
     */

    public void mouseReleased(MouseEvent me) {
    }

    /**
     * @param me mouse pressed
     * Selects the referral entry at the pressed position.
     */

    public void mousePressed(
        MouseEvent me) {

        int y,
            sel,
            x;

        // Mouse coordinates are converted to document coordinates.
        x = me.getX() + tx;
        y = me.getY() + ty;

        // Java division truncates toward zero, so a click inside the header (y=50) gives sel 0.
        // The range check below rejects it.
        sel = (y - vHeader - voff) / vstep; // in calling element

        // row Selected
        if (x < hoff) {
            // Clicks left of the entry column clear the selection.
            select = -1; // reset);
            repaint();
            return;
        }

        // The strict bounds exclude the boundary pixels. For example, with ty=0, y=95 gives sel 1,
        // accepted because 80 < 95 < 100.
        if (y > vHeader + sel * vstep + voff && y < vHeader + sel * vstep + vEntry + voff)
            select = sel;
        else
            select = -1; // reset

        // Repaint so the highlight follows the new selection.
        repaint();
    }

    /**
     * getSelectedPage returns the WebPage of the selected referral entry
     */

    public WebPage getSelectedPage() {
        // An out-of-range or cleared selection yields null.
        if (vector == null || select < 0 || select >= vector.size())
            return null;

        URL url;
        WebPage wp;
        String entry = (String) vector.elementAt(select);
        if (entry == null || entry.length() <= 0) return null;
        try {
            url = new URL(entry);
            wp = (WebPage) (URLNavigator.links.get(url));
            if (wp != null) return wp;
        } catch (MalformedURLException ex) {
            return null;
        }
        return null;
    }
} // end of ReferralCanvas
