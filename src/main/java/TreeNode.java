/*
 * A tree node with a parent link, a replaceable Vector of children, and a public clone that Tree
 * uses to copy subtrees.
 */
import java.util.Vector;

public interface TreeNode {
    public abstract Vector returnChildren();
    public abstract TreeNode returnParent();
    public abstract void setParent(TreeNode n);
    public abstract void setChildren(Vector c);
    public abstract Object clone();
}
