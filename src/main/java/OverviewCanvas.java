/*
 * Draws an overview of one web page into an off-screen image and shows it in a scrollable canvas.
 * The image has a header with the page's title and URL, a staircase of boxes for the page and each
 * ancestor reached through returnParent, and a wrapped keyword list at the bottom. The
 * two-argument constructor and updateDisplay set the page and keywords. calculateSize then builds
 * the hierarchy vector, the wrapped keyword lines and the image size, which every generate method
 * and the mouse handler read. paint rebuilds the off-screen image whenever it has been dropped,
 * and a mouse press maps a row back to the hierarchy index that getSelectedPage returns.
 */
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

public class OverviewCanvas extends ScrollableCanvas implements ComponentListener, MouseListener{
    Image offScreenImage;
    Graphics offScreenGraphics;
    
    Dimension preferredSize = new Dimension(300,200);
    private Dimension imageSize;
    private FontMetrics textMetrics, headerMetrics;
    private Font displayFont, headerFont;
    private Color normalBgColor = Color.lightGray;
    private Color normalColor   = Color.blue;
    private Color thisColor     = Color.red;
    private Color thisBgColor   = new Color(255,255,100);
    private Vector hierarchy;
    private WebPage thisPage;
    
    // fixed heights for components in image 
    private int headerXOff = 5;
    private int headerYOff = 5;
    private int vstep      = 20;
    private int hoff       = 40;
    private int indentation= 20;
    private int voff       = 20;
    private int vEntry     = 20; // height of an entry
    private int vHeader    = 40; // height of header section
    private int vBottom    = 60; // height of bottom section
    private int minH       = 100; //minimum width of box entry
    
    /**
     * Index into hierarchy of the entry outlined in red; -1 after a press outside any row. The
     * starting -2 matches no entry either, so getSelectedPage returns null for both.
     */
    private int select     = -2;
    // OverviewCanvas data
    private String title, description, keywords, contentLength, 
    lastModified, contentType;
    private Image greenBall;
    private int ballHeight;
    
    /**
     * vkey holds the keyword lines wrapped by calculateBottomSize and drawn by generateBottom.
     */
    private Vector vdes,vkey;
    /**
     * Top of the keyword section, set by calculateSize as header, gap and all rows: with three
     * pages 40 + 20 + 3 * 40 = 180.
     */
    private int middle;
    
    OverviewCanvas(){
		super();
		lineWidth = 500;
		lineHeight = 20;
		
		setSize(preferredSize); 
		addComponentListener(this);
		addMouseListener(this);
    }
    
    OverviewCanvas(WebPage thisPage, Hashtable hashKeywords){
		super();
		try{
	    	// The ball image marks each hierarchy entry; its height centres it in a row and places
	    	// the connecting lines.
	    	ImageHandler imgHandler =
				new ImageHandler(
			    new URL("file:" + SiteMapMaker.getImageDir() + "greenball.gif"));
	    	greenBall = imgHandler.returnImage();
	    	ballHeight = greenBall.getHeight(this);
		}
		catch(MalformedURLException e){}
		
		this.thisPage = thisPage;
		title = thisPage.anchorText;
		
		if (title==null) title = "";
		// Keywords must be joined before calculateSize runs, because calculateBottomSize wraps
		// them to size the bottom section.
		keywords = getKeywords(hashKeywords);
		        
		setSize(preferredSize);
		
		displayFont 			=  new Font("TimesRoman",Font.PLAIN,12);
		headerFont 	=  new Font("TimesRoman",Font.BOLD,12);
		
		// calculateSize below measures text with both metrics, so they must be set before it is
		// called.
		textMetrics = Toolkit.getDefaultToolkit().getFontMetrics(displayFont);
		headerMetrics = Toolkit.getDefaultToolkit().getFontMetrics(headerFont);
		
		imageSize = calculateSize();
		lineHeight = 20;
		lineWidth = imageSize.width;
		
		addComponentListener(this);
		addMouseListener(this);
    } 
	
    /**
     * Calculate the size of the image (in pixels) to be generated
     */
    Dimension calculateSize(){
	int imgHeight = 0;
	
	// Walks from this page up through returnParent, so index 0 is this page and the last element
	// is the root; a page with no parent gives a one-element hierarchy.
	hierarchy = new Vector();
	WebPage sPage = thisPage;
	// get hierarchy right
	int textWidth, widest;
	String label;
	// Header width is the wider of the URL and title lines, plus the left margin.
	int width = Math.max
			(headerMetrics.stringWidth(thisPage.URLString + "URL:     "),
	    	 headerMetrics.stringWidth(title + "Title:     ")) + 
	    		headerXOff;
	
	while(sPage!=null){
	    
	    hierarchy.addElement(sPage);
	    sPage = (WebPage)sPage.returnParent();
	}
	
	int hierSize = hierarchy.size();
	label = ((WebPage)hierarchy.firstElement()).anchorText;
	if(label==null)
	    label = ((WebPage)hierarchy.firstElement()).URLString;
	// Each row is as wide as its label (at least minH) plus its indentation and left offset. This
	// page, at index 0, is indented most, by (hierSize-1) * indentation. Example with three pages
	// and an 80-pixel label: max(80,100) + 2*20 + 40 = 180.
	widest = Math.max(textMetrics.stringWidth(label),minH) + 
	    		(hierSize-1) * indentation + hoff;
	int rowWidth;
	
	for(int i=1; i<hierSize;i++){
	    label = ((WebPage)hierarchy.elementAt(i)).anchorText;
	    if(label==null) label = ((WebPage)hierarchy.elementAt(i)).URLString;
	    textWidth = textMetrics.stringWidth(label);
	    rowWidth = Math.max(textWidth, minH) + (hierSize-i-1)* indentation + hoff;
	    if (rowWidth > widest) widest = rowWidth;
	}
	// now add to the width
	int imageWidth = Math.max(widest, width) + 10;
	vBottom = calculateBottomSize(Math.max(imageWidth,preferredSize.width));
		
	middle    = vHeader + voff + hierarchy.size() * (vstep+vEntry);
	imgHeight = middle + vBottom;
	
	// The image is never smaller than preferredSize in either direction.
	return new Dimension(Math.max(imageWidth,preferredSize.width), 
			     Math.max(imgHeight,preferredSize.height));
    }
	
    /**
     * Returns the bottom section height: the header line height, a 20-pixel gap, and the keyword
     * lines at text height plus 2 each. With no keywords, one line plus 3 is reserved for "None".
     * Stores the wrapped lines in vkey as a side effect.
     */
    int calculateBottomSize(int imgWidth){
	int headLine = headerMetrics.getHeight();
	int keyHeight;
	
	if(keywords==null){
	    keyHeight = textMetrics.getHeight()+3;
	}
	else{
	    vkey = ResizableDisplayArea.parseStringLines(keywords, imgWidth, 
						  5, textMetrics);
	    keyHeight = vkey.size() *
		             (textMetrics.getHeight()+2);
	}
	
	return (headLine + 20 + keyHeight);
    }
    
    public Dimension returnImageSize(){
		return imageSize;
    }
    
    public Dimension getPreferredSize() {
		return preferredSize;
    }
	
	/**
	 * Calls paint directly instead of the default update, which would clear the background first.
	 */
	public void update(Graphics g) {paint(g);}
    
    public void paint(Graphics g){
		// A canvas made without a page has nothing to draw until updateDisplay gives it one.
		if(thisPage==null) return;
		// imageSize is built lazily here if it was never computed.
		if(imageSize==null) imageSize = calculateSize();
	
		// The off-screen image is created once per size; updateDisplay and componentResized drop
		// it so the next paint recreates it at the new size.
		if(offScreenImage==null) {
	    	offScreenImage  = createImage(imageSize.width, imageSize.height); 
	    	offScreenGraphics = offScreenImage.getGraphics();       	
		}
	
		generateImage(offScreenGraphics);
			// Shifts by the scroll offsets so the visible window shows the scrolled part of the
			// full image.
			g.translate(-tx, -ty);
	
		g.drawImage(offScreenImage, 0, 0, this);
    }
	
    /**
     * Clears to white, then draws the three sections from top to bottom; generateBottom reads
     * imageSize and vBottom, so both must match the current layout.
     */
    void generateImage(Graphics g){
		g.setColor(Color.white);
		g.fillRect(0,0,imageSize.width,imageSize.height);
		
		generateHeader(g);
		generateMiddle(g);
		generateBottom(g);
    }
	
    void generateHeader(Graphics g){
		g.setColor(thisBgColor);
		g.fillRect(0,0,imageSize.width,vHeader);
		g.setColor(Color.blue);
		g.setFont(headerFont);
		// Baselines at 18 and 34 keep both lines inside the 40-pixel header band.
		g.drawString("Title:    " + title, headerXOff, 18 );
		g.drawString("URL:   " + thisPage.URLString, headerXOff, 34);
    }
    
    void generateMiddle(Graphics g){
	// draw center portion in response to hierarchy
	if (hierarchy==null) return;
	
	// iterate over hierarchy vector
	for(int i=0;i<hierarchy.size();i++){
	    int x,y,max;
	    WebPage p = (WebPage)hierarchy.elementAt(i);
	    // Rows are drawn from the bottom up: the root (last element) lands in the first row and
	    // this page in the last. With three pages, i = 0 gives y = 40 + 20 + 2 * 40 = 140 and x =
	    // 40 + 2 * 20 = 80.
	    y = vHeader + voff + (hierarchy.size()-i-1) * (vstep+vEntry);
	    g.setFont(displayFont);
	    x = hoff + (hierarchy.size()-i-1) * indentation;
	    String t = p.anchorText; if(t == null) t = p.URLString;
	    // Box is the label plus two letters of margin, but at least 100 pixels wide.
	    max = Math.max(
	        textMetrics.stringWidth(t+"AA"), // leave a bearing
		100);
	    // This page (index 0) uses the highlight colours; ancestors use the normal ones.
	    g.setColor(i == 0 ? thisBgColor : normalBgColor);
	    g.fillRect(x,y,max, vEntry);
	    if (select == i) {
	        g.setColor(Color.red);
	        g.drawRect(x,y,max,vEntry);
	    }
	    g.setColor(i == 0 ? thisColor : normalColor);
	    // Centres the label horizontally in the box and vertically in the entry height.
	    g.drawString(t, 
			     x + (max - textMetrics.stringWidth(t))/2,
			     y + (vEntry + textMetrics.getHeight())/2 - 1);
	    // The ball sits 30 pixels left of each box, centred in the row.
	    g.drawImage(greenBall, x - 30, y + (vEntry - ballHeight)/2, this);
	    // Every entry but the root draws a horizontal line left from its ball toward its parent's
	    // ball column, one indentation to the left.
	    if(i != hierarchy.size() -1) {
	        g.setColor(Color.red);
	        g.drawLine(x - 30, y + vEntry/2, x - 30 - indentation + ballHeight/2, y + vEntry/2);
	     }
	   
	    // Every entry but this page draws a vertical line from under its ball down to the middle
	    // of the next row, where its child's horizontal line meets it.
	    if(i != 0) {
	        g.setColor(Color.red);
	        g.drawLine(x - 30 + ballHeight/2, y + (vEntry + ballHeight)/2,
	     	x - 30 + ballHeight/2,y + vEntry/2 + vstep + vEntry);
	     }
	}
    
    }
    
    void generateBottom(Graphics g){
	// draw keywords
	g.setColor(Color.black);
	
	g.setFont(headerFont);
	int headerXLoc = headerXOff;
	// Line spacing is the plain text height plus 2, the same per-line height calculateBottomSize
	// reserved.
	int headLine = textMetrics.getHeight();
	
	// Starts 18 pixels into the bottom section, which calculateSize placed at the foot of the
	// image.
	int yBottom = imageSize.height - vBottom + 18;
	g.drawString("Keywords: ", headerXLoc, yBottom);
	headerXLoc += 5;
	g.setFont(headerFont);
	// "None" is drawn when the keywords were null or empty, or wrapped to no lines.
	if(vkey ==null ||vkey.size() == 0){
	    g.drawString("None", headerXLoc, yBottom+ (headLine + 2));
	}
	else{
	    g.setFont(displayFont);
	    for(int i=0;i<vkey.size();i++){
		g.drawString
			   ((String) vkey.elementAt(i), 
			    headerXLoc, 
			    yBottom+ (i+1) * (headLine + 2));
	    }
	}
    }
    
    /**
     * Switches the canvas to another page. It clears cached wrapped text, rejoins the keywords,
     * recomputes the hierarchy and size, scrolls back to the origin, and drops the off-screen
     * image before repainting.
     */
    protected void updateDisplay(WebPage newPage, Hashtable newKeywords){
		thisPage = newPage;
		title = newPage.anchorText;
		if (title==null) title = "";
    	vdes = null;
    	vkey = null;
    	description = newPage.description;
    	keywords = getKeywords(newKeywords);
    	imageSize = calculateSize();
	   	tx = 0;
    	ty = 0;
    	resizeScrollbars();
    	offScreenImage = null;
    	repaint();
	}

    /**
     * Joins the entries of the OrderIndex built from the table with ", " and then drops the
     * trailing separator: "a" and "b" give "a, b, " and then "a, b". Returns null for a null or
     * empty table, or when the joined text is two characters or fewer.
     */
    public String getKeywords(Hashtable keywords) {
		if (keywords == null || keywords.size()==0) return null;

		Vector v = new OrderIndex(keywords);
		StringBuffer sb = new StringBuffer("");
		
		Enumeration e = v.elements();
		if (e == null) return null;
		while (e.hasMoreElements()) {
	    	sb.append((String)e.nextElement());
	    	sb.append(", ");
		}
		String returnString = sb.toString();
		
		if (returnString.length() > 2) {
	    	returnString = returnString.substring(0, returnString.length() - 2);
	    	return returnString;
		}
		else
	    	return null;
    }
    
    public void componentResized(ComponentEvent e) {
		int w = imageSize.width;
		int h = imageSize.height;
		// Grows the image to cover the component but never shrinks it, so everything calculateSize
		// measured stays drawable; the preferred size follows the component.
		imageSize = new Dimension(Math.max(w, getSize().width),
					  Math.max(h, getSize().height));
		preferredSize = getSize();
		tx = 0;
		ty = 0;
		resizeScrollbars();
		offScreenImage = null;
		repaint();
    }
    
    public void componentMoved(ComponentEvent e) {}
    public void componentHidden(ComponentEvent e) {}
    public void componentShown(ComponentEvent e) {}
    public void mouseClicked(MouseEvent e) {}
    public void mouseReleased(MouseEvent e) {}
    public void mouseEntered(MouseEvent e) {}
    public void mouseExited(MouseEvent e) {}
    
    public void mousePressed(MouseEvent e) {
		// Adds the vertical scroll offset to reach image coordinates, then divides by the row
		// pitch to get the row counted from the top.
		int y = e.getY() + ty;
		int i = (y - vHeader - voff)/(vEntry + vstep);
	
		// Accepts a press only strictly inside an entry's band, not in the gap below it. Example:
		// y = 105 gives i = (105 - 60) / 40 = 1, and 100 < 105 < 120, so it hits row 1, hierarchy
		// index size - 2. A press in a gap sets select to -1.
		if (y < vHeader + voff + (i) * (vEntry+vstep) + vEntry && 
			y > vHeader + voff + (i)* (vstep+vEntry)) {
	
			// A row past the last entry leaves the previous selection unchanged.
			if (hierarchy == null ||  hierarchy.size() <= i) {
	    	} else {
				select = hierarchy.size() - 1 - i;
	    	}
		} else {
	    	select = -1;
		}
	
		repaint();
    }
    
    // return null if not pointing on anything
    public WebPage getSelectedPage() {
		if (select == -1) return null;
		// Rejects any other index outside the hierarchy, including the initial -2.
		if (hierarchy == null || select < 0 || select >= hierarchy.size()) return null;
		return (WebPage) hierarchy.elementAt(select);
    }
	
}
//  end of class
