import java.awt.AWTEventMulticaster;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Panel;
import java.awt.Point;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/*
NumberScroller
The combination of a TextField and a Scroller.
You can use the default constructor to create a
NumberScroller starting with the number 0 inside, or you
can initialize the number inside by passing an int to the
constructor. Calling resize() forces the Scroller
to be as tall as this panel.

You can get and set the bounds of the number displayed by this component by setting the numeric range, via
setRange().  Setting the range keeps the scroller from scrolling beyond those bounds.

The NumberScroller can also tell you when the scroller attached to it has been clicked, via the ActionListener mechanism.
*/
public class NumberScroller extends Panel implements ActionListener {
    /**
     * The field is editable, so its text can differ from number.
     */
    private TextField text = new TextField(5);
    private Scroller scroller;
    /**
     * Scroll steps start from this stored value, not from text typed into the field.
     */
    private int number;
    private  Point range;
    private ActionListener actionListener;

    NumberScroller() {
        super();
        scroller = new Scroller();
        GridBagLayout gridBagLayout = new GridBagLayout();
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        setLayout(gridBagLayout);
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.gridx = GridBagConstraints.RELATIVE;

        gridBagLayout.setConstraints(text, gridBagConstraints);
        text.setText(String.valueOf(number));
        add(text);
    
        gridBagLayout.setConstraints(scroller, gridBagConstraints);
        add(scroller);
        repaint();
        // Sizing to the preferred size first gives resize() a real height to match.
        setSize(getPreferredSize());
        resize();
        scroller.addActionListener(this);
    }


    NumberScroller(int _number) {
        number = _number;
        scroller = new Scroller();
        GridBagLayout gridBagLayout = new GridBagLayout();
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        setLayout(gridBagLayout);
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.gridx = GridBagConstraints.RELATIVE;
        gridBagLayout.setConstraints(text, gridBagConstraints);
        text.setText(String.valueOf(number));
        add(text);
    
        gridBagLayout.setConstraints(scroller, gridBagConstraints);
        add(scroller);
        repaint();
        setSize(getPreferredSize());
        resize();
        scroller.addActionListener(this);
    }

    public void addActionListener(ActionListener l) {
        actionListener = AWTEventMulticaster.add(actionListener, l);
    }

        /**
         * Removes the specified action listener so that it no longer 
         * receives action events from this action.
         */
    public void removeActionListener(ActionListener l) {
        actionListener = AWTEventMulticaster.remove(actionListener, l);
    }

/*
Forces the scroller to have the same vertical size as the display area.
*/
    public void resize() {
    scroller.setSize(scroller.getSize().width, getSize().height);
    }

/*
Sets the number displayed in the TextField
*/
    public synchronized void setNumber(int _number) {
    number = _number;

    String newNumber = String.valueOf(number);
    text.setText(newNumber);
    }

/*
Returns the numbered displayed in the TextField
*/
    public synchronized int getNumber() throws NumberFormatException {
    // Parses the visible text, so typed text counts and non-numeric text throws
    // NumberFormatException.
    return Integer.parseInt(text.getText());
    }

    public void setFont(Font f) {
    // Only the text field's font changes; the panel's own font is left as is.
    text.setFont(f);
    }

    public void actionPerformed(ActionEvent e) {
    // Every event is treated as a scroller click: SCROLL_UP steps up, any other number steps
    // down.
    if (Integer.parseInt(e.getActionCommand()) == Scroller.SCROLL_UP) {
            // Bounds are inclusive and a null range is unbounded; e.g. with range 1..9 and number
            // 9, up does nothing and no event is sent.
            if (range == null || number < range.y) {
        number++;
        String newNumber = String.valueOf(number);
        text.setText(newNumber);
        if (actionListener == null) {
        return;
        }
        // Listeners get the new number as the action command.
        actionListener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, new Integer(number).toString()));
            }
    } else {
            if (range == null || number > range.x) {
        number--;
        String newNumber = String.valueOf(number);
        text.setText(newNumber);
        if (actionListener != null) {
            actionListener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, new Integer(number).toString()));
        }
            }
    }
    }

    public void setRange(int minRange, int maxRange) {
    range = new Point(minRange, maxRange);
    }

    public void paint(Graphics g) {
    scroller.repaint();
    }

}
