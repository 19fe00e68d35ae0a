/*
 * Draws a square arrow button whose triangle points one of four ways, and repeats an action while
 * the mouse is held on it. Pressing starts a background thread running run(), which fires an
 * ActionEvent every 200 ms until release interrupts it; the command is the orientation as a
 * string, "0" to "3". The thread field is shared between the event handlers and paint(): while it
 * is non-null, paint keeps the darker colour set on press instead of resetting it.
 */
import java.awt.AWTEventMulticaster;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

public class Arrow extends Component implements MouseListener, Runnable {

	public static final int LEFT = 0;
	public static final int RIGHT = 1;
	public static final int UPPER = 2;
	public static final int LOWER = 3;

	private int orientation;

	private ActionListener actionListener;

	private Thread myThread;

	private Color normalColor = Color.lightGray; // default color

	private Color currentColor;

	/**
	 * The component is sized as a square of CustomScrollbar.WIDTH on each side, and it listens to
	 * its own mouse events.
	 */
	Arrow(int orientation) {
		this.orientation = orientation;

		setSize(CustomScrollbar.WIDTH, CustomScrollbar.WIDTH);
		addMouseListener(this);
	}

	public Dimension getPreferredSize() {
		return new Dimension(CustomScrollbar.WIDTH, CustomScrollbar.WIDTH);
	}

	/**
	* Adds the action listener notified while the arrow is held down.
	*/
	public void addActionListener(ActionListener listener) {
		actionListener = AWTEventMulticaster.add(actionListener, listener);
	}

	/**
	* Removes the action listener.
	*/
	public void removeActionListener(ActionListener listener) {
		actionListener = AWTEventMulticaster.remove(actionListener, listener);
	}

	public void mouseExited(MouseEvent e) {
	}

	public void mouseEntered(MouseEvent e) {
	}

	public void mouseClicked(MouseEvent e) {
	}

	public void setButtonColor(Color buttonColor) {
		normalColor = buttonColor;
	}

	public void paint(Graphics g) {
		g.setColor(Color.black);
		g.drawRect(0, 0, CustomScrollbar.WIDTH, CustomScrollbar.WIDTH);

		// while held (the repeater runs) the darker colour set on press stays
		if (myThread == null)
			currentColor = normalColor;
		g.setColor(currentColor);
		g.fill3DRect(0, 0, CustomScrollbar.WIDTH, CustomScrollbar.WIDTH, true);
		g.fill3DRect(1, 1, CustomScrollbar.WIDTH - 2, CustomScrollbar.WIDTH - 2, true);
				
		drawTriangle(g);

		g.setColor(Color.black);
		g.drawRect(0, 0, getSize().width, getSize().height);

	}

	public void mousePressed(MouseEvent e) {
		// Any repeater still running from an earlier press is interrupted first, so at most one
		// thread tied to this field fires events.
		if (myThread != null && myThread.isAlive() == true) {
			myThread.interrupt();
		}
		myThread = new Thread(this);
		myThread.start();

		// The darker colour is set after the thread starts; paint() keeps it only because the
		// thread field is now non-null.
		currentColor = normalColor.darker();
		repaint();
	}

	public void mouseReleased(MouseEvent e) {

		if (myThread != null && myThread.isAlive() == true) {
			myThread.interrupt();
		}
		// Clearing the field lets the next paint() fall back to the normal colour.
		myThread = null;

		currentColor = normalColor;
		repaint();
	}

	/**
	* Runs while the mouse is down, firing an action repeatedly.
	*/
	public void run() {
		try {
			// Listeners are called on this background thread, not on the AWT event thread; the
			// loop ends only when the sleep is interrupted.
			while (true) {
				if (actionListener != null) {
					actionListener.actionPerformed(new ActionEvent(this,
							ActionEvent.ACTION_PERFORMED, String
									.valueOf(orientation)));
				}
				Thread.sleep(200); // repeat interval
			}
		} catch (InterruptedException e) {
		}
	}

	// drawing triangle according to the orientation
	void drawTriangle(Graphics g) {

		int[] nX = new int[3];
		int[] nY = new int[3];

		// selects the orientation of the triangle
		switch (orientation) {
		case RIGHT:
			nX[2] = CustomScrollbar.WIDTH / 3;
			nX[0] = CustomScrollbar.WIDTH * 2 / 3;
			nX[1] = CustomScrollbar.WIDTH / 3;
			nY[0] = CustomScrollbar.WIDTH / 2;
			nY[1] = CustomScrollbar.WIDTH - 3;
			nY[2] = 3;
			break;
		case LEFT:
			nX[0] = CustomScrollbar.WIDTH / 3;
			nX[1] = CustomScrollbar.WIDTH * 2 / 3;
			nX[2] = CustomScrollbar.WIDTH * 2 / 3;
			nY[0] = CustomScrollbar.WIDTH / 2;
			nY[1] = CustomScrollbar.WIDTH - 3;
			nY[2] = 3;
			break;
		case UPPER:
			nY[0] = CustomScrollbar.WIDTH / 3;
			nY[1] = CustomScrollbar.WIDTH * 2 / 3;
			nY[2] = CustomScrollbar.WIDTH * 2 / 3;
			nX[0] = CustomScrollbar.WIDTH / 2;
			nX[1] = CustomScrollbar.WIDTH - 3;
			nX[2] = 3;
			break;
		case LOWER:
			nY[2] = CustomScrollbar.WIDTH / 3;
			nY[0] = CustomScrollbar.WIDTH * 2 / 3;
			nY[1] = CustomScrollbar.WIDTH / 3;
			nX[0] = CustomScrollbar.WIDTH / 2;
			nX[1] = CustomScrollbar.WIDTH - 3;
			nX[2] = 3;
			break;

		}

		// draw the triangle in black
		g.setColor(Color.black);
		g.fillPolygon(nX, nY, 3);

	}

}
