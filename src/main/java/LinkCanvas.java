/*
 * Draws, through an off-screen image, a header giving one WebPage's title and URL, followed by one
 * row per link taken from a Hashtable's values. Each row shows a type icon and the link's URL.
 * Rows are looked up in URLNavigator.links to get the page's content type and URL; strings with no
 * entry fall back to DocumentType. calculateSize gives the content extent. updateDisplay or a
 * resize reset the scroll offsets and scrollbars and drop the buffer so the next paint rebuilds
 * it. A mouse press picks a row index, which getSelectedPage maps back to a WebPage.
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

public class LinkCanvas extends ScrollableCanvas implements ComponentListener, MouseListener
{
  /**
   * Back buffer. Null means paint must recreate it, which updateDisplay and componentResized force
   * by clearing it.
   */
  Image   offScreenImage;
  Graphics offScreenGraphics;

  /**
   * Starting size. componentResized replaces it with the current component size, and calculateSize
   * never returns less than it.
   */
  Dimension preferredSize = new Dimension(300,200);

  private Dimension imageSize;
  private FontMetrics textMetrics;
  private FontMetrics headerMetrics;
  private Font displayFont;
  private Font headerFont;
  private Color normalBgColor = Color.lightGray;
  private Color normalColor = Color.blue;
  private Color thisColor = Color.red;
  private Color thisBgColor = new Color(255,255,100);
  private WebPage thisPage;
  private int headerXOff = 5;
  private int headerYOff = 5;
  /**
   * Layout in pixels: vstep is the distance between rows, vEntry the height of a row's highlight,
   * hoff the left margin before the icon column, and vHeader the band above the first row. voff is
   * never assigned, so it stays 0.
   */
  private int vstep = 20;
  private int hoff = 20;
  private int indentation = 20;
  private int voff;
  private int vEntry = 20;
  private int vHeader = 60;
  private int minH = 100 ;

  private String title;
  private Image greenBall;
  private int ballHeight;
  /**
   * Index into vector of the highlighted row, or -1 for none.
   */
  private int select = -1;
  private WebPage selectedPage;
  private int localty;

  /**
   * Link strings copied from the Hashtable's values in its enumeration order; null when no table
   * was given.
   */
  private Vector vector ;

  LinkCanvas(WebPage page,Hashtable table)
  {
	super();

	// If the URL is malformed, the icon stays null and ballHeight stays 0.
	try
    {
    	greenBall = new ImageHandler(new URL("file:" +  SiteMapMaker.getImageDir() + "greenball.gif")).returnImage();
    	ballHeight = greenBall.getHeight(this);
    }
    catch(MalformedURLException e){}
    thisPage = page;

    // vector must be set before calculateSize, which measures its entries.
    vector = getVector(table);

	title =  page.anchorText;
    if(title == null) title = "";

	setSize(preferredSize);
	displayFont = new Font("TimesRoman",Font.PLAIN,12);
	headerFont = new Font("TimesRoman",Font.BOLD,12);
	textMetrics = Toolkit.getDefaultToolkit().getFontMetrics(displayFont);
	headerMetrics = Toolkit.getDefaultToolkit().getFontMetrics(headerFont);

	imageSize = calculateSize();

  	// Row height and content width go into the scrolling fields inherited from ScrollableCanvas.
  	lineHeight = 20;
	lineWidth = imageSize.width;

	addComponentListener(this);
	addMouseListener(this);
  }

  /**
   * Width is the widest of the two header lines and every known link row, plus 10. Height is the
   * header plus one row per link plus one more. For example, 5 links give 60 + 6*20 = 180, which
   * is below the 200 default, so the height stays 200. Both sizes are raised to at least
   * preferredSize.
   */
  Dimension calculateSize()
  {
	int maxX = 0;
	int headerWidth = Math.max(headerMetrics.stringWidth(thisPage.URLString +"URL:     " )
								,headerMetrics.stringWidth(title + "Title:     ")) + headerXOff;
	if(vector == null || vector.size() == 0)
	{
		return new Dimension(Math.max(preferredSize.width,headerWidth)
							 ,preferredSize.height);
	}

	String line;
	int x;
	BasicPage page;
	int offsetCount;

	int size = vector.size();

	for(int i = 0; i < size ; i++ )
	{
		line = (String)vector.elementAt(i);
		page = getPage(line);
		// Entries with no WebPage in URLNavigator.links do not count toward the width.
		if(page != null)
		{

			line = page.URLString;
			// Earlier entries are measured with more indentation: with 3 entries, entry 0 adds
			// 2*20 pixels and the last entry adds none. The 40 pixels cover the icon column.
			offsetCount = size - i - 1;
			// 40 for the icon column left of the text
			x = textMetrics.stringWidth(line) + (offsetCount)*indentation + hoff + 40;
			if(x > maxX ) maxX = x;
		}
	}
	x =  Math.max(maxX,headerWidth) + 10;
    int height = vHeader + (size+1)*vstep ;

	if(height > preferredSize.height)
	{
    	return new Dimension(Math.max(x,preferredSize.width)
								,Math.max(height,preferredSize.height));
	}
	else
	{
    	return new Dimension(Math.max(x,preferredSize.width)
								,preferredSize.height);
	}
  }
  /**
   * Returns the WebPage stored under this URL in the shared URLNavigator.links table. It returns
   * null when the string is not a valid URL or has no entry.
   */
  WebPage getPage(String pg)
  {
  	try
  	{
  		URL url = new URL(pg);
  		if(URLNavigator.links.containsKey(url))
  		{
  			return (WebPage)URLNavigator.links.get(url);
  		}
  	}
  	catch(MalformedURLException e)
  	{
  	}
  	return null;
  }

  /**
   * Copies only the table's values; the keys are dropped, and the order follows the Hashtable's
   * enumeration.
   */
  Vector getVector(Hashtable table)
  {
  	if(table == null) return null;

  	Enumeration enumeration = table.elements();
  	Vector vec = new Vector();
  	while(enumeration.hasMoreElements())
  	{
  		vec.addElement(enumeration.nextElement());
  	}
  	return vec;

  }

  /**
   * The icon is centred vertically in a vEntry-high row: a 16-pixel image in a row at y is drawn
   * at y+2. The text starts 40 pixels right of x, past the icon column.
   */
  public void drawWebPageLine(Graphics g, String line, int x, int y)
  {
      WebPage page = getPage(line);
      String str;
      int type;
      if(page!= null)
      {
      	type = page.getContentType();
      	str = page.URLString;
      }
      else
      {
      	type = DocumentType.getDocumentType(line);
      	str = line;
      }

      // type is used directly as an index into typeImages, and that image's height is read at once
      // for centring.
      Image img = TreeImageRepresentation.typeImages[type];
      g.drawImage(img,x,y + (-img.getHeight(this) + vEntry)/2,this);

      g.setFont(displayFont);
      g.setColor(normalColor);
      g.drawString(str,x + 40
      					,y + (vEntry + textMetrics.getHeight())/2 -2
      								);
  	}

  public Dimension returnImageSize()
  {
	return imageSize;
  }
  public Dimension getPreferredSize()
  {
	return preferredSize;
  }
  /**
   * Skips the default clear before paint, because the buffer already covers the whole area.
   */
  public void update(Graphics g)
  {
  	paint(g);
  }
  /**
   * Fills the yellow band and writes the title and URL lines. It then whitens the band's last 20
   * pixels for the red caption, which appears only when there are links.
   */
  void generateHeader(Graphics g)
  {
  		g.setColor(thisBgColor);
		g.fillRect(0,0,imageSize.width,vHeader);
  		g.setColor(normalColor);
  		g.setFont(headerFont);
        g.drawString("Title:    " + title,headerXOff,18);
        g.drawString("URL:   " + thisPage.URLString,headerXOff,34);
  		g.setColor(Color.white);
        g.fillRect(0,vHeader - 20,imageSize.width, 20);
        g.setColor(Color.red);
		if(vector != null && vector.size() > 0)
			g.drawString("This page has the following links ",headerXOff,55);
  }

  public void paint(Graphics g)
  {
    int mWidth = imageSize.width;
    // The buffer is sized from the component height plus the header and two rows. It is created
    // once and reused until it is set to null.
    int mHeight = getSize().height+ 2*vstep + vHeader;
    if(offScreenImage == null)
    {
    	offScreenImage = createImage(mWidth,mHeight);
    	offScreenGraphics = offScreenImage.getGraphics();
    }

    offScreenGraphics.setColor(Color.white);
    offScreenGraphics.fillRect(0,0,mWidth,mHeight);
    int ind;
    // While any part of the header is visible, the full image with its header is drawn, shifted by
    // both scroll offsets.
    if(ty < vHeader)
    {
        generateHeader(offScreenGraphics);
        generateMiddle(offScreenGraphics,0);
        g.translate(-tx,-ty);
        g.drawImage(offScreenImage,0,0,this);
    }
    else
    {
    	// header scrolled away: start drawing at the first visible entry
    	ind = (ty - vHeader)/vstep;
    	// Remainder inside a row, e.g. ty=130 gives ind=3 and yoff=10.
    	int yoff = ty - vHeader - ind * vstep ;

    	generateMiddle(offScreenGraphics,ind);
        g.translate(-tx,-yoff);
        g.drawImage(offScreenImage,0,0,this);
    }
  }
  /**
   * Draws only rows that fit, starting at index ind: at most height/vstep + 1 rows, or fewer where
   * the list ends. A 200-pixel-high canvas gets 11 rows. Rows go below the header when ty <
   * vHeader; otherwise they start at the top of the buffer.
   */
  void generateMiddle(Graphics g,int ind)
  {
    // A null vector (no table) and an empty vector show different messages.
    if(vector == null)
    {
    	g.setFont(headerFont);
    	g.setColor(Color.red);
    	g.drawString("No link established for page!",50,getSize().height/2);
    	return;
    }
    if(vector.size() == 0)
    {
    	g.setFont(headerFont);
    	g.setColor(Color.red);
    	g.drawString("The document contains no links ",50,getSize().height/2);
    	return;
    }
    String line;  // work variable
    int x;        // work variable
    // draw each line

    int total = Math.min(vector.size() - ind,getSize().height/vstep +1);

	for(int i = 0; i < total ; i++ )
	{
		line = (String)vector.elementAt(i+ind);
    	x =  hoff;
    	// The highlight starts after the icon column and spans the rest of the content width.
    	if(select == (i+ind))
    	{
    		g.setColor(Color.yellow);
    		if(ty < vHeader)
			{
    			g.fillRect(hoff + 40,i*vstep + vHeader,imageSize.width - 40 - hoff, vEntry);
    		}
    		else
			{
    			g.fillRect(hoff + 40,i*vstep,imageSize.width - 40 - hoff, vEntry);
    		}
        }
    	if(ty < vHeader)
			drawWebPageLine(g,line,x,i*vstep + vHeader);
		else
			drawWebPageLine(g,line,x,i*vstep);

	}

  }

  /**
   * Shows another page. It rebuilds the list and size, scrolls back to the top, and drops the
   * buffer so paint recreates it at the new size.
   */
  protected void updateDisplay(WebPage page, Hashtable table)
  {
  	thisPage = page;
    vector = getVector(table);
	title =  page.anchorText;
    if(title == null) title = "";

	imageSize = calculateSize();
	tx = 0; ty = 0;
	resizeScrollbars();
	offScreenImage = null;
	repaint();
  }

  /**
   * Grows imageSize to at least the new component size and makes that size the preferred size, so
   * a later calculateSize will not go below it.
   */
  public void componentResized(ComponentEvent ev)
  {
    int mWidth = imageSize.width;
    int mHeight = imageSize.height;
    imageSize = new Dimension(Math.max(mWidth,getSize().width)
    						 ,Math.max(mHeight,getSize().height));
    preferredSize = getSize();

	tx = 0; ty = 0;
	resizeScrollbars();
	offScreenImage = null;
    repaint();
  }

  public void componentMoved(ComponentEvent ev)
  {
  }

  public void componentHidden(ComponentEvent ev)
  {
  }

  public void componentShown(ComponentEvent ev)
  {
  }

    //----------------mouse interface implementation-------------------------

 public void mouseEntered(MouseEvent ev){}
 public void mouseExited(MouseEvent ev){}
 public void mouseClicked(MouseEvent ev){}
 public void mouseReleased(MouseEvent ev){}


 /**
  * Converts the click to content coordinates and finds the row under it. Example: with ty=0 and
  * y=95, (95-60)/20 = 1, and 95 lies strictly between 80 and 100, so row 1 is selected. A y
  * exactly on a row's top edge selects nothing.
  */
 public void mousePressed(MouseEvent ev)
 {
	int x = ev.getX() + tx;
	int y = ev.getY() + ty;
	int ind = (y - vHeader - voff)/vstep;


    // Clicks in the left margin clear the selection.
    if(x < hoff)
    {
        select = -1;  // no choice
        repaint();
        return;
    }
	if((y > vHeader + ind*vstep + voff) && (y < vHeader + ind*vstep + vEntry + voff))
		select =  ind;
	else select = -1;
	repaint();

 }

 /**
  * Returns null when nothing is selected or the index lies past the list, for example after a
  * click below the last row. Otherwise it looks up the row's URL in URLNavigator.links, which can
  * also yield null.
  */
 public WebPage getSelectedPage()
 {
 	if(vector == null || select < 0 || select > vector.size() - 1) return null;
	String line = (String)vector.elementAt(select);
 	try
 	{
 		return (WebPage)URLNavigator.links.get(new URL(line));
    }
	catch(MalformedURLException e){return null;}

 }


}
