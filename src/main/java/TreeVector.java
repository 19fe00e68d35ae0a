/*
 * A DoAction that, when driven by Tree.traverse, collects nodes in visit order, records each
 * WebPage's depth, and tracks the widest indented line of text.
 */
import java.awt.FontMetrics;
import java.awt.Toolkit;
import java.util.Vector;

public class TreeVector extends Vector implements DoAction {
    int documentWidth;
    TreeVector() {
        super();
    }
    FontMetrics fontMetrics = Toolkit.getDefaultToolkit().getFontMetrics(TreeImageRepresentation.TEXT_FONT);
    public final void doSomething(TreeNode node, int level, int order) {
        this.addElement(node);
        WebPage wp = (WebPage) node;
        String s = wp.anchorText+"                         "+wp.URLString;
        // Every node must be a WebPage. At level 2 the text width is added to 2 times INDENTATION,
        // and documentWidth, which starts at 0, only ever grows.
        int w = level*TreeImageRepresentation.INDENTATION+fontMetrics.stringWidth(s);
        if(w > documentWidth) documentWidth = w;
        wp.setLevel(level);
    }
}
