/*
 * Builds a panel with an IndexControlPanel above a row of Save, Preview, Cancel and Help buttons.
 * The panel also acts as the OutputParameter passed to IndexWriter, so the writer reads style,
 * level, font, colors and depth back from the control panel's widgets. Preview does nothing until
 * setTree has supplied a tree. When it runs, it writes a fixed temporary file and opens it through
 * the SiteMapFrame two containers up. Save asks for a target file, and Cancel hides the enclosing
 * Dialog. Many OutputParameter getters return null or 0, so IndexWriter gets no value for those
 * settings from this panel.
 */
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

public class IndexPanel extends Panel implements ActionListener,OutputParameter
{
	IndexControlPanel indexControl;
	Panel buttonPanel ;
	Button save;
	Button preview;
	Button help ;
	Button cancel;
	Button back;
	/**
	 * Site tree to write; it stays null until setTree is called, and Preview returns early while
	 * it is null.
	 */
	Tree tree;

	IndexPanel()
	{
		super();
		setLayout(new BorderLayout());
		setBackground(SiteMapMaker.BGCOLOR);

	    indexControl = new IndexControlPanel();
	    add("Center",indexControl);

		buttonPanel = new Panel();

		GridBagLayout layout= new GridBagLayout();

		buttonPanel.setLayout(layout);
		GridBagConstraints constraints = new GridBagConstraints();
		// ipadx and ipady widen each button by 20 pixels and heighten it by 5. RELATIVE gridx
		// places each added button right of the previous one, so the add order below fixes the
		// left-to-right order Save, Preview, Cancel, Help.
		constraints.ipadx = 20;
		constraints.ipady= 5;
		constraints.insets= new Insets(5,10,10,10);
		constraints.gridx = GridBagConstraints.RELATIVE;

		save = new Button("Save");
        save.setFont(SiteMapMaker.buttonFont);
		layout.setConstraints(save,constraints);
		buttonPanel.add(save);

		preview= new Button("Preview");
        preview.setFont(SiteMapMaker.buttonFont);
		layout.setConstraints(preview,constraints);
		buttonPanel.add(preview);

		cancel  = new Button("Cancel");
        cancel.setFont(SiteMapMaker.buttonFont);
        cancel.setSize(50,20);
		layout.setConstraints(cancel,constraints);
		buttonPanel.add(cancel);
		help  = new Button("Help");
        help.setFont(SiteMapMaker.buttonFont);
		layout.setConstraints(help,constraints);
		buttonPanel.add(help);

		add("South",buttonPanel);

		// This panel handles all four buttons itself; actionPerformed tells them apart by
		// comparing the event source.
		save.addActionListener(this);
		preview.addActionListener(this);
		cancel.addActionListener(this);
		help.addActionListener(this);
	}

	public void setTree(Tree tree)
	{
		this.tree = tree;
	}

	/**
	 * Style string handed to IndexWriter along with this panel; it comes from the control panel's
	 * controlPanel.
	 */
	public final String getStyle()
	{
		return indexControl.controlPanel.getStyle();
	}
	public final int getLevel()
	{
		return indexControl.generalPanel.slevel.getNumber();
	}

	public final String getIconImageFile()
	{
		return indexControl.controlPanel.getIconName();
	}
	/**
	 * This and the other getters that return a constant (0 or null) supply no setting of their
	 * own; only the getters that read indexControl reflect what the user chose.
	 */
	public int getFontStyle()
	{
		return 0;
	}
	public String getFontName()
	{
		return indexControl.getFontName();
	}
	public String getOpenFolder()
	{
		return null;
	}
	public String getCloseFolder()
	{
		return null;
	}
	public String getPageIcon()
	{
		return null;
	}
	public Image getTypeImage(int type)
	{
		return null;
	}
	public final int getFontSize()
	{
		return indexControl.getFontSize();
	}
	public Color getFrameColor()
	{
		return null;
	}
	public Color getMouseOverColor()
	{
		return null;
	}
	/**
	 * Writing always starts at level 1, while the output depth follows the general panel's
	 * setting.
	 */
	public int getInitialLevel(){return 1;}
	public int getOutputDepth(){return indexControl.generalPanel.getDepth();}

	public Dimension getAppletSize()
	{
		return null;
	}
	public int getSitemapStyle()
	{
		return 0;
	}
	public int getScrollbarPos()
	{
		return 0;
	}
	public int getScrollbarStyle()
	{
		return 0;
	}
	public int getExpansionStyle()
	{
		return 0;

	}
	public Color getSelectionForeground()
	{
		return null;
	}
	public Color getSelectionBackground()
	{
		return null;

	}
	public Color getButtonColor()
	{
		return null;

	}

	/**
	 * The overload taking a state always returns null, unlike getIconImageFile() without
	 * arguments, which reads the control panel.
	 */
	public String getIconImageFile(int state)
	{
		return null;
	}
	public final Color  getBgColor()
	{
		return indexControl.controlPanel.bgColor;
	}

	public final Color getTextColor()
	{
		return indexControl.controlPanel.textColor;

	}
	public final Color  getLinkColor()
	{
		return indexControl.controlPanel.linkColor;

	}
	public final Color getBranchColor()
	{
		return null;
	}

	public final String getBackgroundImage()
	{
		return null;
	}
	public String getFrameTarget(){ return null;}
	public String getMainFrameName(){return null;}


	public void actionPerformed(ActionEvent event)
	{

		if(event.getSource() == preview)
		{

			// Without a tree there is nothing to write, so the click is ignored.
			if(tree == null) return;
			File file = null;
			(new IndexWriter(file = new File(createFileName()),tree,this,this.getStyle())).writeAsIndex();
			((SiteMapFrame)this.getParent().getParent()).openURL(new StringBuffer("file://").append(file.getAbsolutePath()).toString());

		}

		if(event.getSource() == cancel)
		{
			((Dialog)this.getParent()).setVisible(false);
		}
		if(event.getSource() == save)
		{

			// Modal save dialog owned by the main frame. getFile returns null when the user
			// cancels, and the null check then skips writing.
			FileDialog fDlg = new FileDialog(SiteMapMaker.getMainFrame(),"Save File",
	                                         							 FileDialog.SAVE);
			fDlg.pack();
	        fDlg.setBackground(SiteMapMaker.BGCOLOR);
			// Prefills the name field with an HTML pattern as a starting suggestion.
			fDlg.setFile("*.html");
			fDlg.show();
			String fileName = null;
			if((fileName = fDlg.getFile()) != null)
			{

				// The chosen directory and file name together form the output path.
				File file =new File(fDlg.getDirectory(),fileName);
				(new IndexWriter(file,tree,this,this.getStyle())).writeAsIndex();

			}
		}
		// Opens the help page for HTML generation in the main SiteMapFrame.
		if(event.getSource() == help)
		{
			((SiteMapFrame)SiteMapMaker.getMainFrame()).
			openURL(new StringBuffer("file:").append(SiteMapMaker.getHelpGenerateHTML()).toString());
		}

	}
	/**
	 * Preview always writes to this relative name, so each preview overwrites the previous one in
	 * the working directory.
	 */
	public String createFileName(){return "tempMap.html";}


	/**
	 * Shows the panel alone in a frame. No tree is set here, so Preview does nothing.
	 */
	public static void main(String[] arg)
	{
		Frame f  = new Frame();

		IndexPanel indexPanel = new IndexPanel();
		f.setLayout(new BorderLayout());
		f.add("Center",indexPanel);
		f.pack();
		f.show();

	}
}
