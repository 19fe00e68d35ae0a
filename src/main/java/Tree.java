/*
 * Holds a root TreeNode and walks trees of nodes recursively, with a counter that carries over
 * between calls. traverse visits nodes depth-first, parent before children, and passes each node
 * with its depth and running count to a DoAction. The clone methods replace each node's children
 * with the results of their clone(), either through the whole subtree or stopping at a WebPage
 * level limit.
 */
import java.util.Vector;

public class Tree {
    public TreeNode root;
    private int counter;
    
    Tree(TreeNode tn) {
        root = tn;
        counter = 0;
    }    
    public void traverse() {
    }
    public final void setCounter(int c) {
        counter = c;
    }
    public final void resetCounter() {
        counter = 0;
    }
    /**
     * The children of t are replaced by whatever each child's clone() returns, and the recursion
     * then continues into those returned nodes, not the earlier ones.
     */
    public void clone(TreeNode t) {
        if(t == null) return;
        counter++;
        Vector childNodes = t.returnChildren();
        // Cloned copies of the children
        Vector clonedChildNodes = new Vector();
        if(childNodes == null) return;
        for(int i = 0; i <childNodes.size(); i++) {
            TreeNode child = (TreeNode) ((TreeNode) childNodes.elementAt(i)).clone();
            clonedChildNodes.addElement(child);
            child.setParent(t);
            
            clone(child);
        }
        t.setChildren(clonedChildNodes);
    }
    public void clone(TreeNode t, int count) {
        if(t == null) return;
        WebPage wp = (WebPage) t;
        // With count 2, a node at level 2 loses its children, while a level-1 node keeps clones of
        // its children, whose own children are then cut.
        if(wp.level >= count) {
            wp.setChildren(null);
            return;
        }
        Vector childNodes = t.returnChildren();
        // Cloned copies of the children
        Vector clonedChildNodes = new Vector();
        if(childNodes == null) return;
        for(int i = 0; i <childNodes.size(); i++) {
            TreeNode child = (TreeNode) ((TreeNode) childNodes.elementAt(i)).clone();
            clonedChildNodes.addElement(child);
            child.setParent(t);
            WebPage wp1 = (WebPage) child;
            if(wp1.level >= count) wp1.setChildren(null);
            clone(child, count);
        }
        t.setChildren(clonedChildNodes);
    }
    public boolean traverse(TreeNode t, DoAction d, int l) {
        if(t == null) return false;
        // traverse never resets the counter, so call resetCounter before starting a new numbering.
        // Three nodes visited after a reset get 1, 2 and 3; a second walk without a reset starts
        // at 4.
        counter++;
        d.doSomething(t, l, counter);
        Vector childNodes = t.returnChildren();
        if(childNodes == null) { // last node, no more children
            return false;
        }
        for(int i = 0; i <childNodes.size(); i++) {
            TreeNode n = (TreeNode) childNodes.elementAt(i);
            n.setParent(t);
            this.traverse(n,d,l+1);
        }    
        // Returns true whenever t has a child vector, even an empty one; the results of the
        // recursive calls are ignored.
        return true;
    }
}
