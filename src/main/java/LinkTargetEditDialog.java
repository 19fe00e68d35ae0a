/*
 * Modal dialog for choosing a link's target frame. Picking Same Frame or New Window in the list
 * copies _self or _blank into the text field, and the user may also type any name. OK, or Enter in
 * the field, stores the text and sends an "OK" ActionEvent to listeners registered through
 * addActionListener. Cancel and closing the window send "Cancel". Listeners read the stored result
 * with getTargetFrame. Help opens a local help page through the main SiteMapFrame.
 */
import java.awt.AWTEventMulticaster;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Event;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

public class LinkTargetEditDialog extends Dialog implements ActionListener, ItemListener {
	List listCommonTargets;

	TextField textFieldTargetFrame;
	Button OK;
	Button cancel;
	Button help;

	/**
	 * Parallel arrays: a list row's index selects the name at the same index, so both arrays must
	 * keep the same order and length.
	 */
	String[] strCommonTargets = {"Same Frame", "New Window" };
	String[] strCommonTargetNames = { "_self", "_blank" };
	/**
	 * Value confirmed by OK or Enter, or set by setTargetFrame. Cancel leaves it unchanged.
	 */
	private String strTargetFrame;
	/**
	 * Listener chain built by AWTEventMulticaster; null while no listener is registered.
	 */
	ActionListener actionListener;

	/**
	 * Builds the dialog with an empty field and no listener. getTargetFrame returns null until OK
	 * is pressed.
	 */
	public LinkTargetEditDialog(Frame frame, String title, boolean modal) {
		super(frame, title, modal);
		initDialog();
		pack();
		setResizable(false);
	}

	/**
	 * Fixed-title modal dialog. It prefills the field with target and registers listener before
	 * the caller shows it.
	 */
	public LinkTargetEditDialog(Frame frame, ActionListener listener, String target) {
		super(frame, "Edit Link Target Frame", true);
		initDialog();
		setTargetFrame(target);
		addActionListener(listener);
		pack();
		setResizable(false);
	}

	public void addActionListener(ActionListener l) {
		actionListener = AWTEventMulticaster.add(actionListener, l);
	}
	public void removeActionListener(ActionListener l) {
		actionListener =  AWTEventMulticaster.remove(actionListener, l);
	}
	/**
	 * Listeners are notified before the dialog hides, and each event's source is this dialog, so
	 * listeners can call getTargetFrame. Enter in the text field acts like OK because the dialog
	 * also listens to the field.
	 */
	public void actionPerformed(ActionEvent ev) {
		Object source = ev.getSource();
		if(source == OK || source == textFieldTargetFrame) {
			strTargetFrame = textFieldTargetFrame.getText();
			if(actionListener != null) {
				actionListener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "OK"));
			}
			setVisible(false);
		}
		else if(source == cancel) {
			if(actionListener != null)
				actionListener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "Cancel"));
			setVisible(false);
		}
 	    else if(source == help) {
 		  ((SiteMapFrame)SiteMapMaker.getMainFrame()).openURL
       	  	   ("file:" +SiteMapMaker.getHelpLinkTarget());
 		}
		else
			System.out.println("Unknown action item @ LinkTargetEditDialog ");
	}
	/**
	 * Copies the name for the selected row. The range check covers the case with no selection,
	 * where getSelectedIndex gives -1.
	 */
	public void itemStateChanged(ItemEvent ev) {
		int ind = listCommonTargets.getSelectedIndex();
		if(ind >= 0 && ind < strCommonTargetNames.length)
			textFieldTargetFrame.setText(strCommonTargetNames[ind]);
	}
	/**
	 * Needs the text field to exist, so it works only after initDialog has run, as both
	 * constructors ensure.
	 */
	public void setTargetFrame(String s)
	{
		System.out.println("set target frame ");
		strTargetFrame = s;
		textFieldTargetFrame.setText(s);
	}
	public String getTargetFrame()
	{
		return strTargetFrame;
	}
	/**
	 * The left panel is built first because it creates textFieldTargetFrame, which the last line
	 * then listens to.
	 */
	void initDialog()
	{
		setLayout(new BorderLayout());
		Panel leftPanel = new Panel();
		setupLeftPanel(leftPanel);
		add("West",leftPanel);

		Panel rightPanel = new Panel();
		setupRightPanel(rightPanel);
		add("East",rightPanel);
		textFieldTargetFrame.addActionListener(this);
	}
	void setupRightPanel(Panel panel)
	{
		Panel buttons = new Panel();
		GridBagLayout gridBag = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();
		buttons.setLayout(gridBag);
		// REMAINDER puts each button on its own row, stacking OK, Cancel and Help at the top of
		// the right panel.
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.fill = GridBagConstraints.BOTH;
		c.insets = new Insets(5,5,5,5);
		addButton(gridBag,c,buttons,OK = new Button("OK"));
		addButton(gridBag,c,buttons,cancel = new Button("Cancel"));
		addButton(gridBag,c,buttons,help = new Button("Help"));
		panel.add("North",buttons);
	}
	void setupLeftPanel(Panel panel)
	{
		GridBagLayout gridBag = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();
		Panel centerPanel = new Panel();
		centerPanel.setLayout(gridBag);

		c.gridwidth = GridBagConstraints.REMAINDER;
		c.insets = new Insets(5,5,5,5);
		c.anchor = GridBagConstraints.WEST;
		c.fill = GridBagConstraints.HORIZONTAL;

		setupCommonTarget();
		addComponent(gridBag,c,centerPanel,new Label("Common Targets"));
		addComponent(gridBag,c,centerPanel,listCommonTargets);


		addComponent(gridBag,c,centerPanel,new Label("Type in a target frame name "));

		textFieldTargetFrame = new TextField(20);
		addComponent(gridBag,c,centerPanel,textFieldTargetFrame);

		Container borderPanel = new BorderPanel(5,5,5,5,0);
		borderPanel.add("Center",centerPanel);
		panel.add("Center",borderPanel);


	}

	void addButton(GridBagLayout gridBag, GridBagConstraints c,
							 Panel comp, Button button)
	{
		gridBag.setConstraints(button, c);
		comp.add(button);
		// Each button added here reports its clicks to this dialog's actionPerformed.
		button.addActionListener(this);
	}
	void addComponent(GridBagLayout gridBag, GridBagConstraints c,
							 Panel comp, Component component)
	{
		gridBag.setConstraints(component, c);
		comp.add(component);
	}
	void setupCommonTarget() {
		listCommonTargets = new List();
		for(int i = 0; i < strCommonTargets.length; i++)
			listCommonTargets.add(strCommonTargets[i]);
		listCommonTargets.addItemListener(this);
	}

	/**
	 * Uses the old-style event hook. Closing the window hides the dialog and reports Cancel, as
	 * the Cancel button does. Any other event returns false, meaning it is not handled here.
	 */
	public boolean handleEvent(Event ev) {
   		if(ev.id == Event.WINDOW_DESTROY) {
     		 setVisible(false);
     		 if(actionListener != null)
     		 	actionListener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "Cancel"));
     		return true;
   		}
   		return false;

	}
	/**
	 * Shows the dialog with no listener for manual testing.
	 */
	public static void main(String[] args)
	{
		Frame frame = new Frame();
		frame.setLayout(new BorderLayout());
		LinkTargetEditDialog dialog = new LinkTargetEditDialog(frame,"Test",true);
		dialog.pack();
		dialog.show();
		dialog.setResizable(false);
	}
}
