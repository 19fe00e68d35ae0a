/*
 * Draws one RGB channel as a horizontal slider: a letter label, a gradient strip in which only
 * that channel varies while the other two come from selectedColor, and a triangular thumb below
 * the strip. Pressing on the thumb and dragging maps the mouse x back to a 0..255 index and fires
 * an action whose command is that index in decimal. colorUpdate and setColor rebuild the gradient,
 * and colorUpdate also moves the thumb to the new colour's channel. Each update clips to clipArea,
 * which callers set through setClipArea before repainting.
 */
import java.awt.AWTEventMulticaster;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.image.MemoryImageSource;

class ColorSlider extends Canvas implements MouseListener, MouseMotionListener {
    Image sliderImage;
    Color sliderColor;
    /**
     * The thumb position on a 0..255 scale, read from the channel of selectedColor that matches
     * sliderColor.
     */
    int thisIndex;
    /**
     * generateImage writes j * 3 in each column, which reaches exactly 255 at j = 85, so width
     * must stay at most 86 to keep the channel within 8 bits.
     */
    private int width = 86;
    private int height = 8;
    /**
     * Packed ARGB pixels, stored row by row: 86 * 8 = 688 entries.
     */
    int pixelData[] = new int [width * height];
    private int triangleWidth = 7;
    private int triangleHeight = 10;
    /**
     * xoff leaves room for the label left of the strip; yoff puts the thumb's tip at y = 10, just
     * under the 8-pixel strip and its outline.
     */
    private int xoff = 16;
    private int yoff = 10;
    private boolean isDrag = false;
    private Rectangle clipArea;
    private Color triangleColor = Color.gray;
    private String label;
    private int charHeight;
    private Font defaultFont = new Font ("Courier",Font.PLAIN,12);
    Color selectedColor;
    ActionListener actionListener;

    /**
     * 112 by 18 pixels: the strip plus its left offset plus 10 spare pixels wide, and the strip
     * plus the thumb high.
     */
    Dimension preferredSize = new Dimension(width + xoff + 10, height + triangleHeight);

    ColorSlider (Color selectedColor, Color sliderColor) {
        this.selectedColor = selectedColor;
        this.sliderColor = sliderColor;

        // sliderColor must equal Color.red, Color.green or Color.blue; for any other colour
        // thisIndex stays 0, label stays null and generateImage fills no pixels.
        if (sliderColor.equals(Color.red)) {
            thisIndex = selectedColor.getRed();
            label = "R";
        } 
        
        if (sliderColor.equals(Color.blue)) {
            thisIndex = selectedColor.getBlue();
            label = "B";
        } 

        if (sliderColor.equals(Color.green)) {
            thisIndex = selectedColor.getGreen();
            label = "G";
        } 
        charHeight = (Toolkit.getDefaultToolkit().getFontMetrics(defaultFont)).getHeight(); 
        generateImage();
        this.setSize(preferredSize);
        this.addMouseListener(this);
        this.addMouseMotionListener(this);
    }

    public void addActionListener(ActionListener l) {
        actionListener = AWTEventMulticaster.add(actionListener,l);
    }

    public void removeActionListener(ActionListener l) {
        actionListener = AWTEventMulticaster.remove(actionListener,l);
    }

    /* common to AWT components */
    public void update (Graphics g) {
        // Clipping to the stored clipArea, without clearing the background, limits the repaint to
        // the marked region; the clip persists until setClipArea replaces it.
        if (clipArea != null)
            g.clipRect(clipArea.x, clipArea.y, clipArea.width, clipArea.height);
        paint(g);
    }


    /**
     * Rebuilds the gradient but keeps thisIndex, unlike colorUpdate, and repaints the whole
     * canvas.
     */
    public void setColor(Color c) {
        selectedColor = c;
        generateImage();
        setClipArea(0,0, this.getSize().width, this.getSize().height);
        this.repaint();
    }

    /**
     * Re-reads this slider's channel from c so the thumb follows the new colour; no action is
     * fired.
     */
    public void colorUpdate (Color c) {
        selectedColor = c;
        if (sliderColor.equals(Color.red)) 
            thisIndex = selectedColor.getRed();
        
        if (sliderColor.equals(Color.blue)) 
            thisIndex = selectedColor.getBlue();

        if (sliderColor.equals(Color.green)) 
            thisIndex = selectedColor.getGreen();

        generateImage();
        setClipArea(0,0, this.getSize().width, this.getSize().height);
        this.repaint();
    }

    public void paint (Graphics g) {
        g.setFont(defaultFont);	
        g.setColor(Color.black);
        // With height 8 and, say, charHeight 14, the label's baseline lands at y = 11.
        g.drawString (label, 2, (height + charHeight)/2 ); 
        g.drawImage(sliderImage, xoff + 1, 0, this);
        g.setColor(Color.black);
        // The outline spans x = 16 to 103, framing image columns 17 to 102.
        g.drawRect( xoff, 0, width+1, height );
        drawSlider (g);
    }

    public void mousePressed (MouseEvent evt) {
        // The thumb centre is thisIndex scaled to 0..86 and rounded, plus xoff; for example, 128
        // gives 43.67, truncated to 43, so x = 59. A press within 7 pixels either side of it in
        // the thumb row starts a drag.
        int xlocation = (int) ((thisIndex * (double) width) / 255.0  + 0.5) + xoff;
        if ( new Rectangle(xlocation - triangleWidth, yoff, 2*triangleWidth,triangleHeight)
             .contains(evt.getX(), evt.getY())) {
            setClipArea(xoff - triangleWidth,yoff, width + 2*triangleWidth,triangleHeight);
            isDrag = true;
            this.repaint();
        }
    }

    public void mouseDragged(MouseEvent evt) {
        if (isDrag) {
            // This inverts the thumb mapping with integer division and clamps the result to
            // 0..255; for example, x = 59 gives 43 * 255 / 86 = 127, and x = 102 gives 255.
            thisIndex = ((evt.getX()-xoff) * 255) /width;
            if (thisIndex > 255) 
                thisIndex = 255;
            if (thisIndex < 0) 
                thisIndex = 0;
            this.repaint();
            if (actionListener != null) {
                // An action fires on every drag step.
                actionListener.actionPerformed(new ActionEvent (this, ActionEvent.ACTION_PERFORMED,  (new Integer (thisIndex)).toString()));
            }
        }
    }

    public void mouseEntered ( MouseEvent e ) {}		
    public void mouseExited ( MouseEvent e ) {}		
    public void mouseMoved ( MouseEvent e ) {}		
    public void mouseClicked ( MouseEvent e ) {}

    public void mouseReleased ( MouseEvent evt ) {
        if (isDrag) {
            // The release position sets the final index and fires once more, as a drag step does.
            thisIndex = ((evt.getX()-xoff) * 255) /width;
            if (thisIndex > 255) 
                thisIndex = 255;
            if (thisIndex < 0) 
                thisIndex = 0;
            this.repaint();

            if (actionListener != null) {
                actionListener.actionPerformed(new ActionEvent (this, ActionEvent.ACTION_PERFORMED,  (new Integer (thisIndex)).toString()));
            }
        }
        // After a release without a drag, the next update redraws only the gradient strip; after a
        // drag the thumb area stays the clip, so the queued repaint draws the thumb's new place.
        else
            setClipArea(xoff, 0, width, height );
        isDrag = false;
    }

    void generateImage () {
        int alpha = 255;
        // Only the slider's own channel runs 0, 3, 6 up to 255 across the columns; the other two
        // channels are fixed from selectedColor, so every row is identical.
        if (sliderColor.equals(Color.red)) {

            for (int i =0; i<height; i++) {
                int g = selectedColor.getGreen();
                int b = selectedColor.getBlue();
                for (int j=0; j<width; j++) {
                    int r = j * 3;
                    pixelData[i *width + j] = alpha<<24 | r << 16 | g <<8 | b;
                }
            }	
        }

        if (sliderColor.equals(Color.blue)) {
            for (int i =0; i<height; i++) {
                int r = selectedColor.getRed();
                int g = selectedColor.getGreen();
                for (int j=0; j<width; j++) {
                    int b = j * 3;
                    pixelData[i *width + j] = alpha << 24 | r << 16 | g << 8 | b; 
                }
            }
        }

        if (sliderColor.equals(Color.green)) {
            for (int i =0; i<height; i++) {
                int r = selectedColor.getRed();
                int b = selectedColor.getBlue();
                for (int j=0; j<width; j++) {
                    int g = j * 3;
                    pixelData[i *width + j] = alpha<<24 | r << 16 | g << 8 | b;
                }
            }
        }
        // MemoryImageSource uses the default ARGB model here, so an alpha of 255 keeps the strip
        // opaque.
        sliderImage = this.createImage( new MemoryImageSource (width, height, pixelData, 0, width));
    }

    void drawSlider (Graphics g ) {
        // This is the same centre as in mousePressed, but without xoff, which is added to each
        // vertex instead.
        int xlocation = (int) ((thisIndex * (double) width) / 255.0  + 0.5);
        g.setColor(this.getBackground());

        // Clears the whole thumb row, x from 9 to 109 and y from 10 to 20, so the old thumb
        // vanishes before the new one is drawn.
        g.fillRect(xoff - triangleWidth,yoff, width + 2*triangleWidth, triangleHeight);

        g.setColor(triangleColor);
        int xs[] = { xlocation+xoff, xlocation+xoff+triangleWidth, xlocation+xoff-triangleWidth};
        int ys[] = { yoff, yoff + triangleHeight, yoff + triangleHeight};
        // The tip sits at the centre on y = 10 and the 14-pixel base at y = 20; the darker outline
        // and brighter left edge give a bevel.
        g.fillPolygon(xs,ys,3);

        g.setColor(triangleColor.darker());
        g.drawPolygon(xs,ys,3);

        g.setColor(triangleColor.brighter());
        g.drawLine(xlocation+xoff, yoff, xlocation+xoff-triangleWidth, yoff + triangleHeight);
    }


    /**
     * Moves the thumb without a range check or an action, and limits the next repaint to the thumb
     * row.
     */
    public void setSlider (int index) {
        thisIndex = index; 
	setClipArea(xoff - triangleWidth,yoff, width + 2*triangleWidth,triangleHeight);
	repaint();
    }

    /**
     * Only stores the rectangle; it takes effect at the next update.
     */
    void setClipArea(int x, int y, int width, int height) {
	clipArea = new Rectangle(x,y,width, height);
    }
}
