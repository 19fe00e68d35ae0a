/*
 * Draws a tree of web pages as indented rows on a scrolling canvas, and turns mouse gestures and
 * menu commands into selection, folder toggling, drag-and-drop moves, cut, copy, paste and undo.
 * The vector field lists the visible nodes in display order. Rows sit at content y
 * (index+1)*lineHeight and are patched in place or rebuilt by tree.traverse after each change.
 * paint regenerates an offscreen image when generate is true, while mouse handlers draw single
 * rows into it and clear that flag first. Edit commands share savedBuffer, temp, undoVector,
 * movedNodes and lastAction, which undo reads.
 */
import java.awt.AWTEventMulticaster;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.MenuItem;
import java.awt.Point;
import java.awt.PopupMenu;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.net.URL;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Serves as the DoAction callback of a tree traversal and as its own mouse and motion listener;
 * rows use the tx, ty, lineHeight and lineWidth values of the scrolling canvas.
 */
public class TreeImageRepresentation extends ScrollableCanvas implements DoAction, MouseListener, MouseMotionListener
{
	// x indentation for each level of the tree.
	final static int INDENTATION = 18; 
   private Image openFolderImage;
   private Image closeFolderImage;
   private Image anchorImage;
    
    // move state
	final static int DEFAULT   = -1;
	final static int MOVE      = 0;
	final static int CUT       = 1;
	final static int PASTE     = 2;
	final static int UNDO_CUT  = 3;
	final static int UNDO_PASTE= 4;
	final static int OPEN_FOLDER = 5;
	final static int CLOSE_FOLDER = 6;
	/**
	 * Kind of the last undoable edit, which undo switches on; OPEN_FOLDER and CLOSE_FOLDER only
	 * reset it to DEFAULT, for which undo shows a "Can't undo" dialog.
	 */
	private int lastAction;
   
   	protected Tree tree;             // tree structure
   	/**
   	 * Row r of the display shows vector.elementAt(r) with its text baseline at content y
   	 * (r+1)*lineHeight; every hit test and row redraw relies on this mapping, so the list has to
   	 * change whenever folders open or entries are added, moved or removed.
   	 */
   	public TreeVector vector;        // current list of entries displayed
   	/**
   	 * Offscreen buffer, lineWidth wide and two rows taller than the canvas; it holds only the
   	 * window of rows starting at the first visible one, not the whole list.
   	 */
   	public Image image;              // image for entries 
    private Graphics graphics;       // graphics for image
    private TreeNode root;           // root of the tree
    private Dimension imageSize;
    /**
     * Offset from the pointer to the pressed row's icon column and baseline, so that dragged rows
     * keep their place under the pointer.
     */
    private Point dragOffset = new Point(0, 0);     // drag location relative to selected entry
    private boolean isDrag = false;
    private boolean init = true;
    /**
     * When true, paint clears the offscreen image and redraws every visible row. Handlers that
     * have just drawn one row into graphics clear it, so paint only copies the buffer and draws
     * the overlays. paint sets it back to true each time.
     */
    private boolean generate = true;
    /**
     * Clipboard of pages. cut and copy fill it with the topmost selected nodes, insertWebPage with
     * the new page, and each paste replaces it with fresh clones, so undoPaste removes exactly
     * what was pasted.
     */
    Vector savedBuffer;
    /**
     * Three entries describing where the first cut or copied node was: its parent, its display row
     * as an Integer and its index among the parent's children; paste without a selection and
     * undoCut read them back.
     */
    Vector temp;
    private Font plusFont = new Font("TimesRoman", Font.BOLD, 14);
    /**
     * Fill color of the header box that marks the drop target while entries are dragged.
     */
    private Color LIGHT_RED = new Color(250, 100, 100);
    private int plusOffset;
    private int minusOffset;
     
    /**
     * Side in pixels of the square expand/collapse box drawn at each row's indentation.
     */
    final static int HEADER_SIZE = 14;
    final static int ADDITIONAL_X_OFFSET = 10;
    
    // drawing preferences
   final static Color LINK_COLOR = Color.blue;
   final static Color TEXT_COLOR = Color.black;
   /**
    * Width-to-height ratio of the folder glyph drawn when no folder image is available; PAGE_RATIO
    * does the same for pages.
    */
   final static float FOLDER_RATIO = 1.2f;
   final static float PAGE_RATIO   = 0.8f;
   final static Color DEFAULT_COLOR = new Color(250, 250, 250);
   final static Color SELECT_COLOR  = new Color(250, 250, 150);
   final static Color FOLDER_COLOR  = new Color(250, 250,10);
   final static Font TEXT_FONT = new Font("Helvetica", Font.PLAIN, 12);
   /**
    * Left margin before a level-0 header box, and also the gap between a header box and the icon
    * column.
    */
   final static int X_OFFSET = 10;
   
   /**
    * Pointer position on the canvas during a drag, set by setDragLocation; paint draws the dragged
    * rows relative to it.
    */
   private int dragX;
   private int dragY;   
    
    /**
     * Set by a press that the handler accepts and cleared on release; mouseDragged does nothing
     * while it is false.
     */
    private boolean isMousePressed = false;
    MenuItem editEntry;
    MenuItem cutEntry;
    MenuItem copyEntry;
    MenuItem pasteEntry;
    MenuItem exploreEntry;
    MenuItem browseEntry;
    private PopupMenu contextMenu;
    final static Font MENU_FONT	 = new Font("Helvetica", Font.PLAIN, 12);
    /**
     * Spacer between anchor text and URL; its width is part of the selection highlight width.
     */
    final static String WHITE_SPACE = "                 ";
    
    int max_entry = 800;           // maximum number of entries to be rendered in image    
    /**
     * Single node that findColor and changeClicks use; it is independent of selectedNodes.
     */
    TreeNode selectedNode;         // selected node
    /**
     * Indexed by the content type from WebPage.getContentType, with -1 mapped to
     * DocumentType.BROKEN_LINK.
     */
    public static Image[] typeImages;       // content type images
    /**
     * Current selection; null or empty means nothing is selected. Most edit commands set it to
     * null when they finish, and rectangle selection fills it in display order.
     */
    Vector selectedNodes;     // entries selected
 		
 	/**
 	 * Codes sent to action listeners as the decimal string of the value, in the ActionEvent
 	 * command.
 	 */
 	public final static int SELECT   = 0;
 	public final static int DESELECT = 1;
 	public final static int EDIT	 = 2;
 	public final static int POPUP    = 3;
 	    
   /**
    * Row under the pointer during a drag and the drop target on release; paint highlights its
    * header while dragging.
    */
   private WebPage node_to_compare;
   /**
    * Set by setPopupEnabled; when false, press, drag and release are ignored, though a double
    * click can still post an edit event.
    */
   private boolean menu_enabled = true;
   private FontMetrics text_metrics;
   /**
    * Height of a TEXT_FONT line, used to center header boxes and icons on the text baseline.
    */
   private int char_height;
   final static Color RECT_COLOR = new Color(120, 200, 200);
   /**
    * Head of an AWTEventMulticaster chain; it is null while no listener is registered, which every
    * post method checks.
    */
   private ActionListener action_listener;
   private Vector max_selectedNodes;
   /**
    * Rubber-band rectangle in content coordinates; paint draws it once and then sets it to null,
    * so mouseDragged rebuilds it on each move.
    */
   private Rectangle selected_rect;
   private int clicks;
   /**
    * Start of a rubber-band selection in content coordinates; null when none is in progress, which
    * is how mouseReleased tells a drop from a rectangle.
    */
   private Point mark;
   
	/**
	 * Builds the tree around root but leaves the display list empty until createImageBase,
	 * generateTreeImage or setRoot traverses it.
	 */
	TreeImageRepresentation(TreeNode root)
	{
		this.root = root;
		tree = new Tree(this.root);
        vector = new TreeVector();
        
        addMouseListener(this); 
        addMouseMotionListener(this);
        // The metrics come from the toolkit rather than from a Graphics object, so they are ready
        // before the first paint; createImageLine and drawRectHeader rely on char_height.
        text_metrics = Toolkit.getDefaultToolkit().getFontMetrics(TEXT_FONT);
        char_height  = text_metrics.getHeight();        
        initializeImages();
        // Rows are 20 pixels apart and the offscreen image is 2000 pixels wide, which also bounds
        // how far right a row can be drawn.
        lineHeight    = 20;
        lineWidth = 2000;
        addMenus();
	}	
	/**
	 * Leaves tree and root null; the mouse handlers then do nothing until setRoot supplies a tree,
	 * because press and release check tree and drag needs an accepted press.
	 */
	TreeImageRepresentation()
	{
	    setBackground(Color.white);
	    initializeImages();
	    vector = new TreeVector();
	    addMouseListener(this); 
	    addMouseMotionListener(this);
	    text_metrics = Toolkit.getDefaultToolkit().getFontMetrics(TEXT_FONT);
	    char_height  = text_metrics.getHeight();        	    
	    repaint();	   
	    lineHeight = 20;
	    lineWidth = 2000;
	    addMenus();
	}
	
    /**
     * Builds the context menu that mouseReleased shows: Modify, then Cut, Copy and Paste, then
     * Explore and Browse, in three groups split by separators.
     */
    void addMenus()
    {
	    cutEntry = new MenuItem("Cut");
		copyEntry  = new MenuItem("Copy");			 
        editEntry = new MenuItem("Modify");
        pasteEntry = new MenuItem("Paste");
        browseEntry   	   = new MenuItem("Browse");
        exploreEntry   	   = new MenuItem("Explore");
 	    cutEntry.setFont(MENU_FONT);
 	    copyEntry.setFont(MENU_FONT);
 	    pasteEntry.setFont(MENU_FONT);
        editEntry.setFont(MENU_FONT);
        exploreEntry.setFont(MENU_FONT);
        browseEntry.setFont(MENU_FONT);
        
        contextMenu = new PopupMenu();

        contextMenu.add(editEntry);
		contextMenu.addSeparator();
        contextMenu.add(cutEntry); 
        contextMenu.add(copyEntry);
        contextMenu.add(pasteEntry);
		contextMenu.addSeparator();
        contextMenu.add(exploreEntry);
        contextMenu.add(browseEntry);      		
        // Attaching the popup to this canvas is what lets contextMenu.show(this, ...) open it at
        // the pointer.
        add(contextMenu);   	
    }
    
    /**
     * Menu items report straight to the given listener; these events are separate from the SELECT,
     * DESELECT and EDIT events sent through addActionListener.
     */
    public void addMenuListeners(ActionListener listener)
    {    	
        cutEntry.addActionListener(listener);
		copyEntry.addActionListener(listener);
		pasteEntry.addActionListener(listener);
		exploreEntry.addActionListener(listener);
        editEntry.addActionListener(listener);
        browseEntry.addActionListener(listener);   	        	
    }
    
	public void addActionListener(ActionListener listener)
	{
		// AWTEventMulticaster.add returns the new listener itself when the chain is empty and
		// otherwise wraps both, so any number of listeners receive each event.
		action_listener = AWTEventMulticaster.add(action_listener, listener);
	}	
    
	public void removeActionListener(ActionListener listener)
	{
		action_listener = AWTEventMulticaster.remove(action_listener, listener);
	}	
    
    /**
     * Copies references to the images held in SiteMapMaker's static fields; assigning the static
     * typeImages here changes it for every instance.
     */
    void initializeImages()
    {
        typeImages 	     = SiteMapMaker.typeImages;
        openFolderImage  = SiteMapMaker.openFolderImage;      // open folder image
        closeFolderImage = SiteMapMaker.closeFolderImage;     // close folder image
	}

	/**
	 * Replaces the whole tree. The root's level is forced to 0, since indentation is X_OFFSET +
	 * level*INDENTATION. A plain traversal yields only the rows currently shown; other methods
	 * wrap traversals in WebPage.setIgnoreHide(true) when they need hidden rows too.
	 */
	public void setRoot(TreeNode root)
	{
		this.root = root;
        ((WebPage)this.root).level = 0;
		tree=new Tree(this.root);
		vector = new TreeVector();
        tree.traverse(this.root,vector,0);
	}
	/**
	 * Rebuilds the display list from the current root without touching selection, scrollbars or
	 * the image; tree must already be set.
	 */
	public void createImageBase()
	{
        	vector = new TreeVector();

            tree.traverse(root,vector,0);
	}
	
	/**
	 * Allocates a new buffer matching the current canvas height; paint creates one only when image
	 * is null, so this call is what adapts it after a resize.
	 */
	public void resizeImage()
	{
   	    image = createImage(lineWidth,getSize().height+2*lineHeight);
        graphics = image.getGraphics();
	}
	
	/**
	 * Content size for the scrollbars: fixed width, and a height that is the larger of the canvas
	 * and the rows plus 5 pixels, e.g. 100 rows of 20 give 2005.
	 */
	public Dimension returnImageSize()
	{
	    if (vector == null)
	    	return new Dimension(getSize().width,getSize().height);
	    else
	    	{
	    	    return new Dimension(lineWidth,Math.max(getSize().height,vector.size()* lineHeight+5));
	    	}
	}
	
	/**
	 * Draws one dragged row straight onto the screen graphics at (x, y), with the icon at x and
	 * red text at x+40, and with no header box or tree lines; the icon is chosen in the same order
	 * as in createImageLine.
	 */
	void drawImageLine(Graphics g, TreeNode nd, int x, int y)
	{       
	 	  WebPage node = (WebPage) nd;
	 	  String anchorTxt = node.anchorText;
	 	  if (anchorTxt==null)
	 	  		anchorTxt = "";
	 	  	
	      String URL      = node.URLString;
	      if (URL == null)
	         URL = "";
	      int xpos = x;
	      Image icon = null;
	      if (node.anchorImage!=null)
	       	{
	       		try
	       		{
	                if (node.anchorImage.trim().regionMatches(true,0,"http",0,4))
		       			icon = new ImageHandler(new URL(node.anchorImage)).returnImage();
	       			else		        		
		       			icon = new ImageHandler(new URL("file:"+node.anchorImage)).returnImage();
		       		}
	       			catch (java.net.MalformedURLException exp)
	       			{	
	       			}
	       	}
	       	// getHeight returns -1 while an image's size is still unknown, so an anchor image that
	       	// has not loaded counts as missing; folders then get the open or closed folder image
	       	// according to isShow.
	       	if ((icon==null || icon.getHeight(this)==-1)&&node.links!=null)
	       	{
	       	    if (node.isShow()==true)
	       			icon = openFolderImage;	
	       		else
	       			icon = closeFolderImage;
	 	    }
	 	    // Reached only by leaves, because links is null; folders that still lack an image fall
	 	    // through to the drawn glyph.
	 	    if ((icon == null  || icon.getHeight(this)==-1) && node.links == null)
            { 	    
		        	// find image type
		    	    int type = node.getContentType();

		    	    if (type == -1)
	        	    	type = DocumentType.BROKEN_LINK;
	
	    	        icon = typeImages[type];
	    	    }	  
	    	    	    	    
			if (icon!=null && icon.getHeight(this)!=-1)
		   	  {		        
		        	int iHeight = icon.getHeight(this);
		        	int iWidth  = icon.getWidth(this);
		        	// Icons taller than lineHeight-2 (18 pixels) or wider than 30 are fitted to
		        	// the row by scaleImage.
		        	if (iHeight>lineHeight-2 || iWidth>30)
		        	{
		        	    icon = scaleImage(icon,iWidth,iHeight);
		        	    iHeight = icon.getHeight(this);
		        	    iWidth  = icon.getWidth(this);		        	    
		        	}
                   // Centers the icon on the text: with an icon 16 high and a text height of 14,
                   // its top lands 15 pixels above the baseline y.
                   g.drawImage(icon,xpos,y-(iHeight+char_height)/2,this);
            	}
            	else
            	{
	            	if (node.links!=null)
			       		 drawFolder(g,xpos,y-(lineHeight)+toInt(lineHeight/6),toInt(3*(double)lineHeight/6),node.isShow(),FOLDER_COLOR);
	            	else
	            		 drawPage(g,xpos,y-lineHeight+toInt(lineHeight/6)+2,toInt(4*(double)lineHeight/6),FOLDER_COLOR);
           	    }
        g.setFont(TEXT_FONT);
        g.setColor(Color.red);
    	g.drawString(anchorTxt+WHITE_SPACE+URL,xpos+40,y);
	}
    
    /**
     * Scales by the larger overshoot so that both limits hold: ratio = max(height/lineHeight,
     * width/30). A 40x60 icon gets ratio 3 and becomes 13x20; a 60x15 icon gets ratio 2 and
     * becomes 30x7.
     */
    Image scaleImage(Image icon,int iWidth,int iHeight)
    {
        float ratio = Math.max((float)iHeight/lineHeight,(float)iWidth/30);
        Image newImage =  icon.getScaledInstance((int)(iWidth/ratio),(int)(iHeight/ratio),Image.SCALE_DEFAULT);
        // Waiting on the MediaTracker makes the scaled image's width and height known before the
        // caller reads them; an interrupt just ends the wait early.
        MediaTracker tracker =  new MediaTracker(this);
        tracker.addImage(newImage,0);
        try {tracker.waitForID(0);}
        catch (InterruptedException exp) {}        
   	   	return newImage;
    }
    
    /**
     * y counts rows from the top of the offscreen window, so the baseline is y*lineHeight; the box
     * is drawn with the filled variant of drawRectHeader.
     */
    void highlightHeader(Graphics g,TreeNode nd, int y)
    {
        WebPage node = (WebPage) nd;		
        drawRectHeader(g,node,X_OFFSET + node.level*INDENTATION,y*lineHeight,LIGHT_RED);
    }
    
    /**
     * Left edge of a node's header box: at level 2 this is 10 + 2*18 = 46.
     */
    int calculateHeaderOffset(WebPage node)
    {
		return X_OFFSET + node.level*INDENTATION;
    }
    
    /**
     * Icon column just right of the header box: at level 2 it is 46 + 14 + 10 = 70, and the text
     * starts 40 pixels further on, at 110.
     */
    int calculateDesOffset(WebPage node)
    {
		return (calculateHeaderOffset(node)+HEADER_SIZE+X_OFFSET);
    }

/* 
 * method that draws row in the image.
 *  
 */    
	void createImageLine(Graphics g, TreeNode nd, int y, boolean selected)
	{       
		// Draws the row for nd into g, where y counts rows within the offscreen window (1 for the
		// first visible row), so the baseline is y*lineHeight.
		WebPage node = (WebPage) nd;
 	    String anchorTxt = node.anchorText;
 	    String URL       = node.URLString;
 	    if (URL == null)
 	       URL = "";
 	    int xpos         = X_OFFSET + node.level * INDENTATION;
 	    int ypos         = y * lineHeight;
 	    int desOffset    = calculateDesOffset(node);
	    g.setColor (Color.white);
	    // Clears from the header box rightward, from 16 pixels above the baseline for one row
	    // height; tree lines left of the box, drawn by ancestor rows, stay intact.
	    g.fillRect(xpos,ypos-(lineHeight*5)/6, 2000, lineHeight);
	    if (selected)
	    {	    
	   	    g.setColor (SELECT_COLOR);
	   	    // The highlight covers the icon column, the 40-pixel gap and the measured text, not
	   	    // the header box.
	   	    g.fillRect(desOffset, ypos-(lineHeight*5)/6 ,40+text_metrics.stringWidth(anchorTxt+WHITE_SPACE+URL),lineHeight);
        }
	    
	    if (anchorTxt == null)
	       anchorTxt = "";
   		// Header box and connector lines are drawn before the icon and text, so those paint over
   		// them.
   		drawRectHeader(g,node,xpos,ypos);	    
	    Image icon = null;
	    if (node.anchorImage!=null)
	       	{
	       		try
	       		{
	                if (node.anchorImage.trim().regionMatches(true,0,"http",0,4))
		       			icon = new ImageHandler(new URL(node.anchorImage)).returnImage();
	       			else
		       			icon = new ImageHandler(new URL("file:"+node.anchorImage)).returnImage();
		       		}
	       			catch (java.net.MalformedURLException exp)
	       			{	
	       			}
	       	}

	       	if ((icon==null || icon.getHeight(this)==-1)&&node.links!=null)
	       	{
	       	    if (node.isShow()==true)
	       			icon = openFolderImage;	
	       		else
	       			icon = closeFolderImage;
	 	    }
	 	    
	 	    if ((icon == null  || icon.getHeight(this)==-1) && node.links == null)
            { 	    
		        	// find image type
		    	    int type = node.getContentType();

		    	    // A content type of -1 uses the broken-link image.
		    	    if (type == -1)
	        	    	type = DocumentType.BROKEN_LINK;
	
	    	        icon = typeImages[type];
	    	    }	    	    
	    	    	    	    
			if (icon!=null && icon.getHeight(this)!=-1)
		   	  {		        
		        	int iHeight = icon.getHeight(this);
		        	int iWidth  = icon.getWidth(this);
		        	if (iHeight>lineHeight-2 || iWidth>30)
		        	{
		        	    icon = scaleImage(icon,iWidth,iHeight);
		        	    iHeight = icon.getHeight(this);
		        	    iWidth  = icon.getWidth(this);		        	    
		        	}
                   g.drawImage(icon,desOffset,ypos-(iHeight+char_height)/2,this);
            	}
            	else
            	{
	            	if (node.links!=null)
			       		 drawFolder(g,desOffset,ypos-(lineHeight)+toInt(lineHeight/6),toInt(3*(double)lineHeight/6),node.isShow(),FOLDER_COLOR);
	            	else
	            		 drawPage(g,desOffset,ypos-lineHeight+toInt(lineHeight/6)+2,toInt(4*(double)lineHeight/6),FOLDER_COLOR);
           	    }
        g.setFont(TEXT_FONT);
        g.setColor(LINK_COLOR);
    	// The whole text is drawn in LINK_COLOR, then only the anchor text is redrawn over it in
    	// TEXT_COLOR, so just the URL part keeps the link color.
    	g.drawString(anchorTxt+WHITE_SPACE+URL,desOffset+40,ypos);
        g.setColor(TEXT_COLOR);
        g.drawString(anchorTxt,desOffset+40,ypos);
    }

    
    /**
     * Filled variant, used for the drop-target highlight: a minus sign in every box, made a plus
     * when the node has hidden children, and a vertical line down to the row of its last child
     * when that child is shown.
     */
    void drawRectHeader(Graphics g,WebPage node, int xpos, int ypos,Color col)
    {
		g.setColor(col);
		// Centers the 14-pixel box on the text line: with a text height of 14, its top is 14
		// pixels above the baseline.
		int yposHeader = ypos-(char_height+HEADER_SIZE)/2;
	    g.fillRect(xpos,yposHeader, HEADER_SIZE,HEADER_SIZE);
		if (node.hasChildren())
		{
	        g.setColor(Color.darkGray);
			g.drawLine(xpos + 4 ,yposHeader+7,xpos+10,yposHeader+7);
			if (!node.isShow())
				g.drawLine(xpos + 7 ,yposHeader+4,xpos+7,yposHeader+10);
			Vector children = node.getChildren();
			if (children!= null && children.size()>0)
			{	
				TreeNode lastChild =(TreeNode)(children.lastElement());
				int lastIndx = vector.indexOf(lastChild);
				int pIndx = vector.indexOf(node);
				// Row distance to the last child. If that child is not in the display list,
				// indexOf gives -1, the difference is negative and no line is drawn. For a node on
				// row 3 whose last child is on row 7, the line runs 4*20-7 = 73 pixels below the
				// box.
				int deltaLines = lastIndx-pIndx;
				if (deltaLines>0)
				{
					int xLine = xpos+7;
					g.setColor(RECT_COLOR);
					g.drawLine(xLine,yposHeader+HEADER_SIZE,xLine,yposHeader+HEADER_SIZE+deltaLines*lineHeight-7);
				}	
			}
		}
		else
		{
	        g.setColor(Color.darkGray);
			g.drawLine(xpos + 4 ,yposHeader+7,xpos+10,yposHeader+7);	
		}
	}
    /**
     * Outlined variant, used for every normal row. Besides the box, the sign and the line to the
     * last child, it draws a connector from the parent's vertical line and a 10-pixel stub from
     * the box to the icon column.
     */
    void drawRectHeader(Graphics g,WebPage node, int xpos, int ypos)
    {
		g.setColor(RECT_COLOR);
		int yposHeader = ypos-(char_height+HEADER_SIZE)/2;
	    g.drawRect(xpos,yposHeader, HEADER_SIZE,HEADER_SIZE);
		if (node.hasChildren())
		{
	        g.setColor(Color.darkGray);
			g.drawLine(xpos + 4 ,yposHeader+7,xpos+10,yposHeader+7);
			if (!node.isShow())
				g.drawLine(xpos + 7 ,yposHeader+4,xpos+7,yposHeader+10);
			Vector children = node.getChildren();
			if (children!= null && children.size()>0)
			{	
				TreeNode lastChild =(TreeNode)(children.lastElement());
				int lastIndx = vector.indexOf(lastChild);
				int pIndx = vector.indexOf(node);
				int deltaLines = lastIndx-pIndx;
				if (deltaLines>0)
				{
					int xLine = xpos+7;
					g.setColor(RECT_COLOR);
					// Stops the vertical line at the bottom of the offscreen image (canvas height
					// plus two rows), so long subtrees do not draw past it.
					g.drawLine(xLine,yposHeader+HEADER_SIZE,xLine,(yposHeader+HEADER_SIZE+deltaLines*lineHeight-7>getSize().height+2*lineHeight? getSize().height+2*lineHeight:yposHeader+HEADER_SIZE+deltaLines*lineHeight-7));
				}	
			}
		}
		else
		{
	        g.setColor(Color.darkGray);
			g.drawLine(xpos + 4 ,yposHeader+7,xpos+10,yposHeader+7);	
		}
		g.setColor(RECT_COLOR);
		if (node.level>0) 
			g.drawLine(xpos-INDENTATION+HEADER_SIZE/2,yposHeader+7,xpos,yposHeader+7);
		// Spans the X_OFFSET gap between box and icon column, since calculateDesOffset puts the
		// icon at xpos+HEADER_SIZE+10.
		g.drawLine(xpos+HEADER_SIZE,yposHeader+7,xpos+HEADER_SIZE+10,yposHeader+7);
	}
    
	/**
	 * Traversal callback: draws the visited node as row order of the offscreen image, without
	 * highlight. graphics has to exist, through paint or resizeImage, before this is called.
	 */
	public void doSomething(TreeNode nd, int level, int order)
	{
	    createImageLine(graphics,nd,order,false);
	}
	/**
	 * Full refresh: rebuilds the display list, fits the scrollbars to its new length and repaints.
	 */
	public void generateTreeImage()
	{
        createImageBase();
	    resizeScrollbars();
		repaint();	
	}
	/**
	 * Calls paint directly instead of the default update, which would clear the canvas first; the
	 * offscreen image covers the area anyway.
	 */
	public void update(Graphics g)
	{
		paint(g);
	}
	// paint method    
	public void paint(Graphics g)
	{
        // The buffer spans the canvas height plus two rows, so partly scrolled rows at the top and
        // bottom are still drawn.
        int vWidth  = lineWidth;
        int vHeight = getSize().height+2*lineHeight;
        
	    if (image == null)
	    {
	        image =	createImage( vWidth, vHeight);
	        graphics   = image.getGraphics();	        
	    }
	    int panelHeight = vHeight;
    	// Example: a 300-pixel canvas gives vHeight 340 and 18 rows; with ty 130 the first row is
    	// 6, and yDelta is 10, the part of that row scrolled above the top.
    	int numberOfLines = panelHeight/lineHeight+1;
      	int firsLine =  ty/lineHeight;
        int yDelta = (ty-firsLine*lineHeight);        	    
	    if (generate)
	    {
		    graphics.setColor(Color.white);
		    graphics.fillRect(0,0, vWidth, vHeight);
			// Only the first drawn row gets drawParentLines, because ancestors above the window
			// are not drawn and their vertical lines would be missing; parents inside the window
			// draw their own lines through drawRectHeader.
			boolean top = true;
			for (int i=firsLine; i<firsLine + numberOfLines; i++)
		    {	
		        if (i < vector.size() && i>=0)
		        {
		           TreeNode nd = (TreeNode)vector.elementAt(i);
                   boolean sel = (selectedNodes == null? false: selectedNodes.contains(nd));            
			       createImageLine(graphics, nd, (i+1-firsLine), sel);
			       if (nd!= null && top)
			       {	
			       	drawParentLines(graphics,(WebPage)nd,lineHeight*(i+1-firsLine));
			       	top = false;
			       }
		        }
			}
	    }
	    
	    // Shifting by -tx and -yDelta scrolls horizontally and within the first row; everything
	    // drawn on g after this point is offset the same way.
	    g.translate(-tx,-yDelta);
	    g.drawImage(image,0,0,this);
	    // selected_rect is in content coordinates; subtracting ty and adding back yDelta cancels
	    // the translation, so it lands on screen at y - ty.
	    if (selected_rect!=null)
    	    g.drawRect(selected_rect.x,selected_rect.y-ty+yDelta,selected_rect.width,selected_rect.height);
	    selected_rect = null;
	   
	    // Drag overlay: the drop target's header is filled light red, and each selected row floats
	    // at the pointer, indented by its level relative to the first selected node; adding tx and
	    // yDelta cancels the translation above.
	    if (isDrag && selectedNodes!=null && node_to_compare!= null)
	    {
	         int newNode = vector.indexOf(node_to_compare)+1;
         	 highlightHeader(g,node_to_compare,newNode-firsLine);	    
	         for (int i = 0; i< selectedNodes.size(); i++)
	         {
	             WebPage nd = (WebPage)selectedNodes.elementAt(i);
	             drawImageLine(g,nd, dragX+tx+dragOffset.x+(nd.level-((WebPage)selectedNodes.firstElement()).level)*INDENTATION,dragY+yDelta+dragOffset.y+i*lineHeight);
	         }
	    }	        
	    // Reset so that any later paint, for instance after an expose, regenerates the whole image
	    // unless a handler clears the flag again.
	    generate = true;
	}	
	
	/**
	 * Draws the vertical line of each ancestor of node, the top row of the window, from the
	 * ancestor's row down to its last child's row. yStart is node's baseline; starts above the
	 * window come out negative and are clamped to 0.
	 */
	void drawParentLines(Graphics g,WebPage node, int yStart)
	{    
			int indexOfNode = vector.indexOf(node);
			WebPage parent  = (WebPage)node.returnParent(); 
			while (parent!=null)
			{
				int indexOfParent = vector.indexOf(parent);
				Vector children   = parent.getChildren();
				if (children!= null && children.size()>0)
				{
					int lastIndx = vector.indexOf(children.lastElement());
					int xLine = parent.level*INDENTATION+X_OFFSET+HEADER_SIZE/2;
					// Offsets by the row distance from node up to the parent: a parent 6 rows
					// above starts 120 pixels higher, usually off the top.
					int yStartPos = yStart-(char_height-HEADER_SIZE)/2+(indexOfParent-indexOfNode)*lineHeight;
					int yEndPos = yStartPos+(lastIndx-indexOfParent)*lineHeight-HEADER_SIZE/2;
					g.setColor(RECT_COLOR);
					// Caps the end one row below the canvas.
					if (yEndPos>getSize().height + lineHeight)	
						yEndPos = getSize().height + lineHeight;
					g.drawLine(xLine,(yStartPos < 0 ? 0 : yStartPos), xLine,yEndPos);
					parent	= (WebPage)parent.returnParent(); 
				}	
		}
    }

	/**
	 * Makes newPage visible and selected. If it is not shown, a traversal that includes hidden
	 * rows checks that it belongs to the tree, every closed ancestor is opened and the display
	 * list is rebuilt; the view then scrolls to it.
	 */
	public void goToPage(WebPage newPage)
	{
		if (!vector.contains(newPage)) 
		{
		  TreeVector v = new TreeVector();
          WebPage.setIgnoreHide(true);
		  tree.traverse(tree.root,v,0);	
          WebPage.setIgnoreHide(false);
		  if (v.contains(newPage))
		  {
              // open every closed ancestor so the page becomes visible
              WebPage curPage = newPage;
              WebPage parPage;
              while ((parPage = (WebPage)(curPage.returnParent()))!=null)
              {
                if (!parPage.isShow())
                {
                        parPage.setShowLinks(true);        
                }
                curPage = parPage;
              }
              vector = new TreeVector();
        	  tree.traverse(tree.root,vector,0);
		  }
		}  
	  // Scrolling to index*lineHeight puts the page's row first in the window; e.g. row 12 gives
	  // ty 240.
	  int yPos = vector.indexOf(newPage)*lineHeight;
	  ty = yPos;
	  selectedNodes = new Vector();
	  selectedNodes.addElement(newPage);
	  resizeScrollbars();
	  generate = true;
	  repaint();
	}
	
	/**
	 * SELECT_COLOR for a node in selectedNodes or equal to selectedNode, otherwise DEFAULT_COLOR.
	 */
	Color findColor(TreeNode nd)
	{
		if (selectedNodes!=null && selectedNodes.contains(nd))
			return SELECT_COLOR;
		else 
		{
         if (nd == selectedNode)
         		return SELECT_COLOR;
    	}
	   return DEFAULT_COLOR;
	}
	
	/**
	 * Draws a slanted folder glyph with its top-left at (posX, posY); the local lineWidth hides
	 * the field. Height 10 gives width toInt(12.0) = 12. An open folder adds a flap shifted right
	 * by a third and down by a fifth of that width, a closed one a copy offset by a pixel; a dark
	 * shadow goes below.
	 */
	void drawFolder(Graphics g,int posX, int posY,int height,boolean isOpen,Color col)
	{
  	    int lineWidth = toInt(height*FOLDER_RATIO);
  	    int xpos = posX;
  	    int ypos = posY;
        int xpoints[] = {xpos,xpos+lineWidth,xpos+lineWidth,xpos,xpos};
        int ypoints[] = {ypos+lineWidth/2,ypos,ypos+height,ypos+lineWidth/2+height,ypos+lineWidth/2};
        g.setColor(col);
        // fillPolygon gets the four corners, while drawPolygon also gets the fifth point, which
        // repeats the first.
        g.fillPolygon(xpoints, ypoints, 4);
        g.setColor(Color.black);
    	g.drawPolygon(xpoints,ypoints,5);
        if (isOpen)  
        {
        	int x1points[] = {xpos+lineWidth/3,xpos+lineWidth+(lineWidth/3),xpos+lineWidth,xpos,xpos+lineWidth/3};
    	  	int y1points[] = {ypos+lineWidth/2+lineWidth/5,ypos+lineWidth/5,ypos+height,ypos+lineWidth/2+height,ypos+lineWidth/2+(lineWidth/5)};
        	g.setColor(col);
    	    g.fillPolygon(x1points, y1points, 4);
    	    g.setColor(Color.black);    	  
    	    g.drawPolygon(x1points,y1points,5);
        }
        else   
        {        	
        	int x2points[] = {xpos+1, xpos+lineWidth+1,xpos+lineWidth+1,xpos+1,xpos+1};
	  	    int y2points[] = {ypos+lineWidth/2+1,ypos+1,ypos+height+1,ypos+lineWidth/2+height+1,ypos+lineWidth/2+1};
        	g.setColor(col);
    	    g.fillPolygon(x2points, y2points, 4);
    	    g.setColor(Color.black);    	  
    	    g.drawPolygon(x2points,y2points,5);
        }
    	int xpointsShadow[] = {xpos,xpos+2,xpos+lineWidth+2,xpos+lineWidth,xpos};
  	    int ypointsShadow[] = {ypos+lineWidth/2+height+2,ypos+lineWidth/2+height+4,ypos+height+4,ypos+height+2,ypos+lineWidth/2+height+2};
    	g.setColor(new Color (50,50,50));
        g.fillPolygon(xpointsShadow, ypointsShadow, 5);
    }
    
    
    void drawTriangle(int xpos, int ypos, int width, boolean isDown, Graphics g) 
    {
        int xpoints[];
        int ypoints[]; 
        int npoints=3;
        if (isDown)
        {
        	xpoints = new int[]{xpos, xpos+width/2, xpos+width};
        	ypoints = new int[]{ypos+width/3, ypos+5*width/6, ypos+width/3};
        	g.setColor(new Color(0,0,140));
        	g.fillPolygon(xpoints, ypoints, npoints);
        } 
        else
        {
        	xpoints = new int[]{xpos, xpos+width/2, xpos};
        	ypoints = new int[]{ypos, ypos+width/2, ypos+width};
        	g.setColor(new Color(0,0,140));
	        g.fillPolygon(xpoints, ypoints, npoints);
        }
    }
    
    /**
     * Page glyph: the same slanted outline, narrower by PAGE_RATIO (height 13 gives width
     * toInt(10.4) = 10), with two short lines near the top and two near the bottom.
     */
    void drawPage(Graphics g,int posX, int posY, int height,Color col)
    {
  	    int lineWidth = toInt(height*PAGE_RATIO);
  	    int xpos = posX;
  	    int ypos = posY;
        int xpoints[] = {xpos,xpos+lineWidth,xpos+lineWidth,xpos,xpos};
        int ypoints[] = {ypos+lineWidth/2,ypos,ypos+height,ypos+lineWidth/2+height,ypos+lineWidth/2};
        g.setColor(col);
        g.fillPolygon(xpoints, ypoints, 4);
        g.setColor(Color.black);
    	g.drawPolygon(xpoints,ypoints,5);
    	g.drawLine(xpos+2,ypos+lineWidth/2+2,xpos+lineWidth-2,ypos+3);
    	g.drawLine(xpos+2,ypos+lineWidth/2+4,xpos+lineWidth-2,ypos+5);
        g.drawLine(xpos+2, ypos+lineWidth/2+height-4, xpos+lineWidth-2, ypos+height-3);
        g.drawLine(xpos+2, ypos+lineWidth/2+height-2, xpos+lineWidth-2, ypos+height-1);
    }
    
    /**
     * Offset from the pressed point to the row's icon column and baseline; dragX is in content
     * coordinates, dragY on screen. For a level-1 node on row 4 with ty 0, a press at (100, 92)
     * gives (52-100, 5*20-92) = (-48, 8).
     */
    Point findDragOffset(int dragX, int dragY, WebPage node)
    {
    	if (node==null)
    	    return new Point(0,0);
        int indxOfNode = vector.indexOf(node);
		return new Point(calculateDesOffset(node)-dragX,(indxOfNode+1)*lineHeight-dragY-ty);			
    }
    
   // round an integer
    static public int toInt(float f)
    {  
      // Adds 0.5 and truncates toward zero, which rounds half up for non-negative values; -1.7
      // becomes -1.
      return (int)(f+0.5);
    }
    /*
     * Method to insert new element after a selected element.    
     */
    public synchronized void insertWebPage(WebPage page)
    {
        // Inserts page before the first selected node in that node's parent, or, with nothing
        // selected, as the first child of the root at display row 1. savedBuffer holds just the
        // page, so undo, which sees PASTE, cuts it again.
        savedBuffer = new Vector();
    	savedBuffer.addElement(page);
    	
    	// new entry is inserted before the selected one.
    	if (selectedNodes == null || selectedNodes.size() == 0)
    	{
    	    // insert in root.
	    	insertChildren((WebPage)root,0,1);
	    	lastAction = PASTE;
    	}
    	else
    	{
	        WebPage selNode = (WebPage)selectedNodes.firstElement();
	        if (selNode!=null)
	        {
    	      WebPage parent = (WebPage)(selNode.returnParent());
    	      if (parent!= null)
    	      {
		     	insertChildren(parent,selNode.findIndex(),vector.indexOf(selNode));
	            lastAction = PASTE;
	         }
	        }
	    }
	    // The new page becomes the selection, so contractAll closes only its subtree; contractAll
	    // then clears the selection.
	    selectedNodes  = new Vector();
	    selectedNodes.addElement(page);   
	    contractAll(); 
	}
	
    public static int toInt(double d)
    {
        return (int)(d+0.5);
    }

/** 
 * method used to undo the last command.
 * move  -> undo Move
 * cut   -> undo Cut
 * paste -> undo Paste
 * undo Cut -> Cut
 * open folder and close folder cannot be undone.
 * 
 */
    public synchronized void undo()
    {
        // Each case sets lastAction after its call, overriding what the called operation recorded.
        // An undone move cannot be redone; an undone cut can be redone by cutting savedBuffer
        // again; an undone paste or insert counts as a cut, so a further undo puts it back.
        switch (lastAction)
        {
            case MOVE:
                    undoMove();
                    lastAction = DEFAULT;
                    break;
            case CUT:
			        undoCut();
			        lastAction = UNDO_CUT;
	                break;
            // Redo of a cut: the nodes put back by undoCut are still in savedBuffer, so selecting
            // them and cutting repeats the cut.
            case UNDO_CUT:
					selectedNodes = savedBuffer;	
					cut();
					lastAction = CUT;
		        	break;
	        case PASTE:
			        undoPaste();
			        lastAction = CUT;
	                break;
	        // Folder toggles are not undoable; they only clear the state, so a second undo reports
	        // an error.
	        case OPEN_FOLDER:
                	lastAction = DEFAULT;
	        		break;
	        case CLOSE_FOLDER:
	        		lastAction = DEFAULT;
	        		break;
	        default :
    		        new ErrorDialog(SiteMapMaker.getMainFrame(),"Can't undo");
    		        ((SiteMapFrame)SiteMapMaker.getMainFrame()).setPageSelected(false);
    		}
	}
	
	/*
	 * undo Move
	 * The first entry in undoVector contains the original parent of the moved nodes
	 * The last  entry in undoVector contains the first node's index in that parent's children
	 */
	void undoMove()
	{
	    // movedNodes holds the clones placed by the move; they go back to the recorded parent and
	    // index.
	    selectedNodes = movedNodes;
	    if (undoVector == null)
	    	return;
	    if (undoVector.size() == 0)
	    	return;
	    // The copies go in before the moved entries leave, so the recorded index counts only the
	    // entries that stay: a move up within one folder goes back to its own place.
	    WebPage oldParent = (WebPage)undoVector.firstElement();
	    // Example: children [A, B, C, D] with C moved to the front give [C', A, B, D] and place 2.
	    // Skipping C' and counting A and B leaves indx 3, so doMove inserts a copy at 3 and
	    // removes C', giving [A, B, C'', D].
	    int place = ((Integer)undoVector.lastElement()).intValue(), indx = 0;
	    for (int seen = 0; indx < oldParent.links.size() && seen < place; indx++)
	        if (!movedNodes.contains(oldParent.links.elementAt(indx)))
	            seen++;
        // doMove records a new undoVector and movedNodes and sets lastAction to MOVE; undo then
        // sets it to DEFAULT.
        doMove(oldParent,indx);
	    selectedNodes = null;
	}
	
	/**
	 * Pastes fresh clones of savedBuffer before the first selected node or, with no selection,
	 * back at the place temp recorded for the last cut or copy. With no selection and no temp,
	 * nothing is inserted.
	 */
	void paste()
	{
	    if (savedBuffer == null || savedBuffer.size() == 0)
	    {
          new ErrorDialog(SiteMapMaker.getMainFrame(),"Can't Paste");
          return;
        }
        // Cloning on every paste keeps each pasted set distinct, so the same buffer can be pasted
        // more than once.
        savedBuffer = clone(savedBuffer);
	    if (selectedNodes == null || selectedNodes.size() == 0)
	    {
	    	if (temp != null)
	    	{
	     		WebPage parent = (WebPage)temp.firstElement();
	     		int indexInTree = ((Integer)temp.elementAt(1)).intValue();	
		     	insertChildren(parent,((Integer)temp.lastElement()).intValue(),indexInTree);
	    	}
	    }
	    else  
	    {
	        WebPage selNode = (WebPage)selectedNodes.firstElement();
	    	if (selNode!=null)
	    	{
    	      WebPage parent = (WebPage)(selNode.returnParent());
	     	  if (parent!=null)
	     	  	insertChildren(parent,selNode.findIndex(), vector.indexOf(selNode));	   
	     	}
	    }  
        lastAction = PASTE;      
	    resizeScrollbars();
	    repaint();
	}
	
	/**
	 * Returns a new vector of clones in the same order, or null for null; ignore-hide stays on
	 * while each clone is made and passed to tree.clone.
	 */
	Vector clone(Vector buffer)
	{
	    if (buffer==null)
	    	return null;
	    Vector newBuffer = new Vector();
	    WebPage.setIgnoreHide(true);
	    for (int i = 0; i<buffer.size();i++)
	    {
	    	WebPage page = (WebPage)((WebPage)buffer.elementAt(i)).clone();
            tree.clone(page);	    	
	    	newBuffer.addElement(page);
	    }
	    WebPage.setIgnoreHide(false);
	    return newBuffer;
	}
	
	/**
	 * Removes the pasted or inserted pages by selecting those in savedBuffer and cutting them; cut
	 * records their place in temp, so undo can put them back.
	 */
	void undoPaste()
	{
	    selectedNodes = savedBuffer;
	    cut();
	}
	
    /**
     * Opens a closed folder and splices its newly visible descendants into the display list right
     * after its row, then clears the selection.
     */
    void openFolder(WebPage node)
    {
        if (!node.isShow())
        {
            node.setShowLinks(true);
            TreeVector v = new TreeVector();
            tree.resetCounter();
      	    tree.traverse(node,v,node.level);
			// v starts with node itself, hence the loops from 1; the rows go in order after node,
			// or at the end when node is the last row.
			int indexOfInsert =  vector.indexOf(node)+1;
			if (indexOfInsert>=vector.size())
			{
                for (int i = 1; i < v.size();i++)
                         vector.addElement(v.elementAt(i));			                
			}
			else
			for (int i = 1; i < v.size(); i++)
					{
	            	     vector.insertElementAt(v.elementAt(i),indexOfInsert++);			                
					}
          resizeScrollbars();
          generate = true;		
          repaint();	 
          lastAction = OPEN_FOLDER;
          selectedNodes = null;
      }
	}
    
    /**
     * The subtree is collected before setShowLinks(false), while its rows are still listed as
     * visible, and those rows are removed from the display list.
     */
    void closeFolder(WebPage node)
    {
        if (node.isShow())
        {
             TreeVector v = new TreeVector();
             tree.resetCounter();
      	     tree.traverse(node,v,node.level);
             for (int i = 1; i < v.size(); i++)
                 vector.removeElement(v.elementAt(i));			                
             node.setShowLinks(false);
             resizeScrollbars();
             generate = true;		
             repaint();		 
             lastAction = CLOSE_FOLDER;
             selectedNodes = null;
        }
	}	
    
	public synchronized void explore(URLNavigator navigator)
	{	
	    if (selectedNodes == null)
	    	return;
	    WebPage nd = (WebPage)selectedNodes.firstElement(); 	
	}
	
	/*
	 * unCuts element on tree
	 * The first enty in temp contains the parent of the removed node
	 * The second  entry in temp contains the node's index in the tree when it was cut
	 * The last  entry in temp contains the node's index in the parent's children
	 */
	void undoCut()
	{
	    if (temp == null)
	    	return;
	    if (temp.size() == 0)
	    	return;
	    // Arguments come from temp in the order insertChildren expects: parent, index among its
	    // children (last entry), display row (second entry).
	    insertChildren((WebPage)temp.firstElement(),((Integer)temp.lastElement()).intValue(),((Integer)temp.elementAt(1)).intValue());
	    lastAction = UNDO_CUT;
	    resizeScrollbars();
		repaint();
	}
	
	/**
	 * Attaches the pages of savedBuffer to parent at indexOfChildren, then inserts each with its
	 * visible subtree into the display from row indexInTree on, in order. Each row's
	 * URL is registered in URLNavigator.links; malformed URLs are skipped.
	 */
	void insertChildren(WebPage parent,int indexOfChildren,int indexInTree)
	{
	     // attached first, so the rows below are built at the new levels
	     parent.addChildren(savedBuffer,indexOfChildren);
        // Each buffered page is traversed at its own level, so v holds the page followed by its
        // visible descendants.
        for (int j =0; j<savedBuffer.size();j++)
        {
          TreeVector v = new TreeVector();
          tree.resetCounter();
          TreeNode nd = (TreeNode)savedBuffer.elementAt(j);
      	  tree.traverse(nd,v,((WebPage)nd).level);
  	     // adjust children list
  	      for (int i = 0; i< v.size(); i++)
		  {
		  	 WebPage node = (WebPage)v.elementAt(i);
  	   		 // indexInTree advances after every row, so the next row goes directly below: two
  	   		 // pages inserted at row 5, the first with one visible child, fill rows 5, 6 and 7.
  	   		 // Past the end of the list, rows are appended instead.
  	   		 if (indexInTree >= vector.size())
  	   		 {	  
  	          	vector.addElement(node);
  	     		// Registers the page under its URL; pages whose URLString does not parse are left
  	     		// out of the map.
  	     		try{URLNavigator.links.put(new URL(node.URLString), node);}
      			catch (java.net.MalformedURLException exp)
  				{  
  				} 
                indexInTree++;
                }
  	     		else
  	       		{
  	       			vector.insertElementAt(v.elementAt(i),indexInTree++);	
  	    	  		try{URLNavigator.links.put(new URL(node.URLString), node);}
               		catch (java.net.MalformedURLException exp)
   					{  
  					}
  	       		}	
    	     }
 	    }
    }
	// not implemented
	public void mouseEntered(MouseEvent e)
	{
	}
	
	// not implemented
	public void mouseExited(MouseEvent e)
	{
	}	
	
	/**
	 * A double click while something is selected posts EDIT, unless the meta modifier, set by the
	 * right button, is present.
	 */
	public void mouseClicked(MouseEvent e)
	{	
	 if (selectedNodes!=null && selectedNodes.size()>0)
	 	if (e.getClickCount()>1 && (e.getModifiers() & MouseEvent.META_MASK) == 0)
	 		postEditEvent();    
	}

	// not implemented
	public void mouseMoved(MouseEvent e)
	{
	}	
	
	/**
	  * mousePressed -> selects the entry under the mouse or starts a selection rectangle
	  */	
	public void mousePressed(MouseEvent e)
	{
	// Ignored while the popup is disabled or there are no rows.
	if (menu_enabled && tree!=null && vector!=null && vector.size()!=0)
	{
        int x  = e.getX();
        int y  = e.getY();
        // Rows changed below are drawn straight into the offscreen image, so paint must not
        // regenerate it.
        generate = false;
        // Hit test in content coordinates; null when the press is outside a row's icon and anchor
        // text span.
        TreeNode newNode = findTreeNode(x+tx ,y+ty);
        
        // findDragOffset takes the content x but the screen y, matching how paint places dragged
        // rows.
        dragOffset = findDragOffset(x+tx,y,(WebPage)newNode);        
       	isMousePressed = true;
		if (selectedNodes!=null)
		{
		  // Press on empty space with a selection: the selected rows are redrawn plain, the
		  // selection dropped, a rubber band started and DESELECT posted.
		  if (newNode==null)
		  {
		  	//unmark selection
			drawSelectedLines(selectedNodes,false);
		  	selectedNodes = null;
		  	mark(x,y);
		  	repaint();
		  	postSelectEvent(false);
		  	return;
		  }   	
                  else
                     if (selectedNodes.contains(newNode)) 
                      return;
	          else
		  {
			// A press on an already selected row returns before this, which keeps a multiple
			// selection intact for dragging; a different row replaces the selection.
			drawSelectedLines(selectedNodes,false);
		  	int indexOfNewNode = vector.indexOf(newNode)+1;
		  	// indexOf+1 minus the first visible row gives the row within the offscreen image, the
		  	// same mapping paint uses.
		  	createImageLine(graphics,newNode,indexOfNewNode-ty/lineHeight ,true);
     		selectedNodes = new Vector();
		  	selectedNodes.addElement(newNode);
		  	postSelectEvent(true);
		    repaint();			
		  }	
 		 }
 			else
 			if (newNode!=null)
 			{
				// With no selection, a press on a row selects it, and a press on empty space only
				// starts a rubber band.
				selectedNodes = new Vector();
		    	selectedNodes.addElement(newNode);
		    	int indexOfNewNode = vector.indexOf(newNode)+1;
		  		createImageLine(graphics,newNode, indexOfNewNode-ty/lineHeight,true);
		    	postSelectEvent(true);
		    	repaint();
		   	}	
	       else
	       {
	       	  // newNode == null
	       	  mark(x,y);
	       }	
		}
	 }
	 
	 /**
	  * Sends SELECT or DESELECT as the command string, e.g. "0" for a selection; nothing is sent
	  * when no listener is registered.
	  */
	 void postSelectEvent(boolean select)
	 {
	 	if (action_listener !=null)
  	    {
  	        int code;
  	        if (select)
  	     	    code = SELECT;
  	        else
  	        	code = DESELECT; 
    		action_listener.actionPerformed(new ActionEvent(this,ActionEvent.ACTION_PERFORMED,String.valueOf(code)));
  	    }
	 }
	 
	void postEditEvent()
	{
 	    if (action_listener !=null)
    		action_listener.actionPerformed(new ActionEvent(this,ActionEvent.ACTION_PERFORMED,String.valueOf(EDIT)));
    }
    
	/**
	 * Handles drags after an accepted press: past the top or bottom edge it scrolls; inside the
	 * canvas it moves the dragged selection or stretches the rubber band.
	 */
	public void mouseDragged(MouseEvent e)
	{
	if (isMousePressed && menu_enabled)
	{
        int x  = e.getX();
        int y  = e.getY();
        // Largest content height, as in returnImageSize; ty is never scrolled past it minus the
        // canvas height.
        int YoffMax = Math.max(getSize().height,vector.size()*lineHeight+5);
	  // Below the canvas the view scrolls by the distance past the edge: with a 300-pixel canvas,
	  // ty 0 and y 320, ty becomes 20.
	  if (y>getSize().height)
	  {
	  	if (y+ty>YoffMax)
	  		y = YoffMax - ty;
	  	ty+=y-getSize().height;
	    // The scrollbar is taken from the container two levels up, which has to be an
	    // ImageScroller for the cast to succeed.
	    CustomScrollbar vsb = ((ImageScroller)((this.getParent()).getParent())).vert;
	    ty= (ty>YoffMax - getSize().height?YoffMax - getSize().height:ty);
	    if (mark!=null)
    	    	mark.y-=(y-getSize().height);
    	vsb.setValue(ty);
    	generate = true;    	
	    repaint(); 	
	  }
      else 
	  if (y<0)
	      {
	  		// Above the canvas the view scrolls up by -y, stopping at 0.
	  		if (y+ty<0)
		  		y = -ty;
		  	if (mark!=null)
    	    	mark.y-= y;	    	      		  	
    	    ty=(y+ty<0?0:ty+y);
    	    ((ImageScroller)((this.getParent()).getParent())).vert.setValue(ty);
    	    generate = true;
	    	repaint(); 	
    	  }
	  else 
	  { 
          	// With a selection, the drag moves it: the pointer and the row under it are recorded,
          	// and paint draws the overlay without regenerating the image.
          	if (selectedNodes!=null)
          	{
                 setDragLocation(x,y);   
				 node_to_compare = (WebPage)findTreeNode(y+ty);
				 generate = false;
				 repaint();
          	}
          	else
          	if(mark!=null)
          	{
          		// Without a selection, the rubber band spans from mark to the pointer, both in
          		// content coordinates.
          		int xlen = Math.abs(x+tx - mark.x);
          		int ylen = Math.abs(y+ty - mark.y);
          	    selected_rect = new Rectangle(Math.min(x+tx,mark.x),Math.min(y+ty,mark.y),xlen, ylen);
			    generate = false;		
		   	    repaint();
          	}
          	
	  }	
 	}	 	
	}
	
	/**
	 * Fills savedBuffer with the topmost selected nodes, skipping descendants of other selected
	 * nodes and the root, and records the first one's place in temp as cut does; the nodes stay in
	 * the tree and are cloned only when pasted.
	 */
	public synchronized void copy()
	{
	    if (selectedNodes==null || selectedNodes.size() <= 0)
	    {	
        	new ErrorDialog(SiteMapMaker.getMainFrame(),"No entry is selected. To select an entry, click  on the icon. To select multiple entries, drag the mouse while holding its left button down ");
       		return;
        }    
       	int count       = 0;
 	    temp            = new Vector();
 	    savedBuffer = new Vector();
        for (int i = 0; i< selectedNodes.size();i++)
		{
				WebPage selectedNode  =(WebPage)selectedNodes.elementAt(i);
		    	
		    	if (selectedNode.isChildNode(selectedNodes))
		    		continue;
		    	// check if it is the root node
		        WebPage parent = (WebPage)(selectedNode.returnParent());
                if (parent == null)
			       	continue;
		    
                // temp gets parent, display row and child index, as cut records them for paste.
                if (count++ == 0)
                {
	                temp.addElement(parent);  		    	
	                temp.addElement(new Integer(vector.indexOf(selectedNode)));		    	
	                temp.addElement(new Integer(selectedNode.findIndex()));		    	
	                // A copy leaves nothing to undo, so a following undo reports an error.
	                lastAction = DEFAULT;
	    		 }
		    	savedBuffer.addElement(selectedNode);		    		
	        }		
		
	}
    
 /**
  * Gates all press, drag and release handling, not only the context menu.
  */
 public void setPopupEnabled(boolean value) 
 {
 	menu_enabled = value;
 }
    
	/**
	 * Ends a drag, when mark is null, by moving the selection or opening the context menu.
	 * Otherwise it ends a rubber band by selecting the rows inside it or, for an empty rectangle,
	 * by toggling a folder whose header box was clicked.
	 */
	public void mouseReleased(MouseEvent e)
	{
	if (tree!=null && vector!=null && vector.size()!=0)
	{
	if (menu_enabled)
	{
		isMousePressed = false;
        int x = e.getX();
    	int y  = e.getY() ;

	    isDrag = false;
	    
	    if (mark==null)
	    {  
	        if (selectedNodes!=null)
	        {
                // The drop target is the row at the release height, clamped to the last row; only
                // y is tested.
                node_to_compare = (WebPage)findTreeNode(y+ty);
                
                // cannot drop on selected node entry, nor above the first row
                if (node_to_compare==null || selectedNodes.contains(node_to_compare))
                {
                   node_to_compare = null;
                   repaint();
                   // With the meta modifier (the right button) the context menu opens, with Paste
                   // enabled only when something was cut or copied. isMetaDown() no longer reports
                   // the right button, so the modifier is read from getModifiers().
                   if (selectedNodes!=null && selectedNodes .size()>0 && (e.getModifiers() & MouseEvent.META_MASK) != 0 && menu_enabled)
    		   	   {	   	   		
    		   	   		pasteEntry.setEnabled(savedBuffer!= null && savedBuffer.size()>0);
    				    contextMenu.show(this,e.getX(), e.getY());
    		   	   }
                   return;
                }
                else
                {
                	// A release within the rows drops before the target and one below them drops
                	// after it, unless the target is an open folder: with 10 rows, content y 300
                	// exceeds 205, so isLast is false.
                	boolean isLast = (y+ty>vector.size()*lineHeight+5? false:true);
	                move(node_to_compare,isLast);	                	                	                      
	         		selectedNodes  = null;
			   		node_to_compare = null;
 			    	return;
		    	}
			}
			else 
			{
				node_to_compare = null;
				repaint();
				return;
			}
	    }
	    else
	    {
	    	// Final rubber band in content coordinates; findTreeNode(Rectangle) picks the rows
	    	// inside it.
	    	int xlen = Math.abs(x+tx - mark.x);
	        int ylen = Math.abs(y+ty - mark.y);
	        selected_rect = new Rectangle(Math.min(x+tx,mark.x),Math.min(y+ty,mark.y),xlen, ylen);
	        selectedNodes = findTreeNode(selected_rect);
	        // An empty result also covers a plain click, since press and release in the same row
	        // select nothing.
	        if (selectedNodes==null || selectedNodes.size()==0)
	        {
	          WebPage selNode = (WebPage)findTreeNode(y+ty);
	          // the folder header box toggles the folder
	          int xOuterLimit = (selNode == null ? 0 : X_OFFSET+selNode.level*INDENTATION);
	          int xInnerLimit = xOuterLimit+HEADER_SIZE;
	          // A click within the 14-pixel header box of a folder row toggles it; on level 1 that
	          // box spans content x from 28 to 42.
	          if (selNode!=null && x+tx>=xOuterLimit && x+tx<= xInnerLimit && selNode.links!=null)
	          {         
				  generate = true; 	          	 
			          if (selNode.isShow())
				          closeFolder(selNode);
				      else                		    
				      	  openFolder(selNode);
			          ((SiteMapFrame)SiteMapMaker.getMainFrame()).setUndoEnabled(false);
			          ((SiteMapFrame)SiteMapMaker.getMainFrame()).setPasteEnabled(false);
	     		  }	  
	     		  // DESELECT is posted whenever the rectangle selected nothing, whether or not a
	     		  // folder was toggled.
	     		  postSelectEvent(false);
     		}
     		else
     		{
 			   postSelectEvent(true);
			   drawSelectedLines(selectedNodes,true);
     		}
     		selected_rect   = null;
  		 }
   		 node_to_compare = null;	    
   		 repaint();
      	 // Clearing mark ends the rubber band, so the next press starts afresh.
      	 unmark();
 	    return;
    }    
  }
}	

    
    /**
     * cuts selected nodes
     * Selected nodes that are descendants of another selected node are skipped,
     * so savedBuffer contains only the topmost selected nodes.
     * These are removed from their parents and, with all their subentries,
     * from the displayed vector.
    */
    void cut()
    {
    	if (selectedNodes==null || selectedNodes.size()==0)
        {
        	new ErrorDialog(SiteMapMaker.getMainFrame(),"No entry is selected. To select an entry, click  on the icon. To select multiple entries, drag the mouse while holding its left button down ");
    		return;
    	}
    	int count            = 0;
    	
 	    temp 				 = new Vector();
 	    savedBuffer = new Vector();
 	    
 	    // eliminate child nodes 
		for (int i = 0; i< selectedNodes.size();i++)
		{
			WebPage selectedNode  =(WebPage)selectedNodes.elementAt(i);
		    	
		    if (selectedNode.isChildNode(selectedNodes))
		    	continue;
		    // check if it is the root node
			WebPage parent; 		
			if ((parent = (WebPage)(selectedNode.returnParent()))==null)
				return;
	    	savedBuffer.addElement(selectedNode);		    		
			if (count==0)
			{
		    	temp.addElement(parent);  		    	
		    	temp.addElement(new Integer(vector.indexOf(selectedNode)));		    	
		    	temp.addElement(new Integer(selectedNode.findIndex()));		    	
		    	count++;
		    	lastAction = CUT;
			}	
			 // The node leaves its parent at once; its display rows go later in cutTreeImage,
			 // which still reads selectedNodes, so the selection is cleared only after that call.
			 parent.removeChild(selectedNode);
	    }
	    
	    // cut entries in tree image
	    cutTreeImage();
		selectedNodes = null;
	    resizeScrollbars();	    
	    repaint();
    }
    
    /**
     * For each topmost selected node, removes the node and its visible descendants from the
     * display list and drops their URLs from URLNavigator.links.
     */
    void cutTreeImage()
	{
      for (int j = 0; j< selectedNodes.size() ; j++)
      {
 	     // Same descendant test as in cut, so rows under a selected ancestor go once, through that
 	     // ancestor's traversal.
 	     if (((WebPage)selectedNodes.elementAt(j)).isChildNode(selectedNodes))
	         continue;      
 	     TreeVector v = new TreeVector();
         tree.resetCounter();
         TreeNode nd = (TreeNode)selectedNodes.elementAt(j);
  	     tree.traverse(nd,v,((WebPage)nd).level);
  	      for (int i = 0; i< v.size(); i++)
		  {
  	        BasicPage node = (WebPage)v.elementAt(i);
  	        try{URLNavigator.links.remove(new URL(node.URLString));}
            catch (java.net.MalformedURLException exp)
            {  
            }
 	        vector.removeElement(node);						    	  
	      }
	   }		
	}
    
    /**
     * Works out the drop parent and index. An open folder target takes the selection as its first
     * children; otherwise the nodes go into the target's parent before it, or after it when isLast
     * is false. A target without a parent moves nothing.
     */
    void move(WebPage loc,boolean isLast)
    {
        WebPage parent;
        int indx;
        WebPage nd;
        if (loc.links!=null && loc.isShow())
        	{
        	    nd   = loc;
        	    indx = 0;
        	}
        else
        {       
            if ((parent = (WebPage)(loc.returnParent())) == null)
              return;
	        indx = parent.indexOf(loc);
	        if (!isLast)
       	       indx++;
		  	nd = parent;
		}	    
		doMove(nd,indx);
        ((SiteMapFrame)SiteMapMaker.getMainFrame()).setUndoEnabled(true);
        ((SiteMapFrame)SiteMapMaker.getMainFrame()).setPageSelected(false);
		selectedNodes = null;
    }
    
    /**
     * Set by doMove for undoMove: undoVector holds the first moved node's old parent and index,
     * movedNodes the copies that were inserted.
     */
    private Vector undoVector, movedNodes;
    void doMove(WebPage nd, int indx)
    {   
        int nodeIndx;
        try
        {
			// Display row where the copies go: the row of the child now at indx. If indx is past
			// the end, the lookup throws and the row after the last child is used, or the row
			// after nd when it has no children.
			nodeIndx = vector.indexOf(nd.links.elementAt(indx));
		}
		catch (java.lang.Exception e)
		{      
			if (nd.links.size() == 0)
				nodeIndx  = vector.indexOf(nd)+1;
			else
			    nodeIndx = vector.indexOf(nd.links.lastElement())+1;
		}
		
	    // -1 means that child is not shown, as in a closed folder; the copies then go directly
	    // after nd's row.
	    if (nodeIndx==-1)
	        nodeIndx  = vector.indexOf(nd) + 1; 
		  	
	    int counter =0;
	  	Vector moveBuffer = new Vector();
	  	Vector entriesToCut = new Vector();
   		undoVector = new Vector();
 	    WebPage changeFirst = null;
 	    WebPage changeLast  = null;
	  	
	  	// make new entries for move
	  	for (int i = 0; i<selectedNodes.size();i++)
	  	{
	  	     WebPage currentNode  =(WebPage)selectedNodes.elementAt(i);	  	
	  	     
	  	     // skip the target itself and any of its ancestors
	  	     if (currentNode == nd || nd.isDescendent(currentNode))
	  	     	  continue;
	  	     // or child of any parent in the selection list
		     if (currentNode.isChildNode(selectedNodes))
		    	continue;
		     // Copies are attached to the new parent and the originals removed afterwards;
		     // undoMove later works on these copies through movedNodes.
		     WebPage newNode = (WebPage)currentNode.clone(); 
	 	     // The first node that really moves fixes the undo record and the start of the old row
	 	     // block; changeLast tracks the last one for the end of that block.
	 	     if (counter ==0)
	 	     {		
 			 	changeFirst = currentNode;
 			 	undoVector.addElement(currentNode.returnParent());
		        undoVector.addElement(new Integer(currentNode.findIndex()));
 			 	counter ++;
		    	lastAction = MOVE;
 		     }	
 		     changeLast = currentNode;
	  	     moveBuffer.addElement(newNode);	  	     
	  	     entriesToCut.addElement(currentNode);
	  	} 
	   	
    	// If every selected node was skipped, the tree is unchanged, but selection and drop target
    	// are still cleared.
    	if (moveBuffer.size()!=0)
    	{
		    // add copies to the new parent and remove the originals
			nd.addChildren(moveBuffer,indx);
		  	removeChildren(entriesToCut);	    
	        // Kept for undoMove; temp keeps the parent, row and index layout that paste and undoCut
	        // read.
	        movedNodes = moveBuffer;		
		    moveTreeImage(changeFirst, changeLast, nodeIndx);
		    ((SiteMapFrame)SiteMapMaker.getMainFrame()).setNeedToSave(true);
    	}
    	node_to_compare = null;
	    selectedNodes = null;
	    ((SiteMapFrame)SiteMapMaker.getMainFrame()).setPageSelected(false);
	    generate = true;
        repaint();
    }
    /**
     * Detaches each node from its parent; nulls and nodes without a parent are skipped.
     */
    void removeChildren(Vector v)
	{
	    if (v == null)
	        return;
	    for (int i = 0; i< v.size();i++)
	    {
	        
	    	WebPage nd = (WebPage)v.elementAt(i);
	    	if (nd==null)
	    		continue;
	    	WebPage parent;
	    	if ((parent = (WebPage)nd.returnParent())!=null)
	    	{
	        	parent.removeChild(nd);
	    	}
		}
	}
	
	/**
	 * Deletes every descendant of nd, hidden ones included through ignore-hide: their rows leave
	 * the display list, their URLs leave URLNavigator.links and nd's children are set to null.
	 * Does nothing if nd itself is not shown.
	 */
	public void removeSubPages(WebPage nd)
	{
      if (!vector.contains(nd)) 
          	return;
	  TreeVector v = new TreeVector();
      WebPage.setIgnoreHide(true);
      tree.traverse(nd,v,nd.level);
      WebPage.setIgnoreHide(false);
      // adjust images list
      if (v.size() <= 1)
      {
      } 
      else
      {
    	  for (int i = 1; i< v.size(); i++)
		  {
    		  WebPage childNode = (WebPage)v.elementAt(i);
              try
              {	
          	    URLNavigator.links.remove(new URL(childNode.URLString));
			  }
		      catch (java.net.MalformedURLException exp)
		      {  
		      }   		
      		  if (vector.contains(v.elementAt(i)))
         	   vector.removeElement(v.elementAt(i));						    	  
	      }
       }
       nd.setChildren(null);
	}	
	
  /**
   * Inserts the copies' rows starting at indx, removes the old block from changeFirst's row to the
   * last visible row under changeLast, then redraws the affected rows into the offscreen image.
   */
  void moveTreeImage(WebPage changeFirst, WebPage changeLast, int indx)
	{   
	    int posInVector = indx;
	    TreeVector buffVector = new TreeVector();
	    tree.resetCounter();
	    tree.traverse(changeLast,buffVector,changeLast.level);
	    int startIndx = vector.indexOf(changeFirst);
	    // If the old block ends above indx, the insert does not shift it and it is removed at
	    // startIndx. Otherwise it is pushed down by the inserted rows, as many as its own length,
	    // so it starts at endIndx+1: a block on rows 5 to 6 moved to row 2 sits on rows 7 to 8 and
	    // is removed at 7 twice.
	    int endIndx = vector.indexOf(buffVector.lastElement());	    
        // add new nodes
        for (int j =0; j< movedNodes.size(); j++)
        {
          TreeVector v = new TreeVector();
          tree.resetCounter();
          TreeNode nd = (TreeNode)movedNodes.elementAt(j);
      	  tree.traverse(nd,v,((WebPage)nd).level);
  	     // adjust children list
  	      for (int i = 0; i< v.size(); i++)
  	        vector.insertElementAt(v.elementAt(i),posInVector++);
  	    }
    	// remove old nodes
    	if (endIndx<indx)
	    	for (int i = endIndx; i>= startIndx; i--)
    	    	vector.removeElementAt(startIndx);
    	else
    	    for (int i = endIndx; i>= startIndx; i--)
	        	vector.removeElementAt(endIndx+1);
	        // indx may now lie past the shortened list, so it is capped at the last row before the
	        // redraw.
	        if (indx>=vector.size())
	        	indx = vector.size()-1;
	    	for (int i = Math.min(startIndx,indx);i<=Math.max(endIndx,indx);i++)
		    	 	createImageLine(graphics,(TreeNode)vector.elementAt(i),i+1-ty/lineHeight,false);
		        
	}

    
    /**
     * closes selected entry in the list and all subentries, if any.
     */
    public void contractAll()
    {
        // With no selection, or the root selected, every folder in the tree is closed, hidden ones
        // included, and the list is rebuilt; otherwise only the first selected node's subtree is
        // closed.
        if (selectedNodes == null || selectedNodes.size() == 0 || selectedNodes.firstElement() == tree.root)
        {
            // close all folders
            WebPage n = (WebPage)tree.root;
            vector = new TreeVector();
            WebPage.setIgnoreHide(true);
	        tree.traverse(n,vector,0);
            WebPage.setIgnoreHide(false);
            Enumeration element = vector.elements();
            WebPage node;
            while (element.hasMoreElements())
            	if ((node = (WebPage)element.nextElement()).hasChildren())
            		node.setShowLinks(false);
            // This traversal runs without ignore-hide, so it lists only what remains visible after
            // the closing.
            vector = new TreeVector();
            tree.traverse(n,vector,0);
        }
        else
        {
            // close one folder
            WebPage root = (WebPage)selectedNodes.firstElement();
            TreeVector v = new TreeVector();
            tree.resetCounter();
      	    tree.traverse(root,v,root.level);
      	  		// Marked closed after its visible rows were collected; each of those rows is then
      	  		// removed and its folders closed.
      	  		root.setShowLinks(false);
      	  		for (int i = 1; i< v.size();i++)
	      	  		{
		    	        WebPage n = (WebPage)v.elementAt(i);
		 	  			if (n.hasChildren())
                   		n.setShowLinks(false); 
		 	  			vector.removeElement(v.elementAt(i));
		 	  		}
         	    // A second pass with hidden rows included also closes folders lying below closed
         	    // ones, so reopening the node later shows a single level.
         	    WebPage.setIgnoreHide(true);
	            TreeVector w = new TreeVector();
            	tree.resetCounter();
      	    	tree.traverse(root,w,root.level);
            	WebPage.setIgnoreHide(false);
	      	  		for (int i = 1; i< w.size();i++)
		      	  		{
			    	         WebPage n = (WebPage)w.elementAt(i);
			 	  			if (n.hasChildren())
		                   		n.setShowLinks(false); 
	                	}
         }   
        resizeScrollbars();
	    generate = true;
	    repaint();   
        selectedNodes = null;
    }
	
    /**
     * Opens every folder in the whole tree, or in the first selected node's subtree, puts all
     * their rows in the display list and clears the selection.
     */
    public void expandAll()
    {
        // open all folders
	      if (selectedNodes == null || selectedNodes.size() == 0 || selectedNodes.firstElement() == tree.root)
	      {
	          WebPage n = (WebPage)tree.root;
	            WebPage.setIgnoreHide(true);
	            // Traversed with hidden rows included before anything is opened, so vector already
	            // lists every node, which is exactly the fully open display.
	            vector = new TreeVector();
	        	tree.traverse(n,vector,0);
            	WebPage.setIgnoreHide(false);
		      Enumeration element = vector.elements();
	          WebPage node;
        	  while (element.hasMoreElements())
        		if ((node = (WebPage)element.nextElement()).hasChildren())
            		node.setShowLinks(true);
	      }
	      else
	      {
	         WebPage root = (WebPage)selectedNodes.firstElement();
	  	     
	         // The visible descendants are removed first, and all descendants are then reinserted
	         // after root in traversal order, so no row appears twice.
	         TreeVector v = new TreeVector();
	         tree.resetCounter();
	  	     tree.traverse(root,v,root.level);
	  	      for (int i = 1; i< v.size(); i++)
			  {
	  	        vector.removeElement(v.elementAt(i));						    	  
		      }
	         WebPage.setIgnoreHide(true);
	         TreeVector w = new TreeVector();
	         tree.resetCounter();
  	         tree.traverse(root,w,root.level);
  	         int indexOfRoot = vector.indexOf(root);
	  	     root.setShowLinks(true);
	  	     // If root is the last row its descendants are appended; otherwise each is inserted
	  	     // after the previous one, starting just below root.
	  	     if (vector.lastElement() == root)
	  	     	for (int i = 1; i< w.size();i++)
	      	  	{
		    	       WebPage n = (WebPage)w.elementAt(i);
	                   n.setShowLinks(true); 
		 	  	       vector.addElement(n);						    	  
                    }
              else
	  	     	for (int i = 1; i< w.size();i++)
	      	  	{
		    	       WebPage n = (WebPage)w.elementAt(i);
	                   n.setShowLinks(true); 
		               vector.insertElementAt(n,++indexOfRoot);						    	  
                    }
  		     WebPage.setIgnoreHide(false);
	      }  
	   resizeScrollbars();
	   generate = true;
	   repaint();   
	   selectedNodes = null;
}

	/**
	 * Counts calls while selectedNode has children; the second call toggles its open state,
	 * rebuilds the image and clears selectedNode. A call with no selectedNode resets the count.
	 */
	void changeClicks()
	{
	if (selectedNode!=null)
	{
	    if (((WebPage)selectedNode).hasChildren())
	    {
	 	 	clicks++;	 	
	 	 	if (clicks == 2)
	 	 	{
	 	 		((WebPage)selectedNode).switchState();
	 	 		generateTreeImage();
	 	 		selectedNode = null;
	 	 		clicks  = 0;
	 	 	}
	    }
	}	    
	else
		clicks  = 0;
	repaint();
	}		
	/**
	 * Starts the drag overlay; x and y are canvas coordinates.
	 */
	void setDragLocation(int x, int y)
	{
	    isDrag = true;
	    dragX = x;
	    dragY = y;
	    
	}	  
	
	/**
	 * Merges v2 into v1 in place, appending the elements v1 lacks in v2's order; if either is null
	 * the other is returned as is, and null only when both are.
	 */
	static Vector plus(Vector v1,Vector v2)
	{
	    if (v1 == null && v2 ==null)
	    	return null;
	    else
        if (v1 == null)
             return v2;
        else
        if (v2== null)
             return v1;
        else
        {
	    	for (int i = 0; i< v2.size(); i++)
	        {
	            Object ob = v2.elementAt(i);
	            if (!v1.contains(ob))
	            	v1.addElement(ob);
	        }
            return v1;
        }
	}

	
	/**
	 * Redraws the rows of nodes in the offscreen image with or without the selection highlight;
	 * nodes not shown, or a missing image, are skipped.
	 */
	synchronized void drawSelectedLines(Vector nodes, boolean select)
	{
	    int indxY;
		  for (int i = 0; i< nodes.size(); i++)
	      {
		   	   int indx = vector.indexOf(nodes.elementAt(i));
		   	   if (graphics == null || indx == -1)
		   			continue;
		   	   else
		   	   	indxY = vector.indexOf(nodes.elementAt(i))+1-ty/lineHeight;
		       if (graphics!=null)
                 createImageLine(graphics,(TreeNode)nodes.elementAt(i),indxY,select);
	      }
	}
 
    
    /**
     * Stores the anchor in content coordinates, the screen position plus tx and ty.
     */
    final void mark(int x, int y) 
    {
	  mark = new Point(x+tx,y+ty);
	}
  
  /**
   * clears the currently marked position.
   */
    final void unmark() 
    {
      mark = null;
    }
    
    /**
     * Row under content point (x, y), or null if x is outside that row's icon and anchor text. Row
     * r covers y from r*20 to r*20+19, which holds its text with baseline at (r+1)*20; any y below
     * the last row maps to the last row.
     */
    TreeNode findTreeNode(int x, int y)
    {
    	int indx;
      	if (vector==null||vector.size()==0)
      		return null;
   		indx = y/lineHeight;
   		try
   		{
   		    if (indx >= vector.size())
				indx = vector.size()-1;
			TreeNode nd = (TreeNode)vector.elementAt(indx);
			// The hit span runs from the icon column to 40 pixels past the anchor text's width: at
			// level 0 with a 60-pixel anchor, x from 34 to 134.
			if (isXWithinRange(x,(WebPage)nd))
			 	return nd;
			return null;
		}
		catch (Exception exc)
		{
		 	// A negative row index makes elementAt throw; that case is printed on the console and
		 	// treated as no hit.
		 	System.out.println("exception in TreeImageRepresentation.findTreeNode ");
		    return null;
		}
  	}
  	
  	boolean isXWithinRange(int x,WebPage node)
  	{
        int desOffset = calculateDesOffset(node);
        int length;
        if (node.anchorText!=null)
        	length = text_metrics.stringWidth(node.anchorText);
        else
        	length = 0;
        if (x>=desOffset&&x<=desOffset+40+length)
        	return true;
        return false;
    }

    /**
     * Row at content height y, clamped to the last row, with no x test; used for drop targets,
     * where any point along the row counts.
     */
    TreeNode findTreeNode(int y)
    {
    	int indx;
      	if (vector==null||vector.size()==0)
      		return null;
   		indx = y/lineHeight;
   		try
   		{
   		    if (indx > vector.size()-1)
				indx = vector.size()-1;
   		    return (TreeNode)vector.elementAt(indx);
		}
		catch (Exception exc)
		{
		    return null;
		}
  	}
    
    /**
     * Rows touched by rect, as a half-open range from the row of its top to the row of its bottom:
     * a rectangle from y 45 that is 50 high gives rows 2 and 3, and one that starts and ends in
     * the same row gives none.
     */
    Vector findTreeNode(Rectangle rect)
    {
    	int indx1, indx2,indx;
      	if (vector==null||vector.size()==0)
      		return null;
      	Vector nodes = new Vector();
   		indx1 = rect.y/lineHeight;
   		indx2 = (rect.y+rect.height)/lineHeight;
   		indx1 = (indx1 >= vector.size()?vector.size()-1:indx1);
   		// The end index may equal the list size, so a rectangle dragged past the last row still
   		// includes it.
   		indx2 = (indx2 >= vector.size()?vector.size():indx2);
   		indx1 = (indx1 < 0 ? 0 :indx1);
   		indx2 = (indx2 < 0 ? 0 :indx2);
   		int minIndx = Math.min(indx1, indx2);
   		int maxIndx = Math.max(indx1, indx2);
		for (indx = minIndx; indx < maxIndx; indx++)   			
  		{
	  		try
   		    {
				TreeNode nd = (TreeNode)vector.elementAt(indx);
				if (nd == null)
					continue;
				// A row counts only if its icon column, the x that calculateDesOffset gives, lies
				// within the rectangle's horizontal span.
				int xStart = X_OFFSET+(((WebPage)nd).level)*INDENTATION+HEADER_SIZE+X_OFFSET;
				if (xStart >= rect.x && xStart <= rect.x+rect.width)
  					nodes.addElement(nd);
			}
			catch (Exception exc)
			{
			}	
		}
  		return nodes;
  	}
 }
