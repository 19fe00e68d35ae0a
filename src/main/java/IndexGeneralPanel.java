/*
 * Builds the general settings card, stacking three bordered sections: output depth, HTML style,
 * and font name and size. The depth scroller starts at 2 and is limited to 1 to 100. The font size
 * choice offers "1" to "7". IndexControlPanel reads the package-visible styleChoice, fontNameField
 * and fontSizeChoice directly, and the depth is exposed through getDepth.
 */
import java.awt.BorderLayout;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;

public class IndexGeneralPanel extends Panel {  
	
	NumberScroller slevel;
  	ImageControl imageControl;
   	Choice styleChoice, fontSizeChoice;
   	TextField fontNameField;


	IndexGeneralPanel() { 
		setBackground(SiteMapMaker.BGCOLOR);
    	Panel depthPanel = new Panel();
    	Label label;
		depthPanel.setLayout(new BorderLayout());
		label = new Label("Select depth of output");
		label.setFont(SiteMapMaker.labelFont); 
		Panel p = new Panel();
		p.setLayout(new BorderLayout());
		p.add("West",label);
		depthPanel.add("North",p);
   	
   		Panel q = new Panel();
    	q.add(label = new Label("Depth"));
		label.setFont(SiteMapMaker.labelFont);
	   	slevel = new NumberScroller();
	   	slevel.resize();
	   	slevel.setNumber(2);
	   	slevel.setRange(1,100);
	   	q.add(slevel);
    	depthPanel.add("Center",q);
		setLayout(new BorderLayout());
		Panel panel;
		add("North",panel = new BorderPanel(5,5,5,5,1));
		panel.add("Center",depthPanel);
		
		p = new Panel();
    	p.setLayout(new BorderLayout());
		p.add("West",label = new Label("Select HTML Style"));
		label.setFont(SiteMapMaker.labelFont); 
		q = new Panel();
    	q.setLayout(new BorderLayout());
   		q.add("North",p);
		add("Center",panel = new BorderPanel(5,5,5,5,1));
		styleChoice = new Choice();
		// Entries use the IndexControlPanel constants, so the string comparisons in
		// itemStateChanged match them.
		styleChoice.add(IndexControlPanel.NONE);
		styleChoice.add(IndexControlPanel.BULLET);
		styleChoice.add(IndexControlPanel.NUMERICAL);
   		q.add("South",styleChoice); 
		panel.add("Center",q);
    	p = new Panel();
    	p.setLayout(new BorderLayout());
  		p.add("West",label = new Label("Select Font "));
		label.setFont(SiteMapMaker.labelFont); 
   		Panel fontPanel = new Panel();
    	fontPanel.setLayout(new BorderLayout());
   		Panel namePanel = new Panel();
   		namePanel.add(label = new Label("Style"));
		label.setFont(SiteMapMaker.labelFont); 
   		namePanel.add(fontNameField = new TextField(15));
		fontNameField.setFont(SiteMapMaker.textFieldFont);
	  	Panel sizePanel = new Panel();
   		sizePanel.add(label = new Label("Size"));
		label.setFont(SiteMapMaker.labelFont); 
   		fontSizeChoice = new Choice();
   		fontSizeChoice.add("1");
   		fontSizeChoice.add("2");
   		fontSizeChoice.add("3");
   		fontSizeChoice.add("4");
   		fontSizeChoice.add("5");
   		fontSizeChoice.add("6");
   		fontSizeChoice.add("7");
   		sizePanel.add(fontSizeChoice);
   		// select takes an index, so index 2 preselects size "3".
   		fontSizeChoice.select(2);
   		q = new Panel();
    	q.setLayout(new BorderLayout());
   		q.add("West",sizePanel);
   		fontPanel.add("South",q);
   		q = new Panel();
    	q.setLayout(new BorderLayout());
   		q.add("West",namePanel);
   		fontPanel.add("Center",q);
   		fontPanel.add("North",p); 
    
    	add("South",panel = new BorderPanel(5,5,5,5,1));
		panel.add("Center",fontPanel); 
	}

	/**
	 * Stand-alone window for viewing this card by itself.
	 */
	public static void main(String args[]) {
		        Frame f = new Frame();
		      
				f.add("West", new IndexGeneralPanel());
		     	f.setSize(250,320);
				f.setBackground(new Color(120,120,255));
				
				f.show();
	}
	
  	/**
  	 * Returns the value currently set in the depth scroller.
  	 */
  	public int getDepth() {
  		return(slevel.getNumber());
  	}	

}
