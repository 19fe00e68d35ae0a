/*
 * Builds a dialog for editing proxy settings: a server field, a port field and a checkbox, first
 * filled from SiteMapMaker's current values. OK stores the values through
 * SiteMapMaker.setProxySettings and closes. Apply stores them and stays open, Cancel closes
 * without storing, and Help asks the main frame to show its proxy help. Unticking the checkbox
 * disables both fields, and pressing Enter in a field moves focus onward.
 */
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

public class ProxyDialog extends java.awt.Dialog
	implements ActionListener, ItemListener{

    TextField proxyServer, proxyPort;
    Checkbox  useProxy;
    Button OK, apply, cancel, help;
    
    public ProxyDialog(Frame parent, boolean modal){
		super(parent, "Configure proxy server", modal);
		initDialog();
    }
    
    void initDialog(){
	proxyServer = new TextField(30);
	proxyPort   = new TextField(4);
	
	// init params
	proxyServer.setText(SiteMapMaker.getProxyServer());
	proxyPort.setText(SiteMapMaker.getProxyPort());
	
	useProxy    = new Checkbox("Use Proxy Server");
	useProxy.setState(SiteMapMaker.isUseProxy());

	Label proxy_label = new Label("Proxy Server: ");
	Label port_label = new Label("Proxy Port: ");

	Container configPane = new Panel();
	GridBagLayout gbLayout = new GridBagLayout();
	configPane.setLayout(gbLayout);
	GridBagConstraints gbRC = new GridBagConstraints();

	// we'll do a labeled label & textfield:
	gbRC.gridwidth = GridBagConstraints.RELATIVE; 
	gbRC.insets = new Insets(5,5,5,5); 
	gbRC.anchor = GridBagConstraints.WEST;
	gbLayout.setConstraints(proxy_label, gbRC);
	configPane.add(proxy_label); 
	
	gbRC.anchor = GridBagConstraints.WEST;
	gbRC.gridwidth = GridBagConstraints.REMAINDER;
	gbLayout.setConstraints(proxyServer, gbRC);
	configPane.add(proxyServer); 

	gbRC.gridwidth = GridBagConstraints.RELATIVE;
	gbRC.anchor = GridBagConstraints.WEST;
	gbLayout.setConstraints(port_label, gbRC);
	configPane.add(port_label);

	gbRC.anchor = GridBagConstraints.WEST;
	gbRC.gridwidth = GridBagConstraints.REMAINDER;
	gbLayout.setConstraints(proxyPort, gbRC);
	configPane.add(proxyPort);

	// Still REMAINDER, so the checkbox gets a row of its own.
	gbLayout.setConstraints(useProxy, gbRC);
	configPane.add(useProxy);
	
	setLayout(new BorderLayout());
	add("Center", configPane);
	
	Panel buttonPanel = new Panel();
	// The same layout object is reused for the buttons; each component keeps its own constraints.
	buttonPanel.setLayout(gbLayout);
	
	OK = new Button("  OK  ");
	gbRC.fill =	GridBagConstraints.BOTH;
	gbRC.anchor = GridBagConstraints.CENTER;
	// Width 1 with no REMAINDER keeps all four buttons side by side in one row.
	gbRC.gridwidth = 1;
	makeButton(gbLayout, gbRC, OK, buttonPanel);
	apply = new Button(" Apply ");
	makeButton(gbLayout, gbRC, apply, buttonPanel); // apply
	cancel = new Button(" Cancel ");
	makeButton(gbLayout, gbRC, cancel, buttonPanel); // cancel
	help = new Button(" Help ");
	makeButton(gbLayout, gbRC, help, buttonPanel);  // help
	    
	Container buttonRow = new Panel();
	buttonRow.setLayout(new FlowLayout(FlowLayout.LEFT));
	buttonRow.add(buttonPanel);
	add("South", buttonRow);
	
	addListeners();
	// Called once here so the fields start enabled or disabled to match the stored checkbox state.
	updateState();
    }
    
    // add listeners
    void addListeners(){
		OK.addActionListener(this);
		cancel.addActionListener(this);
		help.addActionListener(this);
		apply.addActionListener(this);
		
		proxyServer.addActionListener(this);
		proxyPort.addActionListener(this);
		useProxy.addItemListener(this);
    }
    
    // make and add button to panel using prms
    void makeButton(GridBagLayout gbLayout,
		    GridBagConstraints gbRC,
		    Button button,
		    Panel panel){
    	
		button.setFont(SiteMapMaker.buttonFont);
		gbLayout.setConstraints(button, gbRC);
		panel.add(button);
    	
    }
    
    public void actionPerformed(ActionEvent e){
		Object source = e.getSource();
	
		if(source == OK){
	    	applyConfig();
			this.dispose();
		}
		if(source == cancel){
	    	this.dispose();
		}
		if(source == help){
	   		((SiteMapFrame)
	     	SiteMapMaker.getMainFrame()).openHelpProxy();
		}
		if(source == apply)
	    	applyConfig();
	
		// Enter in a text field fires an action event; moving focus on takes the user to the next
		// control.
		if (source == proxyServer) ((Component)source).transferFocus();
		if (source == proxyPort)   ((Component)source).transferFocus();
	
    }
    
    // itemStateChanged
    public void itemStateChanged(ItemEvent e){
		updateState();
    }
	
    // updateState
    void updateState(){
		boolean s = useProxy.getState();
		proxyPort.setEnabled(s);
		proxyServer.setEnabled(s);
	
    }
    
    void applyConfig(){
	// save data to program
	// from panel
		SiteMapMaker.setProxySettings
			(useProxy.getState(),
	     	 proxyServer.getText(),
	     	 proxyPort.getText());
    }
	
	/**
	 * Closes the dialog on the older event model's window-destroy event; other events return false
	 * so they pass on.
	 */
	public boolean handleEvent(Event evt) { 
		if (evt.id == Event.WINDOW_DESTROY) { 
	    	dispose(); 
	    	return true; 
		} 
		else return false; 
    } 
    
    /**
     * Shows the dialog on its own, with a parent frame that is never made visible.
     */
    public static void main(String [] args){
		Frame nobody = new Frame();
		ProxyDialog proxy = new ProxyDialog(nobody, true);
		proxy.pack();
		proxy.show();
    } 
}
