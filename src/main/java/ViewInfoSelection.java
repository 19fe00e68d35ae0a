/*
 * Builds a column of four image buttons (Overview, Referrals, Links, Go to) and turns their clicks
 * into action events whose command is the decimal string of OVERVIEW, REFERRAL, LINKS or GOTO.
 * Listeners are chained with AWTEventMulticaster, so several can register. Clicking one of the
 * first three also highlights it and clears the others through select. Go to fires its event
 * without changing the highlight. The constructor highlights Overview, matching the card a
 * ViewInfoPanel shows first.
 */
import java.awt.AWTEventMulticaster;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.MalformedURLException;
import java.net.URL;

public class ViewInfoSelection extends Panel implements ActionListener {
	
	
	private Color defaultColor = new Color( 120,180,180);
	private Color selectColor  = new Color( 125,125,255);
	private Color displayColor = new Color( 255,255,100);
	private Color currentColor = Color.red;
	/**
	 * These values are sent as action command strings and parsed back by the receiver, so they
	 * must stay distinct.
	 */
	public static final int OVERVIEW = 0;
	public static final int LINKS = 1;
	public static final int REFERRAL = 2;
	public static final int GOTO = 3;

	private FontMetrics textMetrics;
	private int charHeight;
	private int action;
	private Thread myThread;
	private int current = 0;
	private ActionListener actionListener;

	private ImageButton overViewButton, linksButton, referralButton,gotoButton;
	private Image overViewImage, linksImage, referralImage,gotoImage;

	public ViewInfoSelection() {
	
	
		this.setBackground(SiteMapMaker.BGCOLOR);
		GridBagLayout layout;
		Container buttonColumn = new Panel();
		// GridLayout gives all four cells the same size, so the 58 by 52 preferred size set on the
		// Overview button alone can decide the size of every cell.
		buttonColumn.setLayout(new GridLayout(4,1,1,1));
		getImages();

		overViewButton = new ImageButton( overViewImage, "Overview");
		linksButton = new ImageButton( linksImage, "Links");
		referralButton = new ImageButton( referralImage, "Referrals");
		gotoButton = new ImageButton( gotoImage, "Go to");

		overViewButton.setStretch(false);
		linksButton.setStretch(false);
		referralButton.setStretch(false);
		gotoButton.setStretch(false);
		
		overViewButton.setPreferredSize(new Dimension(58,52));

		overViewButton.setColor( SiteMapMaker.BGCOLOR);
		linksButton.setColor( SiteMapMaker.BGCOLOR);
		referralButton.setColor( SiteMapMaker.BGCOLOR);
		gotoButton.setColor( SiteMapMaker.BGCOLOR);
		
		buttonColumn.add( overViewButton);
		// Buttons are added in this order, so Referrals sits above Links in the column.
		buttonColumn.add( referralButton);
		buttonColumn.add( linksButton);
		buttonColumn.add( gotoButton);

		overViewButton.addActionListener(this);
		gotoButton.addActionListener(this);
		referralButton.addActionListener(this);
		linksButton.addActionListener(this);

		layout = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();
		this.setLayout(layout);
		// The inner column is the only child of this GridBagLayout; it is centered and stretched
		// vertically but not horizontally.
		c.fill = GridBagConstraints.VERTICAL;
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.anchor = GridBagConstraints.CENTER;
		c.insets = new Insets( 1,1,1,1);
		layout.setConstraints( buttonColumn, c);
		this.add(buttonColumn);

		select( overViewButton);
	} // ViewInfoSelection

	/**
	 * Each image path is the image directory plus a file name, made into a file: URL. A
	 * MalformedURLException is swallowed, which leaves the image being built and every later one
	 * null.
	 */
	void getImages() {
		try {
		overViewImage = 
			new ImageHandler( new URL(
				"file:"+SiteMapMaker.getImageDir()+"hier.gif")).returnImage();
		linksImage = 
			new ImageHandler( new URL(
				"file:"+SiteMapMaker.getImageDir()+"viewlinks.gif")).returnImage();
		referralImage = 
			new ImageHandler( new URL(
				"file:"+SiteMapMaker.getImageDir()+"referral.gif")).returnImage();
		gotoImage = 
			new ImageHandler( new URL(
				"file:"+SiteMapMaker.getImageDir()+"goto.gif")).returnImage();
		}
		catch ( MalformedURLException me) {}
	}
		
	
	public void addActionListener(ActionListener l) {
		// AWTEventMulticaster.add returns l itself when no listener is registered yet, and
		// otherwise a node chaining both.
		actionListener = AWTEventMulticaster.add(actionListener, l);
	}

	public void removeActionListener(ActionListener l) {
		actionListener = AWTEventMulticaster.remove(actionListener, l);
	}

	public void select( ImageButton b) {
		// Go to is a one-shot command, so it never becomes the highlighted button and the current
		// highlight stays.
		if ( b==gotoButton) return;  // can't turn "goto" button on
		b.setSelectColor( SiteMapMaker.BGCOLOR.brighter());
		// All three toggle buttons are cleared first, so exactly one ends up selected, including
		// when b was already selected.
		overViewButton.deselect();
		linksButton.deselect();
		referralButton.deselect();
		b.select();
	}
	
	public void actionPerformed( ActionEvent e) {
		
		if ( e.getSource() == overViewButton) {
			// Only events whose command equals "ACTION" are acted on; any other command from the
			// button is ignored.
			if (e.getActionCommand().compareTo("ACTION") == 0) {
				select( overViewButton);
				if (actionListener != null) {
				actionListener.actionPerformed(new ActionEvent(this,
					ActionEvent.ACTION_PERFORMED,
					String.valueOf(OVERVIEW)));
				}
			}
		}
		if ( e.getSource() == referralButton) {
			if (e.getActionCommand().compareTo("ACTION") == 0) {
				select( referralButton);
				if (actionListener != null) {
				actionListener.actionPerformed(new ActionEvent(this,
					ActionEvent.ACTION_PERFORMED,
					String.valueOf(REFERRAL)));
				}
			}
		}
		if ( e.getSource() == linksButton) {
			if (e.getActionCommand().compareTo("ACTION") == 0) {
				select( linksButton);
				if (actionListener != null) {
				actionListener.actionPerformed(new ActionEvent(this,
					ActionEvent.ACTION_PERFORMED,
					String.valueOf(LINKS)));
				}
			}
		}
	
	

		if ( e.getSource() == gotoButton) {
			if (e.getActionCommand().compareTo("ACTION") == 0) {
				if (actionListener != null) {
				actionListener.actionPerformed(new ActionEvent(this,
					ActionEvent.ACTION_PERFORMED,
					String.valueOf(GOTO)));
				}
			}
		}
	
	}


	
	
}
