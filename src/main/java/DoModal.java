/**
 * This interface allows a modal window.
 */
interface DoModal
{
	/**
	 * Blocks the caller until the dialog signals through notifyThis.
	 */
	public void waitForDialog() throws InterruptedException;
	public void notifyThis();
}
