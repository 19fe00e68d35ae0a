import java.awt.AWTEventMulticaster;
import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Panel;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/*
MinNumberScroller
The combination of a TextCanvas and a Scroller, with the scroller taking the 
minimum amount of space.

You can get and set the bounds of the number displayed by this component by setting the numeric range, via
setRange().  Setting the range keeps the scroller from scrolling beyond those bounds.

The MinNumberScroller can also tell you when the scroller attached to it has been clicked, via the ActionListener mechanism.
*/
public class MinNumberScroller extends Panel implements ActionListener {
    private TextCanvas text = new TextCanvas();
    private Scroller scroller;
    private int number;
    /**
     * Inclusive bounds: x is the minimum, y the maximum; null means unbounded.
     */
    private  Point range;
    ActionListener actionListener;

    MinNumberScroller() {
    super();
    scroller = new Scroller();
    GridBagLayout gridBagLayout = new GridBagLayout();
    GridBagConstraints gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.fill = GridBagConstraints.VERTICAL;
    gridBagConstraints.anchor = GridBagConstraints.CENTER;
    gridBagConstraints.gridx = GridBagConstraints.RELATIVE;

    gridBagLayout.setConstraints(text, gridBagConstraints);
    text.setText(String.valueOf(number));
    add(text);
        
    gridBagLayout.setConstraints(scroller, gridBagConstraints);
    scroller.setSize(20, 20);
    add(scroller);
    scroller.addActionListener(this);
    repaint();
    }


    MinNumberScroller(int _number) {
    number = _number;
    scroller = new Scroller();
        GridBagLayout gridBagLayout = new GridBagLayout();
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = GridBagConstraints.CENTER;
        gridBagConstraints.gridx = GridBagConstraints.RELATIVE;

        gridBagLayout.setConstraints(text, gridBagConstraints);
        text.setText(String.valueOf(number));
        add(text);
    
        gridBagLayout.setConstraints(scroller, gridBagConstraints);
        scroller.setSize(20, 20);
        add(scroller);

    repaint();
    scroller.addActionListener(this);
    }

/*
Forces the scroller to have the same vertical size as the display area.
*/
    public void resize() {
    scroller.setSize(scroller.getSize().width, getSize().height);
    }

/*
Sets the number displayed in the TextCanvas
*/
    public synchronized void setNumber(int _number) {
    // No range check is made here, so the value may lie outside the range.
    number = _number;

    String newNumber = String.valueOf(number);
    text.setText(newNumber);
    }

/*
Returns the numbered displayed in the TextCanvas
*/
    public synchronized int getNumber() throws NumberFormatException {
    // Returns the stored value; nothing is parsed, so the declared exception is never thrown here.
    return number;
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

    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == scroller) {
            // SCROLL_UP means step up; any other number steps down, and a non-numeric command
            // throws NumberFormatException.
            if (Integer.parseInt(e.getActionCommand()) == Scroller.SCROLL_UP) {
                // At the bound the click is ignored and no event is sent; e.g. with range 0..5 and
                // number 5, up does nothing.
                if (range == null || number < range.y) {
            number++;
            String newNumber = String.valueOf(number);
            text.setText(newNumber);
            if (actionListener != null) {
                // Listeners receive the new number as the action command.
                actionListener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, new Integer(number).toString()));
            }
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
    // The event is passed on to this panel's own dispatch, whatever its source.
    super.dispatchEvent(e);
    }

    public void setRange(int minRange, int maxRange) {
    range = new Point(minRange, maxRange);
    }

    /**
     * Only the scroller is asked to repaint.
     */
    public void paint(Graphics g) {
    scroller.repaint();
    }

    /**
     * Demo: shows a default scroller at the bottom of a frame.
     */
    public static void main(String args[]) {
    Frame frame = new Frame();
    frame.setLayout(new BorderLayout());
    MinNumberScroller ns = new MinNumberScroller();
    ns.setSize(ns.getMinimumSize());
    frame.add("South", ns);
    frame.pack();
    frame.show();
    }    
}
