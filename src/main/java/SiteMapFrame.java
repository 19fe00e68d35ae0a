/*
 * Builds the main window of a site-mapping tool: the constructor assembles the menu bar, toolbar,
 * scrolling tree canvas and status bar, then one actionPerformed dispatcher handles every menu,
 * toolbar, canvas-popup and dialog action by comparing the event source. Crawls run on a
 * background Thread that uses this frame as its Runnable. setRoot creates a URLNavigator, run()
 * disables the controls and calls autoNavigate, then installs or expands the result and turns
 * controls back on, and stopProcess does the same cleanup when a crawl is cut short. Shared fields
 * tie the commands together: nav, tree, doc, startPage, lastCommand, fileName, fileDir and
 * needToSave. lastCommand, set when a dialog opens, decides what that dialog's OK does, and
 * needToSave makes New, Open and Quit pass through promptToSave first. Saving copies working
 * images and then writes through IndexWriter, loading converts a file with HTMLTreeConverter, and
 * both feed the recent-files list that syncToMRF mirrors into the File menu.
 */
import java.awt.BorderLayout;
import java.awt.CheckboxMenuItem;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.MenuShortcut;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Vector;

/**
 * One instance listens to its own menus, windows, resizes and checkboxes, and also serves as the
 * body of each crawl thread through Runnable.
 */
public class SiteMapFrame extends java.awt.Frame implements DoAction, DoModal, Runnable, StatusViewer, ActionListener, WindowListener, ComponentListener, ItemListener {

	/**
	 * Keeps references to the owning frame, but as shown getFrameSize returns a zero size and the
	 * other methods have empty bodies.
	 */
	static class FrameSize extends ComponentAdapter {
		private SiteMapFrame owner;
		private Frame frame;
		private String str;

		FrameSize(SiteMapFrame owner, SiteMapFrame frame) {
			this.owner = owner;
			this.frame = frame;
		}

		/**
		 * Builds a new 0 by 0 Dimension on every call, whatever the frame's real size is.
		 */
		public Dimension getFrameSize() {
			return new Dimension(0, 0);
		}

		public void putFrameSize() {
		}

		public void ComponentResized(ComponentEvent evt) {
		}

		public void ComponentMoved(ComponentEvent evt) {
		}
	}

	/**
	 * A small monitor: a thread in waitAWhile blocks until another thread calls notifyIt on the
	 * same instance, and an interrupt ends the wait without any report.
	 */
	class SyncObj {
		public SyncObj() {
		}

		public synchronized void waitAWhile() {
			try {
				// wait() needs the object's monitor, which the synchronized modifier supplies;
				// without it the call throws IllegalMonitorStateException.
				wait();
			} catch (InterruptedException e) {
			}
		}

		public synchronized void notifyIt() {
			// notify wakes at most one waiter, and a signal sent while nobody waits is lost, so
			// waitAWhile has to be entered before notifyIt is called.
			notify();
		}
	}

	// Accepts file names containing the filter text
	class FileFilter implements FilenameFilter {
		String filter;

		FileFilter(String filter) {
			this.filter = filter;
		}

		/**
		 * Plain case-sensitive substring test: with filter "prfl", both "site.prfl" and
		 * "prflnotes.txt" are accepted.
		 */
		public boolean accept(File dir, String name) {
			if (name.indexOf(filter) == -1) {
				return false;
			}
			return true;
		}
	}

	// Menu font

	static final Font MENU_FONT = new Font("Helvetica", Font.PLAIN, 12);

	/**
	 * Values stored in lastCommand. run and stopProcess treat NEW differently, and the new-sitemap
	 * dialog's OK and Help handlers branch on NEW versus ADVANCED_EXPLORE.
	 */
	static final int NEW = 0;

	static final int ADVANCED_EXPLORE = 1;

	static final int EXPLORE = 2;

	static final int DEFAULT = -1;

	/**
	 * MAX_MRF is the capacity handed to MRFManager, while MAX_MRF_SHOWN caps the menu in
	 * syncToMRF, so at most 6 of up to 12 remembered files appear.
	 */
	static final int MAX_MRF = 12;

	static final int MAX_MRF_SHOWN = 6;

	/** Public Fields **/
	// Visual Components

	public TreeImageRepresentation treeImage;

	/**
	 * Its canvas field is the tree view, and most commands read the current selection from
	 * scroll.canvas.selectedNodes.
	 */
	public ImageScroller scroll;

	/** Protected Fields **/
	// Menu bar

	protected Menu insert;

	protected Menu fileMenu;

	protected MenuBar menubar;

	// Menu items under <File>
	protected MenuItem saveFile;

	protected MenuItem saveAs;

	protected MenuItem openFile;

	protected MenuItem newFile;

	protected MenuItem quitFile;

	// Output, edit and view menu items
	protected MenuItem html, cut, paste, copy, undo, stop, setLocal, outsideLinks, viewImage, viewSource, viewInfo, viewBrowser;

	// These menu handle display level of subpages and making folder
	protected MenuItem index, applet, levelExpandAll, levelContractAll, insertFolder, insertPage, insertSitemap, makeFolder;

	// Online Help
	protected MenuItem helpCompany, helpAbout, helpTopics, helpIcons, helpViewer, helpFormat, releaseNotes, helpHome, helpPurchase, helpFeedback;

	// Command menu items
	protected MenuItem editEntry, editHTMLFile, explore, autoExplore, setupProxy;

	// New checkbox
	protected CheckboxMenuItem checkLinkMode;

	protected CheckboxMenuItem showStartup;

	/**
	 * Rebuilt by syncToMRF. actionPerformed scans this array on every event, so the constructor's
	 * early syncToMRF call must create it before any event can arrive.
	 */
	protected MenuItem[] MRFMenuItems;

	protected GenerateHTMLDialog generateHTMLDialog;

	protected ViewInfoDialog viewInfoDialog;

	// Status Bar
	protected StatusBar statusBar;

	/**
	 * Created on first use and reused while it exists; windowClosing, destroyOutputDialogs and
	 * cleanupAndExit dispose it and set it back to null.
	 */
	protected GenerateAppletDialog appletDialog;

	// Variables specific to this class.
	// mappingInfo is set in NewDialog when invoked.
	private MappingInfo mappingInfo;
	// Toolbar Panel
	private ToolbarPanel toolbar;

	private EditPanel editPanel;

	// Variables against a particular URL
	private TreeNode node;

	/**
	 * Navigator for the current map. It is null until setRoot or openFile runs, which is why
	 * setStatus, hasContent and itemStateChanged check it first.
	 */
	private URLNavigator nav;

	/**
	 * A null tree means the document is empty; Save, the HTML and applet generators and the insert
	 * commands all refuse to run in that case.
	 */
	private Tree tree;

	/**
	 * A null name means the map has no save target yet, so Save goes through savePage to ask for
	 * one.
	 */
	private String fileName;

	private String fileDir;
	// Collects nodes passed to doSomething
	private Vector vector;

	private NewDialog newDialog;

	private StatusDialog statusD;

	private BrowserInvocation browser;

	/**
	 * The crawl thread; it is null or no longer alive when no crawl is running. The SELECT handler
	 * checks its liveness before enabling selection commands.
	 */
	private Thread myThread;

	private  ClassInitialization classInitialization;

	/**
	 * The node where a crawl begins. run hands it to autoNavigate, and stopProcess compares it
	 * with nav.siteMap to decide how to redisplay.
	 */
	private WebPage startPage;

	/**
	 * Set by New, Explore and Advanced Explore; read by run, stopProcess and the new-sitemap
	 * dialog's OK and Help handlers.
	 */
	private int lastCommand;

	private AboutMagicMapper aboutMagicMapper;

	private DocumentManager doc;

	/**
	 * Refreshed on every resize and written back to the preferences in cleanupAndExit.
	 */
	private Dimension centerSize;

	private MRFManager MRFMan;

	private StartupDialog startup;

	/**
	 * Dirty flag. It is only changed through setNeedToSave, so the Save menu item and toolbar
	 * button always match it.
	 */
	private boolean needToSave = false;

	private boolean linkMode = false;

	/**
	 * Nothing in this class sets it to true, so the constructor always adds the purchase and
	 * feedback help items.
	 */
	private boolean license = false;

	/**
	 * Counter that setStatus cycles through 0 to 20.
	 */
	private int nStatusUpdate;

	int mousePositionX, mousePositionY;

	/** Public Constructors **/

	public SiteMapFrame() {

	super ("MagicMapper: " );

	doc = new DocumentManager (null);
	// Both the MRF manager and fileMenu must exist before syncToMRF runs further down.
	MRFMan = new MRFManager(MAX_MRF);


	setBackground(SiteMapMaker.BGCOLOR);
	browser = new BrowserInvocation();
	// Sets a static WebPage option shared by every page before any tree is built.
	WebPage.setIgnoreHide(false);
	mappingInfo = new MappingInfo();


	/**FILE Menu***/

	// Create FileMenu items

	saveFile = new MenuItem("Save");
	saveAs = new MenuItem("Save as");
	openFile = new MenuItem("Open Site Profile");
	newFile = new MenuItem("New Site Profile");

	quitFile = new MenuItem("Exit");
	html = new MenuItem("Generate Plain HTML Sitemap");
	applet = new MenuItem("Generate Applet Sitemap");

	// The order of items here matters: syncToMRF inserts recent files at getItemCount() - 2, which
	// depends on how the menu ends.
	fileMenu = new Menu("File");

	fileMenu.add(newFile);

	fileMenu.add(openFile);

	fileMenu.addSeparator();
	fileMenu.add(html);

	fileMenu.add(applet);
	fileMenu.addSeparator();
	fileMenu.add(saveFile);
	fileMenu.add(saveAs);

	// With two separators in a row, recent files land between them. For example, items ... sep,
	// sep, Exit become ... sep, MRF0, sep, Exit, and the next insert at count - 2 goes after MRF0,
	// so the list keeps its enumeration order.
	fileMenu.addSeparator();

	fileMenu.addSeparator();

	fileMenu.add(quitFile);

	// FileMenu items set menu handler and font
	// Save and quit
	newFile.addActionListener(this);
	saveFile.addActionListener(this);
	saveAs.addActionListener(this);
	quitFile.addActionListener(this);
	// Open
	openFile.addActionListener(this);
	// HTML Generation
	html.addActionListener(this);
	applet.addActionListener(this);
	// Shortcut
	newFile.setShortcut(new MenuShortcut(KeyEvent.VK_N));
	saveFile.setShortcut(new MenuShortcut(KeyEvent.VK_S));
	openFile.setShortcut(new MenuShortcut(KeyEvent.VK_O));
	quitFile.setShortcut(new MenuShortcut(KeyEvent.VK_Q));
	// Menu Font
	saveFile.setFont(MENU_FONT);
	saveAs.setFont(MENU_FONT);
	quitFile.setFont(MENU_FONT);

	newFile.setFont(MENU_FONT);
	openFile.setFont(MENU_FONT);

	applet.setFont(MENU_FONT);

	html.setFont(MENU_FONT);
	// MRF Stuff
	syncToMRF();
	/******************************************************
	 **FILE Menu End**
	 **MENUBAR***
	 *******************************************************/
	menubar = new MenuBar();

	menubar.add(fileMenu);
	// Create the Edit menu items

	cut = new MenuItem("Cut");
	copy = new MenuItem("Copy");
	paste = new MenuItem("Paste");
	undo = new MenuItem("Undo");

	// EditMenu
	Menu editMenu = new Menu("Edit");
	// Set shortcuts

	cut.setShortcut(new MenuShortcut(KeyEvent.VK_X));
	copy.setShortcut(new MenuShortcut(KeyEvent.VK_C));
	paste.setShortcut(new MenuShortcut(KeyEvent.VK_V));
	undo.setShortcut(new MenuShortcut(KeyEvent.VK_Z));

	// Edit menu items set font
	cut.setFont(MENU_FONT);
	copy.setFont(MENU_FONT);
	paste.setFont(MENU_FONT);
	undo.setFont(MENU_FONT);
	editEntry = new MenuItem("Modify Selected Entry");
	editEntry.setShortcut(new MenuShortcut(KeyEvent.VK_M));
	editEntry.setFont(MENU_FONT);

	editMenu.add(undo);
	editMenu.addSeparator();

	editMenu.add(cut);
	editMenu.add(copy);
	editMenu.add(paste);

	editMenu.addSeparator();
	editMenu.add(editEntry);

	menubar.add(editMenu);

	editMenu.setFont(MENU_FONT);

	// Edit Entry is connected to the listener later, in the Command menu section.
	undo.addActionListener(this);

	copy.addActionListener(this);
	paste.addActionListener(this);

	cut.addActionListener(this);

	// Create view menu

	viewSource = new MenuItem("View Document Source");
	viewInfo = new MenuItem("View Document Info");

	Menu viewMenu = new Menu("View");
	viewBrowser = new MenuItem("HTML Browser");
	levelExpandAll = new MenuItem("Expand");
	levelContractAll = new MenuItem("Collapse");
	viewInfo.setFont(MENU_FONT);
	viewBrowser.setFont(MENU_FONT);
	levelExpandAll.setFont(MENU_FONT);
	levelContractAll.setFont(MENU_FONT);

	viewMenu.add(viewBrowser);

	viewMenu.addSeparator();

	viewMenu.add(levelExpandAll);

	viewMenu.addSeparator();
	viewMenu.add(levelContractAll);

	viewMenu.addSeparator();
	viewMenu.add(viewInfo);

	menubar.add(viewMenu);

	viewMenu.setFont(MENU_FONT);

	viewSource.addActionListener(this);

	viewInfo.addActionListener(this);

	viewBrowser.addActionListener(this);

	levelExpandAll.addActionListener(this);

	levelContractAll.addActionListener(this);

	// Insert element menu
	insertFolder = new MenuItem("Folder");
	insertPage = new MenuItem("Web Page");
	insertSitemap = new MenuItem("Site Profile");
	insertFolder.setFont(MENU_FONT);
	insertPage.setFont(MENU_FONT);
	insertSitemap.setFont(MENU_FONT);

	makeFolder = new MenuItem("Make a Folder");

	makeFolder.setFont(MENU_FONT);

	// The Insert submenu goes into the Command menu, and setAllEnabled and onUpdateHasContent
	// enable or disable it as a whole.
	insert = new Menu("Insert");
	insert.add(insertFolder);
	insert.add(insertPage);
	insert.add(insertSitemap);

	insertFolder.addActionListener(this);
	insertPage.addActionListener(this);
	insertSitemap.addActionListener(this);

	// Create command menu
	Menu commandMenu = new Menu("Command");
	explore = new MenuItem("Explore");
	autoExplore = new MenuItem("Advanced Explore");
	explore = new MenuItem("Explore");
	// Enabled only while a crawl runs, through setStopEnabled.
	stop = new MenuItem("Stop Loading");

	commandMenu.add(explore);

	commandMenu.addSeparator();
	commandMenu.add(autoExplore);

	commandMenu.addSeparator();
	commandMenu.add(insert);
	commandMenu.addSeparator();
	commandMenu.add(makeFolder);

	commandMenu.addSeparator();

	commandMenu.add(stop);
	menubar.add(commandMenu);
	commandMenu.setFont(MENU_FONT);

	editEntry.addActionListener(this);

	explore.addActionListener(this);
	autoExplore.addActionListener(this);
	makeFolder.addActionListener(this);

	stop.addActionListener(this);

	editEntry.setFont(MENU_FONT);
	explore.setFont(MENU_FONT);
	autoExplore.setFont(MENU_FONT);
	insert.setFont(MENU_FONT);

	stop.setFont(MENU_FONT);

	Menu preferencesMenu = new Menu("Preferences");
	setupProxy = new MenuItem("Proxy");

	checkLinkMode = new CheckboxMenuItem("Verify Local Links Only");
	// Starts in the checked state, so setRoot gives a new navigator CHECK_LOCAL until the user
	// clears it.
	checkLinkMode.setState(true);

	//Behavior when the application starts up
	showStartup = new CheckboxMenuItem("Show Quick Tour dialog at start up ");
	// Changes are handled in itemStateChanged, which passes the new state to an open startup
	// dialog.
	showStartup.addItemListener(this);

	preferencesMenu.setFont(MENU_FONT);
	setupProxy.setFont(MENU_FONT);
	checkLinkMode.setFont(MENU_FONT);
	showStartup.setFont(MENU_FONT);
	preferencesMenu.add(setupProxy);
	preferencesMenu.add(checkLinkMode);
	preferencesMenu.add(showStartup);
	// The initial check state comes from the stored startup preference.
	showStartup.setState(SiteMapMaker.getStartupOption());

	menubar.add(preferencesMenu);

	setupProxy.addActionListener(this);
	checkLinkMode.addActionListener(this);
	// The item listener is what sends the new link mode to an existing navigator; setRoot reads
	// the state again for each new one.
	checkLinkMode.addItemListener(this);

	Menu helpMenu = new Menu("Help");
	helpAbout = new MenuItem("About MagicMapper");
	helpTopics = new MenuItem("Help Index and Contents");
	helpViewer = new MenuItem("Quick Tour");
	helpPurchase = new MenuItem("Purchase MagicMapper");
	helpFeedback = new MenuItem("Feedback");

	helpMenu.add(helpTopics);
	helpMenu.addSeparator();
	helpMenu.add(helpViewer);
	helpMenu.addSeparator();
	if (license == false) {
	helpMenu.add(helpPurchase);
	helpMenu.addSeparator();
	helpMenu.add(helpFeedback);
	helpMenu.addSeparator();
	}
	helpMenu.add(helpAbout);
	// Registered through setHelpMenu so the toolkit can place it as the help menu.
	menubar.setHelpMenu(helpMenu);
	helpMenu.setFont(MENU_FONT);

	helpAbout.setFont(MENU_FONT);
	helpTopics.setFont(MENU_FONT);
	helpViewer.setFont(MENU_FONT);
	helpPurchase.setFont(MENU_FONT);
	helpFeedback.setFont(MENU_FONT);

	helpAbout.addActionListener(this);
	helpTopics.addActionListener(this);
	helpViewer.addActionListener(this);
	helpPurchase.addActionListener(this);
	helpFeedback.addActionListener(this);

	// Created once and reused for both New and Advanced Explore; when OK is pressed it writes the
	// user's entries into mappingInfo.
	newDialog = new NewDialog(this, mappingInfo, "Create new sitemap", this);

	setLayout(new BorderLayout(0, 0));

	scroll = new ImageScroller();

	centerSize = SiteMapMaker.getPreferredSize();
	// The preferred size saved at the last exit sets the first layout, before pack sizes the
	// frame.
	scroll.setPreferredSize(centerSize);
	add("Center", scroll);

	// Status bar
	add("South", statusBar = new StatusBar(this));
	statusBar.setSize(statusBar.getPreferredSize());

	// Listen to the controls of the new-sitemap dialog
	newDialog.OK.addActionListener(this);
	newDialog.cancel.addActionListener(this);
	newDialog.help.addActionListener(this);

	// Pressing Enter in either text field sends an action event that the OK branch of
	// actionPerformed handles just like the OK button.
	newDialog.newPanel.URLField.addActionListener(this);
	newDialog.newPanel.defaultField.addActionListener(this);

	// initializeToolbar calls setAllEnabled, which touches every menu item, so it can only run
	// after all the menus above have been built.
	initializeToolbar();

	Panel panel = new Panel();
	panel.setLayout(new BorderLayout());
	panel.add("West", toolbar);
	panel.setSize(panel.getPreferredSize());

	Container container = new BorderPanel(2, 1, 2, 1, 1);
	container.add("Center", panel);
	add("North", container);

	// Sizes the frame from the preferred sizes of the scroller, status bar and toolbar panel.
	pack();

	// Track resizing to remember the center panel size

	addComponentListener(this);

	// Registers this frame globally; the browse and edit handlers later get it back through
	// SiteMapMaker.getMainFrame to own their error dialogs.
	SiteMapMaker.setMainFrame(this);
	SiteMapMaker.initializeImages();
	addWindowListener(this);
	scroll.canvas.addActionListener(this);

	menubar.setFont(MENU_FONT);

	this.setMenuBar(menubar);
	// The frame is shown before the license check and the startup dialog, both of which use it as
	// their owner.
	setVisible(true);

	// Check the evaluation license (type 0)

	if (SiteTest.getLicenseType() == 0) {
		// rc drives the outcome: a negative value shows a message and exits with status 1, a value
		// from 0 to 13 shows a warning with the count (rc 5 gives "will expire in 5 days"), and 14
		// or more says nothing.
		int rc = SiteTest.dateOK();
		if (rc < 0) {
			new ErrorDialog(this, "Your evaluation license has already expired" +
					     " To purchase a license, please contact Acme Mapping Co at "+
					      " http://www.vendor.example ");
			System.exit(1);
		}
		else if ( rc < 14 ) {
			new ErrorDialog(this ,
          "Your evaluation license will expire in " + rc + " days "+
          " To purchase a license, please contact Acme Mapping Co at "+
          " http://www.vendor.example ");
		}
	}

	if( getStartupStatus()){
		startup = new StartupDialog(this, "Take a quick tour", false);

		startup.pack();
		startup.show();
		// Placed after pack so calculateLocationStartup sees the dialog's real size. The listeners
		// let windowClosing and actionPerformed react to its close button and to its OK, CHECKBOX
		// and TOUR commands.
		startup.setLocation(calculateLocationStartup(startup));
		startup.startAnimation();
		startup.addWindowListener(this);
		startup.addActionListener(this);

	}

	// Connects the canvas popup entries (explore, browse, cut, copy, paste, edit) to
	// actionPerformed.
	scroll.canvas.addMenuListeners(this);
	}

	Point calculateLocationStartup(Window w)
	{
		// Centers w over this frame: a frame at (100, 50) of size 800x600 with a 400x300 dialog
		// gives (300, 200). A dialog larger than the frame gets negative offsets and sits up and
		// to the left.
		Point curL=getLocation();
		int curW = getSize().width;
		int curH = getSize().height;
		int parentW = w.getSize().width;
		int parentH = w.getSize().height;
		return new Point( curL.x+(curW-parentW)/2,curL.y+(curH-parentH)/2);

	}

	public void initializing() {
	// Hands this frame to a ClassInitialization and starts it.
	classInitialization = new ClassInitialization(this);
	classInitialization.start();
	}

	public void setSurfPoint(TreeNode node) {
	// A null node is ignored and the current root stays. Otherwise the canvas and a new Tree,
	// which is also stored in doc, both point at the node.
	if (node == null)
	return;

	scroll.canvas.setRoot(node);

	tree = new Tree(node);
	doc.setTree(tree);
	}

	public BrowserInvocation getBrowser() {
	return browser;
	}

	public void setStopEnabled(boolean b) {
	// Keeps the menu item and the toolbar button in the same state.
	stop.setEnabled(b);
	toolbar.stopButton.setEnabled(b);
	}

	public void setAllEnabled(boolean b) {
	// Switches nearly every command on or off together. It is used at startup and at the beginning
	// of each crawl, while the link checkbox and the canvas popup are handled separately.
	cut.setEnabled(b);
	copy.setEnabled(b);
	insert.setEnabled(b);
	autoExplore.setEnabled(b);
	levelExpandAll.setEnabled(b);
	levelContractAll.setEnabled(b);

	explore.setEnabled(b);
	editEntry.setEnabled(b);
	paste.setEnabled(b);
	viewBrowser.setEnabled(b);
	viewInfo.setEnabled(b);

	undo.setEnabled(b);

	applet.setEnabled(b);
	saveFile.setEnabled(b);
	saveAs.setEnabled(b);
	html.setEnabled(b);

	makeFolder.setEnabled(b);
	stop.setEnabled(b);
	toolbar.exploreButton.setEnabled(b);
	toolbar.cutButton.setEnabled(b);
	toolbar.editButton.setEnabled(b);
	toolbar.copyButton.setEnabled(b);
	toolbar.pasteButton.setEnabled(b);
	toolbar.browseButton.setEnabled(b);
	toolbar.infoButton.setEnabled(b);
	toolbar.undoButton.setEnabled(b);
	toolbar.mapItButton.setEnabled(b);
	toolbar.saveButton.setEnabled(b);
	toolbar.stopButton.setEnabled(b);
	newFile.setEnabled(b);
	toolbar.newButton.setEnabled(b);
	openFile.setEnabled(b);
	toolbar.openButton.setEnabled(b);
	}

	public void run() {
	// Runs on myThread. Everything is disabled except Stop, and autoNavigate blocks this thread
	// until the crawl ends.
	statusBar.startViewing();

	/* Disable all menu items and popup menu items  */
	setAllEnabled(false);
	/* Disable popup menu  */
	scroll.canvas.setPopupEnabled(false);

	/* Disable checkbox  */
	checkLinkMode.setEnabled(false);
	setStopEnabled(true);
	// Do mapping operation

	int level = mappingInfo.getLevel();

	nav.autoNavigate(startPage, mappingInfo.getExtention(),
	mappingInfo.getMappingMode(),
	level);

	statusBar.stopViewing();

	// After New the crawl result becomes the root. Otherwise startPage is already a node in the
	// shown tree, so expanding is enough.
	if (lastCommand == NEW) {
	this.setSurfPoint(nav.siteMap);
	showContent();
	} else {
	scroll.canvas.expandAll();
	}

	this.show();
	this.toFront();
	// Turns only a subset of commands back on; commands that need a selection stay off until the
	// canvas reports a SELECT.
	onUpdateHasContent(true);

	/* Disable stop menu item and toolbar stop button  */
	setStopEnabled(false);
	/* Enable checkbox  */
	checkLinkMode.setEnabled(true);
	/* Set the state to dirty  */
	setNeedToSave(true);

	/* Enable popup menu  */
	scroll.canvas.setPopupEnabled(true);

	}

	/*
	 * A callback method for stopping
	 */
	public void stopProcess() {

	// Does nothing when no crawl is running, so pressing Stop while idle has no effect. Otherwise
	// it stops the thread and runs the same cleanup as the end of run.
	if (myThread != null && myThread.isAlive()) {
	myThread.stop();
	statusBar.stopViewing();

	// The new root is also installed when the crawl started from the map's own root, even if it
	// was an Explore.
	if ((lastCommand == NEW) || (startPage == nav.siteMap)) {
	this.setSurfPoint(nav.siteMap);
	showContent();
	} else {
	scroll.canvas.expandAll();
	}

	onUpdateHasContent(true);
	setStopEnabled(false);

	/* Enable popup menu  */

	scroll.canvas.setPopupEnabled(true);

	/* Enable checkbox  */
	checkLinkMode.setEnabled(true);
	/* Set the state to dirty  */
	setNeedToSave(true);

	// Clearing the reference marks the frame as idle for the SELECT handler and later checks.
	myThread = null;
	this.show();
	this.toFront();
	}
	}

	public void showContent() {
	// The image size has to be recomputed before the scrollbars are resized, and the repaint then
	// draws the new layout.
	scroll.getImageSize();
	scroll.resizeScrollbars();
	scroll.canvas.repaint();
	}

	/**
	 * Returns the navigator's code, where NO_ERROR means the surf point was set and the crawl may start.
	 */
	public int setRoot() {

	String theURL = mappingInfo.getInitialURL();
	// Each call builds a new navigator, even when the returned code is an error, so after a failed
	// New the previous nav has already been replaced.
	nav = new URLNavigator();
	nav.setLinkMode(checkLinkMode.getState() ? URLNavigator.CHECK_LOCAL : URLNavigator.CHECK_ALL);
	return nav.setSurfPoint(theURL, mappingInfo.getExtention());
	}

	public void itemStateChanged(ItemEvent e) {
	// Both checkboxes share this listener, so each event refreshes both settings no matter which
	// one changed.
	if (startup != null) {
	startup.setShowStatus(showStartup.getState());
	}

	if (nav != null) {
	nav.setLinkMode(checkLinkMode.getState() ? URLNavigator.CHECK_LOCAL : URLNavigator.CHECK_ALL);
	}

	}

	public void actionPerformed(ActionEvent e) {

	if (e.getSource() == scroll.canvas) {
	// Canvas action commands must be decimal integers.
	switch (Integer.parseInt(e.getActionCommand())) {
	// Entry selected
	case TreeImageRepresentation.SELECT:
	// Selecting an entry enables the selection commands only when no crawl is running.
	setPageSelected(myThread == null || !myThread.isAlive());
	break;

	// Entry deselected
	case TreeImageRepresentation.DESELECT:
	setPageSelected(false);
	break;

	// Entry to be modified
	case TreeImageRepresentation.EDIT:

	if (scroll.canvas.selectedNodes != null) {
	// Modify the entry through a dialog template
	new EditDialog(this, (WebPage) scroll.canvas.selectedNodes.firstElement(), "Modify Entry", "#description");

	// We allow user to changed the properties of a WebPage only: "#description" makes
	// EditDialog disable the URL field before it shows itself
	setUndoEnabled(false);
	scroll.canvas.repaint();
	setNeedToSave(true);
	}
	break;
	}
	}

	if (startup != null && e.getSource() == startup) {
	// Commands coming from the startup dialog. OK and TOUR close it and clear the field so later
	// checks skip it.
	String action = e.getActionCommand();

	if (action.equals("OK")) {
	startup.terminate();
	startup = null;
	}

	if (action.equals("CHECKBOX")) {
	boolean bShow = startup.getShowStatus();
	// The checkbox in the dialog updates the stored preference and the Preferences checkbox at the
	// same time.
	SiteMapMaker.setStartupOption(bShow);
	showStartup.setState(bShow);
	}

	if (action.equals("TOUR")) {
	openURL("file:" + SiteMapMaker.getHelpQuickTour());
	startup.terminate();
	startup = null;

	}

	}

	// Labels hold absolute paths, because openFile and saveFile add getAbsolutePath to the list. A
	// match ends the dispatch.
	for (int i = 0; i < MRFMenuItems.length; i++) {
	if (e.getSource() == MRFMenuItems[i]) {
	File f = new File(MRFMenuItems[i].getLabel());

	if (f.exists()) {
	openFile(f);
	} else {
	new ErrorDialog(this, "Unable to load " + f.getAbsolutePath());
	}

	return;
	}
	}
	if (e.getSource() == autoExplore) {
	if (scroll.canvas.selectedNodes == null || scroll.canvas.selectedNodes.size() == 0) {

		new ErrorDialog(this, "Nothing selected. To select an entry,  click on the icon ");
		return;
	}
	// The first selected page fills in the dialog's URL, and lastCommand is set so that pressing
	// OK runs the advanced-explore branch.
	WebPage wp = (WebPage) scroll.canvas.selectedNodes.firstElement();
	newDialog.newPanel.setURL(wp.URLString, false);

	// Set to advanced dailog
	newDialog.setTitle("MagicMapper:  Advance " + "Explore");
	newDialog.setVisible(true);
	lastCommand = ADVANCED_EXPLORE;
	setNeedToSave(true);

	}

	// Quit
	if (e.getSource() == quitFile) {
	// Exits only when nothing is unsaved or promptToSave agrees. Otherwise the frame stays open.
	if (needToSave) {
	if (promptToSave()) {
	cleanupAndExit();
	}

	} else {
	cleanupAndExit();
	}
	}

	/***COMMAND***/
	if (e.getSource() == toolbar.exploreButton ||
		e.getSource() == explore ||
		e.getSource() == scroll.canvas.exploreEntry) {

	String submit = e.getActionCommand();

	// A toolbar status message is shown and the command is not run.
	if (submit != null && submit.compareTo("ACTION") != 0 && e.getSource() == toolbar.exploreButton) {
	statusBar.setStatusText(submit);
	return;
	}

	if (scroll.canvas.selectedNodes == null || scroll.canvas.selectedNodes.size() == 0) {
		new ErrorDialog(this, "Nothing selected. To select an entry,  click on the icon ");
		return;
	}

	AnswerDialog dialog;

	// A page that already has children asks before re-crawling, with NO as the default answer, and
	// answering NO cancels the explore.
	if (((WebPage) scroll.canvas.selectedNodes.firstElement()).hasChildren()) {
	dialog = new AnswerDialog(this, "This page has already been explored. Overwrite ? ", AnswerDialog.NO);

	if (dialog.getAnswer() == AnswerDialog.NO) {
	return;
	}

	}

	setNeedToSave(true);

	lastCommand = EXPLORE;

	// Any running crawl is stopped first, so only one crawl thread runs at a time.
	if (myThread != null && myThread.isAlive()) {
	myThread.stop();
	}

	startPage = (WebPage) scroll.canvas.selectedNodes.firstElement();
	// The old children of the start page are removed before the new crawl adds pages under it.
	scroll.canvas.removeSubPages(startPage);

  mappingInfo.setLevel(1);
	myThread = new Thread(this);
	myThread.start();
	// Hides the new-sitemap dialog in case it is open.
	newDialog.setVisible(false);
	}

	if (e.getSource() == toolbar.stopButton ||
		e.getSource() == stop) {

	String submit = e.getActionCommand();

	if (submit != null && submit.compareTo("ACTION") != 0 && e.getSource() == toolbar.stopButton) {
	statusBar.setStatusText(submit);
	return;
	}

	stopProcess();
	}

	if (e.getSource() == toolbar.browseButton ||
		e.getSource() == viewBrowser ||
		e.getSource() == scroll.canvas.browseEntry) {
	String submit = e.getActionCommand();

	if (submit != null && submit.compareTo("ACTION") != 0 && e.getSource() == toolbar.browseButton) {
	statusBar.setStatusText(submit);
	return;
	}

	if (scroll.canvas.selectedNodes == null || scroll.canvas.selectedNodes.size() == 0) {

	new ErrorDialog(SiteMapMaker.getMainFrame(), "No Entry Selected! " + "To select an entry," +
		  " click on the icon. ");

	} else {
	WebPage wp = (WebPage) scroll.canvas.selectedNodes.firstElement();
	// Only the first selected entry is opened, even when several are selected.
	browser.openURL(wp.URLString);
	}
	}
	if (e.getSource() == levelExpandAll) {
	// Expand and collapse do nothing until a tree with a root exists.
	if (tree != null && tree.root != null) {
	scroll.canvas.expandAll();
	}
	}

	if (e.getSource() == levelContractAll) {
	if (tree != null && tree.root != null) {
	scroll.canvas.contractAll();
	}
	}

	if (e.getSource() == makeFolder) {
	if (scroll.canvas.selectedNodes == null || scroll.canvas.selectedNodes.size() == 0) {
	new ErrorDialog(this, "Nothing selected. To select an entry,  click on the icon ");
	return;
	}

	if (((WebPage) scroll.canvas.selectedNodes.firstElement()).hasChildren()) {
	new ErrorDialog(this, "Already a folder");
	} else {
	((WebPage) scroll.canvas.selectedNodes.firstElement()).setChildren(new Vector());
	scroll.canvas.repaint();
	setNeedToSave(true);
	}

	}

	/*** File ***/
	if (e.getSource() == newFile ||
		e.getSource() == toolbar.newButton) {
	String submit = e.getActionCommand();

	if (submit != null && submit.compareTo("ACTION") != 0 && e.getSource() == toolbar.newButton) {
	statusBar.setStatusText(submit);
	return;
	}
	// Stops here if the user cancels or the save fails.
	if (needToSave && !promptToSave()) {
	return;
	}


	// Cleared so that the next Save asks for a new name through savePage.
	fileName = null;

	// An already open dialog is left alone. Otherwise the URL field is enabled and, when a map is
	// loaded, filled with its root URL.
	if (!newDialog.isVisible()) {
		newDialog.setTitle("MagicMapper:  Create new sitemap");
		newDialog.newPanel.URLField.setEnabled(true);
		newDialog.show();

		// Pre-fill the URL of the current site map
		if (nav != null && nav.siteMap != null) {

		newDialog.newPanel.setURL(nav.siteMap.URLString, true);
		}
		}


	// Set even when the dialog was already open, so its OK then runs the NEW branch.
	lastCommand = NEW;

	}

	if (newDialog.isVisible() &&
		(e.getSource() == newDialog.OK ||
		e.getSource() == newDialog.newPanel.URLField ||
		e.getSource() == newDialog.newPanel.defaultField)) {
	if (lastCommand == NEW) {
	newDialog.getDialogInfo();

	// A blank URL leaves the dialog open and changes nothing.
	if (mappingInfo.getInitialURL().trim().equals("")) {
	return;
	}

	newDialog.setVisible(false);
	int ret = setRoot();

	// Only NO_ERROR goes on: old output dialogs are dropped because they hold the old tree, a new
	// document with a temporary project is created, and the crawl starts from the navigator's
	// root.
	if (ret == URLNavigator.NO_ERROR) {
	destroyOutputDialogs();
	doc = new DocumentManager (null);
	doc.createTempDir();
	doc.setCurProject(SiteMapMaker.TEMP);
	setNeedToSave (true); 
	startPage = nav.siteMap;

	myThread = new Thread(this);
	myThread.start();
	// The root is installed right after the crawl starts, so the canvas shows the map while it
	// grows.
	this.setSurfPoint(nav.siteMap);
	}
	} else if (lastCommand == ADVANCED_EXPLORE) {
	newDialog.getDialogInfo();

	if (mappingInfo.getInitialURL().trim().equals("")) {
	return;
	}

	// Without a selection the dialog stays open and no crawl starts.
	if (scroll.canvas.selectedNodes != null && scroll.canvas.selectedNodes.size() > 0) {
	setNeedToSave(true);

	if (myThread != null && myThread.isAlive()) {
	myThread.stop();
	}
	startPage = (WebPage) scroll.canvas.selectedNodes.firstElement();
	scroll.canvas.removeSubPages(startPage);
	myThread = new Thread(this);
	myThread.start();
	newDialog.setVisible(false);
	}
	}

	}

	if (newDialog.isVisible() && e.getSource() == newDialog.cancel) {
	newDialog.setVisible(false);
	}

	// Help
	if (newDialog.isVisible() && e.getSource() == newDialog.help) { 
	// Only NEW and ADVANCED_EXPLORE open a help page; after EXPLORE the Help button does nothing.
	if (lastCommand == NEW) { 
	openURL("file:" + SiteMapMaker.getHelpDocNew()); 
	} else if (lastCommand == ADVANCED_EXPLORE) { 
	openURL("file:" + SiteMapMaker.getHelpDocExplore());
	}
        } 

	if (e.getSource() == openFile ||
		e.getSource() == toolbar.openButton) {


	String submit = e.getActionCommand();

	if (submit != null && submit.compareTo("ACTION") != 0 && e.getSource() == toolbar.openButton) {
	statusBar.setStatusText(submit);
	return;
	}

	if (needToSave && !promptToSave()) {
	return;
	}


	FileDialog fd = new FileDialog(this, "Load File", FileDialog.LOAD);

	// The pattern pre-fills the file name; it is not a FileDialog filter.
	fd.setFile("*.prfl");

	if (fileDir != null) {
	fd.setDirectory(fileDir);
	}

	fd.show();

	// Locals: a cancelled dialog or a failed open keeps the current save location; openFile
	// records the file once it has loaded.
	String fileName = fd.getFile();
	String fileDir = fd.getDirectory();

	// A null file name means the dialog was cancelled.
	if (fileName != null) {
	File sitemapFile = new File(fileDir, fileName);

	if (sitemapFile.exists()) {
	openFile(sitemapFile);
	} else {
	new ErrorDialog(this, "No such file");
	}
	}

	}

	/** Save **/
	if (e.getSource() == this.saveFile ||
		e.getSource() == toolbar.saveButton) {

	String submit = e.getActionCommand();

	if (submit != null && submit.compareTo("ACTION") != 0 && e.getSource() == toolbar.saveButton) {
	statusBar.setStatusText(submit);
	return;
	}

	if (tree == null) {
	new ErrorDialog(this,"The document is empty");
	return;
	}


	// With no save target the user is asked for one; otherwise the project is written straight to
	// the last file.
	if (fileName == null) {
	savePage();
	} else {
	saveFile();
	}

	}

	/** CreateHTML= plain HTMLGeneration **/

	if (e.getSource() == html) {
	if (tree != null) {

	// An open generator dialog is reused, while a missing or hidden one is rebuilt for the current
	// tree.
	if (generateHTMLDialog == null || !generateHTMLDialog.isVisible() ) {
	generateHTMLDialog = new GenerateHTMLDialog(this, "Generate HTML Sitemap", tree);
	}

	generateHTMLDialog.show();

	} else {
	new ErrorDialog(this,"The document is empty");
	}

	}

	if (e.getSource() == index) {
	showContent();
	}

	// Build Applet
	if (e.getSource() == applet ||
		e.getSource() == toolbar.mapItButton) {

	String submit = e.getActionCommand();

	if (submit != null && submit.compareTo("ACTION") != 0 && e.getSource() == toolbar.mapItButton) {
	statusBar.setStatusText(submit);
	return;
	}

	if (tree == null) {
	new ErrorDialog(this,"The document is empty");
	return;
	}

	// Created on first use with a window listener so that closing it clears this field; a hidden
	// dialog is shown again as it is.
	if (appletDialog == null ) {

	appletDialog = new GenerateAppletDialog(this, "Generate Applet Sitemap", tree);
	appletDialog.show();
	appletDialog.setVisible(true);
	appletDialog.addWindowListener(this);
	} else if (!appletDialog.isVisible()) {
	appletDialog.setVisible(true);
	}
	}

	if (e.getSource() == insertPage) {
	if (tree == null) {
	new ErrorDialog(this, "The document is empty");
	return;
	}

	WebPage wp = new WebPage("", "");
	new EditDialog(this, wp, "Insert page",
					"#insert");

	// Both a name and a URL are required, and an empty field cancels the insert.
	if (wp.anchorText == null || wp.anchorText.length() == 0 ||
			wp.URLString == null || wp.URLString.length() == 0) {
		return;
	}

	// toStandard returns null for a URL it cannot normalise, which ends the insert with an error.
	wp.URLString = URLNavigator.toStandard(null, wp.URLString);

	if (wp.URLString == null ) {
		new ErrorDialog(this, "The url for the site is not valid");
		return;
	}

	// The content type is worked out against the current navigator's base URL and explore mode.
	wp.setContentType(nav.getDocumentType(wp.URLString,
        nav.baseURLString,
        nav.getExploreMode()));

	scroll.canvas.insertWebPage(wp);

	setUndoEnabled(false);
	setPasteEnabled(false);
	setNeedToSave(true);
	}

	if (e.getSource() == insertFolder) {
	if (tree == null) {
		new ErrorDialog(this, "The document is empty");
		return;
	}

	WebPage wp = new WebPage("", "");

	new EditDialog(this, wp, "Insert Folder",
					"#insert");

	// Only an entry with both fields empty is dropped, unlike Web Page: a folder named "Docs" with
	// no URL is accepted.
	if ((wp.anchorText == null || wp.anchorText.length() == 0) &&
			(wp.URLString == null || wp.URLString.length() == 0)) {
			 return;
    }

	// An empty links Vector with links shown makes the new entry a folder.
	wp.links = new Vector();
	wp.setShowLinks(true);

	scroll.canvas.insertWebPage(wp);

	setNeedToSave(true);
	}

	if (e.getSource() == insertSitemap) {
	if (tree == null) {
	new ErrorDialog(this, "The document is empty");
	return;
	}

	FileDialog fd = new FileDialog(this, "Load File", FileDialog.LOAD);
	fd.setBackground(SiteMapMaker.BGCOLOR);

	fd.setFile("*.prfl");
	fd.show();

	String fileName = fd.getFile();
	String fileDir = fd.getDirectory();

	if (fileName != null) {
	File sitemapFile = new File(fileDir, fileName);

	if (sitemapFile.exists()) {
	int level;

	// The selected entry's level, or 1 when nothing is selected, is passed to the converter so the
	// inserted map is placed at that depth.
	if (scroll.canvas.selectedNodes == null || scroll.canvas.selectedNodes.size() == 0)
		level = 1;
	else {
		level = ((WebPage) scroll.canvas.selectedNodes.firstElement()).
		level;
	}

	HTMLTreeConverter tf = new HTMLTreeConverter("file:" + sitemapFile.getAbsolutePath(), "<UL>", level);
	if (tf.convert())
	scroll.canvas.insertWebPage(tf.root);
	} else {
	new ErrorDialog(this, "No such file");
	}
	}

	// Runs whether or not a file was inserted, so even a cancelled dialog marks the map dirty and
	// disables undo and paste.
	setNeedToSave(true);

	setUndoEnabled(false);
	setPasteEnabled(false);
	}

	if (e.getSource() == saveAs)
	savePage();

	if (e.getSource() == toolbar.copyButton ||
		e.getSource() == copy ||
		e.getSource() == scroll.canvas.copyEntry) {

	String submit = e.getActionCommand();

	if (submit != null && submit.compareTo("ACTION") != 0 && e.getSource() == toolbar.copyButton) {
	statusBar.setStatusText(submit);
	return;
	}

	// Copy the selected sites
	scroll.canvas.copy();

	// Copying enables paste but disables undo.
	setPasteEnabled(true);
	setUndoEnabled(false);
	}

	if (e.getSource() == toolbar.pasteButton ||
		e.getSource() == paste ||
		e.getSource() == scroll.canvas.pasteEntry) {

	String submit = e.getActionCommand();

	if (submit != null && submit.compareTo("ACTION") != 0 && e.getSource() == toolbar.pasteButton) {
	statusBar.setStatusText(submit);
	return;
	}

	scroll.canvas.paste();
	// Paste and cut can be undone; both enable undo and mark the map dirty.
	setUndoEnabled(true);
	setNeedToSave(true);
	}

	// Cut
	if (e.getSource() == toolbar.cutButton ||
		e.getSource() == cut ||
		e.getSource() == scroll.canvas.cutEntry) {

	String submit = e.getActionCommand();

	if (submit != null && submit.compareTo("ACTION") != 0 && e.getSource() == toolbar.cutButton) {
	statusBar.setStatusText(submit);
	return;
	}

	// Cut the selected entries only
	scroll.canvas.cut();
	setPasteEnabled(true);
	setUndoEnabled(true);
	// The cut entries are no longer selected, so the selection commands are switched off.
	setPageSelected(false);
	setNeedToSave(true);

	}

	if (e.getSource() == toolbar.undoButton ||
		e.getSource() == undo) {
	String submit = e.getActionCommand();

	if (submit != null && submit.compareTo("ACTION") != 0 && e.getSource() == toolbar.undoButton) {
	statusBar.setStatusText(submit);
	return;
	}

	// Undo the last change
	scroll.canvas.undo();
	setNeedToSave(true);

	}


	if (e.getSource() == editEntry ||
		e.getSource() == toolbar.editButton ||
		e.getSource() == scroll.canvas.editEntry) {

	String submit = e.getActionCommand();

	if (submit != null && submit.compareTo("ACTION") != 0 && e.getSource() == toolbar.editButton) {
	statusBar.setStatusText(submit);
	return;
	}

	if (scroll.canvas.selectedNodes == null) {
	new ErrorDialog(SiteMapMaker.getMainFrame(), "No Entry Selected!");
	} else {

	// Modify the entry through a dialog template
	new EditDialog(this, (WebPage) scroll.canvas.selectedNodes.firstElement(),
					"Modify Entry", "#description");

	// We allow user to changed the properties of a WebPage only: "#description" makes
	// EditDialog disable the URL field before it shows itself
	setUndoEnabled(false);

	}

	// Repaints and marks the map dirty on both paths, including when nothing was selected.
	scroll.canvas.repaint();
	setNeedToSave(true);
	}



	if (e.getSource() == viewInfo ||
		e.getSource() == toolbar.infoButton) {


	String submit = e.getActionCommand();

	if (submit.compareTo("ACTION") != 0 && e.getSource() == toolbar.infoButton) {
	statusBar.setStatusText(submit);
	return;
	}

	if (tree == null) {
	return;
	}

	WebPage wp;

	// If nothing is selected just show the info of the default URL
	if (scroll.canvas.selectedNodes == null || scroll.canvas.selectedNodes.size() <= 0) {
	wp = (WebPage) tree.root;
	} else {
	wp = (WebPage) scroll.canvas.selectedNodes.firstElement();
	}

	if (wp != null) {
	// A single info dialog is reused. Its window listener lets windowClosing dispose it and clear
	// the field.
	if (viewInfoDialog == null) {
	viewInfoDialog = new ViewInfoDialog(wp, this, nav);
	viewInfoDialog.addWindowListener(this);
	} else {
	viewInfoDialog.updateDisplay(wp);
	viewInfoDialog.toFront();
	}
	}
	}

	// Setup proxy

	if (e.getSource() == setupProxy) {
	// A fresh proxy dialog is built on every request.
	ProxyDialog setupDialog = new ProxyDialog(this, true);
	setupDialog.pack();
	setupDialog.show();
	}


	if (e.getSource() == helpAbout) {
	aboutMagicMapper = new AboutMagicMapper(this, "MagicMapper:  : " + "About MagicMapper");
	}

	if (e.getSource() == helpTopics) {
	openHelpDoc();
	}

	if (e.getSource() == helpViewer) {
	openURL("file:" + SiteMapMaker.getHelpQuickTour());
	}

	if (e.getSource() == helpPurchase) {
	openURL(SiteMapMaker.getHelpPurchase());
	}

	if (e.getSource() == helpFeedback) {
	openURL(SiteMapMaker.getHelpFeedback());
	}


	}

	public void setUndoEnabled(boolean b) {
	// Keeps the menu item and the toolbar button in the same state.
	toolbar.undoButton.setEnabled(b);
	undo.setEnabled(b);
	}

	public void setPasteEnabled(boolean b) {
	toolbar.pasteButton.setEnabled(b);
	paste.setEnabled(b);
	}
	// Initialize the toolbar
	void initializeToolbar() {
	// Every toolbar button reports to actionPerformed. After disabling everything, only New and
	// Open are left on, since no document exists yet.
	toolbar = new ToolbarPanel();
	toolbar.exploreButton.addActionListener(this);
	toolbar.cutButton.addActionListener(this);
	toolbar.newButton.addActionListener(this);
	toolbar.copyButton.addActionListener(this);
	toolbar.pasteButton.addActionListener(this);
	toolbar.editButton.addActionListener(this);
	toolbar.openButton.addActionListener(this);
	toolbar.saveButton.addActionListener(this);
	toolbar.undoButton.addActionListener(this);
	toolbar.browseButton.addActionListener(this);
	toolbar.mapItButton.addActionListener(this);
	toolbar.infoButton.addActionListener(this);
	toolbar.stopButton.addActionListener(this);

	setAllEnabled(false);
	newFile.setEnabled(true);
	toolbar.newButton.setEnabled(true);
	openFile.setEnabled(true);
	toolbar.openButton.setEnabled(true);

	}				// end initializeToolbar

	public void openURL(String url) {

	// Does nothing while there is no browser helper.
	if (browser != null) {
	browser.openURL(url);
	}
	}
	public void openHelpDoc() {
	openURL("file:" + SiteMapMaker.getHelpDoc());
	}

	public void openHelpProxy() {
	openURL("file:" + SiteMapMaker.getHelpProxy());
	}

	public void setStatus() {
	// The counter runs 1, 2, ... 20, then 0, so every 21st call expands the whole canvas and shows
	// the pages found so far.
	nStatusUpdate = (nStatusUpdate == 20) ? 0 : nStatusUpdate + 1;

	if (nStatusUpdate == 0) {
	if (tree != null && tree.root != null) {
	if (scroll != null && scroll.canvas != null) {
	scroll.canvas.expandAll();
	}
	}
	}

	if (statusBar != null) {
	// Without a navigator the status bar is left as it is.
	if (nav == null) {
	return;
	}

	String msg1 = nav.getStatusString1();
	String msg2 = nav.getStatusString2();

	statusBar.setStatusText(msg1, msg2);
	}
	}

	/**
	 * Update the dirty flag and the save controls
	 */
	 
	public void setNeedToSave(boolean need) {

	// The Save menu item and toolbar button follow the flag directly.
	saveFile.setEnabled(need);
	toolbar.saveButton.setEnabled(need);
	needToSave = need;

	/* Once saved, the applet output is no longer dirty */
	if (!need && appletDialog != null) {
	appletDialog.setDirty(false);
	}
	}

	/**
	 * Getter for needToSave flag
	 */
	 
	public boolean getNeedToSave() {
	return this.needToSave;
	}

	/**
	 * Wait until notified
	 */
	 
	public synchronized void waitForDialog() throws InterruptedException {
	// Blocks the caller until notifyThis is called on this frame. Both methods lock the frame
	// itself, the same monitor that syncToMRF uses.
	wait();
	}

	/**
	 * Wake the waiting thread
	 */
	 
	public synchronized void notifyThis() {
	notify();
	}

	/**
	 * Save the project
	 * @return	Result of operation
	 */
	private boolean saveFile() {

	// Needs a save target, which savePage sets just before it calls this method.
	if (fileName == null) {
	return false;
	}

	// A null fileDir makes the path relative to the process's working directory, following
	// java.io.File.
	File outputFile = new File(fileDir, fileName);
	// Copy the images which are in the working directory to the project directory

	saveProjectImageDir();

	// Create an index writer
	IndexWriter iw = new IndexWriter(outputFile, tree, doc, "");
	// Delegate

	boolean b = iw.writeAsProject();
	// Only a written file makes the map clean; after a failure the changes stay unsaved.
	if (b)
	setNeedToSave(false);
	// Add to MRF and sync
	MRFMan.addToMRF(outputFile.getAbsolutePath());
	syncToMRF();
	return b;
	}

	/**
	 * Open and load the project
	 */
	 
	public void openFile(File inFile) {
	// Level 0 loads the file as the whole map, while inserting a site profile passes the
	// selection's level.
	HTMLTreeConverter tf = new HTMLTreeConverter("file:" + inFile.getAbsolutePath(), "<UL>", 0);
	// A failed conversion leaves the document, navigator, save location and recent list
	// unchanged. The wait cursor is reset either way.
	setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	 boolean bResult = tf.convert();
	 if (bResult) {
		// Swap Document object and surf point
		 doc = new DocumentManager (null);
		setSurfPoint(tf.root);
		// Clears a static list shared by all navigators, so the new navigator does not inherit
		// links from the previous map.
		URLNavigator.links = null;
		nav = new URLNavigator();
		nav.baseURLString = tf.baseURLString;
		// The converted tree is finished against the new navigator, whose base URL comes from the
		// file.
		tf.postProcess(nav);
		showContent();
		onUpdateHasContent(true);
		setPageSelected(false);
		// A freshly loaded document starts out clean, and later saves go back to this file.
		setNeedToSave(false);
		fileName = inFile.getName();
		fileDir = inFile.getParent();
		// Update document information here
		tf.updateDocument(doc);
		// Destroy all output panels to prepare for later update

		destroyOutputDialogs();
		if (appletDialog != null) {
			appletDialog.generateAppletPanel.updateDisplay();
		}

	// Add to MRF and update the MRF menu
	MRFMan.addToMRF(inFile.getAbsolutePath());
	syncToMRF();
	}
	setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}

	public void doSomething(TreeNode node, int level, int order) {
	// Appends each node it is given to vector, in call order.
	vector.addElement(node);
	}

	void printHeader(PrintWriter out) throws IOException {
	out.println("<HTML>");
	out.println("<HEAD>");
	out.println("<TITLE>");
	out.println("Site Map");
	out.println("</TITLE>");
	out.println("</HEAD>");
	// The base attribute is derived from the root page's URL, so a tree with a root is required.
	out.println("<BODY bgColor=white text=#999999 base=\"" +
		URLTools.findBaseURLString(((WebPage) tree.root).URLString) +
		"\">");
	}

	/** Window listener methods **/
	public void windowOpened(WindowEvent evt) {
	}

	public void windowClosed(WindowEvent evt) {
	}

	public void windowClosing(WindowEvent evt) {
	// Closing a secondary window only disposes it and clears its field, while closing the main
	// frame follows the same path as Exit.
	if (evt.getSource() == viewInfoDialog) {
	viewInfoDialog.dispose();
	viewInfoDialog = null;
	return;
	} else if (startup != null && evt.getSource() == startup) {
		startup.terminate();
		startup = null;
		return;

	}

	if (evt.getSource() == this) {
	if (needToSave) {
	if (promptToSave()) {


	cleanupAndExit();

	}


	} else {


	cleanupAndExit();
	}

	return;
	}

	// Clearing the field makes the next applet command build a fresh dialog.
	if (evt.getSource() == appletDialog) {
	appletDialog.dispose();
	appletDialog = null;
	}

	}


	public void windowIconified(WindowEvent evt) {
	}

	public void windowDeiconified(WindowEvent evt) {
	}

	public void windowActivated(WindowEvent evt) {
	}

	public void windowDeactivated(WindowEvent evt) {
	}

        /* ComponentListener events */
	public void componentMoved(ComponentEvent evt) {
	}

	public void componentShown(ComponentEvent evt) {
	}

	public void componentHidden(ComponentEvent evt) {
	}

	public void componentResized(ComponentEvent evt) {

	// Keeps the scroller's latest size so cleanupAndExit can store it for the next start.
	centerSize = scroll.getSize();		// Cache the panel size
	}

	void cleanupAndExit()
	{
		// Order: close the output dialogs, store the panel size, delete the working image
		// directory, store the startup option, then end the process with status 0.
		if (appletDialog != null) {
			appletDialog.dispose();
			appletDialog = null;
		}

			if (generateHTMLDialog != null) {
			generateHTMLDialog.dispose();
			generateHTMLDialog = null;

			}

		// Save the center panel size
		SiteMapMaker.setPreferredSize(centerSize);
		EnhancedFile.deleteDir(new File(SiteMapMaker.getWorkingImageDir()));
		// Save the startup option
		SiteMapMaker.setStartupOption(showStartup.getState());
		dispose();
		System.exit(0);
	}

	// Ask whether to save; returns false if the user cancels or the changes could not be saved
	public boolean promptToSave() {

	// For YES with no save target, savePage asks for a name; if the user cancels it, needToSave
	// stays true and false is returned, so New, Open and Quit stop.
	AnswerDialog msgD = new AnswerDialog(this, "This document has been changed. Save before exit this document?",
				AnswerDialog.CANCEL);

	if (msgD.getAnswer() == AnswerDialog.YES) {
	if (fileName == null) {
	savePage();
	} else {
	saveFile();
	}

	// A cancelled Save as or a failed save leaves the changes unsaved, and the caller stops.
	return !needToSave;
	} else if (msgD.getAnswer() == AnswerDialog.NO)

	return true;
	else if (msgD.getAnswer() == AnswerDialog.CANCEL)

	return false;

	// Any answer other than CANCEL lets the caller go on.
	return true;
	}

	/**
	 * Brings the frame to the front before the canvas scrolls to the page.
	 */
	public void goToPage(WebPage wp) {

	this.toFront();
	scroll.canvas.goToPage(wp);
	}

	public void setPageSelected(boolean b) {
	// Only commands that act on a selection are switched; paste and undo keep their own state.
	cut.setEnabled(b);

	copy.setEnabled(b);

	explore.setEnabled(b);
	autoExplore.setEnabled(b);
	makeFolder.setEnabled(b);
	editEntry.setEnabled(b);
	toolbar.exploreButton.setEnabled(b);
	toolbar.cutButton.setEnabled(b);
	toolbar.editButton.setEnabled(b);
	toolbar.copyButton.setEnabled(b);
	}

	public boolean hasContent() {
	// True once a navigator with a root map exists, whether it came from a crawl or a loaded file.
	if ((nav != null) && nav.siteMap != null) {
	return true;
	}

	return false;
	}

	public void onUpdateHasContent(boolean b) {

	// The counterpart of setAllEnabled for loaded content: document-wide commands follow b, while
	// selection commands wait for setPageSelected.
	openFile.setEnabled(b);
	toolbar.openButton.setEnabled(b);
	newFile.setEnabled(b);
	toolbar.newButton.setEnabled(b);
	insert.setEnabled(b);
	viewBrowser.setEnabled(b);
	applet.setEnabled(b);
	html.setEnabled(b);
	viewInfo.setEnabled(b);
	saveAs.setEnabled(b);
	levelExpandAll.setEnabled(b);
	levelContractAll.setEnabled(b);
	// Toolbar buttons
	toolbar.browseButton.setEnabled(b);
	toolbar.mapItButton.setEnabled(b);
	toolbar.infoButton.setEnabled(b);
	}

	public void savePage() {

	// Starts in the last save directory and file name, or with the project pattern when no name
	// exists yet.
	FileDialog fd = new FileDialog(this, "Save File", FileDialog.SAVE);

	if (fileDir != null) {
	fd.setDirectory(fileDir);
	}

	if (fileName != null) {
	fd.setFile(fileName);
	} else {
	fd.setFile("*.prfl");
	}

	fd.show();

	String dirName;

	// The directory is recorded whenever the dialog returns one, even when the file name is then
	// cancelled.
	if ((dirName = fd.getDirectory()) != null) {
	fileDir = dirName;
	}

	String selectedFileName;

	if ((selectedFileName = fd.getFile()) != null) {
	// Append the right suffix to the project file

	if (!selectedFileName.endsWith("prfl") && selectedFileName.indexOf(".") == -1) {
	selectedFileName += ".prfl";
	}

	fileName = selectedFileName;

	saveFile();
	}
	}

	void saveProjectImageDir() {
	int n;
	// The image directory is named after the project file without its last extension, so
	// "site.prfl" gives "site".
	String imgDirRoot = fileName;

	if ((n = fileName.lastIndexOf(".")) >= 0) {
	imgDirRoot = fileName.substring(0, n);
	}

	File projectDir = new File(fileDir);
	File f = new File(SiteMapMaker.getProjectDir());

	// Saving into the default project directory copies images to projectDir/site. For any other
	// folder, the full path is flattened into one name under the default project directory.
	if (projectDir.equals(f)) {

	f = new File(SiteMapMaker.getProjectDir(), imgDirRoot);

	if (!f.exists()) {
	f.mkdirs();
	}

	EnhancedFile entireDir = new EnhancedFile(SiteMapMaker.getWorkingImageDir());

	try {
	entireDir.copy(f, true);
    } catch (Exception e) {
	new ErrorDialog(this, "Error copy files to " + f.getAbsolutePath());
	}

	// Update the Document object

	doc.setCurProject(imgDirRoot);

	} else {

	// Replace / \ * ? < > | : and space with _ so the directory name is legal
	imgDirRoot = replaceFileSpecialChars((new File(projectDir, imgDirRoot)).getAbsolutePath(), '_');

	// Copy the working images to a new directory under the project directory
	EnhancedFile entireDir = new EnhancedFile(SiteMapMaker.getWorkingImageDir());
	// f still points at the default project directory here, so the flattened name becomes a child
	// of it.
	f = new File(f, imgDirRoot);

	try {
	entireDir.copy(f, true);
    } catch (Exception e) {
	new ErrorDialog(this, "Error copy files to " + f.getAbsolutePath());
	}

	// Update the Document object

	doc.setCurProject(imgDirRoot);
	}

	}



	String replaceFileSpecialChars(String path, char replaceChar) {
	// Each character of the path is checked against the list, and every match is replaced: "a b/c"
	// with '_' gives "a_b_c".
	char[] metaChars = {'/', '\\', '*', '?', '<', '>', '|', ':', ' '};

	char[] pathChars = path.toCharArray();

	for (int i = 0; i < pathChars.length; i++) {
	char c = pathChars[i];

	for (int j = 0; j < metaChars.length; j++) {
	if (metaChars[j] == c) {
	pathChars[i] = replaceChar;
	break;
	}
	}
	}

	return new String(pathChars);
	}


	public static boolean isNewFile(String filePath, String fileName) {

	// True exactly when no file exists with that name in that directory.
	if ((new File(filePath, fileName)).exists()) {
	return false;
	}

	return true;
	}

	public DocumentManager getDocument() {
	return doc;
	}

	public boolean getStartupStatus() {
	// Reads the stored preference each time rather than keeping a copy.
	return SiteMapMaker.getStartupOption();

	}

	public synchronized void syncToMRF() {
	Enumeration e;
	// Remove all current MRF menu items
	if (MRFMenuItems != null) {
	for (int i = 0; i < MRFMenuItems.length; i++) {
	if (MRFMenuItems[i] != null) {
	MRFMenuItems[i].removeActionListener(this);
	fileMenu.remove(MRFMenuItems[i]);
	}
	}
	}

	e = MRFMan.elements();

	int n;
	// Only the first entries of the list are shown: with 9 remembered files, 6 menu items are
	// created.
	MRFMenuItems = new MenuItem[n = Math.min(MRFMan.getSize(), MAX_MRF_SHOWN)];

	for (int i = 0; e != null && e.hasMoreElements() && i < n; i++) {
	String fileName = (String) e.nextElement();

	MRFMenuItems[i] = new MenuItem(fileName);
	MRFMenuItems[i].setFont(MENU_FONT);
	// Insert the menuitem above the last separator and the Exit item

	fileMenu.insert(MRFMenuItems[i], fileMenu.getItemCount() - 2);

	MRFMenuItems[i].addActionListener(this);
	}

	}

	public void mouseMoved(MouseEvent evt) {
	// Keeps the last pointer position for getMouseX and getMouseY.
	mousePositionX = evt.getX();
	mousePositionY = evt.getY();
	}

	public int getMouseX() {
	return mousePositionX;
	}

	public int getMouseY() {
	return mousePositionY;
	}

	void destroyOutputDialogs()
	{
		// Disposing and clearing both generator dialogs makes the next generate command build them
		// again for the current tree.
		if (appletDialog != null) {
			appletDialog.dispose();
			appletDialog = null;
		}
		if (generateHTMLDialog != null) {
			generateHTMLDialog.dispose();
			generateHTMLDialog = null;
                }
				
	}
}
