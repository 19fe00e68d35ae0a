/*
 * A font chooser with a list of toolkit font names, a name field above it, style and size pickers
 * below, and a FontDisplay preview on top. A change in the list, name field, style boxes or size
 * control rebuilds the preview from the name field and both pickers, then sends an ActionEvent to
 * registered listeners. The chosen font is read back from the preview. fontIndex maps each name to
 * its list position so the default can be selected by index.
 */
import java.awt.AWTEventMulticaster;
import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Font;
import java.awt.Frame;
import java.awt.List;
import java.awt.Panel;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Hashtable;

public class FontPanel extends Panel implements ActionListener, ItemListener {

    /**
     * List positions and fontIndex values follow this array's order.
     */
    private String [] fontListStrings = Toolkit.getDefaultToolkit().getFontList();

    // a panel for listing of the available fonts
    private List fontList;
    // a panel for selecting the name
    private TextFieldCombo textCombo;
    // a panel from which a user can select the style of the font
    private StyleFieldCombo styleCombo;
    // a panel from which a user can select the size of the font
    private SizeCombo sizeCombo;
    private FontDisplay fontDisplay;
    private Hashtable fontIndex;
    /**
     * A chain built with AWTEventMulticaster, null until the first listener is added.
     */
    private ActionListener actionListener; 
    private String defaultFontName = "TimesRoman";
    private Font selectedFont;
	
    FontPanel () {
	int i = 0;
	fontIndex = new Hashtable(); // key: String, element: Integer [location of the String in the list]
	setLayout(new BorderLayout());
	setBackground(SiteMapMaker.BGCOLOR);
	fontList = new List(4, false);
	try {
	    // Fills the list until the index runs past the array, where the catch ends the loop.
	    while (true) {
		String s = fontListStrings[i];
		fontIndex.put(s, new Integer(i));
		i++;
		fontList.addItem(s);
	    }
	}
	catch (ArrayIndexOutOfBoundsException e) {}
		
	fontList.addItemListener(this);
	Panel panel = new Panel();
	panel.setLayout(new BorderLayout(0, 5));
	panel.add("Center",fontList);
	panel.add("North",textCombo = new TextFieldCombo());
	BorderPanel p1 = new BorderPanel(5,5,5,5);
	p1.add("Center", panel);
	add("Center", p1);
	textCombo.fontText.addActionListener(this);
		
	panel = new Panel();
	BorderPanel bp = new BorderPanel(5,5,5,5, 1);
	bp.add("Center", styleCombo = new StyleFieldCombo());
	panel.setLayout(new BorderLayout());
	panel.add("South",bp);
	bp = new BorderPanel(5,5,5,5,1);
	bp.add("Center", sizeCombo = new SizeCombo());
	panel.add("North", bp);
	add("South",panel);
	textCombo.setFontName(defaultFontName);
	
	try {
	    // fontIndex.get returns null for an unknown name, so intValue throws and the catch below
	    // absorbs it.
	    fontList.select(((Integer)fontIndex.get(defaultFontName)).intValue());
	}
	catch (Exception e) { // this will only happen if Java doesn't support the default font name
	
	}
	// The preview starts at a fixed plain 12 point, not at whatever the pickers hold.
	add("North",fontDisplay = new FontDisplay(new Font(defaultFontName,Font.PLAIN,12)));
	// These listeners are added last, once every component they refer to exists.
	styleCombo.bold.addItemListener(this);
	styleCombo.italic.addItemListener(this);
	sizeCombo.listScroller.addActionListener(this);

    }

    public void addActionListener(ActionListener al) {
	actionListener = AWTEventMulticaster.add(actionListener, al);
    }

    public void removeActionListener(ActionListener al) {
	actionListener = AWTEventMulticaster.remove(actionListener, al);
    }
	
    /**
     * Returns true only if the style and size pickers both accept the font and its name matches a
     * toolkit font, ignoring case. The && short-circuits, so setFontSize is skipped when setStyle
     * fails. No ActionEvent is sent to listeners.
     */
    public boolean setSelectedFont(Font f) {
	boolean result = styleCombo.setStyle(f) && sizeCombo.setFontSize(f.getSize());
	String fontName = f.getName();
	int i;
	for (i = 0; i < fontListStrings.length; i++) {
	    if (fontName.equalsIgnoreCase(fontListStrings[i]) ){
		fontList.select(i);
		// The name field takes the list's spelling, not the spelling of f's name.
		textCombo.setFontName(fontList.getSelectedItem());
		break;
	    }
	}
	fontDisplay.setFont(textCombo.getFontName(), styleCombo.getStyle(), sizeCombo.getFontSize());
	// i reaches the array length only when no name matched.
	if (i == fontListStrings.length)
	    result = false;
	return result;
    }

    /**
     * The source checks are separate ifs. Each matching source rebuilds the preview and then
     * notifies listeners.
     */
    public void actionPerformed(java.awt.event.ActionEvent evt) {
	if (evt.getSource() == sizeCombo.listScroller) {
	    fontDisplay.setFont(textCombo.getFontName(), styleCombo.getStyle(), sizeCombo.getFontSize());
	    if (actionListener != null)
		actionListener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, null));
	}
	if (evt.getSource() == textCombo.fontText) {
	    fontDisplay.setFont(textCombo.getFontName(), styleCombo.getStyle(), sizeCombo.getFontSize());
	    if (actionListener != null)
		actionListener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, null));
	}
	if (evt.getSource() == fontList) {
	    textCombo.setFontName(fontList.getSelectedItem());
	    fontDisplay.setFont(textCombo.getFontName(), styleCombo.getStyle(), sizeCombo.getFontSize());
	    if (actionListener != null)
		actionListener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, null));
	}
    }

    public void itemStateChanged(java.awt.event.ItemEvent e) {
	if (e.getSource() == styleCombo.bold || e.getSource() == styleCombo.italic) {
	    fontDisplay.setFont(textCombo.getFontName(), styleCombo.getStyle(), sizeCombo.getFontSize());
	    if (actionListener != null)
		actionListener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, null));
	}
	if (e.getSource() == fontList) {
	    // The preview reads the name from the field, so the list selection has to be copied there
	    // first.
	    textCombo.setFontName(fontList.getSelectedItem());
	    fontDisplay.setFont(textCombo.getFontName(), styleCombo.getStyle(), sizeCombo.getFontSize());
	    if (actionListener != null)
		actionListener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED,null));
	}
    }

    /**
     * Reflects the pickers only as of the last event or setSelectedFont call.
     */
    public Font getSelectedFont() {
	return fontDisplay.displayFont;
    }

    public final Font returnSelectedFont() {
	return fontDisplay.displayFont;
    }

    /**
     * Shows the panel on its own in a frame.
     */
    public final static void main(String [] args) {
	Frame frame = new Frame();
	FontPanel tfp = new FontPanel();
	frame.add("South", tfp);
	frame.pack();
	frame.show();
    }
}
