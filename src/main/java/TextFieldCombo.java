/*
 * Pairs a "Type" label with a 15-column white text field. getFontName reads the field's text and
 * setFontName replaces it, and a blank label on the east side pads the right edge.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;

/**
 * Used to display the text input which accepts the Font Name
 */
class TextFieldCombo extends Panel {

    TextField fontText;
    
    TextFieldCombo() {
        setLayout(new BorderLayout());
        Label fontNameLabel = new Label("Type");
        fontNameLabel.setFont(SiteMapMaker.labelFont);
        fontText = new TextField(15);
        fontText.setBackground(Color.white);
        add("West", fontNameLabel);
        add("Center", fontText);
        add("East", new Label("   "));
    }
    final String getFontName() {
          // Returns an empty string when nothing has been typed.
          return fontText.getText();
    }
    final void setFontName(String name) {
          fontText.setText(name);
    }
}
