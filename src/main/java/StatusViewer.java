/**
 * Implemented by a class which uses the StatusBar to update its status messages.
 **/
interface StatusViewer {
    /**
     * Called on every 200 ms tick from the status thread.
     */
    void setStatus();
    /**
     * Called when the stop button sends an action event.
     */
    void stopProcess();
}
