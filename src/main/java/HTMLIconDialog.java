/*
 * Non-modal dialog that asks for an image URL and previews it. A labelled text field sits above
 * the OK and Cancel buttons on the left, and an ImageGrid sits on the right. Pressing Enter in the
 * field makes getIconImage parse the text as a URL and load it through ImageHandler, then shows
 * the result in the grid. The dialog shows itself from its constructor, and only the text field is
 * registered with this dialog's actionPerformed.
 */
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.MalformedURLException;
import java.net.URL;

public class HTMLIconDialog extends Dialog implements ActionListener {
    TextField urlField;
    ImageGrid imgGrid;
    Button OK, cancel;
    private Font displayFont = new Font("TimesRoman", Font.BOLD, 12);

    public HTMLIconDialog(Frame f, String title) {
        // false makes the dialog non-modal, so show() in the constructor returns without waiting
        // for the user.
        super(f, title, false);
        setBackground(SiteMapMaker.BGCOLOR);

        Container p = new Panel();
        Component l = new Label("Please input the URL of the image icon");
        l.setFont(SiteMapMaker.labelFont);

        p.setLayout(new BorderLayout());
        p.add("North", l);
        p.add("South", urlField = new TextField(20));
        urlField.setFont(SiteMapMaker.textFieldFont);

        Container g = new BorderPanel(5, 5, 5, 5);
        g.add("Center", p);
        Panel panel = new Panel();
        GridBagLayout gb = new GridBagLayout();
        panel.setLayout(gb);
        GridBagConstraints gc = new GridBagConstraints();
        
        gc.insets = new Insets(2, 20, 2, 20);
        gc.fill = GridBagConstraints.BOTH;
        gc.weightx = 1;
        gc.gridx = GridBagConstraints.RELATIVE;
        
        OK = new Button("OK");
        OK.setFont(displayFont);
        gb.setConstraints(OK, gc);
        panel.add(OK);
        
        panel.setBackground(SiteMapMaker.BGCOLOR);
        cancel = new Button("Cancel");
        cancel.setFont(displayFont);
        gb.setConstraints(cancel, gc);
        panel.add(cancel);
        add("South", panel);

        Container inputPanel = new Panel();
        inputPanel.setLayout(new BorderLayout());
        inputPanel.add("Center", g);
        // An AWT component has only one parent, so this add moves the button panel out of the
        // dialog and places it under the URL field.
        inputPanel.add("South", panel);

        // gb stores constraints per component, so the dialog can share this layout for inputPanel and
        // imgGrid.
        setLayout(gb);
        GridBagConstraints gc2 = new GridBagConstraints();
        gc2.insets = new Insets(2, 5, 2, 5);
        gc2.fill = GridBagConstraints.NONE;
        gc2.weightx = 1;
        // RELATIVE followed by REMAINDER places inputPanel and imgGrid side by side on one row.
        gc2.gridwidth = GridBagConstraints.RELATIVE;
        gb.setConstraints(inputPanel, gc2);
        add(inputPanel);
        // The grid starts without an image until a URL is entered.
        imgGrid = new ImageGrid(null, 50);
        gc2.gridwidth = GridBagConstraints.REMAINDER;
        gc2.anchor = GridBagConstraints.CENTER;
        gb.setConstraints(imgGrid, gc2);
        add(imgGrid);

        pack();

        // Displays the dialog before it is made non-resizable and before the field's listener is
        // registered.
        show();
        setResizable(false);
        urlField.addActionListener(this);
    }

    public void actionPerformed(ActionEvent event) {
        if (event.getSource() == urlField) {
            imgGrid.setImage(getIconImage());
        }
    }

    /**
     * Stand-alone launcher that opens the dialog over a bare, unshown frame.
     */
    public static void main(String args[]) {
        Frame f = new Frame();
        HTMLIconDialog h = new HTMLIconDialog(f, " ");
    }

    /**
     * Returns null when the text is not a well-formed URL; otherwise it returns whatever the
     * ImageHandler gives back for that URL.
     */
    public Image getIconImage() {
        String s = urlField.getText();
        ImageHandler h = null;

        try {
            h = new ImageHandler(new URL(s));
        } catch (MalformedURLException e) {
            return null;
        }
        return h.returnImage();
    }

    /**
     * Returns the raw field text, unchecked, even when getIconImage would reject it.
     */
    public String getIconName() {
        return urlField.getText();
    }
}
