import java.awt.AWTEventMulticaster;
import java.awt.BorderLayout;
import java.awt.Choice;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.SystemColor;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
* This panel shows stylistic properties of the applet
* <ul>
* <li> Where the site map is displayed and where link targets appear
* <li> Scroll bar style and position
* <li> Tree expansion style
* <li> Output depth
* <li> Initial depth
* <li> Applet size
* </ul>
* <p>
* Changing the scroll bar style or position notifies the registered
* action listeners with the command "SCROLLBAR_STYLE". Any item change
* marks the panel as dirty.
*/
public class AppletStylePanel extends Panel implements ActionListener, ItemListener {

	//________________________________________________
	//
	// PUBLIC FIELDS
	//________________________________________________

	public static final int STANDARD = 0;
	/**
	 * STANDARD and FANCY are also used for the tree expansion style: the constructor sets
	 * nExpansionStyle to STANDARD. Both are indices into strScrollbarStyle.
	 */
	public static final int FANCY = 1;

	/**
	 * LEFT and RIGHT are item indices of choiceScrollbarPos, so they must match the order of
	 * strScrollbarPos: "Right" is 0 and "Left" is 1. Reordering either one silently swaps the
	 * sides.
	 */
	public static final int LEFT = 1;
	public static final int RIGHT = 0;

	/**
	 * This matches index 1 of strExpansionStyle, the value itemStateChanged stores when "Auto
	 * Collapse" is picked.
	 */
	public static final int AUTO_COLLAPSE = 1;

	/**
	 * These defaults are also the fallback in getAppletDimension when a size field is empty or not
	 * a number.
	 */
	static final int DEFAULT_APPLET_WIDTH = 250;
	static final int DEFAULT_APPLET_HEIGHT = 300;

	/**
	* Site map is shown in the main browser window
	*/
	public static final int MAIN_WINDOW = 0;

	/**
	* Site map is shown in a frame
	*/
	public static final int FRAME = 1;

	/**
	* New window.
	*/
	public static final int NEW_WINDOW = 2;

	/**
	* The name used in Choice component.
	*/
	public static final String[] strLocation = { "Main browser window",
			"Frame", "Separate window" };


	/**
	 * Same order as strLocation, so index 0, 1, 2 stand for MAIN_WINDOW, FRAME, NEW_WINDOW.
	 */
	public static final String[] strShortLocation = { "Main", "Frame", "New" };

	/**
	* Strings used in Choice unit: to set link target as "_self" or "MM_NEW_WINDOW".
	*/
	public static final String[] strTarget = { "Same window", "New Window" };

	/**
	* Frame targets used in the state variable.
	*/
	public static final String[] strTargetName = { "_self",
			"MM_NEW_WINDOW" };

	/**
	 * Array order is the stored value: the selected item index is copied into nExpansionStyle.
	 */
	public static final String[] strExpansionStyle = { "Standard",
			"Auto Collapse" };
			
	public static final String[] strScrollbarStyle = { "Standard",
			"Fancy" };
			
	public static final String[] strScrollbarPos = { "Right",
			"Left" };

	/**
	 * Only seeds the text of textFieldLinkTarget. getFrameTarget never reads this field.
	 */
	private String strLinkTarget = SiteMapMaker.contentFrameName; // default target

	NumberScroller scrollerOutputDepth, scrollerInitialLevel;

	Choice choiceLocation, choiceScrollbarStyle, choiceExpansionStyle,
			choiceScrollbarPos, choiceTarget;

	TextField textFieldAppletWidth, textFieldAppletHeight,
			textFieldMainFrameName, textFieldLinkTarget;

	LinkTargetEditDialog linkTargetEditDialog;

	//--------------------------------------------------
	// STATE VARIABLES
	// The following variables are dependent on the user selection
	//--------------------------------------------------
	private int nAppletWidth = DEFAULT_APPLET_WIDTH;

	private int nAppletHeight = DEFAULT_APPLET_HEIGHT;

	private int nScrollbarPos = 0;

	/**
	* Scroll bar style.
	* 		 0: standard
	* 		 1: fancy
	*/
	private int nScrollbarStyle = 0;

	/**
	* Tree expansion style.
	* 		 0: standard
	* 		 1: auto collapse
	*/
	private int nExpansionStyle = 0;

	//________________________________________________
	//
	// PRIVATE FIELDS
	//________________________________________________

	private ActionListener actionListener;

	/**
	 * This is set only by item changes on the five Choice components. Scroller and size field
	 * actions leave it alone, and only setDirty clears it.
	 */
	private boolean dirtyFlag = false;

	//________________________________________________
	//
	// CONSTRUCTORS
	//________________________________________________

	/**
	 * Builds the panel for editing the stylistic
	 * properties of the site map applet:
	 * <p>
	 * <ul>
	 *  <li> Site map location and link target
	 *	<li> Scroll bar style and position
	 *	<li> Tree expansion style
	 *	<li> Applet Size
	 *	<li> Output depth and initial level
	 * </ul>
	 * </p>
	 */
	AppletStylePanel() {

		super();
		nAppletWidth = DEFAULT_APPLET_WIDTH;
		nAppletHeight = DEFAULT_APPLET_HEIGHT;
		nScrollbarPos = RIGHT;
		nScrollbarStyle = STANDARD;
		nExpansionStyle = STANDARD;

		// TextField(String) sizes its columns from the text length, so the trailing spaces widen
		// the field. They are also part of the text that getMainFrameName returns.
		textFieldMainFrameName = new TextField("main.html       ");

		textFieldLinkTarget = new TextField(strLinkTarget);

		// AppletStylePanel's layout is a BorderLayout. Each section is a
		// Panel with a title at the North and a GridBagLayout inside.
		setLayout(new BorderLayout());

		// Site map properties:
		// 1. Where the site map is shown (main window, frame, new window).
		// 2. Whether the link target is "_self" or "MM_NEW_WINDOW".
		//    This is disabled when location is "Frame" or "Separate window".
		// 3. Initial url of the target frame.
		setupSitemapProps();

		// Every Choice, scroller and size field is created inside the two setup calls. All
		// listener registration and the enable logic below must come after them.
		setupAppletProps();

		choiceLocation.addItemListener(this);
		choiceScrollbarStyle.addItemListener(this);
		choiceScrollbarPos.addItemListener(this);
		choiceExpansionStyle.addItemListener(this);
		choiceTarget.addItemListener(this);
		
		// Location starts at index 2 (Separate window), so the frame name field starts enabled and
		// the link target field and choice disabled.
		if (choiceLocation.getSelectedIndex() > 0)
		{
			textFieldMainFrameName.setEnabled(true);
			textFieldLinkTarget.setEnabled(false);
			choiceTarget.setEnabled(false);
		}
		else
		{
			textFieldMainFrameName.setEnabled(false);			
			textFieldLinkTarget.setEnabled(true);
		}
		
		// 1. Output depth 
		// 2. Initial level panel
		scrollerOutputDepth.addActionListener(this);
		scrollerInitialLevel.addActionListener(this);
		textFieldAppletWidth.addActionListener(this);
		textFieldAppletHeight.addActionListener(this);
		
	}

	//________________________________________________
	//
	// User Property settings
	//________________________________________________

	/**
	 * Initial level
	 * @return the initial level of the site map
	 */
	public int getInitialLevel() {
		return scrollerInitialLevel.getNumber();
	}
	
	/**
	* Sets the initial level of the site map in the scroller.
	* @param level
	*/
	public void setInitialLevel(int level) {
		scrollerInitialLevel.setNumber(level);
	}
	
	/**
	 * Output depth
	 * @return the output depth of the site map
	 */
	public int getOutputDepth() {
		return scrollerOutputDepth.getNumber();
	}
	
	/**
	* Sets the output depth of the site map in the scroller.
	* @param depth
	*/
	public void setOutputDepth(int depth) {
		scrollerOutputDepth.setNumber(depth);
	}

	/**
	* Gets the user specified applet size.
	*/
	public Dimension getAppletSize() {
		return getAppletDimension();
	}

	/**
	* gets the location in which the sitemap will be presented in
	*/
	public int getSitemapStyle() {
		return choiceLocation.getSelectedIndex();
	}

	/**
	* Sets the location of site map
	*/
	public void setSitemapStyle(int index) {
		// Choice.select does not fire an ItemEvent, so the enable states are set here by hand. It
		// neither marks the panel dirty nor notifies listeners.
		textFieldMainFrameName.setEnabled(index > 0);
		choiceTarget.setEnabled(index == 0);
		choiceLocation.select(index);
	}

	public int getScrollbarPos() {
		return nScrollbarPos;
	}

	/**
	*  Sets the location of the scroll bar.
	*
	*  @param nScrollbarPos scroll bar position encoded (RIGHT, LEFT)
	*/
	public void setScrollbarPos(int nScrollbarPos) {
		// The field is assigned before select. An index outside 0..1 makes Choice.select throw,
		// but only after the field has already changed. No "SCROLLBAR_STYLE" event is sent for
		// programmatic changes.
		this.nScrollbarPos = nScrollbarPos;
		choiceScrollbarPos.select(nScrollbarPos);
	}

	public int getScrollbarStyle() {
		return nScrollbarStyle;
	}

	/**
	* Sets the scroll bar style.
	*
	* @param nScrollbarStyle scroll bar style (STANDARD, FANCY)
	*/
	public void setScrollbarStyle(int nScrollbarStyle) {
		// Same rule as setScrollbarPos: the field and the choice are kept in step, with no
		// listener notification and no dirty mark.
		this.nScrollbarStyle = nScrollbarStyle;
		choiceScrollbarStyle.select(nScrollbarStyle);
	}

	public int getExpansionStyle() {
		return nExpansionStyle;
	}

	/**
	*  Sets the styles of the expansion of tree
	*  @param nExpansionStyle expansion style
	*/
	public void setExpansionStyle(int nExpansionStyle) {
		// This updates the field and the choice only. The dirty flag is not touched.
		this.nExpansionStyle = nExpansionStyle;
		choiceExpansionStyle.select(nExpansionStyle);
	}

	/**
	* Returns the initial url of the target frame, or null if the
	* text field does not exist.
	*/
	public String getMainFrameName() {
		if (textFieldMainFrameName == null)
			return null;
		return textFieldMainFrameName.getText();
	}

	/**
	* Sets the initial url of the target frame.
	*/
	public void setMainFrameName(String str) {
		if (textFieldMainFrameName != null) {
			textFieldMainFrameName.setText(str);
		}
	}

	/**
	* This method returns target frame in which the link page
	* should appear. When location is frame or separate window,
	* "MM_MAIN_CONTENT" is returned.
 	* @return The name of target frame in which the current doc panel should appear
	*/
	public String getFrameTarget() {

		// For Frame or Separate window the selected link target is ignored, and the fixed
		// "MM_MAIN_CONTENT" name is returned.
		if (choiceLocation.getSelectedIndex() > 0)
			return SiteMapMaker.contentFrameName;
		else if (strTargetName.length >= choiceTarget.getSelectedIndex())
			return strTargetName[choiceTarget.getSelectedIndex()];
		return strTargetName[0];

	}

	/**
	* Selects "Same window" if the target is "_self", otherwise "New Window".
	*/
	public void setFrameTarget(String str) {

		// Surrounding spaces are ignored, so " _self " selects Same window. Null or any other
		// name, including "MM_MAIN_CONTENT", selects New Window.
		if (str != null && str.trim().equals("_self")) {
			choiceTarget.select(0);
		} else {
			choiceTarget.select(1);
		}
	}

	/**
	* Retrieves the size specified by the user.
	*
	* @return User specified applet size.
	*
	*/
	public Dimension getAppletDimension() {

		// Width and height fall back independently. Width "abc" with height "400" gives 250 x 400.
		// Zero and negative numbers parse and pass through unchanged.
		String strWidth = textFieldAppletWidth.getText();
		String strHeight = textFieldAppletHeight.getText();
		int width, height;

		// check validity of string (format check only)
		if (strWidth == null || strWidth.length() <= 0) {
			width = DEFAULT_APPLET_WIDTH;
		} else {
			// we are OK
			try {
				width = Integer.parseInt(strWidth.trim());
			} catch (NumberFormatException e) {
				width = DEFAULT_APPLET_WIDTH;
			}
		}

		if (strHeight == null || strHeight.length() <= 0) {
			height = DEFAULT_APPLET_HEIGHT;
		} else {
			// we are OK
			try {
				height = Integer.parseInt(strHeight.trim());
			} catch (NumberFormatException e) {
				height = DEFAULT_APPLET_HEIGHT;
			}
		}

		return new Dimension(width, height);
	}

	/**
	* Loads a predefined applet size as current setting.
	*/
	public void setAppletDimension(Dimension dim) {
		// A null dimension leaves both fields as they were.
		if (dim != null) {
			textFieldAppletWidth.setText(String.valueOf(dim.width));
			textFieldAppletHeight.setText(String.valueOf(dim.height));
		} else
			System.out.println("Invalid applet dimension @ AppletStylePanel ");

	}

	//________________________________________________
	//
	// IMPLEMENTING EVENT LISTENERS
	//	ItemListener and ActionListener
	//________________________________________________

	/**
	* Receives actions from the scrollers and the size text fields.
	* Nothing is done here.
	*/
	public void actionPerformed(ActionEvent e) {
	}

	/**
	* Implements event listener for the item changed events.
	*/
	public void itemStateChanged(ItemEvent e) {

		// The state field is updated before listeners are told. The event carries only the
		// command, so a listener has to read getScrollbarStyle() itself.
		if (e.getSource() == choiceScrollbarStyle) {
			nScrollbarStyle = choiceScrollbarStyle.getSelectedIndex();

			// pass to main applet so that it will implement the
			// update
			if (actionListener != null) {
				actionListener.actionPerformed(new ActionEvent(this,
						ActionEvent.ACTION_PERFORMED, "SCROLLBAR_STYLE"));
			}

			dirtyFlag = true;
		}

		if (e.getSource() == choiceScrollbarPos) {
			// A position change sends the same "SCROLLBAR_STYLE" command as a style change.
			// Listeners cannot tell the two apart from the event.
			nScrollbarPos = choiceScrollbarPos.getSelectedIndex();

			// pass to main applet so that it will implement the
			// update			
			if (actionListener != null) {
				actionListener.actionPerformed(new ActionEvent(this,
						ActionEvent.ACTION_PERFORMED, "SCROLLBAR_STYLE"));
			}

			dirtyFlag = true;
		}

		if (e.getSource() == choiceExpansionStyle) {
			// Expansion style changes are only stored and marked dirty. No event is sent.
			nExpansionStyle = choiceExpansionStyle.getSelectedIndex();
			
			dirtyFlag = true;
		}

		if (e.getSource() == choiceTarget) {
			dirtyFlag = true;
		}

		// Any location other than the main window enables the frame name field and disables both
		// the link target field and the target choice.
		if (e.getSource() == choiceLocation) {

			textFieldMainFrameName.setEnabled(choiceLocation
					.getSelectedIndex() > 0);
					
			textFieldLinkTarget.setEnabled(choiceLocation
					.getSelectedIndex() <= 0);
			choiceTarget.setEnabled(choiceLocation.getSelectedIndex() <= 0);

			dirtyFlag = true;
		}

	} // END ItemStateChange

	/**
	* Registers for Action Events (e.g., scroll bar style changes).
	*
	*/
	public void addActionListener(ActionListener l) {
		// The multicaster lets several listeners register. Adding null leaves the current listener
		// unchanged.
		actionListener = AWTEventMulticaster.add(actionListener, l);
	}

	/**
	* Removes the action listener.
	*/
	public void removeActionListener(ActionListener l) {
		actionListener = AWTEventMulticaster.remove(actionListener, l);
	}

	public void setDirty(boolean flag) {
		dirtyFlag = flag;
	}

	public boolean isDirty() {
		return dirtyFlag;
	}

	//________________________________________________
	//
	// PRIVATE METHODS
	// Setting up the panel
	//________________________________________________

	/**
	* Sets up sitemap properties, including <br>
	*	<ul>
	* 	<li> Where the site map is shown: the main browser window,
	* 		a frame, or a separate window.
	* 	<li> Should the link target be "_self" or "MM_NEW_WINDOW"?
	* 		Note that this is disabled when location is
	* 		"Frame" or "Separate window".
	* 	<li> Initial url of the target frame.
	* 	</ul>
	* Pane's layout is GridBagLayout. Pane is placed in a titled panel,
	* which is added to the north of this panel.
	*
	*/
	void setupSitemapProps() {

		// Sets up elements
		Panel pane = new Panel();
		GridBagLayout gbLayout = new GridBagLayout();
		pane.setLayout(gbLayout);
		GridBagConstraints gbConstraint = new GridBagConstraints();

		gbConstraint.fill = GridBagConstraints.NONE;
		gbConstraint.anchor = GridBagConstraints.WEST;

		gbConstraint.gridwidth = GridBagConstraints.RELATIVE;
		addRelative(gbLayout, gbConstraint, pane, new Label("Show site map in "));
		// This creates choiceLocation, so it must run before choiceLocation is added to the grid.
		setupLocationList();
		addRemainder(gbLayout, gbConstraint, pane, choiceLocation);

		addRelative(gbLayout, gbConstraint, pane, new Label("Show link target in"));

		// This creates choiceTarget, so it must run before the add on the next line.
		setupTargetFrame();
		// This row gets a bottom inset as well, separating it from the frame name row below.
		addLastRemainder(gbLayout, gbConstraint, pane, choiceTarget);

		addRelative(gbLayout, gbConstraint, pane, new Label("Target frame init url"));

		addRemainder(gbLayout, gbConstraint, pane,
				textFieldMainFrameName);

		//---------------------------------------------------------
		// Nesting
		//---------------------------------------------------------

		// A Panel with title of this section and layout
		Panel mainPane = new Panel();
		mainPane.setLayout(new BorderLayout());

		// Attaching the GridBagLayout
		mainPane.add("North", new Label("Site map properties"));
		mainPane.add("West", pane);

		// Nesting BorderPanels
		Panel userPane = new BorderPanel(1, 1, 1, 1, 1);
		userPane.add("Center", mainPane);
		// The two sections take North and South of the BorderLayout. Center stays empty.
		add("North", userPane);
	}

	/**
	* This method is called from the constructor.
	* Panel layout:
	* <ul>
	* <li> Control type (choices)
	* <li> Applet recommended size
	* <li> Initial level and output depth
	* </ul>
	*/
	void setupAppletProps() {

		// Sets up elements
		Panel pane = new Panel();
		GridBagLayout gbLayout = new GridBagLayout();
		pane.setLayout(gbLayout);
		GridBagConstraints gbConstraint = new GridBagConstraints();

		gbConstraint.fill = GridBagConstraints.NONE;
		gbConstraint.anchor = GridBagConstraints.WEST;

		addRelative(gbLayout, gbConstraint, pane, new Label("Scroll bar style "));
		setupScrollbarStyleList();
		addRemainder(gbLayout, gbConstraint, pane, choiceScrollbarStyle);

		addRelative(gbLayout, gbConstraint, pane, new Label("Scroll bar position "));
		setupScrollbarPosList();
		addRemainder(gbLayout, gbConstraint, pane, choiceScrollbarPos);

		addRelative(gbLayout, gbConstraint, pane, new Label("Tree Expansion style "));
		setupExpansionStyleList();
		addRemainder(gbLayout, gbConstraint, pane, choiceExpansionStyle);

		addRelative(gbLayout, gbConstraint, pane, new Label("Applet Width "));
		textFieldAppletWidth = new TextField(String.valueOf(nAppletWidth));
		addRemainder(gbLayout, gbConstraint, pane, textFieldAppletWidth);

		addRelative(gbLayout, gbConstraint, pane, new Label("Applet Height "));
		textFieldAppletHeight = new TextField(String.valueOf(nAppletHeight));
		addRemainder(gbLayout, gbConstraint, pane, textFieldAppletHeight);

		addRelative(gbLayout, gbConstraint, pane, new Label("Output depth "));
		scrollerOutputDepth = new NumberScroller();
		addRemainder(gbLayout, gbConstraint, pane, scrollerOutputDepth);
		// Output depth starts at 2 and initial depth at 1, each limited to 1..100.
		scrollerOutputDepth.setNumber(2);
		scrollerOutputDepth.setRange(1, 100);
		
		addRelative(gbLayout, gbConstraint, pane, new Label("Initial depth "));
		scrollerInitialLevel = new NumberScroller();
		addRemainder(gbLayout, gbConstraint, pane, scrollerInitialLevel);
		scrollerInitialLevel.setNumber(1);
		scrollerInitialLevel.setRange(1, 100);
		

		//---------------------------------------------------------
		// Nesting
		//---------------------------------------------------------

		// A Panel with title of this section and layout
		Panel mainPane = new Panel();
		mainPane.setLayout(new BorderLayout());

		// Attaching the GridBagLayout
		mainPane.add("North", new Label("Applet properties"));
		mainPane.add("West", pane);

		// Nesting BorderPanels
		Panel userPane = new BorderPanel(1, 1, 1, 1, 1);
		userPane.add("Center", mainPane);
		// This is the South slot, below the site map section added to North.
		add("South", userPane);
	}

	/**
	* Sets up the target list; either "same window" or "new window". "Same window"
	* maps to "_self", and "new window" to "MM_NEW_WINDOW" in
	* getFrameTarget().
	*/
	void setupTargetFrame() {

		choiceTarget = new Choice();

		for (int i = 0; i < strTarget.length; i++) {
			choiceTarget.add(strTarget[i]);
		}
		choiceTarget.select(0); // default value
	}

	/**
	* Sets up the location of the site map; either "main window," "frame,"
	* or "new window". It should be used with user property accessor functions,
	* <ul> getSitemapStyle() and setSitemapStyle()</ul>.
	* The indices match MAIN_WINDOW, FRAME, and NEW_WINDOW.
	* <p>
	* <strong>Note</strong> that when the setting selected is "frame" or
	* "separate window", the frame target choice will be disabled.
	*/
	void setupLocationList() {

		choiceLocation = new Choice();

		for (int i = 0; i < strLocation.length; i++)
			choiceLocation.add(strLocation[i]);

		// The constructor's enable logic relies on this default.
		choiceLocation.select(NEW_WINDOW); // default value
	}

	/**
	* Sets up Panel with dimension of the applet.
	* <p>
	* @param pane The panel with width and height info of the applet
	*/
	void setupDimension(Panel pane) {
		Panel subPaneWidth = new Panel();
		Panel subPaneHeight = new Panel();

		subPaneWidth.setLayout(new FlowLayout(FlowLayout.LEFT));
		Label lblWidth = new Label("Width:");
		Label lblHeight = new Label("Height:");
		subPaneWidth.add(lblWidth);
		subPaneWidth.add(textFieldAppletWidth);
		subPaneHeight.setLayout(new FlowLayout(FlowLayout.LEFT));
		subPaneHeight.add(lblHeight);
		subPaneHeight.add(textFieldAppletHeight);

		pane.setLayout(new BorderLayout());
		pane.add("North", subPaneWidth);
		pane.add("South", subPaneHeight);

	}


	/**
	* Sets up the scroll bar styles; either "standard" or "fancy."
	* It should be used with user property accessor functions,
	* <ul> getScrollbarStyle() and setScrollbarStyle()</ul>.
	*/
	void setupScrollbarStyleList() {
		choiceScrollbarStyle = new Choice();

		for (int i = 0; i < strScrollbarStyle.length; i++)
			choiceScrollbarStyle.add(strScrollbarStyle[i]);
	}

	/**
	* Sets up the position of the scroll bar; either "right" or "left."
	* It should be used with user property accessor functions,
	* <ul> getScrollbarPos() and setScrollbarPos()</ul>.
	*/
	void setupScrollbarPosList() {
		choiceScrollbarPos = new Choice();

		for (int i = 0; i < strScrollbarPos.length; i++)
			choiceScrollbarPos.add(strScrollbarPos[i]);
	}
	
	/**
	* Sets up the expansion style of the tree;
	* "standard" or "auto collapse."
	* It should be used with user property accessor functions,
	* <ul> getExpansionStyle() and setExpansionStyle()</ul>.
	*/
	void setupExpansionStyleList() {
		choiceExpansionStyle = new Choice();

		for (int i = 0; i < strExpansionStyle.length; i++)
			choiceExpansionStyle.add(strExpansionStyle[i]);
	}

	/**
	* Adds a component when GridBagConstraints gridwidth is
	* GridBagConstraints.RELATIVE. Top and left inset space is 5.
	*/
	void addRelative(GridBagLayout layout, GridBagConstraints c,
			Panel panel, Component comp) {

		// GridBagLayout.setConstraints stores a copy, so the one constraints object can be changed
		// and reused for every component.
		c.insets = new Insets(5, 5, 0, 0);
		c.gridwidth = GridBagConstraints.RELATIVE;
		layout.setConstraints(comp, c);
		panel.add(comp);
	}

	/**
	* Adds a component when GridBagConstraints gridwidth is
	* GridBagConstraints.REMAINDER. Top inset space is 5.
	*/
	void addRemainder(GridBagLayout layout, GridBagConstraints c,
			Panel panel, Component comp) {

		// A REMAINDER component ends the row, so each addRelative/addRemainder pair forms one
		// label/value row.
		c.insets = new Insets(5, 0, 0, 0);
		c.gridwidth = GridBagConstraints.REMAINDER;
		layout.setConstraints(comp, c);
		panel.add(comp);
	}

	/**
	* Adds a component when GridBagConstraints gridwidth is
	* GridBagConstraints.REMAINDER. Top and bottom inset space is 5.
	*/
	void addLastRemainder(GridBagLayout layout, GridBagConstraints c,
			Panel panel, Component comp) {

		c.insets = new Insets(5, 0, 5, 0);
		c.gridwidth = GridBagConstraints.REMAINDER;
		layout.setConstraints(comp, c);
		panel.add(comp);
	}

	/**
	* Main method for testing purpose.
	*/
	public static void main(String[] arg) {

		Frame frame = new Frame();
		frame.setBackground(SystemColor.control);
		frame.setLayout(new BorderLayout());
		AppletStylePanel pane = new AppletStylePanel();
		frame.add(pane);
		frame.pack();
		frame.show();
	}

}
