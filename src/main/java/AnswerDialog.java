/*
 * Shows a modal warning with answer buttons; because setVisible(true) blocks in the constructor,
 * the caller can read getAnswer as soon as construction returns.
 */
import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Event;
import java.awt.Frame;

public class AnswerDialog extends Dialog {

   AnswerPanel p;

   public final static int YES = 1;
   public final static int NO = 2;
   public final static int CANCEL = 3;

   public AnswerDialog(Frame parent, String s, int option) {
      super(parent, "MagicMapper: Warning Message", true);

      setBackground(SiteMapMaker.BGCOLOR);
      setLayout(new BorderLayout());
      p = new AnswerPanel(s, option);
      p.setBackground(SiteMapMaker.BGCOLOR);
      add("Center", p);

      pack();
      setVisible(true);
      setResizable(false);
   }

   public int getAnswer() {
      return p.getAnswer();
   }

   public void setAnswer(int i) {
      p.setAnswer(i);
   }

   /**
    * Closing the window counts as CANCEL; other events return false so that default handling
    * continues.
    */
   public boolean handleEvent(Event e) {
      if (e.id == Event.WINDOW_DESTROY) {
         setVisible(false);
         p.setAnswer(CANCEL);
         dispose();
         return true;
      }
      return false;
   }
}
