/*
 * Spinner-like control: a text field shows one string from the given vector, and the Scroller's
 * actions step the index forward or back, clamped to the vector's ends. Each step sends listeners
 * an ActionEvent whose command is the newly shown string. The vector must hold at least one
 * String, because its first element fills the field at construction.
 */
import java.awt.AWTEventMulticaster;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

public class ListScroller extends Panel implements ActionListener
{
	/**
	 * Index of the shown entry. It starts at 0, matching the first element shown at construction.
	 */
	private int number;
	private TextField text;
	private Scroller scroller;
	private Vector listHolder;

	private ActionListener actionListener;

	ListScroller(Vector vec)
	{
		super();
		listHolder = vec;

		text = new TextField(5);
		scroller = new Scroller();

		GridBagLayout layout = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.VERTICAL;
		c.gridx = GridBagConstraints.RELATIVE;

		layout.setConstraints(text,c);
		text.setText((String)listHolder.firstElement());
		add(text);

		layout.setConstraints(scroller,c);
		add(scroller);

		repaint();
		setSize(getPreferredSize());
		resize();
	    scroller.addActionListener(this);
	}
	public void addActionListener(ActionListener l)
	{
		actionListener = AWTEventMulticaster.add(actionListener, l);
	}
	public void removeActionListener(ActionListener l)
	{
		actionListener =  AWTEventMulticaster.remove(actionListener, l);
	}

	/**
	 * Does no bounds check and sends no event, so i must be a valid index.
	 */
	public void setItem(int i)
	{
		number = i;
		text.setText((String)listHolder.elementAt(number));
	}
	public int getItem() { return number; }
	/**
	 * Makes the scroller as tall as this panel while keeping its width.
	 */
	public void resize()
	{
		scroller.setSize(scroller.getSize().width,getSize().height);
	}
	public String getText()
	{
		return (String)listHolder.elementAt(number);
	}
	public void setFont(Font font)
	{
		text.setFont(font);
	}

	/**
	 * The action command is parsed as an integer, so Scroller must send numeric commands. A step
	 * past either end stays at that end but still notifies listeners: at the last of 3 entries, an
	 * up step keeps number at 2.
	 */
	public void actionPerformed(ActionEvent ev)
	{
		// SCROLL_UP steps forward, anything else steps back
		if(Integer.parseInt(ev.getActionCommand()) == Scroller.SCROLL_UP)
		{
			 number += 1;
			 if(number >= listHolder.size())
			 	number = listHolder.size() - 1;
			 text.setText((String)listHolder.elementAt(number));
			 if(actionListener != null)
			 {
			 	actionListener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED,
															   getText()));
		 	}

		}
		else
		{
			number -= 1;
			if(number < 0) number = 0;
			text.setText((String)listHolder.elementAt(number));
			 if(actionListener != null)
			 {
			 	actionListener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED,
															   getText()));
		 	 }
		}
	}

	/**
	 * Painting only asks the scroller to repaint itself.
	 */
	public void paint(Graphics g)
	{
		scroller.repaint();
	}
}
