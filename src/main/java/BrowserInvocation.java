import java.io.File;
import java.io.IOException;
import java.util.StringTokenizer;

/**
 * Opens a URL in an external browser. On Unix it uses a helper binary compiled on first use; on
 * Windows it uses Browse.exe in the application directory. Failures to start a process are
 * ignored.
 */
public class BrowserInvocation implements Runnable {
    private  String urlString;
   
    private Process netscape;
    private Thread myThread;


 
    BrowserInvocation() {}
    /**
     * Both files are resolved when the object is built, so the preference directory must be
     * available by then.
     */
    File binaryF = new File (SiteMapMaker.getPreferenceDir(), "UnixNetscape.exe");
    File source = new File (SiteMapMaker.getPreferenceDir(), "UnixNetscape.c");
 
    /**
     * Runs on its own thread only to wait for the browser process. While this thread is alive,
     * openURL passes later URLs with -r instead of starting another browser.
     */
    public void run () {
        try {
            // netscape stays null when the helper could not be built or started
            if (netscape != null)
                netscape.waitFor();
        } catch (InterruptedException e){}
    }

    /**
     * Compiles the helper with cc when the binary is missing, and waits for the compiler to finish
     * before running it.
     */
    void invoke () {
        // Search preference dir to see if compiled binary exists
        if (!binaryF.exists()) {
            /* Binary doesn't exist.  Search for source.  If source doesn't
             * exist, post error message that source not found,
             * otherwise compile it.
             */

            if (!source.exists()) {
                new ErrorDialog (SiteMapMaker.getMainFrame(), "Required file UnixNetscape.c not Found. The program will not be able to  spawn a" +
                                 "Netscape browser");
                return;
            } else {
                try {
                    Runtime.getRuntime().exec(new String[] {"cc", source.getAbsolutePath(), "-o",
                                              binaryF.getAbsolutePath()}).waitFor();
                } catch (IOException e){ }
                  catch (InterruptedException e){ }
            }
        }

        try {

            if (urlString.startsWith("http:")) {
                // Assume header is already there.
                netscape = Runtime.getRuntime().exec(new String[] {binaryF.getAbsolutePath(),
                                                     urlString});
            } else if (urlString.startsWith("file://")) {
                // Chances are that they *are* trying to refer to a local file.
                // Strip the "file://"
                String localFile = urlString.substring(7);
                netscape = Runtime.getRuntime().exec(new String[] {binaryF.getAbsolutePath(), localFile});
            } else if (urlString.startsWith("file:")) {
                String localFile = urlString.substring(5);
                netscape = Runtime.getRuntime().exec(new String[] {binaryF.getAbsolutePath(), localFile});
            } else {
                // Assume local file or something equivalent
                netscape = Runtime.getRuntime().exec(new String[] {binaryF.getAbsolutePath(), urlString});
            }
        } catch (IOException e) { }

    }

   
    public void openURL (String urlString) {
        this.urlString = urlString;
        // For Unix/Ctype filesepchars
        if (File.separatorChar == '/') {
            // invoke must run before the thread starts, since run waits on the process that invoke
            // sets.
            if (myThread == null || !myThread.isAlive() ) { 
                this.invoke();
                myThread = new Thread(this);
                myThread.start();
            } else {
                try {
                    Runtime.getRuntime().exec(new String[] {binaryF.getAbsolutePath(), "-r", urlString});
                } catch (IOException e) { }
            }
        }

        // For Win32/Ctype filesepchars
        if (File.separatorChar == '\\') {
	    File win = new File (SiteMapMaker.getApplicationDir(), "Browse.exe");
	    String request = win.getAbsolutePath() + " \""+urlString+"\"";
	    try {
		Runtime.getRuntime().exec(request);
            } catch (IOException e){ }
        }
    }

    // Just a test driver
    public static void main (String argv[]) {
        // Later calls made while the first browser is still running go through the -r path.
        BrowserInvocation n = new BrowserInvocation();
        n.openURL("http://host.example");
        n.openURL("http://host.example/~alpha");
        n.openURL("http://host.example/~beta");
        n.openURL("http://host.example/~gamma");
    }



    /**
     * Splits on '/', drops every part containing a space and joins the rest without separators.
     * "/usr/my dir/x" gives "usrx"; an empty string gives "".
     */
    public static String longNameToShortName (String longname) {
	StringTokenizer parser = new StringTokenizer(longname,"/");
	StringBuffer shortNameBuffer = new StringBuffer();
	while (parser.hasMoreTokens()) {
	    String token = parser.nextToken();
	    if (token.indexOf(' ') == -1 ) {
		shortNameBuffer.append(token);
	    }
	}
	return shortNameBuffer.toString();
    }


}
