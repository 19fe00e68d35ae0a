/*
 * Builds the panel for editing the current document's applet-output settings: an
 * AppletControlPanel fills the centre and a row of Save, Preview, OK, Cancel and Help buttons runs
 * along the bottom. An instance initializer fetches the DocumentManager from the main
 * SiteMapFrame, and the constructor ends with updateDisplay, which copies the document's stored
 * settings into the sub-panels. The OutputParameter getters read the live widget values back out
 * of those sub-panels. updateDocument writes them into the DocumentManager and flags the frame as
 * needing a save when any sub-panel is dirty. The parent of this panel must be a Dialog, because
 * Cancel and OK cast it to one.
 */
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.io.File;

public class GenerateAppletPanel extends Panel implements ActionListener, OutputParameter {
  
  static Font displayFont = new Font ("Helvetica", Font.BOLD, 14);
  private AppletControlPanel appletControl;
  private Button save, cancel, help, preview, OK;
  private Tree tree;
  static String temp = "tempSitemap.html";          
  
  /**
   * Keeps the tree reference, then stacks the control panel over a centred button row; the button
   * bar takes the control panel's background so the two read as one surface.
   */
  GenerateAppletPanel(Tree t) {
    
    tree = t;  
    setLayout (new BorderLayout());
    setBackground (SiteMapMaker.BGCOLOR);
    add ("Center",appletControl = new AppletControlPanel());
    
    Panel p = new Panel();
    p.setBackground (appletControl.getBackground());
    GridBagLayout g = new GridBagLayout();
    p.setLayout (g);
    GridBagConstraints gc = new GridBagConstraints();
    
    // The same constraints object is reused for every button, so all five share this padding and
    // these insets.
    gc.ipadx = 20;
    gc.ipady = 5;
    gc.insets = new Insets(5,10,10,10);
    save = new Button("Save");
    save.setFont(SiteMapMaker.buttonFont);
    g.setConstraints(save, gc);
    p.add(save);
    
    preview = new Button ("Preview");
    preview.setFont(SiteMapMaker.buttonFont);
    g.setConstraints(preview, gc);
    p.add(preview);
    
    OK = new Button("OK");
    OK.setFont(SiteMapMaker.buttonFont);
    g.setConstraints(OK, gc);
    p.add(OK);
    
    cancel = new Button("Cancel");
    cancel.setFont(SiteMapMaker.buttonFont);
    g.setConstraints(cancel, gc);
    p.add(cancel);
 
    help = new Button("Help");
    help.setFont(SiteMapMaker.buttonFont);
    // Only Help ends the GridBag row; the four buttons before it keep the default gridwidth and
    // line up beside it.
    gc.gridwidth = GridBagConstraints.REMAINDER;
    g.setConstraints(help, gc);
    p.add(help);
    add ("South",p);
 
    save.addActionListener(this);
    OK.addActionListener(this);
    cancel.addActionListener(this);
    preview.addActionListener(this);
    help.addActionListener(this);
    // Must run after appletControl exists, since it writes the document's values straight into its
    // sub-panels; it also relies on docManager having been set by the initializer below.
    updateDisplay();
  } 
  
  private DocumentManager docManager;  
  {
     SiteMapFrame frame = 
        (SiteMapFrame)SiteMapMaker.getMainFrame();
     docManager = frame.getDocument();
  }
    
 /**
  * Like the getters that follow, this reads the value currently shown in a sub-panel rather than
  * the copy stored in the document, so it reflects edits that have not yet been committed.
  */
 public Dimension getAppletSize() {
  return appletControl.stylePanel.getAppletSize();
 }

 public int getExpansionStyle() { 
  return appletControl.stylePanel.getExpansionStyle();
 }

 public final int getOutputDepth() { 
  return appletControl.stylePanel.getOutputDepth();
 }

 public final int getInitialLevel() {
  return appletControl.stylePanel.getInitialLevel();
 }
 
 /**
  * The no-argument form always yields an empty string; the indexed overload below is the one that
  * asks the image panel.
  */
 public final String getIconImageFile() {
    return "";
 }

 public final String getIconImageFile(int val) {
    return appletControl.imagePanel.getIconFile(val);
 }

 public final Font getTextFont() {
  return appletControl.textFont.returnSelectedFont ();
 }
 
 /**
  * The name, size and style getters each call getTextFont again, so each reflects the font
  * selected at the moment of the call.
  */
 public final String getFontName() {
  return getTextFont().getName();
 }

 public final int getFontSize() {
  return getTextFont().getSize();
 }

 public final int getFontStyle() {
  return getTextFont().getStyle();
 }

 public final Color getFrameColor() {
  return appletControl.controlPanel.frameColor;
 }

 public final Color getTextColor() {
  return appletControl.controlPanel.textColor;
 }

 public final Color getLinkColor() {
  return appletControl.controlPanel.linkColor;
 }

 public final Color getBranchColor() {
   return appletControl.controlPanel.branchColor;
 }

 public final Color getButtonColor() {
  return appletControl.controlPanel.buttonColor;
 }

 public final Color getBgColor() { 
  return appletControl.controlPanel.bgColor;
 }
 
 public final Color getSelectionBackground() {
  return appletControl.controlPanel.selectionBackground;
 }

 public final Color getSelectionForeground() {
  return appletControl.controlPanel.selectionForeground;
 }
 
 public final Color getMouseOverColor () {
  return appletControl.controlPanel.mouseOverColor;
 }

 public final String getPageIcon() {
    return appletControl.imagePanel.getPageIcon();
 }

 public final String getOpenFolder() {
    return appletControl.imagePanel.getOpenFolder();
 }

 public final String getCloseFolder() {
    return appletControl.imagePanel.getCloseFolder();
 }

 public final Image getTypeImage(int type) {
  return appletControl.imagePanel.getIconImage(type);
 }

 public final String[] getIconImageFiles() {
  return appletControl.imagePanel.getIconImageFiles();
 }

 public String getBackgroundImage() {
   return appletControl.imagePanel.getBackgroundImageName();
 }

 public int getScrollbarPos() {
  return appletControl.stylePanel.getScrollbarPos();
 }

 public int getScrollbarStyle(){
  return appletControl.stylePanel.getScrollbarStyle();
 }

 public int getSitemapStyle() {
    return appletControl.stylePanel.getSitemapStyle();
 }
 
 public String getFrameTarget() {
  return appletControl.stylePanel.getFrameTarget();
 }
 
 public String getMainFrameName() {
   return appletControl.stylePanel.getMainFrameName();
 }

 /**
  * The source is tested against every button with independent ifs; since an event has one source,
  * at most one branch runs.
  */
 public void actionPerformed (ActionEvent event) {
    
  // Save copies the widget values into the document first, so the saved sitemap matches what the
  // user sees.
  if (event.getSource () == save && docManager != null) {
   updateDocument();
   docManager.saveSitemap(this);
  }
   
  // Preview passes this panel to saveForPreview without calling updateDocument, so the document's
  // stored settings are left as they were.
  if (event.getSource () == preview && docManager != null) {
   docManager.saveForPreview(this, new File(SiteMapMaker.getPreviewDir()));
   try {
    Thread.sleep(1000); // pause before opening the preview file
   } catch (InterruptedException e) {
   }
   SiteMapFrame frame = (SiteMapFrame)SiteMapMaker.getMainFrame();
   File previewDir = new File(SiteMapMaker.getPreviewDir());
   // The preview is opened from the preview directory's main map file, which the save just above
   // is expected to have written there.
   File mainMap = new File(previewDir, SiteMapMaker.mainMapName);
   frame.openURL("file:"+mainMap.getAbsolutePath());
  }
  
  // Cancel asks the parent dialog to close by sending it a WINDOW_DESTROY event, so the dialog's
  // own close handling runs and no settings are copied to the document.
  if (event.getSource() == cancel) {
   Dialog d = (Dialog)getParent();
   d.dispatchEvent(new WindowEvent(d,Event.WINDOW_DESTROY));
  }
  
  // OK commits the settings and then only hides the dialog, leaving it available to be shown
  // again.
  if (event.getSource() == OK) {
   updateDocument();
   Dialog d = (Dialog)getParent();
   d.setVisible(false);
  }
  
  if (event.getSource() == help) {
   SiteMapFrame f = (SiteMapFrame)SiteMapMaker.getMainFrame();
   f.openURL("file:"+SiteMapMaker.getHelpGenerateApplet());
  }
 }

 /**
  * The reverse of updateDisplay: each value is read from the widgets through this panel's getters
  * and stored in the DocumentManager.
  */
 public void updateDocument() {
   docManager.setButtonColor(getButtonColor());
   docManager.setLinkColor(getLinkColor());
   docManager.setFrameColor(getFrameColor());
   docManager.setBgColor(getBgColor());
   docManager.setTextColor(getTextColor());
   docManager.setBranchColor(getBranchColor());
   docManager.setTextFont(getTextFont());
   docManager.setMouseOverColor(getMouseOverColor());
   docManager.setSelectionForeground(getSelectionForeground());
   docManager.setSelectionBackground(getSelectionBackground());
   docManager.setIconImageFiles(getIconImageFiles());
   docManager.setOutputDepth(getOutputDepth()); 
   docManager.setInitialLevel(getInitialLevel());
   docManager.setAppletSize(getAppletSize());
   docManager.setSitemapStyle(getSitemapStyle());
   docManager.setFrameTarget(getFrameTarget());
   docManager.setMainFrameName(getMainFrameName());
   docManager.setExpansionStyle(getExpansionStyle());
   docManager.setScrollbarPos(getScrollbarPos());
   docManager.setScrollbarStyle(getScrollbarStyle());
   docManager.setBackgroundImage(getBackgroundImage());
   
   SiteMapFrame f = 
     (SiteMapFrame)SiteMapMaker.getMainFrame();
   // The flag is ORed, so a save that was already pending is never cleared here. The dirty flags
   // are not reset at this point either; setDirty does that.
   f.setNeedToSave(f.getNeedToSave() ||
           appletControl.isDirty() ||
        (appletControl.imagePanel).isDirty() ||
        (appletControl.stylePanel).isDirty());
 }
 
 /**
  * Pushes every stored document setting into the matching sub-panel widget, overwriting any
  * uncommitted edits.
  */
 public void updateDisplay() {
   appletControl.controlPanel.setBgColor(docManager.getBgColor());
   appletControl.controlPanel.setBranchColor(docManager.getBranchColor());
   appletControl.controlPanel.setFrameColor(docManager.getFrameColor());
   appletControl.controlPanel.setTextColor(docManager.getTextColor());
   appletControl.controlPanel.setLinkColor(docManager.getLinkColor());  
   appletControl.controlPanel.setButtonColor(docManager.getButtonColor());  
   appletControl.controlPanel.setMouseOverColor(docManager.getMouseOverColor());
   appletControl.controlPanel.setSelectionBackground(docManager.getSelectionBackground());
   appletControl.controlPanel.setSelectionForeground(docManager.getSelectionForeground());
   // The control panel's scrollbar setter takes both the position and the style, while the style
   // panel below receives them through two separate calls.
   appletControl.controlPanel.setScrollbarStyle(docManager.getScrollbarPos(), docManager.getScrollbarStyle()); 
   
   appletControl.controlPanel.setFont(docManager.getTextFont());
   // The text font is applied both to the control panel component itself and to the font selector,
   // so that later getTextFont calls return it.
   appletControl.textFont.setSelectedFont(docManager.getTextFont());
   appletControl.imagePanel.setIconImageFiles(docManager.getIconImageFiles());
   appletControl.imagePanel
      .setBackgroundImageName(docManager.getBackgroundImage());  
   appletControl.stylePanel.setOutputDepth(docManager.getOutputDepth());
   appletControl.stylePanel.setInitialLevel(docManager.getInitialLevel());
   appletControl.stylePanel.setAppletDimension(docManager.getAppletSize());
   appletControl.stylePanel.setScrollbarPos(docManager.getScrollbarPos());
   appletControl.stylePanel.setScrollbarStyle(docManager.getScrollbarStyle());
   appletControl.stylePanel.setFrameTarget(docManager.getFrameTarget());
   appletControl.stylePanel.setMainFrameName(docManager.getMainFrameName());
   appletControl.stylePanel.setSitemapStyle(docManager.getSitemapStyle());
   appletControl.stylePanel.setExpansionStyle(docManager.getExpansionStyle());
   // Marks the control panel's layout as invalid, since the new values may change the size of its
   // children.
   appletControl.invalidate();
 }
  
  /**
   * Sets the same flag on the three objects whose isDirty results updateDocument combines.
   */
  public void setDirty(boolean b) {
   appletControl.setDirty(b);
   (appletControl.stylePanel).setDirty(b);
   (appletControl.imagePanel).setDirty(b);
  }
}
