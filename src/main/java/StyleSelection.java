/*
 * Lets the user pick one of two HTML styles by clicking one of two preview images. mousePressed
 * tests the press point against two fixed rectangles, stores INDEX or FORM in select and repaints.
 * paint then draws a blue frame behind the chosen image and writes the style's name in yellow.
 * getSelection reports the choice, which starts as INDEX.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * To display the style selection object
 */
public class StyleSelection extends Canvas implements MouseListener {
    private String indexImageFile = new StringBuffer("file:").append(SiteMapMaker.getImageDir()).append("tableOfContent.gif").toString();
    private String formImageFile = new StringBuffer("file:").append(SiteMapMaker.getImageDir()).append("formView.gif").toString();
    private Image indexImage;
    private Image formImage;
    private int select;
    private Rectangle indexRect;
    private Rectangle formRect;
    static final int INDEX = 0;
    static final int FORM = 1;

    StyleSelection() {
        setBackground(new Color(120, 120, 255));
        // Obtain the images
        try {
            // If a URL is malformed, the exception is swallowed and the image stays null.
            indexImage = new ImageHandler(new URL(indexImageFile)).returnImage();
            formImage = new ImageHandler(new URL(formImageFile)).returnImage();
        }
        catch(MalformedURLException e) {
        }
        setSize(500, 320);
        // The hit areas match where paint draws the images: at x 37 and x 262, at y 50, each 200
        // wide and 240 high.
        indexRect = new Rectangle(37, 50, 200, 240);
        formRect = new Rectangle(262, 50, 200, 240);
        select = INDEX;
        repaint();
        addMouseListener(this);
    }
    public void paint(Graphics g) {
        g.setColor(Color.black);
        g.setFont(new Font("Helvetica", Font.BOLD, 14));
        g.drawString("Please select the Html style ", 10, 30);
        String selectString="";
        // select only ever holds INDEX or FORM, so one of the two labels is always chosen.
        switch(select) {
            case INDEX:
                selectString = "Table of Content Style";
                break;
            case FORM:
                selectString = "Form Style";
                break;
        }
        g.setColor(Color.yellow);
        g.drawString(selectString, 300, 30);
        if(select == INDEX) {
            g.setColor(Color.blue);
            // The frame starts 2 pixels up and to the left of the image and is 4 pixels wider and
            // taller. This leaves a 2-pixel blue border on every side, for example x 35 to 239
            // around an image spanning 37 to 237.
            g.fillRect(35, 48, 200+4, 240+4);
        }
        g.drawImage(indexImage, 37, 50, this);
        if(select == FORM) {
            g.setColor(Color.blue);
            g.fillRect(260, 48, 200+4, 240+4);
        }
        g.drawImage(formImage, 262, 50, this);
    }
    public void mouseReleased(MouseEvent e) {
    }
    public void mouseEntered(MouseEvent e) {
    }
    public void mouseExited(MouseEvent e) {
    }
    public void mouseClicked(MouseEvent e) {
    }
    public void mousePressed(MouseEvent e) {
        // The two rectangles do not overlap (37 to 237 and 262 to 462), so the order of the tests
        // does not matter. A press outside both leaves the selection unchanged.
        if(indexRect.contains(e.getX(), e.getY())) {
            select = INDEX;
            repaint();
            return;
        }
        if(formRect.contains(e.getX(), e.getY())) {
            select = FORM;
            repaint();
            return;
        }
    }
    public int getSelection() {
        return select;
    }
}
