/*
 * A palette panel that lays out nv by nh ImageGrid cells in a GridLayout. It fills them in order
 * from IconSelection's images and leaves any extra cells empty. The panel listens to every cell.
 * Pressing a cell makes it the selection, deselects the previous one and notifies this panel's
 * listeners with a null command. Callers then read the choice through getSelectedImage or
 * returnImageFile.
 */
import java.awt.AWTEventMulticaster;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//
// control of image icons like a palette

public class ImageControl extends
	  Panel
	implements ActionListener
{
	Image images[];
	// Grids are for spacing out and controlling images
	ImageGrid grids[];
	int nv = 4; // vertical
	int nh = 4; // horizontal
	Object selectedGrid;
	Image selectedImage;
	IconSelection icons;

	// event handling
	ActionListener actionListener;
	public void addActionListener(ActionListener listener) {
		actionListener = AWTEventMulticaster.add(actionListener, listener);
	}
	public void removeActionListener(ActionListener listener) {
		actionListener = AWTEventMulticaster.remove(actionListener, listener);
	}


	/**
	 * Finds the index of the selected cell and returns the icon file at that index. A cell past
	 * the last icon makes IconSelection throw, which is caught and turned into null.
	 */
	public String returnImageFile() {
		if (selectedGrid == null) return(null);
		for (int i = 0; i < nv*nh; i++) {
			try {
			if (selectedGrid == grids[i]) return(icons.returnImageFile(i));
			} catch (ArrayIndexOutOfBoundsException ex) {
				return(null);
			}
		}
		return(null);
	}

	ImageControl(int rows, int columns) {
		nv = rows; nh = columns;
		setLayout(new GridLayout(rows,columns));
		grids = new ImageGrid[nv*nh];
		initialize();
	}

	ImageControl() {
		setLayout(new GridLayout(nv,nh));
		grids = new ImageGrid[nv*nh];
		initialize();
	}

	

	void initialize() {
		icons = new IconSelection();
		images = icons.images;
		for (int i = 0; i < nv*nh; i++) {
			try {
				// Cells beyond the fifteen loaded images trip the array bound and get a null
				// image. For example, a 4 by 4 palette leaves the sixteenth cell blank.
				grids[i] = new ImageGrid(images[i],28);
			} catch (ArrayIndexOutOfBoundsException e) {
				grids[i] = new ImageGrid(null,28);
			}
			add(grids[i]);
			grids[i].addActionListener(this);
		}
	}

	public void actionPerformed(ActionEvent ev) {
		// On the first selection this records the cell and notifies listeners. The check below
		// then sees the same source and does nothing more.
		if (selectedGrid == null) { 
			selectedGrid = ev.getSource();
			selectedImage = ((ImageGrid)selectedGrid).image;
			if (actionListener != null) {
				actionListener.actionPerformed(new ActionEvent(this,
				ActionEvent.ACTION_PERFORMED,null));
			}
		} 
		// Pressing the cell that is already selected fires no event.
		if (ev.getSource() != selectedGrid) {
			((ImageGrid)selectedGrid).deselect();
			selectedGrid = ev.getSource();
			selectedImage = ((ImageGrid)selectedGrid).image;
			if (actionListener != null) {
				actionListener.actionPerformed(new ActionEvent(this,
				ActionEvent.ACTION_PERFORMED,null));
			}
		}
	}

	public Image getSelectedImage() {
		return(selectedImage);
	}
} // end class
