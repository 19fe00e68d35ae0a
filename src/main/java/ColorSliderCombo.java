/*
 * Stacks three channel panels for red, green and blue in one column and keeps them in step. When
 * one panel reports a change, its handler reads the current index of all three, builds a Color,
 * pushes it to the other two panels and notifies this combo's own listeners with the packed RGB
 * value as the action command. colorUpdate feeds an outside color into all three panels.
 */
import java.awt.AWTEventMulticaster;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ColorSliderCombo extends Panel implements ActionListener
{
	ColorSliderCombo()
	{
		setLayout(new GridLayout(3, 1));
		add(redPanel);
		add(greenPanel);
		add(bluePanel);

		redPanel.addActionListener(this);
		greenPanel.addActionListener(this);
		bluePanel.addActionListener(this);
	}

	/**
	 * Field initializers run before the constructor body, so these panels already exist when the
	 * constructor adds them and registers itself.
	 */
	ColorSliderPanel redPanel = new ColorSliderPanel(Color.red);
	ColorSliderPanel greenPanel = new ColorSliderPanel(Color.green);
	ColorSliderPanel bluePanel = new ColorSliderPanel(Color.blue);

	ActionListener actionListener;

	public void addActionListener(ActionListener actionListener)
	{	this.actionListener = AWTEventMulticaster.add(this.actionListener, actionListener);		}

	public void removeActionListener(ActionListener actionListener)
	{	this.actionListener = AWTEventMulticaster.remove(this.actionListener, actionListener);	}

	public void colorUpdate(Color color)
	{
		redPanel.colorUpdate(color);
		bluePanel.colorUpdate(color);
		greenPanel.colorUpdate(color);
	}

	public void actionPerformed(ActionEvent e)
	{
		if (e instanceof ActionEvent)
		{
			if (e.getSource() == redPanel)
			{
				// Each index must lie in 0..255 or the Color constructor throws. Full red with the
				// others at 0 gives getRGB 0xFFFF0000, so the command is "-65536" because the
				// alpha byte sets the sign bit.
				Color c = new Color(redPanel.getIndex(), greenPanel.getIndex(), bluePanel.getIndex());

				bluePanel.setColor(c);
				greenPanel.setColor(c);

				if (actionListener != null)
					actionListener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, String.valueOf(c.getRGB())));
			}

			if (e.getSource() == greenPanel)
			{
				Color c = new Color(redPanel.getIndex(), greenPanel.getIndex(), bluePanel.getIndex());
				bluePanel.setColor(c);
				redPanel.setColor(c);

				if (actionListener != null)
					actionListener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, String.valueOf(c.getRGB())));
			}

			if (e.getSource() == bluePanel)
			{
				Color c = new Color(redPanel.getIndex(), greenPanel.getIndex(), bluePanel.getIndex());
				redPanel.setColor(c);
				greenPanel.setColor(c);

				if (actionListener != null)
					actionListener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, String.valueOf(c.getRGB())));
			}
		}
	}
}
