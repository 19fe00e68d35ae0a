/*
 * A canvas that behaves as an image button. Mouse events update a status (normal, entered or
 * disabled) and a pressed flag, and each change repaints through an off-screen buffer. Releasing
 * the mouse sends listeners an action event with the command "ACTION". Entering sends the status
 * string and exiting sends an empty string, so one listener can show hover text. createImage
 * chooses the image for the current status, falling back to normalImage. It then either scales the
 * image to fill the canvas or centres it, with the command text drawn underneath when one was
 * given.
 */
import java.awt.AWTEventMulticaster;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/*
/
/ Information on loading images for interaction with mouse and statuses
*/
//


	//*****************************************************************
	//*																*
	//*	class ImageButton derived from Canvas				*
	//*																*
	//*****************************************************************
  public class ImageButton extends
	Canvas
	implements MouseListener
  {
	////////////////////Varibles
	// MouseStatus
	static final int NORMAL = 0;
    static final int ENTER = 1;
    static final int DISABLED = 2;
	
	//
	private Color defaultColor = Color.blue;
	private Color bgColor;

    private int status = NORMAL;
    private boolean pressed = false;
    private boolean selected = false;
    private boolean stretch = false;
    /**
     * The image is inset by offset pixels on each side. canvasSize is recomputed from the real
     * component size on every paint.
     */
    private int offset = 1;  // raise canvas size by 1
    private Dimension preferredSize = new Dimension(45, 45);
    private Dimension canvasSize = new Dimension(preferredSize.width-offset, 
				  preferredSize.height-offset);
    private String commandString;
    private int imgHeight, imgWidth;
    private int textHeight, textLength;
    private Font textFont = new Font("Helvetica", Font.PLAIN, 12);
    private Color textColor = Color.black;
    private Color selectColor;
	private String statusString;
    Image normalImage;
    Image enterImage;
    Image disabledImage;
    private Image offScreenImage;
    private Graphics offScreenGraphics;

	////////////////////////////
	// Construct image, or onImage and disabled image
	// note you cannot create an image until the canvas is presented on the screen
	//
	public ImageButton(Image i)
	{
		// With this as observer, getHeight and getWidth return -1 while the image size is still
		// unknown. A null image throws NullPointerException here.
		normalImage = i; enterImage = null; disabledImage = null;

		imgHeight = normalImage.getHeight(this);
		imgWidth = normalImage.getWidth(this);
		addMouseListener(this);
	}

	public ImageButton(Image i,String s)
	{
		normalImage = i; enterImage = null; disabledImage = null;
	   imgHeight = normalImage.getHeight(this);
	   imgWidth = normalImage.getWidth(this);
	   commandString = s;
	   // setUp measures commandString, so it must follow the assignment. Only this constructor
	   // sets commandString, and textLength and textHeight are read only when commandString is
	   // non-null.
	   setUp();
	   addMouseListener(this);
	}

	public ImageButton(Image i, Image j, Image k) {

	   normalImage = i; enterImage = j; disabledImage = k;
	   imgHeight = normalImage.getHeight(this);
	   imgWidth = normalImage.getWidth(this);
	   addMouseListener(this);
	}

//**************************************************************
//*																
//*						Text		
//*																
//**************************************************************
    void setUp() {
	Toolkit toolkit = Toolkit.getDefaultToolkit();
	FontMetrics fontMetrics = toolkit.getFontMetrics(textFont);
	// The metrics come from the default toolkit, so they can be measured before the canvas has a
	// graphics context.
	textLength = fontMetrics.stringWidth(commandString);
	textHeight = fontMetrics.getHeight();
    }

//*****************************************************************
//*																
//*	Status of button
//*																
//*****************************************************************
	public void setStatusString(String s) { statusString = s;}

	public String getStatusString() { return(statusString);}

//*****************************************************************
//*																
//*	Handle action listeners, etc
//*																
//*****************************************************************
  ActionListener actionListener;

    public void addActionListener(ActionListener listener) {
	// AWTEventMulticaster chains listeners. Adding to null yields the listener itself, and
	// removing the last one yields null, which the null checks below rely on.
	actionListener = AWTEventMulticaster.add(actionListener, listener);
    }

    public void removeActionListener(ActionListener listener) {
	actionListener = AWTEventMulticaster.remove(actionListener, listener);
    }

  public void mousePressed(MouseEvent evt) {
	// A disabled button ignores presses and releases, so it never fires the "ACTION" event.
	if (status == DISABLED) return;
	pressed=true;
	repaint();
    }

  public void mouseReleased(MouseEvent evt) {
	if (status == DISABLED) return;
	pressed=false;
	repaint();
	// AWT delivers the release to the component that got the press, so the event fires even if the
	// pointer moved off the button first.
	if (actionListener != null) {
		actionListener.actionPerformed(
		new ActionEvent(this, ActionEvent.ACTION_PERFORMED,
						"ACTION"));
	}
    }

    public void mouseEntered(MouseEvent e) 
	{ // call listener with status string for button
		// This is sent before the disabled check, so hover text still appears for a disabled
		// button.
		if (actionListener != null) {
			if (statusString != null) {
				actionListener.actionPerformed(
				new ActionEvent(this, ActionEvent.ACTION_PERFORMED,statusString));
			}
		}
		// A disabled button keeps its status, so getImage keeps returning the disabled image.
		if (status == DISABLED) { repaint(); return; }
		status = ENTER;
		repaint();
    }

    public void mouseClicked(MouseEvent evt) 
    {
    }
    public void mouseExited(MouseEvent e) 
	{ // call listener with blank
		if (actionListener != null) {
			actionListener.actionPerformed(
			new ActionEvent(this, ActionEvent.ACTION_PERFORMED,""));
		}
		if (status == DISABLED) return;
		status = NORMAL;
		repaint();
    }

	public void setEnabled(boolean c)
	{
		// Re-enabling always resets to NORMAL, even with the pointer over the button, until the
		// next enter event.
		status = c ? NORMAL : DISABLED;
		repaint();
	}


//*****************************************************************
//*																
//*	Rendering
//*																
//*****************************************************************
    public void update(Graphics g) { paint(g); }

    /**
     * The buffer is created once, at the component's size on the first paint, and every later
     * paint reuses it.
     */
    public void paint(Graphics g)
	{
		if (offScreenImage == null) {
	    	offScreenImage = createImage(getSize().width, getSize().height);
			offScreenGraphics = offScreenImage.getGraphics();
		}
		// Draws the whole button into the buffer, then copies it to the screen in one call.
		createImage(offScreenGraphics);
		g.drawImage(offScreenImage, 0, 0, this);
    }

    void createImage(Graphics g) 
    {
		// background
		Color mybg;
		if (bgColor == null) mybg = defaultColor;
		else mybg = bgColor;
		g.setColor(mybg); 	 // defaultColor
		// The entered state is shown as a raised 3D rectangle, and every other status gets a flat
		// fill.
		if (status == ENTER) g.fill3DRect(0, 0, getSize().width, 
			getSize().height, true);
		else g.fillRect(0, 0, getSize().width, getSize().height);
		// When pressed or selected, the whole area is refilled. If no selectColor is set, this
		// repeats the background colour.
		if (pressed || selected) {
			// draws box with a shaded color or a different background
	    	if (selectColor != null) g.setColor(selectColor);
	    	g.fillRect(0, 0, getSize().width, getSize().height);
		}
		// image to be displayed
		Image i = getImage();
		if (i == null) return;
		int drawWidth = i.getWidth(this);
		int drawHeight = i.getHeight(this);
		// For example, a 45 by 45 button with offset 1 leaves a 43 by 43 drawing area.
		canvasSize.width = getSize().width - (2 * offset);
		canvasSize.height = getSize().height - (2 * offset);
		// A stretched or oversized image is scaled to the full area at (1,1), ignoring its aspect
		// ratio. For example, a 60 by 30 image becomes 43 by 43.
		if (stretch || drawWidth > canvasSize.width 
		|| drawHeight > canvasSize.height) {
	    		g.drawImage(i, offset, offset,
		       	canvasSize.width,canvasSize.height,this);

		} else {
	    	// For example, a 20 by 20 image in a 43 by 43 area is drawn at ((43-20)/2+1,
	    	// (43-20)/2+1), which is (12,12).
	    	if (commandString == null) {
				// centered image for image button
				g.drawImage(i, (canvasSize.width - i.getWidth(this))/2+1,
		    		(canvasSize.height - i.getHeight(this))/2+1, this);
	    	} else {
				// image with text at bottom
	    		g.drawImage(i, (canvasSize.width - drawWidth)/2, 1,
					this);
				g.setColor(textColor);
	    		g.setFont(textFont);
	    		// The text is centred horizontally. Its baseline is at drawHeight+textHeight-3, so
	    		// a 32-pixel image with a 15-pixel font height puts the baseline at y 44.
	    		g.drawString(commandString, (canvasSize.width - textLength)/2, 
			drawHeight+textHeight-3);
			}
		}
    } // end method createImage

	public void setStretch(boolean value) { stretch = value; }
    
	Image getImage() 
	{
		// The switch covers all three status constants, so the final null is returned only for
		// some other value.
		switch(status) {
	    	case NORMAL:
				return(normalImage);
	    	case ENTER:
				return(enterImage==null ? normalImage : enterImage);
	    	case DISABLED:
				return(disabledImage == null ? normalImage : disabledImage);
			}
	    return(null);
	}

    
	public Dimension getPreferredSize() { return preferredSize; }
    
	public void setPreferredSize(Dimension d) { preferredSize = d; }


//*****************************************************************
//*																
//*	Handle colors
//*																
//*****************************************************************
  	public final void setColor(Color color) { bgColor = color; }
  
  	public final Color getColor() { return(bgColor); }

	/**
	 * This only sets the flag, so the highlight appears at the next paint. deselect, by contrast,
	 * repaints at once.
	 */
	public final void select() { selected = true; }

	public final void deselect() {selected = false; repaint();}

	public final void setSelectColor(Color col) { selectColor = col;}

}// end class ImageButton
