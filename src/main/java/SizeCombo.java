/*
 * A labeled panel that offers the font sizes in sizes through a ListScroller and converts the
 * chosen entry to an int. The constructor selects the third entry, 12, and setFontSize selects an
 * entry by numeric match.
 */
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Label;
import java.awt.Panel;
import java.util.Vector;

class SizeCombo extends Panel{
  static String sizes[] = {"8","10","12","14","16","18","25"};
  static String equSizes[] = {"8","10","12","14","16","18","24"};
  ListScroller listScroller;
  SizeCombo(){
    setLayout(new BorderLayout());
    Component fontLabel 
      = new Label("Font Size: ");
    fontLabel.setFont(SiteMapMaker.labelFont);
    add("West", fontLabel);
    // Copies sizes into the Vector until the index runs past the end; the caught exception is what
    // ends the loop.
    int i = 0;
    Vector vector = new Vector();
    try{
      while(true){
        vector.addElement(sizes[i++]);
      }
    }catch(ArrayIndexOutOfBoundsException e){
    }
    listScroller = new ListScroller(vector);
    listScroller.setItem(2);
    add("East",listScroller);
  }
  int getFontSize() {
    // Parses the text the ListScroller currently shows.
    return(Integer.parseInt(listScroller.getText()));
  }
  public
  boolean setFontSize(int fontSize){
    // Matches against sizes, not equSizes, so 24 finds no entry while 25 does; when nothing
    // matches, the selection is left unchanged and false is returned.
    for(int index = 0 ; index < sizes.length ; index++){
      if(Integer.parseInt(sizes[index]) == fontSize){
        listScroller.setItem(index);
        return(true);
      }
    }
    return(false);
  }
}
