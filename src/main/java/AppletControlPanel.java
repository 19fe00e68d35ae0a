/*
 * An AWT editor panel that pairs a preview canvas on the west with a card-layout area on the east,
 * which switches between style, image, font and color panes. Clicks on the canvas carry a numeric
 * action command that picks the card to show and, for color items, records in colorIndex which
 * canvas color the shared palette is editing. Palette, style and font edits are applied to the
 * canvas, set the dirty flag and are passed on to this panel's own listeners. Image edits only
 * update the canvas.
 */
import java.awt.AWTEventMulticaster;
import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class AppletControlPanel extends Panel implements ActionListener {
	AppletControlCanvas controlPanel;
	Panel rightPanel; // holds the card layout panels
	AppletImagePanel imagePanel;
	AppletStylePanel stylePanel;
	ColorPalette colorPalette;
	FontPanel textFont;
	CardLayout cardLayout;

	/**
	 * These codes are matched against the canvas's action command once it is parsed as an integer.
	 * STYLE has no case of its own: the default branch shows the style card for it and for any
	 * other number.
	 */
	static final int STYLE = 0;
	static final int IMAGE = 1;
	static final int TEXT_FONT = 2;
	static final int TEXT_COLOR = 3;
	static final int LINK_COLOR = 4;
	static final int MOUSE_OVER_COLOR = 5;
	static final int SELECTION_BACKGROUND = 6;
	static final int SELECTION_FOREGROUND = 7;
	static final int BRANCH_COLOR = 8;
	static final int BGCOLOR = 9;
	static final int FRAME_COLOR = 10;
	static final int BUTTON_COLOR = 11;
	/**
	 * Stays -1 until a color item is picked on the canvas. While it is -1, palette events change
	 * no canvas color but still set the dirty flag and are forwarded.
	 */
	private int colorIndex = -1; // set when pane with colorpalette is showing
									// and in use
	private boolean dirtyFlag = false;
	// event source
	ActionListener actionListener;

	/**
	 * Builds the editor with the canvas's own default colors and font. The main method uses this
	 * constructor.
	 */
	AppletControlPanel() {
		add("West", controlPanel = new AppletControlCanvas());
		rightPanel = new Panel();
		// start the palette with the canvas text color
		colorPalette = new ColorPalette(controlPanel.textColor);
		textFont = new FontPanel();
		imagePanel = new AppletImagePanel();

		stylePanel = new AppletStylePanel();
		cardLayout = new CardLayout();

		// wrap the color palette with a border
		Container c = new BorderPanel(10, 5, 10, 5);
		c.add("Center", colorPalette);

		// add listeners
		controlPanel.addActionListener(this);
		stylePanel.addActionListener(this);
		colorPalette.addActionListener(this);
		textFont.addActionListener(this);
		imagePanel.addActionListener(this);

		rightPanel.setLayout(cardLayout); // add multicards
		rightPanel.add("image", imagePanel);
		rightPanel.add("style", stylePanel);
		rightPanel.add("color", c);
		rightPanel.add("textFont", textFont);

		// Cards are added in a different order here than in the other constructor, but this
		// explicit show makes both start on the style card.
		cardLayout.show(rightPanel, "style");
		rightPanel.setSize(250, 320);
		add("East", rightPanel);
		imagePanel.setBackgroundImageName(null);
	}

	// add control panel initializer
	public AppletControlPanel(Color bgColor, Color textColor, Color linkColor,
			Color mouseOverColor, Color branchColor, Font font, String theme[],
			int buttonStyle) {
		// Seeds the canvas with the given colors and font. The same font is also selected in the
		// font pane so that both start in agreement.
		add("West", controlPanel = new AppletControlCanvas(bgColor, textColor,
				linkColor, mouseOverColor, branchColor, font));
		rightPanel = new Panel();
		// start the palette with the canvas text color
		colorPalette = new ColorPalette(controlPanel.textColor);
		textFont = new FontPanel();
		textFont.setSelectedFont(font);
		stylePanel = new AppletStylePanel();
		// The theme array and button style go only to the image pane.
		imagePanel = new AppletImagePanel(theme, buttonStyle);
		cardLayout = new CardLayout();

		Container c = new BorderPanel(10, 5, 10, 5);
		c.add("Center", colorPalette);

		// add listeners
		controlPanel.addActionListener(this);
		stylePanel.addActionListener(this);
		colorPalette.addActionListener(this);
		textFont.addActionListener(this);
		imagePanel.addActionListener(this);
		rightPanel.setLayout(cardLayout);
		// add multicards
		rightPanel.add("style", stylePanel);
		rightPanel.add("image", imagePanel);
		rightPanel.add("color", c);
		rightPanel.add("textFont", textFont);
		// show style panel, initial
		cardLayout.show(rightPanel, "style");
		rightPanel.setSize(250, 320);
		// add rightPanel to this pane
		add("East", rightPanel);
		imagePanel.setBackgroundImageName(null); // for starting window
	}

	public void addActionListener(ActionListener l) {
		// The multicaster returns l on its own while no listener is set and a chain once there are
		// several. Removing the last listener brings the field back to null, which is why each
		// forward below checks for null.
		actionListener = AWTEventMulticaster.add(actionListener, l);
	}

	public void removeActionListener(ActionListener l) {
		actionListener = AWTEventMulticaster.remove(actionListener, l);
	}

	public void actionPerformed(ActionEvent event) {
		if (event.getSource() == controlPanel) {
			// A non-numeric command throws NumberFormatException here. Example: command "3"
			// matches TEXT_COLOR, so colorIndex becomes 3, the palette is loaded with the current
			// text color and the color card is shown.
			switch (Integer.parseInt(event.getActionCommand())) {
			case IMAGE:
				// select image pane
				cardLayout.show(rightPanel, "image");
				break;
			case TEXT_FONT:
				// show text fonts pane
				cardLayout.show(rightPanel, "textFont");
				break;
			case TEXT_COLOR:
				// show text color pane, flag color selection
				colorIndex = TEXT_COLOR;
				colorPalette.setColor(controlPanel.textColor);
				cardLayout.show(rightPanel, "color");
				break;
			case LINK_COLOR:
				colorIndex = LINK_COLOR;
				colorPalette.setColor(controlPanel.linkColor);
				cardLayout.show(rightPanel, "color");
				break;
			case MOUSE_OVER_COLOR:
				colorIndex = MOUSE_OVER_COLOR;
				colorPalette.setColor(controlPanel.mouseOverColor);
				cardLayout.show(rightPanel, "color");
				break;
			case SELECTION_BACKGROUND:
				colorIndex = SELECTION_BACKGROUND;
				colorPalette.setColor(controlPanel.selectionBackground);
				cardLayout.show(rightPanel, "color");
				break;
			case SELECTION_FOREGROUND:
				colorIndex = SELECTION_FOREGROUND;
				colorPalette.setColor(controlPanel.selectionForeground);
				cardLayout.show(rightPanel, "color");
				break;
			case BRANCH_COLOR:
				colorIndex = BRANCH_COLOR;
				colorPalette.setColor(controlPanel.branchColor);
				cardLayout.show(rightPanel, "color");
				break;
			case BGCOLOR:
				colorIndex = BGCOLOR;
				colorPalette.setColor(controlPanel.bgColor);
				cardLayout.show(rightPanel, "color");
				break;
			case FRAME_COLOR:
				colorIndex = FRAME_COLOR;
				colorPalette.setColor(controlPanel.frameColor);
				cardLayout.show(rightPanel, "color");
				break;
			case BUTTON_COLOR:
				colorIndex = BUTTON_COLOR;
				colorPalette.setColor(controlPanel.buttonColor);
				cardLayout.show(rightPanel, "color");
				break;
			default:
				// STYLE
				cardLayout.show(rightPanel, "style");
				break;
			}
		}
		// The palette's command is read with Color.decode, so "#FF0000" or "0xFF0000" gives red. A
		// string that cannot be decoded throws NumberFormatException, and that happens after the
		// dirty flag is already set.
		if (event.getSource() == colorPalette) {
			dirtyFlag = true;
			switch (colorIndex) {
			case TEXT_COLOR:
				// the palette's action command is the color string
				controlPanel.setTextColor(Color.decode(event.getActionCommand()));
				break;
			case LINK_COLOR:
				controlPanel.setLinkColor(Color.decode(event.getActionCommand()));
				break;
			case MOUSE_OVER_COLOR:
				controlPanel.setMouseOverColor(Color.decode(event.getActionCommand()));
				break;
			case SELECTION_BACKGROUND:
				controlPanel.setSelectionBackground(Color.decode(event.getActionCommand()));
				break;
			case SELECTION_FOREGROUND:
				controlPanel.setSelectionForeground(Color.decode(event.getActionCommand()));
				break;
			case BRANCH_COLOR:
				controlPanel.setBranchColor(Color.decode(event.getActionCommand()));
				break;
			case BGCOLOR:
				controlPanel.setBgColor(Color.decode(event.getActionCommand()));
				break;
			case FRAME_COLOR:
				controlPanel.setFrameColor(Color.decode(event.getActionCommand()));
				break;
			case BUTTON_COLOR:
				controlPanel.setButtonColor(Color.decode(event.getActionCommand()));
			default:
				break;
			}
			// catch up with event listener
			if (actionListener != null) {
				// Listeners receive a new event whose source is this panel, not the palette, with
				// the same color string as its command.
				actionListener.actionPerformed(new ActionEvent(this,
						ActionEvent.ACTION_PERFORMED, event
								.getActionCommand()));
			}
		}
		if (event.getSource() == stylePanel) {
			dirtyFlag = true;
			// The style pane's position and style values are passed to the canvas together, read
			// at the moment of the event.
			controlPanel.setScrollbarStyle(stylePanel.getScrollbarPos(),
					stylePanel.getScrollbarStyle());
			// catch up with event listener
			if (actionListener != null) {
				actionListener.actionPerformed(new ActionEvent(this,
						ActionEvent.ACTION_PERFORMED, event
								.getActionCommand()));
			}
		}
		if (event.getSource() == textFont) {
			dirtyFlag = true;
			controlPanel.setFont(textFont.getSelectedFont());
			// catch up with event listener
			if (actionListener != null) {
				// Unlike the other forwards, the command here is the selected font's string form
				// rather than the original event's command.
				actionListener.actionPerformed(new ActionEvent(this,
						ActionEvent.ACTION_PERFORMED, textFont
								.getSelectedFont().toString()));
			}
		}
		// Image changes neither set the dirty flag nor reach this panel's listeners.
		if (event.getSource() == imagePanel) {
			controlPanel.setImages(imagePanel.getBackgroundImage(), imagePanel
					.getWebpageImage(), imagePanel.getCloseFolderImage(),
					imagePanel.getOpenFolderImage());
		}
	}

	/**
	 * Becomes true after any palette, style or font event and stays true until setDirty(false) is
	 * called.
	 */
	public boolean isDirty() {
		return dirtyFlag;
	}

	public void setDirty(boolean value) {
		dirtyFlag = value;
	}

	/**
	 * Shows the panel on its own in a frame, using the no-argument constructor.
	 */
	public static void main(String args[]) {
		Frame f = new Frame();
		f.setBackground(new Color(120, 120, 255));
		f.setLayout(new BorderLayout());
		f.add("Center", new AppletControlPanel());
		f.pack();
		f.show();

	}

}
