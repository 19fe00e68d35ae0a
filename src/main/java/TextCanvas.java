import java.awt.Canvas;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Toolkit;

class TextCanvas extends Canvas {

    private Font f = new Font("Courier", Font.PLAIN, 12);
    /**
     * Measured once through the default toolkit, since no Graphics exists yet.
     */
    private int h = Toolkit.getDefaultToolkit().getFontMetrics(f).getHeight();
    String s;
    
    TextCanvas() {
        setBackground(Color.white);
        setSize(30, 15);
    }   
    public void setText(String s) {
        this.s = s;
        repaint();
    }
	public void paint(Graphics g) {
        g.setColor(Color.black);
        if(s != null) {
            // This centres the text vertically. With a height of 15 and a font height of 13, the
            // baseline is (15 + 13) / 2 - 1 = 13.
            g.drawString(s, 2, (getSize().height + h)/2 -1);
        }
	}
}
