/*
 * Pairs a color slider with a numeric scroller for one channel and keeps the two showing the same
 * value from 0 to 255. A change from either child is copied into the other and then re-sent to
 * this panel's listeners with the same action command, so a containing panel sees one event per
 * change whatever the source. getIndex exposes the slider's current value.
 */
import java.awt.AWTEvent;
import java.awt.AWTEventMulticaster;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ColorSliderPanel extends Panel implements ActionListener
{
	ColorSliderPanel(Color color)
	{
		colorSlider = new ColorSlider(Color.white, color);

		GridBagLayout gridbag = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();
		c.gridx = GridBagConstraints.RELATIVE;
		c.fill = GridBagConstraints.NONE;
		c.anchor = GridBagConstraints.CENTER;
		gridbag.setConstraints(colorSlider, c);
		add(colorSlider);

		c.gridx = 0;
		// The scroller starts at the slider's current value, and setRange then limits it to one
		// byte per channel.
		gridbag.setConstraints(numberScroller = new MinNumberScroller(colorSlider.thisIndex), c);
		add(numberScroller);
		numberScroller.setRange(0, 255);
		this.setSize(getMinimumSize());
		enableEvents(AWTEvent.ACTION_EVENT_MASK);

		colorSlider.addActionListener(this);
		numberScroller.addActionListener(this);
	}

	ColorSlider colorSlider;
	MinNumberScroller numberScroller;
	ActionListener	actionListener;

	public void addActionListener(ActionListener actionListener)
	{
		this.actionListener = AWTEventMulticaster.add(this.actionListener, actionListener);
	}

	public void removeActionListener(ActionListener actionListener)
	{
		this.actionListener = AWTEventMulticaster.remove(this.actionListener, actionListener);
	}

	public void actionPerformed(ActionEvent e)
	{
		if (e instanceof ActionEvent)
		{
			if (e.getSource() == colorSlider)
			{
				// The command must be a decimal integer; anything else throws
				// NumberFormatException before listeners are told.
				numberScroller.setNumber(Integer.parseInt(e.getActionCommand()));

				if (actionListener != null)
					actionListener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, e.getActionCommand()));
			}

			if (e.getSource() == numberScroller)
			{
				colorSlider.setSlider(Integer.parseInt(e.getActionCommand()));

				if (actionListener != null)
					actionListener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, e.getActionCommand()));
			}
		}
	}

	public final int getIndex()
	{	return colorSlider.thisIndex;					}

	public final void setColor(Color color)
	{	colorSlider.setColor(color);					}

	public final void colorUpdate(Color color)
	{
		colorSlider.colorUpdate(color);
		// The slider is updated first so that its recomputed value is what the scroller then
		// shows.
		numberScroller.setNumber(colorSlider.thisIndex);
	}
}
