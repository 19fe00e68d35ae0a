/*
 * Turns a tree of WebPage nodes into HTML site map files in three layouts: a project file whose
 * BODY tag carries viewer settings and whose links carry type and referral attributes, a
 * printer-friendly index in one of four list styles, and an applet page with per-type icons. Each
 * writeAs method opens the output file, lets tree.traverse call doSomething on every node, then
 * writes a header and one line per collected page. doSomething fills the shared vector and
 * iconTypes, so the traversal must run before any line or icon list is written. The
 * writeAppletTemp methods separately write the host pages, framesets and hidden frame that embed
 * the viewer applet.
 */
import java.awt.Color;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The class writes the HTML representation of the tree
 * in several different formats.
 * It writes a project version, an Applet version and an Index
 * version.
 */
public class IndexWriter implements DoAction {
	/**
	 * Target of the three writeAs methods; while it is null they return false without touching the
	 * disk.
	 */
	private File outputFile = null;
	private Tree tree;
	private OutputParameter outputParam;
	/**
	 * Pages kept by doSomething in traversal order; each writeAs method replaces it before
	 * traversing, and writeRef uses positions in it as line numbers of the project file.
	 */
	private Vector vector;
	/**
	 * Deepest page level kept by doSomething; writeAsIndex and writeAsApplet reload it from
	 * outputParam, while writeAsProject keeps whatever was last set, 100 at first.
	 */
	private int outputLevel = 100;
	/**
	 * Separator written between the numeric prefix and the link in the NUMERICAL index style.
	 */
	private String hardSpace = " &nbsp;&nbsp; ";
	/**
	 * Chooses the branch of writeIndexLine; the one-argument constructor leaves it at NONE.
	 */
	private String style = IndexControlPanel.NONE;
	/**
	 * Content types met on leaf or cut-off pages, keyed by the type as a String with the Integer
	 * as value; it is never cleared, so types from an earlier write remain for the next one.
	 */
	private Hashtable iconTypes;
	/**
	 * When set, writeAsIndex uses SiteMapMaker.DEFAULT_HTML_FONT_SIZE in its FONT tag in place of
	 * the configured size.
	 */
	private boolean fixedSizedFont = false;
	/**
	 * When set, printIndexHeader adds a script that opens a control window.
	 */
	private boolean printJScript = false;

	/**
	 * Leaves outputFile and outputParam null, so setOutputFile must be called before any writeAs
	 * method can do more than return false.
	 */
	public IndexWriter(Tree tree) {
	  this.tree = tree;	
	  iconTypes = new Hashtable();
	}
	/**
	 * Supplies everything the writers read: target file, tree, formatting parameters and index
	 * style.
	 */
	IndexWriter(File file, Tree tree,
				OutputParameter outputParam, String style) {
	  this.outputFile = file;	
	  this.tree = tree;
	  this.outputParam = outputParam;
	  this.style = style;
	  iconTypes = new Hashtable();
	}

	/**
	 * This method writes the tree in the project format
	 */	
	public boolean writeAsProject() {
 		// Checked before the file is opened, so no file is created in this case.
 		if (outputFile == null) {
			return false;
		}
		try {
			// Opening the stream creates or truncates the file, so a null tree below still leaves
			// an empty file behind.
			PrintWriter out = new PrintWriter(new FileOutputStream(outputFile));
			vector = new Vector();
			if (tree == null) {
				out.close();
				return false;
			}
			// The ignore-hide flag is set only for the duration of the traversal and reset right
			// after it.
			WebPage.setIgnoreHide(true);
			// Starting at the root with level 0; every visited node comes back through
			// doSomething, which appends to vector.
			tree.traverse(tree.root, this, 0);
			WebPage.setIgnoreHide(false);
			// An empty traversal yields an empty file but still counts as success.
			if (vector.size() >= 1) {
				WebPage page = (WebPage) vector.elementAt(0);
				// Write a header
				printProjectHeader(out);
				// Write the rest of the tree
				out.println(writeProjectLine(page));
				// Nesting follows level changes: a deeper page opens one UL and a shallower page
				// closes one UL per level climbed. For levels 0,1,2,1 the output is line, UL,
				// line, UL, line, /UL, line.
				int currentLevel = page.level;
				for (int i = 1; i < vector.size(); i++) {
					page = (WebPage) vector.elementAt(i);
					int nextLevel = page.level;
					if (currentLevel < nextLevel) {
						out.println("<UL>");						
					}
					for (int j = 0; j < currentLevel - nextLevel; j++) {
						out.println("</UL>");						
					}
					out.println(writeProjectLine(page));
					currentLevel = page.level;					
				}
				// Write ULs to the bottom of the file
				for (int i = 0; i < currentLevel; i++) {
					out.println("</UL>");
				}
				// Write end of file
				out.println("</BODY>");
				out.println("</HTML>");
				out.close();
				return true;
			} else {
				out.close();
				return true;
			}
		} catch (IOException e) {
			// println on a PrintWriter does not throw IOException, so this catch in practice
			// covers failure to open the file.
			return false;

		}
	}

	/**
	 * This method writes the tree as in index elements in a printer friendly format
	 */	
	public boolean writeAsIndex() {
 		if (outputFile == null) {
			return false;
		}
		try {
			PrintWriter out = new PrintWriter(new FileOutputStream(outputFile));
			vector = new Vector();
			// Pages below this depth are dropped by doSomething during the traversal that follows.
			outputLevel = outputParam.getOutputDepth();
			if (tree == null) {
				out.close();
				return false;
			}
			WebPage.setIgnoreHide(true);
			tree.traverse(tree.root, this, 0);
			WebPage.setIgnoreHide(false);
			if (vector.size() >= 1) {
				WebPage page = (WebPage) vector.elementAt(0);
				// Write a header
				printIndexHeader(out);
				// The FONT wrapper is written only for a non-blank font name, and the closing tag
				// below tests the same condition so the two stay paired.
				if (!outputParam.getFontName().trim().equals("")) {
					out.println(new StringBuffer(" <Font face=\"").
								append(outputParam.getFontName()).append('"').
								append(" size=").
								append(isFixedSizedFont() ? SiteMapMaker.DEFAULT_HTML_FONT_SIZE : outputParam.getFontSize()).
								append(">").toString());
				}
				// Write the rest of the tree
				writeIndexLine(page, out);
				// Same list nesting as writeAsProject, with lines written through writeIndexLine
				// in the chosen style.
				int currentLevel = page.level;
				for (int i = 1; i < vector.size(); i++) {
					page = (WebPage) vector.elementAt(i);
					int nextLevel = page.level;
					if (currentLevel < nextLevel) {
						out.println("<UL>");						
					}
					for (int j = 0; j < currentLevel - nextLevel; j++) {
						out.println("</UL>");						
					}
					writeIndexLine(page, out);
					currentLevel = page.level;					
				}
				// Write ULs to the bottom of the file
				for (int i = 0; i < currentLevel; i++) {
					out.println("</UL>");
				}
				// Write end of file
				if (!outputParam.getFontName().trim().equals("")) {
					out.println("</Font>");
				}
				out.println("</BODY>");
				out.println("</HTML>");
				out.close();
				return true;
			} else {
				out.close();
				return true;
			}
		} catch (IOException e) {
			return false;

		}
	}



	/**
	 * This method writes the tree as in index elements
	 * for an Applet
	 */	
	public boolean writeAsApplet() {
		if (outputFile == null) {
			System.out.println("The output file is null IndexWriter.writeAsApplet");
			return false;
		}
		try {
			PrintWriter out = new PrintWriter(new FileOutputStream(outputFile));
			vector = new Vector();
			// Limits the applet page to the configured depth, as in writeAsIndex.
			outputLevel = outputParam.getOutputDepth();
			if (tree == null) {
				System.out.println("The tree root is null ");				
				out.close();
				return false;
			}
			WebPage.setIgnoreHide(true);
			tree.traverse(tree.root, this, 0);
			WebPage.setIgnoreHide(false);
			// Same layout steps as the other writers: header, first page, nested lines, closing
			// lists and end tags.
			if (vector.size() >= 1) {
				WebPage page = (WebPage) vector.elementAt(0);
				// Write a header
				printAppletHeader(out);
				// Write the rest of the tree
				writeAppletLine(page, out);
				int currentLevel = page.level;
				for (int i = 1; i < vector.size(); i++) {
					page = (WebPage) vector.elementAt(i);
					int nextLevel = page.level;
					if (currentLevel < nextLevel) {
						out.println("<UL>");						
					}
					for (int j = 0; j < currentLevel - nextLevel; j++) {
						out.println("</UL>");						
					}
					writeAppletLine(page, out);
					currentLevel = page.level;					
				}
				// Write ULs to the bottom of the file
				for (int i = 0; i < currentLevel; i++) {
					out.println("</UL>");
				}
				// Write end of file
				out.println("</BODY>");
				out.println("</HTML>");
				out.close();
				return true;
			} else {
				out.close();
				return true;
			}
		} catch (IOException e) {
			System.out.println("IOException ");			
			return false;

		}
	}


	public void setFixedSizedFont(boolean value) {
		fixedSizedFont = value;
	}
	public boolean isFixedSizedFont() {
		return fixedSizedFont;
	}

	/**
	 * Writes one page in the current style; a page with neither URL nor anchor text writes
	 * nothing, and a link with no anchor text shows its URL as the text.
	 */
	void writeIndexLine(WebPage page, PrintWriter out) throws IOException {
		// Server maps are not written
		if (page != null &&
			page.getContentType() == DocumentType.SERVER_MAP) {
			return;
		}
		// Collects the prefix for BULLET and ICON lines; the style values are tested in turn but a
		// page is written by the single branch that matches.
		String line = "";
		// Write plain lines
		if (style.equals(IndexControlPanel.NONE)) {
			if (page.URLString != null && page.URLString.length() > 0) {
				line = line + "<A HREF=\"" + escapeHtml(page.URLString) + "\"";
				line = line + ">";
				line = line + escapeHtml(page.anchorText == null ? page.URLString : page.anchorText) + "</A> <BR>";
				out.println(line);
			} else if (page.anchorText != null) {
				out.println(escapeHtml(page.anchorText) + "<BR>");
			}
		}
		// Write for an unnumbered list
		if (style.equals(IndexControlPanel.BULLET)) {
			if (page.URLString != null && page.URLString.length() > 0) {
				// The root line gets no LI, so only its descendants appear as list items.
				if (page.level != 0) { // The root is not presented on the index item
					line = "<LI>";
				}
				line = line + "<A HREF=\"" + escapeHtml(page.URLString) + "\"";
				line = line + ">";
				line = line + escapeHtml(page.anchorText == null ? page.URLString : page.anchorText) + "</A> ";
				out.println(line);
			} else if (page.anchorText != null) {
				out.println("<LI>" + escapeHtml(page.anchorText));
			}			
		}
		// Write for order list
		if (style.equals(IndexControlPanel.NUMERICAL)) {
			if (page.URLString != null && page.URLString.length() > 0) {
				// Prefixes the dotted outline number from getNumberIndex, for example "2.1" for
				// the first child of the root's second child.
				line = getNumberIndex(page) + hardSpace + "<A HREF=\"" + escapeHtml(page.URLString) + "\"";
				line = line + ">";
				line = line + escapeHtml(page.anchorText == null ? page.URLString : page.anchorText) + "</A> <BR>";
				out.println(line);
			} else if (page.anchorText != null) {
				out.println(getNumberIndex(page) + hardSpace + escapeHtml(page.anchorText) + "<BR>");
			}
		}
		if (style.equals(IndexControlPanel.ICON)) {
			String imageFile = outputParam.getIconImageFile();
			if (imageFile != null) {
				// Non-root pages get the configured icon image in front of their link; a null icon
				// file adds nothing.
				if (page.level != 0) { // The root is not presented on the index item
					line = line + "<img src=\"" + imageFile + "\"> &nbsp; ";
				}
			}
			if (page.URLString != null && page.URLString.length() > 0) {
				line = line + "<A HREF=\"" + escapeHtml(page.URLString) + "\"";
				line = line + ">";
				line = line + escapeHtml(page.anchorText == null ? page.URLString : page.anchorText) + "</A> <BR>";
				out.println(line);
			} else if (page.anchorText != null) {
				out.println(escapeHtml(page.anchorText) + "<BR>");
			}
		}
		
	}

	/**
	 * Writes one applet-page line: the page's own anchor image if any, otherwise a type icon, then
	 * the escaped link.
	 */
	void writeAppletLine(WebPage page, PrintWriter out) throws IOException {
		boolean isAppletImage = false;
		if (page != null &&
			page.getContentType() == DocumentType.SERVER_MAP) {
			return;
		}
		String imageString = page.anchorImage;
		String line = "";
		if (imageString != null && imageString.length() != 0) {
			// Keeps only the file name, looking for a backslash first and a slash only when there
			// is none; "C:\img\logo.gif" becomes "logo.gif" and is then referenced under image/.
			int index = imageString.lastIndexOf("\\");
			if (index >= 0) {
				imageString = imageString.substring(index+1);
			} else {
				index = imageString.lastIndexOf('/');
				if (index >= 0) {
					imageString = imageString.substring(index+1);
				}
			}
			line = new StringBuffer("<IMG SRC=\"image/").append(imageString).append("\">").toString();
			isAppletImage = true;
		}
		// The image prefix built above is printed only together with a link; a page without URL
		// prints its anchor text alone.
		if (page.URLString != null && page.URLString.length() > 0) {
			int docType = page.getContentType();
			// The type icon is used only when the page has no image of its own, so a line never
			// carries two images.
			if (!isAppletImage && hasTypeIcon(docType)) {
				line = new StringBuffer("<IMG SRC=\"").
					   append(getRelativePath(outputParam.getIconImageFile(iconType(docType)), true)).append("\">").toString();
			}
			line = line + "<A HREF=\"" + escapeHtml(page.URLString) + "\">";
			line = line + escapeHtml(page.anchorText == null ? page.URLString : page.anchorText) 
					+ "</A> <BR>";
			out.println(line);
		} else if (page.anchorText != null) {
			out.println(escapeHtml(page.anchorText) + "<BR>");
		}
	}


	// Prints UP the header
	void printIndexHeader(PrintWriter out) throws IOException {
		// Colors become "#rrggbb" strings through colorToHex.
		String backgroundColor = colorToHex(outputParam.getBgColor());
		String linkColor = colorToHex(outputParam.getLinkColor());
		String textColor = colorToHex(outputParam.getTextColor());
		out.println("<HTML>");
		out.println("<HEAD>");
		out.println("<TITLE>");
		out.println("Site Map");
		out.println("</TITLE>");
		// The script opens controlwnd_netscape.html in a separate 380 by 360 window whenever the
		// index page loads.
		if (isPrintJScript()) {
			out.println("<script language=\"Javascript\">");
			out.println("<!--");
			out.println("newWindow = window.open(\"controlwnd_netscape.html\", \"MagicMapperControl\", \"height=360,width=380\")");
			out.println("// -->");
			out.println("</script>");
		}
		out.println("</HEAD>");		
		// The BODY tag is opened here and closed by the writeAsIndex caller after the last line.
		out.println(new StringBuffer("<BODY bgColor=").
					append(backgroundColor).
					append(" text=\"").append(textColor).append("\" ").
					append("link=\"").append(linkColor).append("\">").toString());
	}

	// Prints the hidden frame page that opens the sitemap panel window
	void printJScript(PrintWriter out) throws IOException {
		out.println("<HTML>");
		out.println("<HEAD>");
		out.println("<TITLE>");
		out.println("Hidden frame");
		out.println("</TITLE>");
		out.println("<script language=\"Javascript\">");
		out.println("<!--");
		out.println(new StringBuffer("newWindow = window.open(\"sitemap_panel.html\", \"MagicMapperControl\", \"height=").
					append(outputParam.getAppletSize().height + 15).append(",width=").
					append(outputParam.getAppletSize().width + 10).append("\")").toString());
		out.println("// -->");
		out.println("</script>");
		out.println("</HEAD>");
		out.println("<BODY>");
		out.println("</body> </HTML>");
	}

	/**
	 * Builds the applet page BODY with an optional background image taken from the image/
	 * directory and the mouse-over color as the active link color.
	 */
	void printAppletHeader(PrintWriter out) throws IOException {
		String backgroundColor = colorToHex(outputParam.getBgColor());
		String linkColor = colorToHex(outputParam.getLinkColor());
		String activeLinkColor = colorToHex(outputParam.getMouseOverColor());
		String textColor = colorToHex(outputParam.getTextColor());
		out.println("<HTML>");
		out.println("<HEAD>");
		out.println("<TITLE>");
		out.println("Site Map");
		out.println("</TITLE>");
		out.println("</HEAD>");		
		StringBuffer buf = new StringBuffer("<BODY bgColor=").append('"').append(backgroundColor).append('"');
		String imageStr = outputParam.getBackgroundImage();
		if (imageStr != null) {
			buf.append(" background=\"image/").append(imageStr).append('"');
		}
		out.println(buf.append(" text=\"").
					append(textColor).append("\" ").append("link=\"").append(linkColor).append("\"").
					append(" alink=\"").append(activeLinkColor).append("\">").toString());			
	}


	/**
	 * The BODY tag left open by printBaseHeader is finished here: TEXTFONT as "name,style,size"
	 * and projImg with the current project name close it with the final angle bracket.
	 */
	void printProjectHeader(PrintWriter out) throws IOException {
		printBaseHeader(out, false);
		out.println(new StringBuffer("TEXTFONT=").
					append('"').append(outputParam.getFontName()).append(',').
					append(outputParam.getFontStyle()).append(',').
					append(outputParam.getFontSize()).append('"').
					append(" projImg=\"").append(getProjectName()).append("\">").toString());

	}

	/**
	 * Writes the head and an unterminated BODY tag, then further lines of attributes; the caller
	 * must write the closing bracket, so the call order here and in printProjectHeader cannot
	 * change.
	 */
	void printBaseHeader(PrintWriter out, boolean baseRef) throws IOException {
		String frameColor = colorToHex(outputParam.getFrameColor());
		String backgroundColor = colorToHex(outputParam.getBgColor());
		String linkColor = colorToHex(outputParam.getLinkColor());
		String activeLinkColor = colorToHex(outputParam.getMouseOverColor());		
		String buttonColor = colorToHex(outputParam.getButtonColor());
		String backgroundSelection = colorToHex(outputParam.getSelectionBackground());		
		String selectionColor = colorToHex(outputParam.getSelectionForeground());		
		String treeBranchColor = colorToHex(outputParam.getBranchColor());		
		String textColor = colorToHex(outputParam.getTextColor());		
		out.println("<HTML>");
		out.println("<HEAD>");
		out.println("<meta NAME=\"GENERATOR\" CONTENT=\"Acme Sitegen 1.1\">");
		out.println("<TITLE>");
		out.println("Site Map");
		out.println("</TITLE>");
		out.println("</HEAD>");		
		out.println(new StringBuffer("<BODY bgColor=").append('"').append(backgroundColor).append('"').
					append(" text=\"").append(textColor).append("\" ").append("link=\"").append(linkColor).append("\" ").
					append(" alink=\"").append(activeLinkColor).append("\"").toString());
		String paramStr = "";
		// The following is generated only if a background image is set
		String imageStr = outputParam.getBackgroundImage();
		if (imageStr != null) {
			// The background attribute is written only when an image is configured.
			paramStr = paramStr + " " + "background" + "=\"" + imageStr + '"';
		}

		paramStr = paramStr + " BUTTONCOLOR=\"" + buttonColor + "\" ";
		paramStr = paramStr + "FRAMECOLOR=\"" + frameColor + "\" ";
		paramStr = paramStr + "SELECTIONBACKGROUND=\"" + backgroundSelection + "\" ";
		paramStr = paramStr + "SELECTIONFOREGROUND=\"" + selectionColor + "\" ";
		paramStr = paramStr + "TREEBRANCH=\"" + treeBranchColor + "\" ";
		
		String initialLevel = String.valueOf(outputParam.getInitialLevel());
		if (initialLevel != null && initialLevel.length() > 0) {
			paramStr = paramStr +  " INITIALLEVEL=" + '"' + initialLevel + '"';
		}
		String scrollbarStyle = String.valueOf(outputParam.getScrollbarStyle());
		if (scrollbarStyle != null && scrollbarStyle.length() > 0) {
			paramStr = paramStr +  " SCROLLBARSTYLE=" + '"' + scrollbarStyle + '"';
		}
		String scrollbarPos = String.valueOf(outputParam.getScrollbarPos());
		if (scrollbarPos != null && scrollbarPos.length() > 0) {
			paramStr = paramStr +  " SCROLLBARPOS=" + '"' + scrollbarPos + '"';
		}
		String expansionStyle = String.valueOf(outputParam.getExpansionStyle());
		if (expansionStyle != null && expansionStyle.length() > 0) {
			paramStr = paramStr +  " EXPANSIONSTYLE=" + '"' + expansionStyle + '"';
		}
		String sitemapStyle = String.valueOf(outputParam.getSitemapStyle());
		if (sitemapStyle != null && sitemapStyle.length() > 0) {
			paramStr = paramStr +  " SITEMAPSTYLE=" + '"' + sitemapStyle + '"';
		}
		// The size is written as "width,height", for example "200,300".
		String appletSize = new StringBuffer().
								append(outputParam.getAppletSize().width).
								append(",").append(outputParam.getAppletSize().height).toString();
		if (appletSize != null && appletSize.length() > 0) {
			paramStr = paramStr +  " APPLETSIZE=" + '"' + appletSize + '"';
		}		
		String mainFrame = outputParam.getMainFrameName();
		if (mainFrame != null && mainFrame.length() > 0) {
			paramStr = paramStr +  " MAINFRAME=" + '"' + mainFrame + '"';						
		}
		String target = outputParam.getFrameTarget();
		if (target != null && target.length() > 0) {
			paramStr = paramStr +  " LINKTARGET=" + '"' + target + '"';						
		}
		// The following is generated only if the icon path is not empty
		String value = getRelativePath(outputParam.getOpenFolder(), baseRef);
		if (value != null && value.length() > 0) {
			paramStr = paramStr + " OPENFOLDER=" + '"' + value + '"';
		}
		value = getRelativePath(outputParam.getCloseFolder(), baseRef);
		if (value != null && value.length() > 0) {
			paramStr = paramStr + " CLOSEFOLDER=" + '"' + value + '"';
		}
		value = getRelativePath(outputParam.getPageIcon(), baseRef);
		if (value != null && value.length() > 0) {
			paramStr = paramStr + " WEBPAGE=" + '"' + value + '"';
		}
		out.println(paramStr);
		// The per-type icon attributes go last, drawn from iconTypes, which the traversal has
		// already filled.
		printIcons(out, baseRef);
	}

	/**
	 * Returns the current project of the main frame's document manager, or an empty string when
	 * there is no manager or no project.
	 */
	String getProjectName() {
		DocumentManager manager = ((SiteMapFrame) SiteMapMaker.getMainFrame()).getDocument();
		if (manager != null) {
			String project = manager.getCurProject();
			if (project != null) {
				return project;						
			}
			return "";
		}
		return "";
	}

	/**
	 * Writes one TYPENAME="file" attribute for each collected content type whose icon path is not
	 * empty, using typeNames indexed by the type; Hashtable enumeration order decides the
	 * attribute order.
	 */
	void printIcons(PrintWriter out, boolean baseRef) {
		if (iconTypes == null || iconTypes.size() == 0) {
			return;
		}
		Enumeration types = iconTypes.elements();
		String icons = "";
		while (types.hasMoreElements()) {
			int contentType = ((Integer) types.nextElement()).intValue();
			String iconHref = getRelativePath(outputParam.getIconImageFile(contentType), baseRef);
			if (iconHref != null && iconHref.length() > 0) {
				String type = DocumentType.typeNames[contentType];
				icons += (type + "=" + '"' + iconHref + "\" ");
			}
		}
		// Nothing is written when no type produced an icon path.
		if (!icons.trim().equals("") && !icons.trim().equalsIgnoreCase("null")) {
			out.println(icons);
		}
	}
	/**
	 * Some operation with each element before writing
	 */
	public void doSomething(TreeNode node, int level, int order) {
		WebPage page = (WebPage) node;
		if (page.level <= outputLevel) {
			// With outputLevel 2, a level-2 page that has children is kept and registers its icon,
			// while its level-3 children are dropped.
			if (page.level ==  outputLevel || !page.hasChildren()) {
				int contentType = page.getContentType();
				if (hasTypeIcon(contentType)) {
					contentType = iconType(contentType);
					// The entry is stored under the String key, so a repeated type replaces its
					// own entry and each type appears once.
					if (!iconTypes.contains(String.valueOf(contentType))) {
						iconTypes.put(String.valueOf(contentType), new Integer(contentType));
					}
				}
			}	
			vector.addElement(node);
		}
	}

	/**
	 * HTML pages, unknown types and broken links get no type icon
	 */
	static boolean hasTypeIcon(int docType) {
		// Used both when collecting icon types in doSomething and when writing applet lines, so
		// the two decisions agree.
		return docType != DocumentType.LOCAL_HTML &&
			docType != DocumentType.HTML &&
			docType != DocumentType.UNKNOWN &&
			docType != DocumentType.BROKEN_LINK;
	}

	/**
	 * The type whose icon a page of this type shows: GOPHER and APPLICATION share the icons of
	 * TELNET and EXE
	 */
	static int iconType(int docType) {
		if (docType == DocumentType.GOPHER) {
			return DocumentType.TELNET;
		}
		if (docType == DocumentType.APPLICATION) {
			return DocumentType.EXE;
		}
		return docType;
	}

	/**
	 * Returns the number index for the element
	 */
	public String getNumberIndex(WebPage page) {
		// The root has no number.
		if (page == tree.root) {
			return "";
		}
		Vector vResult = new Vector();
		while(true) {
			WebPage parent = (WebPage) page.returnParent();
			if (parent == null) {
				break;
			}
			// Convert to 1 based index
			vResult.addElement(new Integer(page.findIndex() + 1));
			page = parent;
		}
		String result = "";
		if (vResult == null || vResult.size() == 0) {
			return "";
		}
		for (int i = vResult.size() - 1; i >= 0; i--) {
			result = result + vResult.elementAt(i).toString();
			if (i != 0 || vResult.size() == 1) {
				result = result + ".";
			}
		}
		return result;
	}

	/**
	 * Sets the output file;
	 */
	public final void setOutputFile(File file) {
		this.outputFile = file;
	}
	
	/**
	 * Returns outputFile;
	 */
	public final File getOutputFile() {
		return outputFile;
	}


	/**
	 * Writes the project line
	 */
	
	String writeProjectLine(WebPage page) {
		String line = "";
		if (page.anchorText == null) {
		 	line = "";
		}
		String anchor = "";
		// Write an image
		if (page.anchorImage != null) {
			anchor = anchor + "<IMG SRC=\"" + page.anchorImage + "\"> ";
		}
		// A folder without URL is written as its text alone, which the reader takes for a folder
		if (page.URLString == null || page.URLString.length() == 0) {
			return anchor + escapeHtml(page.anchorText) + " <BR>";
		}
		// Write a Href
		anchor = anchor + "<A HREF=\"" + escapeHtml(page.URLString) + "\"";
		// typeNames is indexed by the content type, so every type the page can report needs an
		// entry there.
		anchor = anchor + " type=\"" + DocumentType.typeNames[page.getContentType()] + "\"";
		anchor = anchor + writeRef(page);
		anchor = anchor + ">"; 
		anchor = anchor + (page.anchorText == null ? "" : escapeHtml(page.anchorText)) + "</A> <BR>";
		line += anchor;
		return line;
	}


	public String writeRef(WebPage page) {
		String line = "";
		Hashtable referral = page.getReferral();
		if (referral == null || referral.size() == 0) {
			return "";
		}
		line += " REFERRAL=\"";
		Enumeration enums = referral.elements();
		String linkStr;
		int i;
		while (enums.hasMoreElements()) {
			linkStr = (String) enums.nextElement();
			try {
				// Lookup in URLNavigator.links is by URL object, so the stored string is parsed
				// first; a malformed string is passed over without output.
				WebPage referrer = (WebPage)URLNavigator.links.get(new URL(linkStr));
				if (referrer == null) { // Not among the known links
					line += (linkStr + ",");
					continue;
				}
				if ((i = vector.indexOf(referrer)) != -1) { // Pages in the vector are written by their index
					line = line + i + ",";
				} else {
					line = line + linkStr + ",";
				}
			} catch (MalformedURLException e) {
			}
		}
		// Remove the comma
		linkStr = line.substring(0, line.length() - 1);
		return linkStr + "\"";
	}




	/**
	 * Returns the file name part of the path, prefixed with "image/" for the applet
	 */
	String getRelativePath(String imageFile, boolean applet) {
		if (imageFile == null) {
			return imageFile;
		}
		int startIndex = imageFile.length() - 1;
		if (startIndex < 0) {
			return "";
		}
		for (; startIndex >= 0; startIndex--) {
			char ch = imageFile.charAt(startIndex);
			if (ch == '/' || ch == '\\') {
				break;
			}
		}
		if (applet) {
			return new StringBuffer("image/").append(imageFile.substring(startIndex + 1)).toString();		
		}
		return imageFile.substring(startIndex + 1);		
	}

	public void setPrintJScript(boolean value) {
		printJScript = value;
	}
	public boolean isPrintJScript() {
		return printJScript;
	}

	/**
	 * Encodes the HTML special characters of a text or attribute value
	 */
	private static String escapeHtml(String s) {
		if (s == null) {
			return null;
		}
		StringBuffer buf = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++) {
			char ch = s.charAt(i);
			switch (ch) {
				case '&': buf.append("&amp;"); break;
				case '<': buf.append("&lt;"); break;
				case '>': buf.append("&gt;"); break;
				case '"': buf.append("&quot;"); break;
				default: buf.append(ch);
			}
		}
		return buf.toString();
	}


	/**
	 * Write sitemap and all other temp
	 */
	public boolean writeAppletTemp(File tempDir) {
		int sitemapStyle = outputParam.getSitemapStyle();
		File file;
		switch(sitemapStyle) {
			case AppletStylePanel.MAIN_WINDOW: { // Frameless
				file = new File(tempDir, SiteMapMaker.mainMapName);
				try {
					PrintWriter out = new PrintWriter(new FileOutputStream(file));
					out.println("<html> <head> <title> Sitemap </title> </head> ");
					out.println("<body bgcolor=\"#FFFFFF\">");
					printAppletContent(out);
					out.println("</body> </html>");
	 				out.close();
				} catch (Exception e) {
					return false;
				}
				break;
			}
			case AppletStylePanel.FRAME: { // Panel frame beside the main frame
				file = new File(tempDir, SiteMapMaker.mainMapName);
				try {
					PrintWriter out = new PrintWriter(new FileOutputStream(file));
					out.println("<html> <head> <title> Sitemap </title> </head> ");
					// The control column is the applet width plus 10 pixels, the rest going to the
					// main content frame.
					out.println(new StringBuffer("<frameset cols=\"").
								append(outputParam.getAppletSize().width + 10).
								append(",*\" border=\"0\" frameborder=\"0\" framespacing=\"0\">").toString());
					// This src must match the panel file name written just below.
					out.println("<frame name=\"control\" src=\"sitemap_panel.html\" marginwidth=\"0\" marginheight=\"0\" noresize scrolling=\"auto\">"); 
					out.println(new StringBuffer("<frame name=\"MM_MAIN_CONTENT\" src=\"").
								append(outputParam.getMainFrameName()).
								append("\" noresize scrolling=\"auto\">").toString());
					out.println("</frameset>");
					out.println("<noframes>");
					out.println("<body bgcolor=\"#FFFFFF\">");

					out.println("<h1>Your browser does not support frames</h1>");
					out.println("</body> ");
					out.println("</noframes></html>");
	 				out.close();
				} catch (Exception e) {
					return false;
				}		
				// Now write sitemap_panel.html file
				file = new File(tempDir, "sitemap_panel.html");
				try {
					PrintWriter out = new PrintWriter(new FileOutputStream(file));
					out.println("<html> <head> <title> Sitemap </title> </head> ");
					out.println("<body bgcolor=\"#FFFFFF\">");
					printAppletContent(out);
					out.println("</body> </html>");
	 				out.close();
				} catch (Exception e) {
					return false;
				}
				break;
			}
			case AppletStylePanel.NEW_WINDOW: { // Panel window opened by script from a hidden frame
				// First write the applet
				file = new File(tempDir, "sitemap_panel.html");
				try {
					PrintWriter out = new PrintWriter(new FileOutputStream(file));
					out.println("<html> <head> <title> Sitemap </title> </head> ");
					int sbStyle = outputParam.getScrollbarStyle();
					String background = "#FFFFFF";
					// With the fancy scrollbar the panel background takes the frame color so it
					// blends with the applet; otherwise it stays white.
					if (sbStyle == AppletStylePanel.FANCY) {
						background = colorToHex(outputParam.getFrameColor());
					}
					out.println(new StringBuffer("<body bgcolor=\"").append(background).append("\">").toString());
					printAppletContent(out);
					out.println("</body> </html>");
	 				out.close();
				} catch (Exception e) {
					return false;
				}
				// Now write the hidden frame
				file = new File(tempDir, "hiddenframe.html");
				try {
					PrintWriter out = new PrintWriter(new FileOutputStream(file));
 					printJScript(out);
					out.close();
				} catch (Exception e) {
					return false;
				}
				// Now write the master frame
				file = new File(tempDir, SiteMapMaker.mainMapName);
				try {
					PrintWriter out = new PrintWriter(new FileOutputStream(file));
					out.println("<html> <head> <title> Sitemap </title> </head> ");
					// The second row has zero height, so the hidden frame only runs its script and
					// is never seen.
					out.println("<frameset rows=\"*,0\" border=\"0\" frameborder=\"0\" framespacing=\"0\">");
					out.println(new StringBuffer("<frame name=\"MM_MAIN_CONTENT\" src=\"").
								append(outputParam.getMainFrameName()).
								append("\" noresize scrolling=\"auto\">").toString());
					out.println("<frame name=\"hidden\" src=\"hiddenframe.html\" marginwidth=\"0\" marginheight=\"0\" noresize scrolling=\"auto\">"); 
					out.println("</frameset>");
					out.println("<noframes>");
					out.println("<body bgcolor=\"#FFFFFF\">");

					out.println("<h1>Your browser does not support frames</h1>");
					out.println("</body> ");
					out.println("</noframes></html>");
	 				out.close();
				} catch (Exception e) {
					return false;
				}		
				break;
			}	
		}		
		return true;

	}	


	/**
	 * Write the template for the applet side
	 * version
	 * 0. basic sitemap
	 * otherwise fancy sitemap
	 */
	public boolean writeAppletTemp(File file, int version) {
		if (version == 0) {
			return writeAppletTemp1(file);
		}
		return writeAppletTemp2(file);
		
	}


	/**
	 * Basic sitemap viewer template
	 */
	public boolean writeAppletTemp1(File file) {
		try {
			PrintWriter out = new PrintWriter(new FileOutputStream(file));
			out.println("<HTML>");
			out.println("<HEAD>");
			out.println("<TITLE>");
			out.println("Site Map");
			out.println("</TITLE>");
			out.println("</HEAD>");
			out.println("<BODY bgColor=\"#888888\">");
			out.println("<p>&nbsp;</p><p>&nbsp;</p>");
			out.println("&nbsp;&nbsp;<APPLET CODEBASE=\"classes\" CODE=\"BasicSitemapViewer\" archive=\"basicsitemapviewer.jar\" width=200 height=300>");
			out.println(new StringBuffer("<PARAM name=\"").
						append("resource").
						append("\" value=\"").
						append(SiteMapMaker.mapSourceName).
						append("\">").toString()); 
			out.println(new StringBuffer("<PARAM name=\"").
						append("initiallevel").
						append("\" value=\"").
						append(1).
						append("\">").toString());
			out.println(new StringBuffer("<PARAM name=\"").
						append("target").
						append("\" value=\"").
						append("MAIN").
						append("\">").toString());

			out.println(new StringBuffer("<PARAM name=\"TEXTFONT\" value=\"").
						append(outputParam.getFontName()).append(',').
						append(outputParam.getFontStyle()).append(',').
						append(outputParam.getFontSize()).append("\">").toString());

			String value = getRelativePath(outputParam.getOpenFolder(), true);
			if (value != null) {
				out.println(new StringBuffer("<PARAM name=\"OPENFOLDER\" value=\"").append(value).append("\">").toString()); 
			}
			value = getRelativePath(outputParam.getCloseFolder(), true);
			if (value != null) {
				out.println(new StringBuffer("<PARAM name=\"CLOSEFOLDER\" value=\"").append(value).append("\">").toString()); 
			}
			value = getRelativePath(outputParam.getPageIcon(), true);
			if (value != null) {
				out.println(new StringBuffer("<PARAM name=\"WEBPAGE\" value=\"").append(value).append("\">").toString()); 
			}

			out.println("</APPLET>");
			out.println("</BODY>");
			out.println("</HTML>");
			out.close();
		} catch (Exception e) {
			return false;
		}
		return true;

	}



	/**
	 * Fancy sitemap viewer template
	 */
	public boolean writeAppletTemp2(File file) {
		try {
			PrintWriter out = new PrintWriter(new FileOutputStream(file));
			out.println("<HTML>");
			out.println("<HEAD>");
			out.println("<TITLE>");
			out.println("Site Map");
			out.println("</TITLE>");
			out.println("</HEAD>");
			out.println("<BODY bgColor=\"#888888\">");
			out.println("<p>&nbsp;</p><p>&nbsp;</p>");
			out.println("<APPLET CODEBASE=\"classes\" CODE=\"FancySitemapViewer\" archive=\"fancysitemapviewer.jar\" width=200 height=300>");
			out.println(new StringBuffer("<PARAM name=\"").
						append("resource").
						append("\" value=\"").
						append(SiteMapMaker.mapSourceName).
						append("\">").toString()); 
			out.println(new StringBuffer("<PARAM name=\"").
						append("initiallevel").
						append("\" value=\"").
						append(1).
						append("\">").toString());
			out.println(new StringBuffer("<PARAM name=\"").
						append("target").
						append("\" value=\"").
						append("MAIN").
						append("\">").toString());

			out.println(new StringBuffer("<PARAM name=\"TEXTFONT\" value=\"").
						append(outputParam.getFontName()).append(',').
						append(outputParam.getFontStyle()).append(',').
						append(outputParam.getFontSize()).append("\">").toString());

			String value = getRelativePath(outputParam.getOpenFolder(), true);
			if (value != null) {
				out.println(new StringBuffer("<PARAM name=\"OPENFOLDER\" value=\"").append(value).append("\">").toString()); 
			}
			value = getRelativePath(outputParam.getCloseFolder(), true);
			if (value != null) {
				out.println(new StringBuffer("<PARAM name=\"CLOSEFOLDER\" value=\"").append(value).append("\">").toString()); 
			}
			value = getRelativePath(outputParam.getPageIcon(), true);
			if (value != null) {
				out.println(new StringBuffer("<PARAM name=\"WEBPAGE\" value=\"").append(value).append("\">").toString()); 
			}

			value = colorToHex(outputParam.getBgColor());
			if (value != null) {
				out.println(new StringBuffer("<PARAM name=\"FRAMECOLOR\" value=\"").append(value).append("\">").toString()); 
			}
			value = colorToHex(outputParam.getButtonColor());
			if (value != null) {				
				out.println(new StringBuffer("<PARAM name=\"BUTTONCOLOR\" value=\"").append(value).append("\">").toString()); 
			}

			out.println("</APPLET>");
			out.println("</BODY>");
			out.println("</HTML>");
			out.close();
		} catch (Exception e) {
			return false;
		}
		return true;

	}



	/**
	 * Writes the APPLET element shared by the sitemap pages; SiteMapMaker picks the class and
	 * archive from the scrollbar and expansion styles, and the size comes from the parameters.
	 */
	void printAppletContent(PrintWriter out) throws IOException {
		int scrollBar = outputParam.getScrollbarStyle();
		int panelStyle = outputParam.getExpansionStyle();
		out.println(new StringBuffer("<APPLET CODEBASE=\"classes\" CODE=\"").
						append(SiteMapMaker.getCodeName(scrollBar, panelStyle)).append("\" ").
						append("archive=\"").append(SiteMapMaker.getCodeArchive(scrollBar, panelStyle)).append("\" ").
						append("width=").append(outputParam.getAppletSize().width).
						append(" height=").append(outputParam.getAppletSize().height).append(">").toString());


		out.println(new StringBuffer("<PARAM name=\"").
					append("resource").
					append("\" value=\"").
					append(SiteMapMaker.mapSourceName).
					append("\">").toString()); 
		out.println(new StringBuffer("<PARAM name=\"").
					append("initiallevel").
					append("\" value=\"").
					append(outputParam.getInitialLevel()).
					append("\">").toString());
		out.println(new StringBuffer("<PARAM name=\"").
					append("target").
					append("\" value=\"").
					append(outputParam.getFrameTarget()).
					append("\">").toString());

		out.println(new StringBuffer("<PARAM name=\"TEXTFONT\" value=\"").
					append(outputParam.getFontName()).append(',').
					append(outputParam.getFontStyle()).append(',').
					append(outputParam.getFontSize()).append("\">").toString());
		String value = getRelativePath(outputParam.getOpenFolder(), true);
		if (value != null) {
			out.println(new StringBuffer("<PARAM name=\"OPENFOLDER\" value=\"").append(value).append("\">").toString()); 
		}
		value = getRelativePath(outputParam.getCloseFolder(), true);
		if (value != null) {
			out.println(new StringBuffer("<PARAM name=\"CLOSEFOLDER\" value=\"").append(value).append("\">").toString()); 
		}
		value = getRelativePath(outputParam.getPageIcon(), true);
		if (value != null) {
			out.println(new StringBuffer("<PARAM name=\"WEBPAGE\" value=\"").append(value).append("\">").toString()); 
		}
		value = colorToHex(outputParam.getBranchColor());
		if (value != null) {
			out.println(new StringBuffer("<PARAM name=\"TREEBRANCH\" value=\"").append(value).append("\">").toString()); 
		}
		value = colorToHex(outputParam.getSelectionBackground());
		if (value != null) {
			out.println(new StringBuffer("<PARAM name=\"SELECTIONBACKGROUND\" value=\"").append(value).append("\">").toString()); 
		}
		value = colorToHex(outputParam.getSelectionForeground());
		if (value != null) {
			out.println(new StringBuffer("<PARAM name=\"SELECTIONFOREGROUND\" value=\"").append(value).append("\">").toString()); 
		}
		// Any position other than LEFT is written as RIGHT.
		value = outputParam.getScrollbarPos() == AppletStylePanel.LEFT ? "LEFT" : "RIGHT";
		out.println(new StringBuffer("<PARAM name=\"SCROLLBARPOS\" value=\"").append(value).append("\">").toString()); 
		
		// Frame and button colors are passed only for the fancy scrollbar style.
		if (outputParam.getScrollbarStyle() == AppletStylePanel.FANCY) {
			value = colorToHex(outputParam.getFrameColor());
			if (value != null) {
				out.println(new StringBuffer("<PARAM name=\"FRAMECOLOR\" value=\"").append(value).append("\">").toString()); 
			}
			value = colorToHex(outputParam.getButtonColor());
			if (value != null) {				
				out.println(new StringBuffer("<PARAM name=\"BUTTONCOLOR\" value=\"").append(value).append("\">").toString()); 
			}
		}

		out.println("</APPLET>");
	}


	/** Convert color to hex representation
	   * @param c color to convert
	 */
	static String colorToHex(Color c) {
		String red;
		String blue;
		String green;
	  	red = Integer.toHexString(c.getRed());
	  	green = Integer.toHexString(c.getGreen());
		blue = Integer.toHexString(c.getBlue());
		// Just in case the red, green and blue are single digit
		if (red.length() == 1) {
		  	red = "0" + red;
	  	}
		if (green.length() == 1) {
		  	green = "0" + green;
	  	}
		if (blue.length() == 1) {
		  	blue = "0" + blue;
	  	}
		return "#" + red + green + blue;	
	}

}
