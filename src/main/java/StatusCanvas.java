/*
 * Draws one line of status text on a double-buffered canvas. setStatus stores the strings and asks
 * for a repaint, and update goes straight to paint without clearing the screen first. paint
 * renders into an off-screen image and then copies that image to the screen in one step. The
 * off-screen image is built on the first paint and rebuilt on each resize, so its size follows the
 * canvas.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

// The Canvas Class for status 
public class StatusCanvas extends Canvas implements ComponentListener {
    String statusString1 = "";
    String statusString2 = "";
    /**
     * getPreferredSize returns this fixed 200 by 20 size, so layouts size the canvas from it.
     */
    private Dimension preferredSize = new Dimension(200, 20);
    private Image offScreenImage;
    private Graphics offScreenGraphics;

    public StatusCanvas() {
        setSize(preferredSize);
        addComponentListener(this);
    }
    public Dimension getPreferredSize() {
        return preferredSize;
    }
    public void update(Graphics g) {
        paint(g);
    }
    public void paint(Graphics g1) {
        if(offScreenGraphics == null) {
            offScreenImage = createImage(getSize().width, getSize().height);
            offScreenGraphics = offScreenImage.getGraphics();
        }
        paintGraphics(offScreenGraphics);
        g1.drawImage(offScreenImage, 0, 0, this);
    }
    void paintGraphics(Graphics g) {
        // Filling with the parent's background needs the canvas to be inside a container when it
        // paints, otherwise getParent returns null.
        g.setColor(getParent().getBackground());
        g.fillRect(0, 0, getSize().width, getSize().height);
        g.setFont(new Font("Helvetica", Font.PLAIN, 12));
        g.setColor(Color.black);
        // Only the first string is drawn, with its baseline at y 13 and 10 pixels from the left,
        // which fits inside the 20-pixel preferred height.
        if (statusString1 != null)
            g.drawString(statusString1, 10, 13);
        g.setColor(getParent().getBackground());
        g.draw3DRect(1, 1, getSize().width - 2, getSize().height - 2, false);
    }
    public void componentHidden(ComponentEvent e) {
    }
    public void componentMoved(ComponentEvent e) {
    }
    public void componentResized(ComponentEvent e) {
        offScreenImage = createImage(getSize().width, getSize().height);
        offScreenGraphics = offScreenImage.getGraphics();
    }
    public void componentShown(ComponentEvent e) {
    }
    public void setStatus(String s1, String s2) {
        statusString1 = s1;
        statusString2 = s2;
        repaint();
    }
}
