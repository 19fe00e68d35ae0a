/*
 * Modal dialog around an IndexPanel that is created by the instance initializer, so it already
 * exists when the constructor passes it the tree and lays it out. Closing the window hides and
 * disposes the dialog.
 */
import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Event;
import java.awt.Font;
import java.awt.Frame;

public class GenerateHTMLDialog extends Dialog {
 static Font displayFont = new Font ("TimesRoman", Font.BOLD, 14);
 final static int INDEX = 0;
 final static int FORM = 1;
 public String URLString, surfPoint, defaultString;
 private DialogInfo dialogInfo; 

 GenerateHTMLDialog(Frame frame, String title, Tree t) {
  super(frame,title,true);
  generateHTMLPanel.setTree(t);
  setLayout(new BorderLayout());
  add ("Center",generateHTMLPanel);
  pack (); 
  setResizable (false);
 }
 
 public void setTree (Tree t) {}
 
 IndexPanel generateHTMLPanel;
 

 {
  generateHTMLPanel = new IndexPanel();  
 }
  
 /**
  * Uses the older AWT event model: a returned false lets every event other than a window close
  * propagate as usual.
  */
 public boolean handleEvent (Event event) {
  if (event.id == Event.WINDOW_DESTROY) {
   setVisible (false);
   dispose ();
   return true;
  }
  else 
   return false;
 }
}
