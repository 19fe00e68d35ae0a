import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class AboutMagicMapper extends Dialog {
   /**
    * Owning frame, kept so contact can ask it to open a page.
    */
   SiteMapFrame frame;

   /**
    * Draws the given image unscaled at the top-left corner; the fixed 89 by 67 preferred size is
    * what the layout reserves for it, whatever the image's own size.
    */
   static class ImageCanvas extends Canvas {
      private AboutMagicMapper mapper;

      Image img;

      ImageCanvas(AboutMagicMapper mapper, Image img) {
         this.mapper = mapper;
         this.img = img;
      }

      public Dimension getPreferredSize() {
         return new Dimension(89, 67);
      }

      public void paint(Graphics g) {
         // Passing the canvas as image observer lets it repaint as the image finishes loading.
         g.drawImage(img, 0, 0, this);
      }
   }

   static class CopyrightPanel extends Panel {
      private AboutMagicMapper mapper;

      Font displayFont;
      String copyrightString;

      public Dimension getPreferredSize() {
         Dimension d = new Dimension(270, 70);
         d.width = Math.max(270, Toolkit.getDefaultToolkit().getFontMetrics(displayFont).stringWidth(copyrightString) + 20);
         return d;
      }

      public void paint(Graphics g) {
         g.setColor(Color.black);
         g.setFont(new Font("TimesRoman", Font.BOLD, 14));
         g.drawString(" MagicMapper 1.1", 10, 25);

         g.setFont(new Font("TimesRoman", Font.PLAIN, 12));
         g.drawString("Copyright" + (char) 169 + " 1998, Acme Soft. All rights reserved ", 10, 50);
      }

      CopyrightPanel(AboutMagicMapper mapper) {
         this.mapper = mapper;
         displayFont = new Font("TimesRoman", Font.PLAIN, 12);
         copyrightString = "Copyright" + (char) 169 + " 1998, Acme Soft Inc. All rights reserved ";
      }
   }


   static class ControlPanel extends Panel implements ActionListener {
      private AboutMagicMapper mapper;
      Button OK;
      Button contactUs;


      ControlPanel(AboutMagicMapper mapper) {
         this.mapper = mapper;
         setLayout(new BorderLayout());
         setBackground(SiteMapMaker.BGCOLOR);
         // add buttons on the east side
         Panel p = new Panel();
         GridBagLayout gridbag = new GridBagLayout();
         p.setLayout(gridbag);
         GridBagConstraints c = new GridBagConstraints();
         // REMAINDER ends the row after each button, so the two buttons stack in one column; the
         // later BOTH fill replaces VERTICAL.
         c.gridwidth = GridBagConstraints.REMAINDER;
         c.fill = GridBagConstraints.VERTICAL;
         c.insets = new Insets(5, 5, 5, 5);
         c.fill = GridBagConstraints.BOTH;
         OK = new Button("OK");
         gridbag.setConstraints(OK, c);
         p.add(OK);
         OK.setFont(SiteMapMaker.buttonFont);
         contactUs = new Button("Acme Soft Home");
         gridbag.setConstraints(contactUs, c);
         contactUs.setFont(SiteMapMaker.buttonFont);
         p.add(contactUs);
         add("East", p);

         // add the listeners to the two buttons
         OK.addActionListener(this);
         contactUs.addActionListener(this);
      }

      /**
       * Each button walks up the container chain and acts only if some Dialog ancestor is found;
       * the action itself goes to the stored dialog, not to the ancestor found.
       */
      public void actionPerformed(ActionEvent evt) {
         if (evt.getSource() == OK) {
            Component c = getParent();
            while ( c != null) {
               if ( c instanceof Dialog) {
                  mapper.dispose();
                  break;               
               } else {
                  c = c.getParent();
               }
            }
         }
         if (evt.getSource() == contactUs) {
            Component c = getParent();
            while ( c != null) {
               if ( c instanceof Dialog) {
                  mapper.contact();
                  return;                  
               } else {
                  c = c.getParent();
               }
            }
            return;
         }
      }
   };

   /**
    * Passing true makes the dialog modal, and the background color is shared from SiteMapMaker.
    */
   public AboutMagicMapper(SiteMapFrame frame, String title) {
      super(frame, title, true);
      this.frame = frame;
      setBackground(SiteMapMaker.BGCOLOR);
      // stick in the copyright logo on west side
      Panel p = new Panel();
      p.setBackground(SiteMapMaker.BGCOLOR);
      BorderPanel bp = new BorderPanel(5, 5, 5, 5, 1);
      bp.add("Center", new ImageCanvas(this, SiteMapMaker.bigLogo));
      bp.setBackground(SiteMapMaker.BGCOLOR);
      p.add(bp);

      bp = new BorderPanel(5, 5, 5, 5, 1);
      bp.add("Center", new CopyrightPanel(this));
      p.add(bp);
      // The dialog's own layout is set only here, before its first add call, so the panels built
      // above are placed by BorderLayout.
      setLayout(new BorderLayout());
      add("Center", p);

      p = new Panel();
      p.setBackground(SiteMapMaker.BGCOLOR);
      ResizableDisplayArea area =
              new ResizableDisplayArea(
              "Warning: This computer program is protected by copyright law " +
              " and international treaties. Unauthorized reproduction or distribution of " +
              "this program, or any portion of it, is strictly prohibited "
              );
      area.setBackground(SiteMapMaker.BGCOLOR);
      area.setDisplayFont(new Font("TimesRoman", Font.PLAIN, 12));

      BorderPanel borderPanel = new BorderPanel(5, 5, 5, 5, 1);
      borderPanel.setBackground(SiteMapMaker.BGCOLOR);
      borderPanel.add(area);
      // p keeps the default flow layout, which ignores the West and East names, so the text and
      // the buttons sit side by side in the order added.
      p.add("West", borderPanel);
      p.add("East", new ControlPanel(this));

      add("South", p);

      pack();
      // before show, which blocks until the dialog is closed
      setResizable(false);
      show();
   }

   /**
    * Uses the older AWT event model: a window close hides and disposes the dialog, and returning
    * true marks every event, not only the close, as handled.
    */
   public boolean handleEvent(Event evt) {
      if (evt.id == Event.WINDOW_DESTROY) {
         setVisible(false);
         dispose();
      }
      return true;
   }

   /**
    * Delegates to the owning frame with a fixed address.
    */
   public void contact() {
      frame.openURL("http://www.acmesoft.example");
   }
}
