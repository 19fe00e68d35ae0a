/*
 * Grid of ColorGrid swatches, nv rows by nh columns (7 by 4 by default), that works as a
 * single-selection colour picker. Each swatch reports its clicks to this panel, which deselects
 * the previous choice and fires its own ActionEvent to the registered listeners.
 */
import java.awt.AWTEventMulticaster;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class GridControl extends Panel implements ActionListener  {
  
  ColorGrid [] grids;
  int nv = 7;
  int nh = 4; 
  Object selectedGrid;
  ActionListener actionListener;
  
  GridControl(int rows, int columns) {
    nv = rows;
    nh = columns;
    setLayout(new GridLayout(rows,columns));
    grids = new ColorGrid[rows*columns];
    initialize();
  }
 
  GridControl() {
    setLayout(new GridLayout(nv,nh));
    grids = new ColorGrid[nv*nh];
    initialize();
  }
  
  void initialize() {
    
    for (int i=0; i < nv*nh; i++) {
     try {
      // Cells beyond the length of ColorSelection.swatches fall back to dark gray through the
      // caught exception.
      grids[i] = new ColorGrid(ColorSelection.swatches[i],20);
     } catch (ArrayIndexOutOfBoundsException e) {
      grids[i] = new ColorGrid(Color.darkGray,20); 
     }
     add(grids[i]);
     grids[i].addActionListener(this);
    }
  }

  public void addActionListener(ActionListener l) {
   actionListener = AWTEventMulticaster.add(actionListener,l);
  }
  
  public void removeActionListener(ActionListener l) {
   actionListener = AWTEventMulticaster.remove(actionListener,l);
  }
  
  /**
   * On the first click selectedGrid is null, so it is set and one event fires; the second test
   * then fails because the source is the selection. Clicking another swatch deselects the old one
   * and fires; clicking the current swatch again fires nothing.
   */
  public void actionPerformed (ActionEvent event) {
    if (selectedGrid == null){ 
      selectedGrid = event.getSource();
      Color c = ((ColorGrid)selectedGrid).thisColor;
      if (actionListener != null){
        // getRGB includes alpha, so opaque colours give negative numbers; opaque white, for
        // example, becomes "-1".
        String actionCommand = String.valueOf(c.getRGB());
        actionListener.actionPerformed( new ActionEvent (this, 
           ActionEvent.ACTION_PERFORMED,
           actionCommand));
        }
    }    
    if (event.getSource() != selectedGrid) {
      ((ColorGrid)selectedGrid).deselect();
      selectedGrid = event.getSource();
      Color c = ((ColorGrid)selectedGrid).thisColor;
      if (actionListener != null) {
        String actionCommand = String.valueOf(c.getRGB());
        actionListener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED,
                                                         actionCommand));
      }
   }
  }
}
