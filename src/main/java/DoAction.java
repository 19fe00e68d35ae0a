/**
 * Lets the dialog call this object to do something.
 */
interface DoAction
{
	/**
	 * Called for each node with its depth and its visit number.
	 */
	public void doSomething(TreeNode node, int level, int order);
}
