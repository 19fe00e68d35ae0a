/*
 * Lays out a warning message above a row of answer buttons, records which button was pressed, and
 * disposes the enclosing dialog. The option value decides the row: NO gives Yes and No, and CANCEL
 * adds a Cancel button. The answer starts as YES until a button or a window close changes it.
 */
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dialog;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * must create the dialog and set its visibility to be true since the Dialog is modal.
 * see documnet at <code> Dialog <code>
 */
public class AnswerPanel extends Panel
                               implements ActionListener {

   static Font BUTTON_FONT = new Font("TimesRoman", Font.BOLD, 12);

   String displayString;
   Button yes;
   Button no;
   Button cancel;

   private int answer;

   private int option;

   public AnswerPanel(String s, int option) {
      answer = AnswerDialog.YES;

      setLayout(new BorderLayout());
      BorderPanel p = new BorderPanel(5, 5, 10, 10);
      p.add("Center", new WarningPanel(s));

      Panel buttonPanel = new Panel();
      yes = new Button("Yes");
      yes.setFont(SiteMapMaker.buttonFont);
      GridBagLayout gridbag = new GridBagLayout();
      buttonPanel.setLayout(gridbag);
      GridBagConstraints c = new GridBagConstraints();
      c.ipadx = 20;
      c.ipady = 5;
      c.insets = new Insets(5, 20, 10, 20);
      c.fill = GridBagConstraints.BOTH;
      // With NO, Yes is placed RELATIVE and No ends the row; with CANCEL, Yes and No keep the
      // default width of one and Cancel ends the row, giving three across. Any other value leaves
      // Yes and No side by side with no Cancel.
      if (option == AnswerDialog.NO) {
         c.gridwidth = GridBagConstraints.RELATIVE;
      }
      gridbag.setConstraints(yes, c);
      buttonPanel.add(yes);

      no = new Button("No");
      no.setFont(SiteMapMaker.buttonFont);
      if (option == AnswerDialog.NO) {
         c.gridwidth = GridBagConstraints.REMAINDER;
      }
      gridbag.setConstraints(no, c);
      buttonPanel.add(no);

      if (option == AnswerDialog.CANCEL) {
         cancel = new Button("Cancel");
         cancel.setFont(SiteMapMaker.buttonFont);
         c.gridwidth = GridBagConstraints.REMAINDER;
         gridbag.setConstraints(cancel, c);
         buttonPanel.add(cancel);
         cancel.addActionListener(this);
      }

      add("Center", p);
      add("South", buttonPanel);

      p.setBackground(SiteMapMaker.BGCOLOR);
      buttonPanel.setBackground(SiteMapMaker.BGCOLOR);
      yes.addActionListener(this);
      no.addActionListener(this);
   }

   /**
    * Each handler casts the parent to Dialog, so the panel must be added directly to a Dialog, as
    * AnswerDialog does. cancel is null unless the CANCEL option created it, hence the check.
    */
   public void actionPerformed(ActionEvent evt) {
      if (evt.getSource() == yes) {
         answer = AnswerDialog.YES;
         ((Dialog) getParent()).dispose();
      }
      if (evt.getSource() == no) {
         answer = AnswerDialog.NO;
         ((Dialog) getParent()).dispose();
      }
      if (cancel != null) {
         if (evt.getSource() == cancel) {
            answer = AnswerDialog.CANCEL;
            ((Dialog) getParent()).dispose();
         }
      }
   }

   public int getAnswer() {
      return answer;
   }

   /**
    * AnswerDialog calls this to record CANCEL when the window is closed.
    */
   public void setAnswer(int i) {
      answer = i;
   }
}
