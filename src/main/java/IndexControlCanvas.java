/*
 * Shows a 200-pixel-wide canvas split into two regions: a top strip of controlHeight pixels with
 * four clickable command buttons, and a lower area that draws an eight-row sample index page in
 * the current style, font and colors. Moving the mouse highlights a button and pressing it selects
 * that button, then fires an ActionEvent whose command is the button's index as a string. Each
 * setter stores its value, records the region it affects with setClipArea and calls repaint.
 * update clips to that region, and paint then rebuilds both off-screen images and copies them to
 * the screen.
 */
import java.awt.AWTEventMulticaster;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.net.MalformedURLException;
import java.net.URL;

/** This is the panel that is used to display the various
 * Style elements of an Index Page
 */
class IndexControlCanvas extends Canvas implements  MouseListener,MouseMotionListener
{ 
	 	// Define Strings used to Graphically Express an Index Page
		private static final String sampleStrings[] = {
		"ITrend","Products","MagicMapper","Download","Purchase","Service","Support","Contact us"};
		
		// Define names used to display the commands 
		private static final String commandStrings[] = {
		"General Setup","Background Color","Text Color","Link Color"};

		// Define Strings used to a numerical Expression of the Index Page
		private static final String numerical[] = {"","1. ","1.1 ","1.1.1","1.1.2","2. ","2.1","2.1.1"};
		
		// Define where a String woud be rendered as a highlighted link
		private static final boolean	isLink[] = {false,false,true,true,true,false,true,true};	
	
		/**
		 * Multicaster chain built by addActionListener; it stays null until a listener is added,
		 * so mousePressed checks it before firing.
		 */
		private ActionListener actionListener;

		
		/**
		 * Compared by equals against the IndexControlPanel style constants in generateSampleImage;
		 * a value that matches none of them leaves the sample area showing only its background.
		 */
		private String style = IndexControlPanel.NONE;
		
		//	These are Color that hold the various user selections
		Color bgColor = Color.white;
		/**
		 * Package-visible so IndexControlPanel can read the current colors to preload its palette.
		 */
		Color textColor = Color.black;
		Color linkColor = Color.blue;
		
		
		// These are used to make incremental screen drawing efficient
		private Rectangle clipArea;
		
		/**
		 * Indent level of each sample row; x = 10 + level * indentation, so level 3 starts at 10 +
		 * 3 * 15 = 55.
		 */
		private static final int levels[] =     {0,1,2,3,3,1,2,3};	
		
		private static final int commands = 4; // number of selectable commands of this panel
		
		/**
		 * Each field stays null if building its file URL throws MalformedURLException in the
		 * constructor.
		 */
		private Image blueBall,redBall,yellowBall;  // Images marking the state of each command
		private Font textFont = new Font("Courier", Font.PLAIN, 12); // initial text font for drawing the sample image
		private Image iconImage;

		
		/**
		 * Only stored and returned here; it plays no part in drawing.
		 */
		private String iconName;
		/**
		 * Height of the command strip; the sample area starts at this y and is totalHeight -
		 * controlHeight = 190 pixels tall.
		 */
		static int controlHeight = 110;
		static int totalHeight = 300;
		
		/**
		 * Baseline of the first sample row.
		 */
		private int yoff = 20;
	
		private int indentation = 15;

		/**
		 * The two off-screen buffers are created lazily in paint, because createImage returns null
		 * until the component is displayable.
		 */
		private Image offScreenImage;
		private Image controlImage;
		private Graphics offScreenGraphics;
		private Graphics controlGraphics;
		
		private Color displayColor = new Color(235,41,102);
		private Color highlightColor = Color.blue;
		private Font displayFont = new Font("Helvetica",Font.PLAIN,12);
		/**
		 * select starts at 0, so "General Setup" is drawn as selected before any click; highlight
		 * -1 means no button is under the mouse.
		 */
		private int select,highlight=-1;
		
		// Rectangular regions on the control Panel
		private Rectangle commandRectangles[] = new Rectangle[commands]; 

		
		IndexControlCanvas() {  
			
			setSize(200,totalHeight);
	   
	  		// The orange ball file is stored in yellowBall and marks the selected command.
	  		try {ImageHandler im = new ImageHandler(
	  			new URL("file:"+SiteMapMaker.getImageDir()+"blueball.gif"));
					blueBall = im.returnImage();
		 		} catch (MalformedURLException e) {}
	  		try {ImageHandler im = new ImageHandler(
	  			new URL("file:"+SiteMapMaker.getImageDir()+"orangeball.gif"));
					yellowBall = im.returnImage();
		 		} catch (MalformedURLException e) {}
	  		try {ImageHandler im = new ImageHandler(
	  			new URL("file:"+SiteMapMaker.getImageDir()+"redball.gif"));
					redBall = im.returnImage();
		 		} catch (MalformedURLException e) {}  
		 		
		   	// The hit rectangles must use the same geometry as generateEntry. With a font height
		   	// of 15, button i has baseline 15 + (i*60)/3 + 5, giving 20, 40 and so on; its
		   	// rectangle starts one font height above that and is 20 high.
		   	Toolkit toolkit = Toolkit.getDefaultToolkit();
		   	FontMetrics fm = toolkit.getFontMetrics(displayFont);
		   		
			for(int i=0; i<commands;i++)  {
				int yloc = 15 + (i * 4 * fm.getHeight())/3 + 5;
				commandRectangles[i] = new Rectangle(30,yloc-fm.getHeight(),150,(fm.getHeight()*4)/3);
			}  
	    	addMouseListener(this);
	    	addMouseMotionListener(this);
		}
		
		public void addActionListener(ActionListener l) {       
		    actionListener = AWTEventMulticaster.add(actionListener,l);
		}
	
		/** remove an action listener */
		public void removeActionListener(ActionListener l) {
		    actionListener = AWTEventMulticaster.remove(actionListener,l);
		}
							
		/**  Overide this method to produce incremental drawing  */
		public void update(Graphics g) {    
   	 	
   	 	// Overriding update skips AWT's default background clear. The clip is the region recorded
   	 	// by the last setter or mouse handler, or the whole canvas if none has run yet.
   	 	if (clipArea != null)
   	 		g.clipRect(clipArea.x,clipArea.y,clipArea.width,clipArea.height);
   	 	else
   	 		g.clipRect(0,0,getSize().width,getSize().height); 
   	 		
			paint(g);
    	}	    	    
    	
    	/** Set the font of the sample text */
		public void setFont(Font f) { 
			 // Overrides Component.setFont, so only the sample text font changes; the canvas's own
			 // component font is left as it was.
			 textFont = f;
			 setClipArea(0,controlHeight,200,totalHeight-controlHeight);
			 repaint();
		}    
			
		/** Set the background Color */
		public void setBgColor(Color c) {
			 // colorClone copies only RGB, so the stored color is opaque whatever alpha the
			 // argument had.
			 bgColor = colorClone(c);
			 setClipArea(0,controlHeight,200,totalHeight-controlHeight);
			 repaint();
		}
		/** Set the text Color */
		public void setTextColor(Color c) { 
			 textColor = colorClone(c);
			 setClipArea(0,controlHeight,200,totalHeight-controlHeight);
			 repaint();
		}	   
			
		/** Set the link Color */
		public void setLinkColor(Color c) { 
			 linkColor = colorClone(c);
			 setClipArea(0,controlHeight,200,totalHeight-controlHeight);
			 repaint();
		}	
		
		/** Set icon to Image ,implicitly Set the Style to Icon*/
		public void setIcon(Image i) { 
			 // Picking an icon also switches the style to ICON, so the sample redraws with the
			 // image.
			 iconImage = i;
			 style = IndexControlPanel.ICON;
			 setClipArea(0,controlHeight,200,totalHeight-controlHeight);
			 repaint();
		}	
		
		/** Set the name of the icon file */
		public void setIconFile(String s) { 
			 iconName = s;
		}	
		
		public String getIconName() {
			return(iconName);
		}

		/** Set the Style to its Identifier */
		public void setStyle(String style) { 
			 this.style = style;
			 setClipArea(0,controlHeight,200,totalHeight-controlHeight);
			 repaint();
		}	
		
		public String getStyle() {
			return(style);
		}
			
    	/** Produce graphical representation of an Index Page Model */
		public void paint(Graphics g) {
			if (offScreenImage == null)         			
			{
			    offScreenImage = createImage(200,180);
			    offScreenGraphics = offScreenImage.getGraphics();
			}     
			if (controlImage == null)         			
			{
			    controlImage = createImage(200,controlHeight);
			    controlGraphics = controlImage.getGraphics();
			} 
			// Both buffers are regenerated on every paint; the clip only limits which part reaches
			// the screen.
			generateEntry(controlGraphics);
			generateSampleImage(offScreenGraphics);
			g.drawImage(controlImage,0,0,this);
			g.drawImage(offScreenImage,0,controlHeight,this); 
		}
		
		/**
		 * Draws a ball in front of each button, with selection taking precedence over highlight.
		 * The button face is raised unless selected, and the label is white when selected, blue
		 * when highlighted, and displayColor otherwise.
		 */
		void generateEntry(Graphics g) {
		 	g.setColor(SiteMapMaker.BGCOLOR);
		 	g.fillRect(0,0,200,controlHeight);
		 	Toolkit toolkit = Toolkit.getDefaultToolkit();
		   	FontMetrics fm = toolkit.getFontMetrics(displayFont);
		   	g.setFont(displayFont);
			for(int i=0; i<commands;i++)  {
			 	g.setColor(displayColor);
			 	int yloc = 15 + (i * 4 * fm.getHeight())/3 + 5;
			 	if (select == i) {
					g.drawImage(yellowBall,5,yloc - 10,this);
				}else
				  	if (highlight == i) {
				  		g.drawImage(redBall,5,yloc - 10,this);
				  	} else
						g.drawImage(blueBall,5,yloc - 10,this);
				g.setColor(SiteMapMaker.BGCOLOR);
				g.fill3DRect(30,yloc-fm.getHeight(),150,(fm.getHeight()*4)/3,select != i);
				g.setColor(displayColor);
				if (highlight == i)
				 	g.setColor(highlightColor);
				if (select == i)
				 	g.setColor(Color.white);
			 	g.drawString(commandStrings[i],40,yloc);
			}
		}
		
		/**
		 * Draws a raised frame, fills the page background inset by 2 pixels, and then draws eight
		 * rows with the branch that matches style. Links use linkColor and get a line along the
		 * baseline as wide as the drawn text.
		 */
		void generateSampleImage(Graphics g) {
			g.setColor(Color.blue.darker());
		  	g.fill3DRect(0,0,200,totalHeight-controlHeight,true);
			Toolkit toolkit = Toolkit.getDefaultToolkit();
		   	FontMetrics fm = toolkit.getFontMetrics(textFont);
			g.setColor(bgColor);
			g.fillRect(2,2,196,176);
			for(int i=0; i<8;i++)  {
			 if (style.equals(IndexControlPanel.NONE)) {                 
				Color c = isLink[i]? linkColor : textColor;
				// Row spacing is 4/3 of the font height; a 15-pixel font gives 20, so row i has
				// its baseline at 20 + 20i.
				int ht = (fm.getHeight()*4)/3;
			 	g.setColor(c);
			 	g.setFont(textFont);
			 	int xloc = 10+levels[i]*indentation;
				int yloc = yoff+i*ht;
				g.drawString(sampleStrings[i],xloc,yloc);
				if (isLink[i])
					g.drawLine(xloc,yloc,xloc+fm.stringWidth(sampleStrings[i]),yloc);
			}
			if (style.equals(IndexControlPanel.NUMERICAL)) {                   
				Color c = isLink[i]? linkColor : textColor;
				int ht = (fm.getHeight()*4)/3;
			 	g.setColor(c);
			 	g.setFont(textFont);
			 	int xloc = 10+levels[i]*indentation;
				int yloc = yoff+i*ht;
				String str = numerical[i] + " "+ sampleStrings[i];
				g.drawString(str,xloc,yloc);
				if (isLink[i])
					g.drawLine(xloc,yloc,xloc+fm.stringWidth(str),yloc);
			}
			if (style.equals(IndexControlPanel.BULLET)) {                  
				Color c = isLink[i]? linkColor : textColor;
				int ht = (fm.getHeight()*4)/3;
			 	g.setColor(c);
			 	g.setFont(textFont);
			 	int xloc = 10+levels[i]*indentation;
				int yloc = yoff+i*ht;
				String str = sampleStrings[i];
				// Row 0 is the page title and gets no bullet. Other rows get a filled 10-pixel
				// circle sitting on the baseline, with the text moved 20 pixels right.
				if ( i == 0)
				 	g.drawString(str,xloc,yloc);
				else {
					g.fillOval(xloc,yloc-10,10,10);
					g.drawString(str,xloc+20,yloc);
					if (isLink[i])
						g.drawLine(xloc+20,yloc,xloc+fm.stringWidth(str)+20,yloc);
				}
			}		
			if (style.equals(IndexControlPanel.ICON)) {   
			 	g.setColor(isLink[i]? linkColor : textColor);
			 	g.setFont(textFont);
				fm = toolkit.getFontMetrics(textFont);
				int ht = 0;
				// Image.getHeight returns -1 while the image is still loading, in which case
				// Math.max falls back to the font-based spacing.
				if (iconImage != null) 
					ht = iconImage.getHeight(this);
				// Rows are spaced by the taller of text and icon; a 15-pixel font with a 32-pixel
				// icon gives 32-pixel rows.
				int height = Math.max(fm.getHeight()*4/3,ht);      
			 	int xloc = 10+levels[i]*indentation;
				int yloc = yoff+i*height;
				if (iconImage != null) {
					height = fm.getHeight();
					// The top-level title row gets no icon, but its text is still shifted by the
					// icon width.
					if (levels[i] != 0)
				  		g.drawImage(iconImage,xloc,yloc-ht,this);
				    g.drawString(sampleStrings[i],xloc+iconImage.getWidth(this)+5,yloc);
					if (isLink[i])
						g.drawLine(xloc+	iconImage.getWidth(this)+5,yloc,
							xloc+	iconImage.getWidth(this)+5+fm.stringWidth(sampleStrings[i]),yloc);
				} else {
					g.drawString(sampleStrings[i],xloc,yloc);
					if (isLink[i])
						g.drawLine(xloc,yloc,xloc+fm.stringWidth(sampleStrings[i]),yloc);
				}
			}
			} 
		}

		/**
		 * Tests the buttons in order, and the first rectangle containing the pointer becomes the
		 * highlight; otherwise the highlight is cleared. Only the command strip is repainted in
		 * either case.
		 */
		public void mouseMoved(MouseEvent event) {
		    for(int i=0; i<commands;i++) 
		    	if (commandRectangles[i].contains(event.getX(),event.getY())) { 
		    		 highlight = i;
		    		 setClipArea(0,0,200,controlHeight); 
		    		 repaint(); 
		 			 return;			
		    	}
		    highlight = -1;
		    setClipArea(0,0,200,controlHeight); 
		    repaint(); 
		} 
	
		/**
		 * A press outside every rectangle is ignored. The fired command string is the button
		 * index, "0" to "3", which IndexControlPanel parses as an integer.
		 */
		public void mousePressed(MouseEvent event) {
		    for(int i=0; i<commands;i++) 
		    	if (commandRectangles[i].contains(event.getX(),event.getY())) { 
		    		 select = i;
		    		 setClipArea(0,0,200,controlHeight); 
		    		 repaint(); 
		    		 
		    		 
		    		 if (actionListener != null)  
		    		 	actionListener.actionPerformed(new ActionEvent(this,ActionEvent.ACTION_PERFORMED,String.valueOf(select)));
		 			 return;			
		    	}
		} 
	
		public void mouseReleased(MouseEvent event) {
		}
	
		public void mouseEntered(MouseEvent event) {
		}
	
		public void mouseExited(MouseEvent event) {
		}
	
		public void mouseClicked(MouseEvent event) {
		}
	
		public void mouseDragged(MouseEvent event) {
		} 

	/**
	 * Only records the rectangle; it takes effect at the next update call and stays in force until
	 * replaced.
	 */
	public void setClipArea(int rx, int ry, int rw, int rh) 
	{
		clipArea = new Rectangle(rx,ry,rw,rh); 		
	}
				
   	Color colorClone(Color c)
	{
		return(new Color(c.getRed(),c.getGreen(),c.getBlue()));
	}	
	
	
		
};
