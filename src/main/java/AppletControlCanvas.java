/*
 * Draws a style-editor panel: a column of command buttons in the top controlHeight pixels, and
 * below it a small preview of a tree display that uses the current colours, font, images and
 * scrollbar layout. paint renders each part into its own off-screen image, copies both into
 * wholeImage, then draws that in one call. Every setter stores its value, sets clipArea to the
 * preview band and repaints, so update only redraws that band. Mouse motion highlights buttons and
 * preview links, and a press selects a button and sends its index to the registered
 * ActionListeners. calculateLinkRects must run again whenever the font or scrollbar layout
 * changes, so that link hit areas match the drawing.
 */
import java.awt.AWTEventMulticaster;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Scrollbar;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.net.MalformedURLException;
import java.net.URL;

public class AppletControlCanvas
  extends Canvas implements MouseListener, MouseMotionListener
{
	/**
	 * Button labels in display order; a button's index is the number sent in the ActionEvent
	 * command string, so reordering them changes what listeners receive.
	 */
	private static final String commandStrings[] = {
		"General Properties",
		"Images ",
		"Text Font",
		"Text Color",
		"Link Color",
		"Mouse-over Color",
		"Selection Background",
		"Selection Foreground",
		"Tree Branch Color",
		"Background Color",
		"Frame Color",
		"Button Color"
	};
	
	/**
	 * Preview entries, one row each; calculateLinkRects, the levels array and the per-row arrays
	 * in drawCenterImage are all indexed in step with this array.
	 */
	private String sampleStrings[] = {"Northwind", "Products", "TreeTool",
		"Services"};
	/**
	 * Tree depth per preview entry, read by calculateLinkRects; drawCenterImage keeps its own copy
	 * with the same values, so the two must change together.
	 */
	private int levels[] =
	{0, 1, 2, 1};
	private static final boolean isLink[] =
	{false, false, true, true};
	/**
	 * Vertical spacing between preview rows, and it must match the local hStep in drawCenterImage
	 * for link hit areas to line up.
	 */
	int hStep = 25;
	int sampleImageHeight = 140;
	int sampleImageWidth = 180;
	/**
	 * These three sizes are static and not final, so they are shared by every instance; the
	 * preview band is totalHeight - controlHeight = 150 pixels tall.
	 */
	static int controlHeight = 250;
	static int totalHeight = 400;
	static int totalWidth = 200;

	private Image backgroundImage;
	private Image openFolder, closeFolder, pageIcon;
	/**
	 * Scrollbar side and style as compared against AppletStylePanel constants; the getXxxRect
	 * methods only handle the LEFT/RIGHT by FANCY/STANDARD combinations.
	 */
	private int nScrollbarStyle = 0, nScrollbarPos = 0;

	Color frameColor = new Color(71, 71, 71);
	Color textColor = Color.black;
	Color linkColor = Color.blue;
	Color buttonColor = Color.gray;
	Color bgColor = Color.white;
	Color mouseOverColor = Color.red;
	Color selectionBackground = Color.black;
	Color selectionForeground = Color.yellow;
	Color branchColor = Color.black;
	/**
	 * Region that the next update clips to; a null value makes update clip to the whole canvas,
	 * and it stays set until the next setClipArea.
	 */
	private Rectangle clipArea;

	private static final int commands = commandStrings.length;
	private Image blueBall, yellowBall, redBall;
    private Font textFont = new Font("Courier", Font.PLAIN, 12); // Preview Font
    private Font labelFont = new Font("Courier", Font.PLAIN, 12); // Preview Font
	private Image iconImage;
	private int yoff = 20;
	private int indentation = 15;
	/**
	 * Created lazily on the first paint, because createImage needs a displayable peer and cannot
	 * be called from the constructor.
	 */
	private Image offScreenImage;
	private Image controlImage;
	private Graphics offScreenGraphics, controlGraphics;
	private Color displayColor = new Color(235, 41, 102);
	private Color highlightColor = Color.blue;
	private Font displayFont = new Font("Helvetica", Font.PLAIN, 12);
	/**
	 * Index of the pressed button, drawn sunken with the orange ball; starts at 0, so the first
	 * button shows as selected before any click.
	 */
	private int select;
	/**
	 * Index of the button under the pointer, or -1 when there is none.
	 */
	private int highlight = -1;
	/**
	 * Button hit areas in canvas coordinates, built with the same formula that generateEntry draws
	 * with.
	 */
	private Rectangle[] commandRectangles = new Rectangle[commands];
	private Rectangle[] linkRectangles = new Rectangle[sampleStrings.length];
	private ActionListener actionListener;
	private Image wholeImage;
	private Graphics wholeGraphics;
	/**
	 * Index of the preview link under the pointer, or -1; drawCenterImage only uses it for entries
	 * that are neither the selected nor the bold entry.
	 */
	private int nMouseOver = -1;

	public AppletControlCanvas()
	{
		this.setSize(totalWidth, totalHeight);

		try
		{
			// If building a URL throws MalformedURLException, the image field is simply left null
			// and construction carries on.
			blueBall = (new ImageHandler(new URL("file:" + SiteMapMaker.getImageDir() + "blueball.gif"))).returnImage();
		}
		catch (MalformedURLException e)
		{}
		try
		{
			yellowBall = (new ImageHandler(new URL("file:" + SiteMapMaker.getImageDir() + "orangeball.gif"))).returnImage();
		}
		catch (MalformedURLException e)
		{}
		try
		{
			redBall = (new ImageHandler(new URL("file:" + SiteMapMaker.getImageDir() + "redball.gif"))).returnImage();
		}
		catch (MalformedURLException e)
		{}

		// Row baseline is 20 + i*height*4/3; with a 15-pixel font height, button 2 gets baseline
		// 60 and a box at y 45, 20 pixels tall.
		FontMetrics fm = Toolkit.getDefaultToolkit().getFontMetrics(displayFont);
		for (int i = 0; i < commands; i++)
		{
			int y = 15 + i * fm.getHeight() * 4 / 3 + 5;
			commandRectangles[i] = new Rectangle(30, y - fm.getHeight(), 150, fm.getHeight() * 4 / 3);
		}

		// Runs with the default textFont and scrollbar fields, so the link hit areas exist before
		// the first mouse event.
		calculateLinkRects();
		addMouseListener(this);
		addMouseMotionListener(this);

		try
		{
			pageIcon = (new ImageHandler(new URL("file:" + SiteMapMaker.getImageDir() + "webpage.gif"))).returnImage();
		}
		catch (MalformedURLException e)
		{}
	}

	/**
	 * Repeats the default constructor, then takes the given colours and font as they are, without
	 * the alpha stripping that the setters apply.
	 */
	public AppletControlCanvas(Color frameColor, Color textColor, Color linkColor,
		Color bgColor, Color buttonColor, Font textFont)
	{
		this.setSize(totalWidth, totalHeight);

		try
		{
			blueBall = (new ImageHandler(new URL("file:" + SiteMapMaker.getImageDir() + "blueball.gif"))).returnImage();
		}
		catch (MalformedURLException e)
		{}
		try
		{
			yellowBall = (new ImageHandler(new URL("file:" + SiteMapMaker.getImageDir() + "orangeball.gif"))).returnImage();
		}
		catch (MalformedURLException e)
		{}
		try
		{
			redBall = (new ImageHandler(new URL("file:" + SiteMapMaker.getImageDir() + "redball.gif"))).returnImage();
		}
		catch (MalformedURLException e)
		{}

		FontMetrics fm = Toolkit.getDefaultToolkit().getFontMetrics(displayFont);
		for (int i = 0; i < commands; i++)
		{
			int y = 15 + i * fm.getHeight() * 4 / 3 + 5;
			commandRectangles[i] = new Rectangle(30, y - fm.getHeight(), 150, fm.getHeight() * 4 / 3);
		}

		addMouseListener(this);
		addMouseMotionListener(this);

		try
		{
			pageIcon = (new ImageHandler(new URL("file:" + SiteMapMaker.getImageDir() + "webpage.gif"))).returnImage();
		}
		catch (MalformedURLException e)
		{}

		this.bgColor = bgColor;
		this.textColor = textColor;
		this.linkColor = linkColor;
		this.frameColor = frameColor;
		this.textFont = textFont;
		this.buttonColor = buttonColor;
		// the link rectangles are measured with this font
		calculateLinkRects();
	}


	/**
	 * AWTEventMulticaster chains listeners, so several can be registered and each one receives
	 * every button press.
	 */
	public void addActionListener(ActionListener l)
	{
		actionListener = AWTEventMulticaster.add(actionListener, l);
	}

	public void removeActionListener(ActionListener l)
	{
		actionListener = AWTEventMulticaster.remove(actionListener, l);
	}

	/**
	 * Overrides update so that the canvas is not cleared first, and clips to clipArea so that only
	 * the changed region is repainted.
	 */
	public void update(Graphics g)
	{
		if (clipArea != null)
		{
			g.clipRect(clipArea.x, clipArea.y, clipArea.width, clipArea.height);
		}
		else
		{
			g.clipRect(0, 0, getSize().width, getSize().height);
		}
		paint(g);
	}


	/**
	 * Changes only the preview text font, not the component font; the buttons keep displayFont,
	 * and the link areas are measured again for the new widths.
	 */
	public void setFont(Font font)
	{
		textFont = font;
		calculateLinkRects();
		setClipArea(0, controlHeight, totalWidth, totalHeight - controlHeight);
		this.repaint();
	}

	public void setFrameColor(Color color)
	{
		// Passing the colour through localColor makes the stored colour fully opaque.
		frameColor = localColor(color);
		setClipArea(0, controlHeight, totalWidth, totalHeight - controlHeight);
		this.repaint();
	}

	public void setTextColor(Color color)
	{
		textColor = localColor(color);
		setClipArea(0, controlHeight, totalWidth, totalHeight - controlHeight);
		this.repaint();
	}

	public void setButtonColor(Color color)
	{
		buttonColor = localColor(color);
		// the whole width, since the buttons sit at either end of the preview
		setClipArea(0, controlHeight, totalWidth, totalHeight - controlHeight);
		this.repaint();
	}

	public void setBgColor(Color color)
	{
		bgColor = localColor(color);
		setClipArea(0, controlHeight, totalWidth, totalHeight - controlHeight);
		this.repaint();
	}
	
	public void setBranchColor(Color color)
	{
		branchColor = localColor(color);
		setClipArea(0, controlHeight, totalWidth, totalHeight - controlHeight);
		this.repaint();
	}

	public void setMouseOverColor(Color color)
	{
		mouseOverColor = localColor(color);
		setClipArea(0, controlHeight, totalWidth, totalHeight - controlHeight);
		this.repaint();
	}

	public void setSelectionBackground(Color color)
	{
		selectionBackground= localColor(color);
		setClipArea(0, controlHeight, totalWidth, totalHeight - controlHeight);
		this.repaint();
	}
	
	public void setSelectionForeground(Color color)
	{
		selectionForeground= localColor(color);
		setClipArea(0, controlHeight, totalWidth, totalHeight - controlHeight);
		this.repaint();
	}

	public void setLinkColor(Color color)
	{
		linkColor = localColor(color);
		setClipArea(0, controlHeight, totalWidth, totalHeight - controlHeight);
		this.repaint();
	}
	
	public void setIcon(Image image)
	{
		iconImage = image;
		setClipArea(0, controlHeight, totalWidth, totalHeight - controlHeight);
		this.repaint();
	}

	/**
	 * Sets the image to all of the necessary images
	 * background, page icon, closed folder, open folder
	*/
	public void setImages(Image bgImage, Image pageIcon, Image closedFolder, Image openFolder)
	{
		backgroundImage = bgImage;
		this.pageIcon = pageIcon;
		this.closeFolder = closedFolder;
		this.openFolder = openFolder;
		setClipArea(0, controlHeight, totalWidth, totalHeight - controlHeight);
		this.repaint();
	}
	
	/**
	 * Link rectangles are recomputed here because getDisplayRect moves the preview text for each
	 * layout.
	 */
	public void setScrollbarStyle(int direction, int style)
	{
		nScrollbarPos = direction;
		nScrollbarStyle = style;
		setClipArea(0, controlHeight, totalWidth, totalHeight - controlHeight);
		calculateLinkRects();
		this.repaint();
	}

	/**
	 * Both part images are redrawn on every paint, and the clip set in update decides how much of
	 * the result reaches the screen.
	 */
	public void paint(Graphics g)
	{
		if (offScreenImage == null)
		{
			offScreenImage = createImage(sampleImageWidth, sampleImageHeight);
			offScreenGraphics = offScreenImage.getGraphics();
		}

		if (controlImage == null)
		{
			controlImage = createImage(totalWidth, controlHeight);
			controlGraphics = controlImage.getGraphics();
		}

		generateEntry(controlGraphics);
		generateSampleImage(offScreenGraphics);


		if (wholeImage == null)
		{
			wholeImage = createImage(getSize().width, getSize().height);
			wholeGraphics = wholeImage.getGraphics();
		}

		wholeGraphics.drawImage(controlImage, 0, 0, this);
		// The preview band is filled with a raised 3D box, one shade brighter than the parent's
		// background.
		wholeGraphics.setColor(getParent().getBackground().brighter());
		wholeGraphics.fill3DRect(1, controlHeight, totalWidth - 2, totalHeight - controlHeight - 2, true);
		// Centres the 180x140 preview in the 150-pixel band: x = (200-180)/2 = 10, y =
		// (400+250-140)/2 = 255, which is 250 + 5.
		wholeGraphics.drawImage(offScreenImage, (totalWidth - sampleImageWidth) / 2,
			(totalHeight + controlHeight - sampleImageHeight) / 2, this);
		g.drawImage(wholeImage, 0, 0, this);
	}

	void generateEntry(Graphics g)
	{
		// Fills the whole button band first, so earlier highlight and selection marks are wiped
		// before the buttons are drawn again.
		g.setColor(SiteMapMaker.BGCOLOR);
		g.fillRect(0, 0, totalWidth, controlHeight);
		FontMetrics fm = Toolkit.getDefaultToolkit().getFontMetrics(displayFont);
		g.setFont(displayFont);

		for (int i = 0; i < commands; i++)
		{
			g.setColor(displayColor);
			int y = 15 + i * fm.getHeight() * 4 / 3 + 5;

			// The ball icon shows state: selected wins over highlighted, and highlighted wins over
			// normal.
			if (select == i)
			{
				g.drawImage(yellowBall, 5, y - 10, this);
			}
			else if (highlight == i)
			{
				g.drawImage(redBall, 5, y - 10, this);
			}
			else
			{
				g.drawImage(blueBall, 5, y - 10, this);
			}
			g.setColor(SiteMapMaker.BGCOLOR);
			// The last argument raises every button except the selected one, which is drawn
			// sunken.
			g.fill3DRect(30, y - fm.getHeight(), 150, fm.getHeight() * 4 / 3, select != i);

			g.setColor(displayColor);

			if (highlight == i)
				g.setColor(highlightColor);

			// Set after the highlight colour, so a selected button under the pointer keeps white
			// text.
			if (select == i)
				g.setColor(Color.white);

			g.drawString(commandStrings[i], 40, y);
		}
	}

	public void mouseDragged(MouseEvent e)
	{}

	public void mouseReleased(MouseEvent e)
	{}

	public void mouseEntered(MouseEvent e)
	{}

	public void mouseExited(MouseEvent e)
	{}

	public void mouseClicked(MouseEvent e)
	{}
	/**
	 * Buttons are checked first, then links; a match sets its index and returns, so a button hover
	 * never changes nMouseOver.
	 */
	public void mouseMoved(MouseEvent e)
	{
		for (int i = 0; i < commands; i++)
		{
			if (commandRectangles[i].contains(e.getX(), e.getY()))
			{
				highlight = i;
				setClipArea(0, 0, totalWidth, totalHeight);
				repaint();
				return;
			}
		}
		int i;
		for (i = 0; i < sampleStrings.length; i++)
			if (linkRectangles[i].contains(e.getX(), e.getY()))
			{
				nMouseOver = i;
				setClipArea(0, controlHeight, totalWidth, totalHeight - controlHeight);
				repaint();
				return;
			}
		// Leaving a link only clears nMouseOver and returns, so a stale button highlight is
		// cleared on the next move event instead.
		if (nMouseOver != -1)
		{
			nMouseOver = -1;
			setClipArea(0, controlHeight, totalWidth, totalHeight - controlHeight);
			repaint();
			return;
		}

		if (highlight != -1)
		{
			// Clears the highlight and repaints the whole canvas, since the button band changes.
			highlight = -1;
			setClipArea(0, 0, totalWidth, totalHeight);
			repaint();
		}
	}

	/**
	 * Presses outside the buttons are ignored; links in the preview react to hover only.
	 */
	public void mousePressed(MouseEvent e)
	{
		for (int i = 0; i < commands; i++)
		{
			if (commandRectangles[i].contains(e.getX(), e.getY()))
			{
				select = i;
				setClipArea(0, 0, totalWidth, controlHeight);
				repaint();
				// The command string is the button index as text, for example "3" for the Text
				// Color button.
				if (actionListener != null)
					actionListener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, String.valueOf(select)));
				return;
			}
		}
	}

	/**
	 * Only records the region; the clip takes effect on the next update, so callers set it before
	 * calling repaint.
	 */
	public void setClipArea(int x, int y, int w, int h)
	{
		clipArea = new Rectangle(x, y, w, h);
	}

	// make a preview using the items that have been selected
	void generateSampleImage(Graphics g)
	{
		// Fill the frame
		g.setColor(frameColor);
		// The frame colour fills the whole preview first; the display area and scrollbars are then
		// drawn on top of it.
		g.fillRect(0, 0, sampleImageWidth, sampleImageHeight);

		Rectangle displayRect = getDisplayRect();

		// Draw the display
		drawCenterImage(g, displayRect);

		// Cover up the display past the bounds
		g.setColor(frameColor);
		g.fillRect(displayRect.width + displayRect.x, 0, sampleImageWidth + displayRect.x - displayRect.width, sampleImageHeight);

		Rectangle vertScrollbarRect = getVertScrollbarRect();
		// Anything other than FANCY is drawn as a standard scrollbar.
		if (nScrollbarStyle == AppletStylePanel.FANCY)
			drawScrollbar(g, vertScrollbarRect.x, vertScrollbarRect.y, vertScrollbarRect.width,
				vertScrollbarRect.height, Scrollbar.VERTICAL);
		else
			drawStandardScrollbar(g, vertScrollbarRect.x, vertScrollbarRect.y, vertScrollbarRect.width,
				vertScrollbarRect.height, Scrollbar.VERTICAL);
		Rectangle horzScrollbarRect = getHorzScrollbarRect();
		if (nScrollbarStyle == AppletStylePanel.FANCY)
			drawScrollbar(g, horzScrollbarRect.x, horzScrollbarRect.y, horzScrollbarRect.width,
				horzScrollbarRect.height, Scrollbar.HORIZONTAL);
		else
			drawStandardScrollbar(g, horzScrollbarRect.x, horzScrollbarRect.y, horzScrollbarRect.width,
				horzScrollbarRect.height, Scrollbar.HORIZONTAL);
	}

	/**
	 * nScrollbarPos LEFT or RIGHT places the bars; nScrollbarStyle FANCY or STANDARD picks the
	 * bar. Any other value returns null, which generateSampleImage and calculateLinkRects
	 * dereference, so only those values are accepted. Example: right and fancy gives
	 * 10,10,145,110, leaving 25 px on the right and 30 px at the bottom for the bars.
	 */
	Rectangle getDisplayRect()
	{
		if (nScrollbarPos == AppletStylePanel.LEFT && nScrollbarStyle == AppletStylePanel.FANCY) // left & fancy
			return new Rectangle(25, 10, sampleImageWidth - 35, sampleImageHeight - 30);
		else if (nScrollbarPos == AppletStylePanel.LEFT && nScrollbarStyle == AppletStylePanel.STANDARD) // left & plain
			return new Rectangle(10, 0, sampleImageWidth - 10, sampleImageHeight - 10);
		else if (nScrollbarPos == AppletStylePanel.RIGHT && nScrollbarStyle == AppletStylePanel.FANCY) // right & fancy
			return new Rectangle(10, 10, sampleImageWidth - 35, sampleImageHeight - 30);
		else if (nScrollbarPos == AppletStylePanel.RIGHT && nScrollbarStyle == AppletStylePanel.STANDARD) // right & plain
			return new Rectangle(0, 0, sampleImageWidth - 10, sampleImageHeight - 10);
		return null;
	}

	/**
	 * Right and fancy gives (5,125,150,10), a bar 10 pixels tall with its top 15 pixels above the
	 * bottom edge.
	 */
	Rectangle getHorzScrollbarRect()
	{
		if (nScrollbarPos == AppletStylePanel.LEFT && nScrollbarStyle == AppletStylePanel.FANCY) // left & fancy
			return new Rectangle(25, sampleImageHeight - 15, sampleImageWidth - 30, 10);
		else if (nScrollbarPos == AppletStylePanel.LEFT && nScrollbarStyle == AppletStylePanel.STANDARD) // left & plain
			return new Rectangle(0, sampleImageHeight - 10, sampleImageWidth, 10);
		else if (nScrollbarPos == AppletStylePanel.RIGHT && nScrollbarStyle == AppletStylePanel.FANCY) // right & fancy
			return new Rectangle(5, sampleImageHeight - 15, sampleImageWidth - 30, 10);
		else if (nScrollbarPos == AppletStylePanel.RIGHT && nScrollbarStyle == AppletStylePanel.STANDARD) // right & plain
			return new Rectangle(0, sampleImageHeight - 10, sampleImageWidth, 10);
		return null;
	}

	/**
	 * Right and fancy gives (160,10,10,110), level with the 110-pixel display height; right and
	 * plain gives the last 10 pixels of width.
	 */
	Rectangle getVertScrollbarRect()
	{
		if (nScrollbarPos == AppletStylePanel.LEFT && nScrollbarStyle == AppletStylePanel.FANCY) // left & fancy
			return new Rectangle(5, 10, 10, sampleImageHeight - 30);
		else if (nScrollbarPos == AppletStylePanel.LEFT && nScrollbarStyle == AppletStylePanel.STANDARD) // left & plain
			return new Rectangle(0, 0, 10, sampleImageHeight - 10);
		else if (nScrollbarPos == AppletStylePanel.RIGHT && nScrollbarStyle == AppletStylePanel.FANCY) // right & fancy
			return new Rectangle(sampleImageWidth - 20, 10, 10, sampleImageHeight - 30);
		else if (nScrollbarPos == AppletStylePanel.RIGHT && nScrollbarStyle == AppletStylePanel.STANDARD) // right & plain
			return new Rectangle(sampleImageWidth - 10, 0, 10, sampleImageHeight - 10);
		return null;
	}

	/**
	 * Draws the four sample entries as a tree inside displayRect: for each row a box with a minus
	 * sign, connector lines, an optional icon and the label, coloured by role.
	 */
	void drawCenterImage(Graphics g, Rectangle displayRect)
	{
		final int folderOpen = 2;
		final int folderClose = 1;
		final int page = 0;


		int[] levels =
		{0, 1, 2, 1};
		int[] types =
		{folderOpen, folderOpen, page, folderClose};
		final int fillIndex = 2;
		final int boldIndex = 1;
		final int hStep = 25;

		final int levelIndent = 15;     // The indent between levels

		final int iconWidth = 12;		// 12 pixles wide
		final int iconHeight = 12;		// 12 pixles tall

		final int iconTop = 8;			// Icon offset from the top
		final int iconMargin = 2;		// Offset of the little box from the level indent


		//	draw a plain background or the background image
		if (backgroundImage == null)
		{
			g.setColor(bgColor);
			g.fillRect(displayRect.x, displayRect.y, displayRect.width, displayRect.height);
		}
		else
			g.drawImage(backgroundImage, displayRect.x, displayRect.y, displayRect.width, displayRect.height, this);
			
		FontMetrics fm = Toolkit.getDefaultToolkit().getFontMetrics(textFont);
		g.setFont(textFont);

		// Row i sits at displayRect.y + i*25; for entry 2 at level 2 the box starts at x+32, y+58,
		// and the label baseline is at x+66, y+70.
		for (int i = 0; i < sampleStrings.length; ++i)
		{
			int l = levels[ i];
			Image image = null;
			// Any icon field that has not been set is still null, and the icon is then left out of
			// the drawing.
			if (types[ i] == folderOpen)
				image = openFolder;
			else if (types[ i] == folderClose)
				image = closeFolder;
			else if (types[ i] == page)
				image = pageIcon;


			// Draw the little box with a minus sign and the line over to the icon
			g.setColor(branchColor);
			int iconLeft = 16;		// Icon offset from the level indent
			g.drawRect(displayRect.x + iconMargin + l * levelIndent, displayRect.y + iconTop + i * hStep, iconWidth - 2, iconHeight - 2);
			// The minus sign runs across the middle of the box, and the second line continues from
			// the box's right edge to the icon position.
			g.drawLine(displayRect.x + l * levelIndent + iconMargin + 3, displayRect.y + iconTop + i * hStep + 5,
				displayRect.x + l * levelIndent + iconWidth - 3, displayRect.y + iconTop + i * hStep + 5);
			g.drawLine(displayRect.x + l * levelIndent + iconWidth, displayRect.y + iconTop + i * hStep + 5,
				displayRect.x + l * levelIndent + iconLeft, displayRect.y + iconTop + i * hStep + 5);

			// If we're past the first entry, draw a line from us to our parent
			if (i != 0)
				g.drawLine(displayRect.x + l * levelIndent + iconMargin, displayRect.y + iconTop + i * hStep + 5,
					displayRect.x + (l - 1) * levelIndent + 7, displayRect.y + iconTop + i * hStep + 5);
			else
				// We are the root, so draw the line down to the last entry
				g.drawLine(displayRect.x + l * levelIndent + 7, displayRect.y + iconTop + i * hStep + 10, // Start below the box
					displayRect.x + l * levelIndent + 7, displayRect.y + iconTop + (sampleStrings.length - 1) * hStep + 5);

			// The second entry has a child, so draw a line down to it
			if (i == 1)
				g.drawLine(displayRect.x + l * levelIndent + 7, displayRect.y + iconTop + i * hStep + 10, // Start below the box
					displayRect.x + l * levelIndent + 7, displayRect.y + iconTop + 2 * hStep + 5);


			// Entry 3 gets a short vertical stroke through its minus sign, which turns it into a
			// plus to match its closed-folder type.
			if (i == 3)
				g.drawLine(displayRect.x + l * levelIndent + 7, displayRect.y + iconTop + i * hStep + 3,
					displayRect.x + l * levelIndent + 7, displayRect.y + iconTop + i * hStep + 7);

			// Draw links using the link color
			g.setColor(linkColor);
			    // Draw the icon (if there is one) on the left
			    if (image != null)
			        g.drawImage(image, displayRect.x + l * levelIndent + iconLeft, displayRect.y + 5 + i * hStep, this);
			// Highlight the selected entry
			if (i == fillIndex)
			{
					// The selection fill uses the same x, y, width and 20-pixel height as the link
					// rectangle for this row in calculateLinkRects.
					g.setColor(selectionBackground);
					g.fillRect(displayRect.x + 18 + l * levelIndent + iconLeft, displayRect.y + 4 + i * hStep,
						fm.stringWidth(sampleStrings[i]) + 4, 20);
					g.setColor(selectionForeground);
			}
			else if (i == boldIndex)
			{
					// The bold entry uses the plain text colour; entries that match no branch keep
					// the link colour set before the icon.
					g.setColor(textColor);
			}
			else if (i == nMouseOver)
			{		
					// Only reached for entries other than fillIndex and boldIndex, so the
					// mouse-over colour can appear only on entries 0 and 3.
					g.setColor(mouseOverColor);
			}

			// Draw the string
			g.drawString(sampleStrings[i], displayRect.x + 20 + l * levelIndent + iconLeft, displayRect.y + iconTop + 12 + i * hStep);

		}
				
	}


	/**
	 * Draws a folder as a parallelogram body, a tab raised for open or offset by one pixel for
	 * closed, and a dark shadow strip under the body.
	 */
	void drawFolder(Graphics g, int x, int y, int w, boolean open, Color color)
	{
		// With w = 10, m is 12: the body spans 12 pixels across and slopes up by m/2 = 6 pixels
		// from left to right.
		int m = (int)(1.2f * w);
		// Draw bottom
		int xPoints[] =
		{x, x + m, x + m, x, x};
		int yPoints[] =
		{y + m / 2, y, y + w, y + m / 2 + w, y + m / 2};
		g.setColor(color);
		// Fills using the first four points, while the outline uses all five, so the outline
		// closes back on the start point.
		g.fillPolygon(xPoints, yPoints, 4);
		// Draw border (in black)
		g.setColor(Color.black);
		g.drawPolygon(xPoints, yPoints, 5);


		// Draw top tab
		if (open)
		{
			 // Make it higher and clearly above the rest
			int xPointsT[] =
			   {x + m / 3, x + m + m / 3, x + m, x, x + m / 3};

			int yPointsT[] =
			   {y + m / 2 + m / 5, y + m / 5, y + w, y + m / 2 + w, y + m / 2 + m / 5};

			g.setColor(color);
			g.fillPolygon(xPointsT, yPointsT, 4);
			// Draw border (in black)
			g.setColor(Color.black);
			g.drawPolygon(xPointsT, yPointsT, 5);
		}
		else
			{
			// Make it lower and close to the rest
			int xPointsT[] =
			{
				x + 1, x + m + 1, x + m + 1, x + 1, x + 1};
			int yPointsT[] =
			{
				y + m / 2 + 1, y + 1, y + w + 1, y + m / 2 + w + 1, y + m / 2 + 1};

			g.setColor(color);
			g.fillPolygon(xPointsT, yPointsT, 4);
			// Draw border (in black)
			g.setColor(Color.black);
			g.drawPolygon(xPointsT, yPointsT, 5);
		}

		// Draw the shadow
		Color shadow = new Color(50, 50, 50);
		int sx[] =
		{x, x + 2, x + m + 2, x + m, x};
		int sy[] =
		{y + m / 2 + w + 2, y + m / 2 + w + 4, y + w + 4, y + w + 2, y + m / 2 + w + 2};
		g.setColor(shadow);
		g.fillPolygon(sx, sy, 5);
	}


	
	/**
	 * Draws a platform-coloured bar with 10x10 arrow buttons at both ends and a 20-pixel thumb
	 * placed 12 pixels in from the start.
	 */
	void drawStandardScrollbar(Graphics g, int x, int y, int w, int h, int orientation)
	{
		g.setColor(SystemColor.scrollbar);
		g.fillRect(x, y, w, h);
		
		if (orientation == Scrollbar.VERTICAL)
		{
			g.setColor(SystemColor.control);
			// The button sizes are fixed at 10, matching the 10-pixel bar thickness that the
			// scrollbar rectangles provide.
			g.fill3DRect(x, y, 10, 10, true);
			g.fill3DRect(x, y + h - 10, 10, 10, true);
			drawTriangle(g, 0, x, y, 10, 10);
			drawTriangle(g, 1, x, y + h - 10, 10, 10);
			
			g.setColor(SystemColor.control);
			g.fill3DRect(x, y + 12, 10, 20, true);
		}
		else
		{
			g.setColor(SystemColor.control);
			g.fill3DRect(x, y, 10, 10, true);
			g.fill3DRect(x + w - 10, y, 10, 10, true);
			drawTriangle(g, 2, x, y, 10, 10);
			drawTriangle(g, 3, x + w - 10, y, 10, 10);
			
			g.setColor(SystemColor.control);
			g.fill3DRect(x + 12, y, 20, 10, true);
		}
			
	}

	// direction = 0 is up, 1 is down, 2 is left, 3 is right
	void drawTriangle(Graphics g, int direction, int x, int y, int w, int h)
	{
		// Coordinates come from w in both directions; with w = 10, case 0 gives the points
		// (x+5,y+3), (x+7,y+6) and (x+3,y+6).
		int[] xCoords = new int[3];
		int[] yCoords = new int[3];
		
		switch (direction)
		{
			case 0:
				yCoords[0] = y + w / 3;
				yCoords[1] = y + w * 2 / 3;
				yCoords[2] = y + w * 2 / 3;

				xCoords[0] = x + w / 2;
				xCoords[1] = x + w - 3;
				xCoords[2] = x + 3;
				break;

			case 1:
				yCoords[2] = y + w / 3;
				yCoords[0] = y + w * 2 / 3;
				yCoords[1] = y + w / 3;

				xCoords[0] = x + w / 2;
				xCoords[1] = x + w - 3;
				xCoords[2] = x + 3;
				break;

			case 2:
				xCoords[0] = x + w / 3;
				xCoords[1] = x + w * 2 / 3;
				xCoords[2] = x + w * 2 / 3;

				yCoords[0] = y + w / 2;
				yCoords[1] = y + w - 3;
				yCoords[2] = y + 3;
				break;

			case 3:
				xCoords[2] = x + w / 3;
				xCoords[0] = x + w * 2 / 3;
				xCoords[1] = x + w / 3;

				yCoords[0] = y + w / 2;
				yCoords[1] = y + w - 3;
				yCoords[2] = y + 3;
				break;
			default:
				return;
		}
		
			
		g.setColor(Color.black);
		g.fillPolygon(xCoords, yCoords, 3);			
	}

	
	/**
	 * Draws a thin dark track with a gray border, plus a rounded button made of a rectangle with a
	 * darker oval cap at each end, placed at the start of the bar.
	 */
	void drawScrollbar(Graphics g, int x, int y, int w, int h, int orientation)
	{
		final int nLength = 20;
		// 20*3/10 = 6 pixels of track; in a 10-pixel bar the border starts 1 pixel in and is 8
		// pixels wide, with the black core 2 pixels in.
		final int nWidth = nLength *3/10;
	
		g.setColor(getParent().getBackground());
		if (orientation == Scrollbar.VERTICAL)
		{
			g.setColor(Color.gray);
			g.fillRect(x +(w - nWidth)/ 2 - 1, y + 1, nWidth + 2, h - 2 );
			g.setColor(Color.black);
			g.fillRect(x +(w - nWidth)/ 2, y + 2, nWidth, h - 4 );
		}
		else
		{
			g.setColor(Color.gray);
			g.fillRect(x + 1, y +(h - nWidth)/ 2 - 1, w - 2, nWidth + 2);
			g.setColor(Color.black);
			g.fillRect(x + 2, y +(h - nWidth)/ 2, w - 4, nWidth);
		}
	
		if (orientation == Scrollbar.VERTICAL) 
		{		
			g.setColor(buttonColor);
			// The button body covers 16 pixels starting 2 in, and the 4-pixel caps sit at 0 and
			// 16, so together they span the first 20 pixels.
			g.fillRect(x, y + nLength / 10, w, nLength*4/5);
			g.setColor(buttonColor.darker());
			g.fillOval(x, y, w, nLength / 5);
			g.fillOval(x, y + nLength * 4/5, w, nLength / 5);
		}
		else
		{
			g.setColor(buttonColor);
			g.fillRect(x + nLength / 10, y, nLength * 4/5, h);
			g.setColor(buttonColor.darker());
			g.fillOval(x, y, nLength / 5, h);
			g.fillOval(x + nLength * 4/5, y, nLength / 5, h);
		}
	}

	/**
	 * Rebuilds the link hit areas to match the selection-fill geometry in drawCenterImage, then
	 * moves them into canvas coordinates for mouseMoved.
	 */
	void calculateLinkRects()
	{
		FontMetrics fm = Toolkit.getDefaultToolkit().getFontMetrics(textFont);
		for (int i = 0; i < sampleStrings.length; i++)
		{
			Rectangle displayRect = getDisplayRect();
			int l = levels[i];
			// Here 15 is the level indent and 16 the icon offset, the same values as levelIndent
			// and iconLeft in drawCenterImage.
			linkRectangles[i] = new Rectangle(displayRect.x + 18 + l * 15 + 16, displayRect.y + 4 + i * hStep,
				fm.stringWidth(sampleStrings[i]) + 4, 20);	
			// Shifts the rectangle from preview coordinates to canvas coordinates by the same
			// offset paint uses, (200-180)/2 = 10 and (400+250-140)/2 = 255. Example: entry 0,
			// right and plain, goes from (34,4) to (44,259); the 16 is the icon offset paint adds. This
			// keeps mouse hit tests aligned with the drawn preview.
			linkRectangles[i].setLocation((totalWidth - sampleImageWidth)/2 + linkRectangles[i].x,
				(totalHeight + controlHeight - sampleImageHeight)/2 + linkRectangles[i].y);
		}
	}
	
	/**
	 * Copies only red, green and blue, so the result is fully opaque whatever alpha the input had;
	 * a null argument throws.
	 */
	Color localColor(Color c)
	{
		return new Color(c.getRed(), c.getGreen(), c.getBlue());
	}
}
