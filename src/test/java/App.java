import java.awt.Window;
import java.io.File;
import java.lang.reflect.Field;

/**
 * Test helper: starts the program once, as SiteMapMaker.main does, in the copy of the home that
 * Maven lays out under target/home.
 */
class App {
    static SiteMapFrame frame;

    static synchronized SiteMapFrame frame() {
        if (frame == null) {
            SiteMapMaker.main(new String[0]);
            frame = (SiteMapFrame) SiteMapMaker.getMainFrame();
        }
        return frame;
    }

    static File home() {
        return new File(SiteMapMaker.getApplicationDir());
    }

    static WebPage root() throws Exception {
        return (WebPage) ((Tree) get(frame, "tree")).root;
    }

    /** Reads a private field of the frame. */
    static Object get(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    static void set(Object o, String name, Object value) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        f.set(o, value);
    }

    /** Waits for the frame's crawl thread to end. */
    static void waitCrawl() throws Exception {
        Thread t = (Thread) get(frame, "myThread");
        if (t != null)
            t.join(60000);
        java.awt.EventQueue.invokeAndWait(new Runnable() { public void run() {} });
    }

    static void press(java.awt.Container c, String label) {
        for (java.awt.Component k : c.getComponents()) {
            if (k instanceof java.awt.Button && label.equals(((java.awt.Button) k).getLabel())) {
                java.awt.Button b = (java.awt.Button) k;
                java.awt.event.ActionEvent e = new java.awt.event.ActionEvent(b,
                    java.awt.event.ActionEvent.ACTION_PERFORMED, label);
                for (java.awt.event.ActionListener l : b.getActionListeners())
                    l.actionPerformed(e);
                return;
            }
            if (k instanceof java.awt.Container)
                press((java.awt.Container) k, label);
        }
    }

    /** Waits up to ten seconds for a window of the given type to show; null if none does. */
    static <T extends Window> T showing(Class<T> type) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            Thread.sleep(50);
            for (Window w : Window.getWindows())
                if (type.isInstance(w) && w.isShowing())
                    return type.cast(w);
        }
        return null;
    }

    /**
     * Runs job in a thread and answers the first file dialog it opens with the given folder and
     * file, as a user who picks that file and presses OK.
     */
    static void pickFile(Runnable job, File dir, String file) throws Exception {
        Thread t = new Thread(job);
        t.start();
        java.awt.FileDialog fd = showing(java.awt.FileDialog.class);
        fd.setDirectory(dir.getAbsolutePath() + File.separator);
        fd.setFile(file);
        fd.setVisible(false);
        t.join(30000);
    }

    /** File > Save for a map whose file is dir/name, as after Save as. */
    static void save(File dir, String name) throws Exception {
        set(frame, "fileDir", dir.getAbsolutePath());
        set(frame, "fileName", name);
        fire(frame.saveFile);
    }

    /** Saves the map as dir/name and opens it again, as File > Open does. */
    static void saveAndOpen(File dir, String name) throws Exception {
        save(dir, name);
        frame.openFile(new File(dir, name));
    }

    /** Fires a menu item, toolbar button or other source at the frame, as AWT does. */
    static void fire(Object source) {
        frame.actionPerformed(new java.awt.event.ActionEvent(source,
            java.awt.event.ActionEvent.ACTION_PERFORMED, "ACTION"));
    }

    /** File > New Site Profile, then OK, as a user fills the dialog. */
    static void newMap(String url, String level) throws Exception {
        startNew(url, level);
        waitCrawl();
    }

    static void startNew(String url, String level) throws Exception {
        frame.setNeedToSave(false);
        fire(frame.newFile);
        NewDialog d = (NewDialog) get(frame, "newDialog");
        d.newPanel.URLField.setText(url);
        d.newPanel.defaultField.setText("index.html");
        d.newPanel.slevel.select(level);
        fire(d.OK);
    }
}
