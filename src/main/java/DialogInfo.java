/**
 * Interface that retrieves dialog information.
 */
interface DialogInfo
{
	/**
	 * Receives the argument, command, caret position and length from a dialog.
	 */
	public void getDialogInfo(String argument, String command, int caret, int length);
}
