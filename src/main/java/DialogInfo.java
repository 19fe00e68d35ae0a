/**
 * Interface that retrieves dialog information.
 */
interface DialogInfo
{
	/**
	 * Receives the start URL, default file, mapping mode and depth from a dialog.
	 */
	public void getDialogInfo(String url, String extention, int mappingMode, int level);
}
