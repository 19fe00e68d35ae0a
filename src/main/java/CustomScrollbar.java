/*
 * Builds a scrollbar from two arrow buttons around a track canvas, laid out along the chosen
 * orientation, and implements Adjustable by delegating each value, range and increment call to the
 * canvas. The arrows and canvas report clicks as action events to this panel, which turns them
 * into AdjustmentEvents of the matching kind carrying the canvas's current value. Each event goes
 * first to registered adjustment listeners and then to the parent container through dispatchEvent,
 * so the scrollbar must sit inside a container before the user interacts with it.
 */
import java.awt.AWTEventMulticaster;
import java.awt.Adjustable;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

public class CustomScrollbar extends Panel implements ActionListener, Adjustable
{
	/**
	 * Thickness in pixels of the bar and the side of each arrow; it also drives the preferred
	 * size.
	 */
	static int WIDTH = 15;

	private ScrollbarCanvas canvas;
	private Arrow increase;
	private Arrow decrease;
	private int type = VERTICAL;
	private AdjustmentListener adjustmentListener;

	/**
	 * Always vertical; unlike the other constructors it sizes both arrows to WIDTH square.
	 */
	CustomScrollbar()
	{
		this.type = VERTICAL;
		this.setLayout(new BorderLayout());
		this.add("North", decrease = new Arrow(Arrow.UPPER));
		this.add("South", increase = new Arrow(Arrow.LOWER));
		increase.setSize(WIDTH, WIDTH);
		decrease.setSize(WIDTH, WIDTH);
		increase.repaint();
		decrease.repaint();
		this.add("Center", canvas = new ScrollbarCanvas(VERTICAL));
		increase.addActionListener(this);
		decrease.addActionListener(this);
		canvas.addActionListener(this);
	}

	/**
	 * Any type other than HORIZONTAL gets the vertical layout.
	 */
	CustomScrollbar(int type)
	{
		this.type = type;

		if (this.type == HORIZONTAL)
		{
			this.setLayout(new BorderLayout());
			this.add("West", decrease = new Arrow(Arrow.LEFT));
			this.add("East", increase = new Arrow(Arrow.RIGHT));
			this.add("Center", canvas = new ScrollbarCanvas(type));
		}
		else
		{
			this.setLayout(new BorderLayout());
			this.add("North", decrease = new Arrow(Arrow.UPPER));
			this.add("South", increase = new Arrow(Arrow.LOWER));
			this.add("Center", canvas = new ScrollbarCanvas(type));
		}

		increase.addActionListener(this);
		decrease.addActionListener(this);
		canvas.addActionListener(this);
	}

	CustomScrollbar(int type, int value, int visible, int minimum, int maximum)
	{
		this.type = type;

		if (this.type == HORIZONTAL)
		{
			this.setLayout(new BorderLayout());
			this.add("West", decrease = new Arrow(Arrow.LEFT));
			this.add("East", increase = new Arrow(Arrow.RIGHT));
			this.add("Center", canvas = new ScrollbarCanvas(type));
		}
		else
		{
			this.setLayout(new BorderLayout());
			this.add("North", decrease = new Arrow(Arrow.UPPER));
			this.add("South", increase = new Arrow(Arrow.LOWER));
			this.add("Center", canvas = new ScrollbarCanvas(type));
		}

		// A provisional 5-pixel length across the WIDTH thickness, until a layout manager assigns
		// a real size.
		if (type == HORIZONTAL)
			this.setSize(5, WIDTH);
		else
			this.setSize(WIDTH, 5);

		// Values are set before this panel registers with its children, so no child action reaches
		// it during setup.
		setValues(value, visible, minimum, maximum);
		increase.addActionListener(this);
		decrease.addActionListener(this);
		canvas.addActionListener(this);
	}

	public void addAdjustmentListener(AdjustmentListener adjustmentListener)
	{
		this.adjustmentListener = AWTEventMulticaster.add(this.adjustmentListener, adjustmentListener);
	}

	public void removeAdjustmentListener(AdjustmentListener adjustmentListener)
	{	this.adjustmentListener = AWTEventMulticaster.remove(this.adjustmentListener, adjustmentListener);	}

	/**
	 * The arrow buttons share the bar color; only the canvas takes the background color.
	 */
	public void setColor(Color barColor, Color bgColor)
	{
		canvas.setBarColor(barColor);
		decrease.setButtonColor(barColor);
		increase.setButtonColor(barColor);
		canvas.setBgColor(bgColor);
	}

	/**
	 * Paints directly, skipping the background clear that the default update performs first.
	 */
	public void update(Graphics graphics)
	{	paint(graphics);	}

	public void actionPerformed(ActionEvent e)
	{
		synchronized(e)
		{
			if (e.getSource() == increase)
			{
				// The event is built only when unitIncrease returns true, and it carries the value
				// read after the step.
				if(canvas.unitIncrease())
				{
					AdjustmentEvent aEvent = new AdjustmentEvent(this, AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED, AdjustmentEvent.UNIT_INCREMENT, canvas.getValue());

					if (adjustmentListener != null)
						adjustmentListener.adjustmentValueChanged(aEvent);

					// getParent returns null when this panel is not in a container, and this call
					// then throws NullPointerException.
					getParent().dispatchEvent(aEvent);
				}
			}

			if (e.getSource() == decrease)
			{
				if(canvas.unitDecrease())
				{
					AdjustmentEvent aEvent = new AdjustmentEvent(this, AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED, AdjustmentEvent.UNIT_DECREMENT, canvas.getValue());

					if (adjustmentListener != null)
						adjustmentListener.adjustmentValueChanged(aEvent);

					getParent().dispatchEvent(aEvent);
				}
			}

			if (e.getSource() == canvas)
			{
				// The canvas sends PAGE_UP for a block decrement and PAGE_DOWN for a block increment.
				// ABSOLUTE also reports the current value. Any other integer is ignored, and a
				// non-integer throws NumberFormatException.
				int i = Integer.parseInt(e.getActionCommand());

				if(i == ScrollbarCanvas.PAGE_UP)
				{
					AdjustmentEvent aEvent = new AdjustmentEvent(this, AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED, AdjustmentEvent.BLOCK_DECREMENT, canvas.getValue());

					if (adjustmentListener != null)
						adjustmentListener.adjustmentValueChanged(aEvent);

					getParent().dispatchEvent(aEvent);
				}

				if(i == ScrollbarCanvas.PAGE_DOWN)
				{
					AdjustmentEvent aEvent = new AdjustmentEvent(this, AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED, AdjustmentEvent.BLOCK_INCREMENT, canvas.getValue());

					if (adjustmentListener != null)
						adjustmentListener.adjustmentValueChanged(aEvent);

					getParent().dispatchEvent(aEvent);
				}

				// ABSOLUTE is reported as TRACK, the AdjustmentEvent type for an absolute tracking
				// move.
				if(i == ScrollbarCanvas.ABSOLUTE)
				{
					AdjustmentEvent aEvent = new AdjustmentEvent(this, AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED, AdjustmentEvent.TRACK, canvas.getValue());

					if (adjustmentListener != null)
						adjustmentListener.adjustmentValueChanged(aEvent);

					getParent().dispatchEvent(aEvent);
				}
			}
		}
	}

	/**
	 * This is the canvas's own int overload, not Component.setVisible(boolean).
	 */
	public void setVisibleAmount(int newAmount)
	{	canvas.setVisible(newAmount);	}

	public int getVisibleAmount()
	{	return canvas.getVisible();	}

	public int getOrientation()
	{	return canvas.getOrientation();	}

	/**
	 * Only the thickness is fixed: a vertical bar prefers 15 by 30 pixels, just room for the two
	 * 15-pixel arrows.
	 */
	public Dimension getPreferredSize()
	{
		if (type == VERTICAL)
			return new Dimension(WIDTH, 2 * WIDTH);
		else
			return new Dimension(2 * WIDTH, WIDTH);
	}

	public void setValue(int newValue)
	{	canvas.setValue(newValue);	}

	/**
	 * The older page and line names map to block and unit increments respectively.
	 */
	public void setPageIncrement (int pageIncrement)
	{	canvas.setBlockIncrement(pageIncrement);	}

	public void setLineIncrement(int lineIncrement)
	{	canvas.setUnitIncrement(lineIncrement);	}

	public void setUnitIncrement(int unitIncrement)
	{	canvas.setUnitIncrement(unitIncrement);	}

	public void setBlockIncrement(int blockIncrement)
	{	canvas.setBlockIncrement(blockIncrement);	}

	public void setMaximum(int maximum)
	{	canvas.setMaximum(maximum);	}

	public void setMinimum (int minimum)
	{	canvas.setMinimum(minimum);	}

	public int getValue()
	{	return canvas.getValue();	}

	public int getMinimum()
	{	return canvas.getMinimum();	}

	public int getMaximum()
	{	return canvas.getMaximum();	}

	public int getUnitIncrement()
	{	return canvas.getUnitIncrement();	}

	public int getBlockIncrement()
	{	return canvas.getBlockIncrement();	}

	void setValues(int value, int visible, int minimum, int maximum)
	{	canvas.setValues(value, visible, minimum, maximum);	}

	/**
	 * Demo: a horizontal bar above a text area, starting at 0 with 10 visible in a 0 to 20 range.
	 */
	public static void main(String args[])
	{
		Frame frame = new Frame();

		frame.setLayout(new BorderLayout());
		frame.add("Center", new TextArea(20, 20));
		frame.add("North", new CustomScrollbar(CustomScrollbar.HORIZONTAL, 0, 10, 0, 20));
		frame.pack();
		frame.show();
	}
}
