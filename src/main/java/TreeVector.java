import java.awt.FontMetrics;
import java.awt.Toolkit;
import java.util.Vector;

/**
 * Collects nodes in traversal order and tracks the widest rendered row.
 */
public class TreeVector extends Vector implements DoAction {
    int documentWidth;
    TreeVector() {
        super();
    }
    FontMetrics fontMetrics = Toolkit.getDefaultToolkit().getFontMetrics(TreeImageRepresentation.TEXT_FONT);
    public final void doSomething(TreeNode t, int l, int c) {
        this.addElement(t);
        WebPage wp = (WebPage) t;
        String s = wp.anchorText+"                         "+wp.URLString;
        // Each level indents 18 pixels. At level 3 with a 200-pixel string, w = 54 + 200 = 254.
        int w = l*18+fontMetrics.stringWidth(s);
        if(w > documentWidth) documentWidth = w;
        // Stores the depth that Tree.clone(t, count) later reads.
        wp.setLevel(l);
    }
}
