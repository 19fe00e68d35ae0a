/**
 * Lets the dialog call this object to do something.
 */
interface DoAction
{
	/**
	 * Called by a dialog with the chosen node, row and close flag.
	 */
	public void doSomething(TreeNode node, int row, int closeProject);
}
