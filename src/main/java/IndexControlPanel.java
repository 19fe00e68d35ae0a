/*
 * Places the preview canvas next to a card-layout panel that switches between the general settings
 * card and a color palette. Pressing a canvas button picks the card. For a color button,
 * colorIndex records which color is being edited and the palette is loaded with its current value,
 * so later palette events are decoded with Color.decode and routed to the matching canvas setter.
 * Changes in the style choice set the canvas style. Choosing Icon opens an HTMLIconDialog, whose
 * OK and cancel buttons are also handled in actionPerformed.
 */
import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/** 
 * A panel that displays the Various options 
 * available for Index Pages
*/

public class IndexControlPanel extends Panel implements ActionListener, ItemListener  {   		
		IndexControlCanvas controlPanel;
		public static final String BULLET = "Bullet List";	
		public static final String NUMERICAL = "Numerical List";
		public static final String NONE = "None";
		public static final String ICON = "Icon";
		Panel rightPanel;
		IndexGeneralPanel generalPanel;
		ColorPalette colorPalette;
		HTMLIconDialog htmlIcon;
		CardLayout cardLayout;
		/**
		 * Holds -1 until a color button is pressed, so palette events before then match no case
		 * and are ignored.
		 */
		private int colorIndex = -1;
		static final int TEXT = 0, LINK = 1, BG = 2;

		IndexControlPanel() {
		   add ("West",controlPanel = new IndexControlCanvas());
		   rightPanel =  new Panel(); 
		   colorPalette = new ColorPalette(controlPanel.textColor);
		   generalPanel = new IndexGeneralPanel();
		   cardLayout = new CardLayout();
		   colorPalette.addActionListener(this);
		   controlPanel.addActionListener(this);
		   rightPanel.setLayout(cardLayout);
		   rightPanel.add("general", generalPanel);
		   rightPanel.add("color", colorPalette);
		   cardLayout.show(rightPanel, "general");
		   add ("East",rightPanel);
		   generalPanel.styleChoice.addItemListener(this);
		} 
		
		public void itemStateChanged(ItemEvent event) {
		    if (event.getSource() == generalPanel.styleChoice) {
		    		String str = (String)event.getItem();  
		    		if (str.equals(NONE))			    		
		    			controlPanel.setStyle(NONE);
		    		
		    		if (str.equals(BULLET)) 
		    			controlPanel.setStyle(BULLET);
		    		
		    		if (str.equals(NUMERICAL)) 
		    			controlPanel.setStyle(NUMERICAL);
		    		
		    		if (str.equals(ICON)) {
						htmlIcon = new HTMLIconDialog(SiteMapMaker.getMainFrame(),"Select An icon");
						htmlIcon.OK.addActionListener(this);
						htmlIcon.cancel.addActionListener(this);
		       		}
		 	} 
		}

		/**
		 * Canvas command numbers follow the order of its button labels: 1 is background, 2 is
		 * text, 3 is link, and 0 or any other value shows the general card. Color.decode accepts
		 * forms such as "#FF0000" and throws NumberFormatException on anything else.
		 */
		public void actionPerformed(ActionEvent event) {
			if ( event.getSource() == controlPanel) 
				switch (Integer.parseInt(event.getActionCommand())) {
					case 1:
						colorIndex = BG;
						colorPalette.setColor(controlPanel.bgColor);
						cardLayout.show(rightPanel, "color");
						break;
					case 2:
						colorIndex = TEXT;
						colorPalette.setColor(controlPanel.textColor);
						cardLayout.show(rightPanel, "color");
						break;
					case 3:
						colorIndex = LINK;
						colorPalette.setColor(controlPanel.linkColor);
						cardLayout.show(rightPanel, "color");
						break;	
					default:
						cardLayout.show(rightPanel, "general");
						break;
				}
			if ( event.getSource() == colorPalette) 
				switch(colorIndex) {
					case TEXT:
						controlPanel.setTextColor(Color.decode(event.getActionCommand()));
						break;
					case LINK:
						controlPanel.setLinkColor(Color.decode(event.getActionCommand()));
						break;
					case BG:
						controlPanel.setBgColor(Color.decode(event.getActionCommand()));
						break;
					} 		
			// The dialog field is cleared after dispose, so later events no longer match its
			// buttons.
			if (htmlIcon != null && event.getSource() == htmlIcon.OK) {
				controlPanel.setIcon(htmlIcon.getIconImage());
				controlPanel.setIconFile(htmlIcon.getIconName());
				htmlIcon.dispose();
				htmlIcon = null;
			}    
			if (htmlIcon != null && event.getSource() == htmlIcon.cancel) {	
				htmlIcon.dispose();
				htmlIcon = null;
			}   
		}	
		
		public String getFontName() {
		 	return(generalPanel.fontNameField.getText());
		}
		
		public int getFontSize()
		{
		 	// The size choice holds "1" to "7", so parseInt yields an integer in that range.
		 	return(Integer.parseInt(generalPanel.fontSizeChoice.getSelectedItem()));
		}

		/**
		 * Stand-alone window for viewing the panel by itself.
		 */
		public static void main(String args[]) {
		        Frame f = new Frame();
				f.setBackground(new Color(120,120,255));
				f.setLayout(new BorderLayout());
				IndexControlPanel cp;
				f.add("Center", cp =  new IndexControlPanel());   
				f.pack();
				f.show();
		}

}
