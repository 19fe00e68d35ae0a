import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Choice;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/*
A Panel for inputing basic surfing information
for surfing a website:
1.  Home HTML page.
2.  Optional default file to fill in (e.g., index.html).
3.  Local vs. Global  surfing.
4.  Number of links to follow.

Hitting RETURN in one of the TextFields moves the keyboard focus to the next component.
*/ 

public class NewPanel extends Panel implements ActionListener {

  static Font displayFont = new Font("TimesRoman", Font.BOLD, 12);

  public    String   URLString;
  public    String   defaultString;
  public    String   surfPoint;

  private   DialogInfo dialogInfo;


    TextField URLField;

    TextField defaultField;

    TextField localField;

/*
A dropdown component for setting the level.
*/
    Choice slevel;

/*
A CheckboxGroup for grouping the local versus global options.
*/
    CheckboxGroup checkGroup;


/*
Checkboxes to set local versus global search methods
*/


    CheckboxGroup    checkboxGroup;
    Checkbox          local;
    Checkbox          global;

    /**
     * Builds the panel; local links are selected and the maximum depth is set to 2.
     */
    NewPanel() {
    super();
    setBackground(SiteMapMaker.BGCOLOR);

    // Text field
    URLField = new TextField(45);
    defaultField = new TextField(45);
    localField   = new TextField(45);
    // NewDialog places the caret after these 7 characters.
    URLField.setText("http://");
    defaultField.setText("");

    // URL Field Panel (top panel 1)
    ResizableDisplayArea urlPrompt = new ResizableDisplayArea("Enter the URL of a homepage, e.g., http://www.mycompany.com or a local file name");
    urlPrompt.setDisplayFont(SiteMapMaker.labelFont);

    Label defaultLabel = new Label("Enter the default file name, e.g., index.html");
    defaultLabel.setFont(SiteMapMaker.labelFont);
    defaultField.setFont(SiteMapMaker.textFieldFont);
    localField.setFont(SiteMapMaker.textFieldFont);

    URLField.setFont(SiteMapMaker.textFieldFont);
    Panel URLPanel = new Panel();
    URLPanel.setBackground(SiteMapMaker.BGCOLOR);
    GridBagLayout gridBagLayout = new GridBagLayout();
    GridBagConstraints gridBagConstraints = new GridBagConstraints();

    gridBagConstraints.anchor = GridBagConstraints.WEST;
    // Each component ends its row, so they stack vertically.
    gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints.insets = new Insets(1, 1, 1, 1);

    URLPanel.setLayout(gridBagLayout);
    gridBagLayout.setConstraints(urlPrompt, gridBagConstraints);
    URLPanel.add(urlPrompt);

    // Text field
    gridBagConstraints.insets = new Insets(1, 3, 1, 3);
    gridBagLayout.setConstraints(URLField, gridBagConstraints);
    URLPanel.add(URLField);

    // label
    gridBagLayout.setConstraints(defaultLabel, gridBagConstraints);
    URLPanel.add(defaultLabel);

    // textfield
    gridBagLayout.setConstraints(defaultField, gridBagConstraints);
    URLPanel.add(defaultField);



    setLayout(new BorderLayout());

    add("North", URLPanel);

    // (center panel)=======================================================
    Panel localPlusInfoPanel = new Panel();
    localPlusInfoPanel.setBackground(SiteMapMaker.BGCOLOR);
    localPlusInfoPanel.setLayout(new GridLayout(2, 1));

    // explore options panel (top panel 2)
    // ================Setup the local and global checkboxes===============
    Panel checkBoxPanel = new Panel();
    checkBoxPanel.setBackground(SiteMapMaker.BGCOLOR);
    checkBoxPanel.setLayout(new GridLayout(1,2));
    checkboxGroup = new CheckboxGroup();
    // global starts selected, but the setSelectedCheckbox call below makes local the initial
    // choice.
    local  = new Checkbox("Follow Local Links", checkboxGroup, false);
    global = new Checkbox("Follow All Links", checkboxGroup, true);
    checkBoxPanel.add(local);
    checkBoxPanel.add(global);
    checkboxGroup.setSelectedCheckbox(local);



        Panel checkBoxPanel2 = new Panel();
    checkBoxPanel2.setBackground(SiteMapMaker.BGCOLOR);
    checkBoxPanel2.setLayout(new BorderLayout());
    // Placing the panel in West keeps it at its preferred width, aligned left.
    checkBoxPanel2.add("West", checkBoxPanel);

    // ================Setup the initial maximum level================


    Panel levelPanel = new Panel();
    levelPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
    levelPanel.setBackground(SiteMapMaker.BGCOLOR);
    Label depth = new Label("Maximum Depth of Link Followed");
    depth.setFont(SiteMapMaker.labelFont);

    slevel = new Choice();
    slevel.add("1");
    slevel.add("2");
    slevel.add("3");
    slevel.add("4");
    slevel.add("5");
    slevel.add("6");
    slevel.add("7");
    slevel.add("All");

    // Index 1 selects "2", the default depth.
    slevel.select(1);
    slevel.setFont(displayFont);
    levelPanel.add(depth);
    levelPanel.add(slevel);

    // create a dummy panel to pack the levelPanel inside
    Panel dummyPanel2 = new Panel();
    dummyPanel2.setBackground(SiteMapMaker.BGCOLOR);
    dummyPanel2.setLayout(new BorderLayout());
    dummyPanel2.add("West", levelPanel);

    Panel bottomPanel = new Panel();
    bottomPanel.setBackground(SiteMapMaker.BGCOLOR);
    bottomPanel.setLayout(new BorderLayout());
    bottomPanel.add("North", checkBoxPanel2);
    bottomPanel.add("South", dummyPanel2);

    Panel centerPanel = new Panel();
    centerPanel.setBackground(SiteMapMaker.BGCOLOR);
    Label exploreLabel = new Label("Explore Options");
    exploreLabel.setFont(SiteMapMaker.labelFont);
    centerPanel.setLayout(new BorderLayout());
    centerPanel.add("North", exploreLabel);
    centerPanel.add("Center", bottomPanel);

    BorderPanel localOptionsBorderPanel = new BorderPanel(2, 2, 2, 2, 1);
    localOptionsBorderPanel.setBackground(SiteMapMaker.BGCOLOR);
    localOptionsBorderPanel.add("Center", centerPanel);

    add("Center", localOptionsBorderPanel);

    // handle TextFields
    URLField.addActionListener(this);
    localField.addActionListener(this);
    defaultField.addActionListener(this);
    }


    /**
     * Sets the textstring for the URLField
     */
    public void setURL(String URL, boolean enable) {
    URLField.setText(URL);
    // Passing false lets the URL be shown but not edited.
    URLField.setEnabled(enable);
    }


    public int getMappingMode() {
    // Any state other than local selected, including no selection, maps to GLOBAL.
    if (checkboxGroup.getSelectedCheckbox() == local) {
        return MappingInfo.LOCAL;
    } else {
        return MappingInfo.GLOBAL;
    }
    }


    public int getLevel() {
    try {
        // Items "1" to "7" parse to their number; "All" fails to parse and yields -1.
        return Integer.parseInt(slevel.getSelectedItem());
    } catch (NumberFormatException e) {
        return -1;
    }
    }
    
        public String getDefaultExtention() {
    // Returns the default file name text, which may be empty.
    return defaultField.getText();
    }


    public void actionPerformed(ActionEvent evt) {
    Object object = evt.getSource();
    // Only events from the three text fields are handled; others are ignored.
    if ((object == URLField) || (object == localField) || (object == defaultField)) {
        if (object != null) {
        ((Component)object).transferFocus();
        }
    }
    }


}
