/*
 * Paints a horizontal progress bar whose fill or colour pattern follows a position within a
 * min-max range. setStyle picks NORMAL, a bar filled up to the position, or COLOR_FLOW, one
 * coloured cell per range unit whose hues shift as the position changes. Any other style only
 * clears the background, as reset does with IDLE.
 */
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;

public class ProgressBar extends Component {
    private Dimension preferredSize = new Dimension(200,16);
    private int position,
		maxRange = 100, minRange,
		nStyle = 0;
    private Color barColor = Color.blue;
    public final static int NORMAL = 0;
    public final static int COLOR_FLOW = 1;
    public final static int IDLE = -1;
    
    public ProgressBar(){
		super();	
		setSize(preferredSize);
    }
    
    public void setRange(int minVal, int maxVal) {
		minRange = minVal;
		maxRange = maxVal;
    }
    
    public int getMinimum() { return minRange; }
    public int getMaximum() { return maxRange; }
    public void setStyle(int nStyle)
    	{this.nStyle = nStyle; }
    
    public void setPosition(int pos){
		// Positions outside the range are ignored without repainting.
		if(pos >= minRange && pos <= maxRange) {
	    	position = pos;
	    	repaint();
		}
    }
    
    public int getPosition()
    	{ return position; }
    
    
    public Dimension getPreferredSize() {
		return preferredSize;
    }
	
    public void setPreferredSize(Dimension d){ preferredSize = d; }
    
    public void update(Graphics g) {paint(g);}
    
    /**
     * IDLE makes paint only clear the background until setStyle is called again.
     */
    public void reset(){ nStyle = IDLE; position = 0; repaint();}
    
    public void paint(Graphics g){
		float nBarWidth; // not necessarily an int
		// Pixels per range unit: with width 200 and range 0 to 100 each unit is 2.0 pixels, so
		// position 30 fills 60 pixels.
		nBarWidth = (float)getSize().width / (maxRange - minRange);
	
		switch(nStyle) {
	
	    case NORMAL:
	    	g.setColor(getBackground());
			g.fillRect(0,0, getSize().width, getSize().height);
			g.setColor(barColor);
			g.fillRect(0,2, (int)((position - minRange) * nBarWidth), getSize().height - 4);
		 	break;
		 	
	    case COLOR_FLOW:
	    	// Cell i is drawn (maxRange - i - 1) units from the left, so the minimum index is the
	    	// rightmost cell; ceil widens each cell to cover fractional positions.
	    	for(int i = minRange; i < maxRange; i++) {
				g.setColor(getColor(i + position - 2*minRange));
				// draw in reverse order
				g.fillRect((int)((maxRange - i - 1) * nBarWidth), 
					2, (int)Math.ceil(nBarWidth), getSize().height - 4);
	    	}
	    	break;
	    default:
	    	g.setColor(getBackground());
			g.fillRect(0,0, getSize().width, getSize().height);
	 		break;
		}
    }
	
    // hue cycles through a band depending on the position within the range
    synchronized Color getColor(int nPos) {
    	
		// Reduces nPos to its remainder by the range size, keeping the sign of nPos, then maps it
		// to a hue from 0.55 up toward 0.70. Example: range 100 and nPos 150 give 50 and hue 0.55
		// + 0.0015 * 50 = 0.625.
		nPos = nPos - nPos / (maxRange - minRange) * (maxRange - minRange);
		float fRatio =
		    (float)((float)(0.15/(maxRange - minRange)) * nPos + 0.55);
		return Color.getHSBColor(fRatio, 1.0f, 1.0f);
    }
}
