/*
 * A 40-pixel preview swatch: colorUpdate stores a colour and repaints, and paint fills the swatch
 * with that colour, if one is set, then draws a black outline.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;

class ColorCanvas extends Canvas {
     Color selectedColor;
     ColorCanvas () {
	 super();
	 this.setBackground(Color.white);
	 this.setSize(40, 40);	 
    }

    public void colorUpdate (Color color) {
	selectedColor = color;
	this.repaint();
    }

    /**
     * Calling paint directly skips AWT's usual background clear before painting.
     */
    public void update (Graphics g ) {
	this.paint(g);
     }
    public void paint (Graphics g) {
	if (selectedColor != null) {
	    g.setColor(selectedColor);
	    g.fillRect(0, 0, this.getSize().width, this.getSize().height);
	}
	g.setColor(Color.black);
	g.drawRect(0, 0, this.getSize().width - 1, this.getSize().height - 1);
    }
}
