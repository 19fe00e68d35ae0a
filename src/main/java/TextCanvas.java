/*
 * Draws an optional string in black on a small white canvas. The string is centred vertically
 * using a height measured once, for a 12-point Courier font.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Toolkit;

class TextCanvas extends Canvas {

    private Font font = new Font("Courier", Font.PLAIN, 12);
    private int fontHeight = Toolkit.getDefaultToolkit().getFontMetrics(font).getHeight();
    String text;
    
    TextCanvas() {
        setBackground(Color.white);
        setSize(30, 15);
    }   
    public void setText(String text) {
        this.text = text;
        repaint();
    }
	public void paint(Graphics g) {
        g.setColor(Color.black);
        if(text != null) {
            // For example, a font height of 14 on the 15-pixel canvas puts the baseline at
            // (15+14)/2-1 = 13.
            g.drawString(text, 2, (getSize().height + fontHeight)/2 -1);
        }
	}
}
