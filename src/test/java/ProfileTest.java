/*
 * Round-trips site profiles through the frame's save, open and insert commands and checks what
 * survives. sample builds a small map with a folder that has no URL and with referrals; shape
 * flattens a tree, depth first, into one line per page with its level, URL, anchor text, content
 * type and sorted referral URLs, so that two trees compare as strings. The tests share the frame
 * from App.frame and write into a temporary folder, except the image test, which uses the project
 * folder. The other tests cover the save location and the changed flag after cancelled or failed
 * operations, insertion at the selected page, and the recent-file list.
 */
import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Dimension;
import java.io.File;
import java.nio.file.Files;
import java.util.Vector;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ProfileTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    SiteMapFrame f;

    @Before
    public void start() {
        f = App.frame();
    }

    /** A map as a crawl and a few edits leave it: pages, a folder without URL, referrals. */
    static WebPage sample() {
        new URLNavigator();
        WebPage root = new WebPage("http://h/index.html", "Home & Co");
        root.setContentType(DocumentType.LOCAL_HTML);
        WebPage a = new WebPage("http://h/a.html?x=1&y=2", "A \"quoted\" <b> Joe's");
        a.setContentType(DocumentType.LOCAL_HTML);
        a.addReferral(root);
        // The folder has an empty URL and gets an explicit empty link list before any child is
        // added to it.
        WebPage folder = new WebPage("", "Folder");
        folder.links = new Vector();
        WebPage c = new WebPage("http://g/c.gif", "Picture");
        c.setContentType(DocumentType.IMAGE);
        // The picture is referred to by page a, which is not its tree parent, so shape also checks
        // referrals beyond the tree.
        c.addReferral(a);
        WebPage m = new WebPage("mailto:me@h", "Mail");
        m.setContentType(DocumentType.MAIL);
        // The tree has three levels: root over a and the folder, a over the mail entry, and the
        // folder over the picture.
        root.addChild(a);
        root.addChild(folder);
        folder.addChild(c);
        a.addChild(m);
        return root;
    }

    /** Writes the tree as File > Save does for a map that has a file name. */
    void save(WebPage root, File dir, String name) throws Exception {
        f.setSurfPoint(root);
        App.save(dir, name);
    }

    static String shape(WebPage p) {
        StringBuffer b = new StringBuffer();
        // A null URL is written as an empty string, so null and "" give the same line.
        b.append(p.level).append('|').append(p.URLString == null ? "" : p.URLString).append('|')
         .append(p.anchorText).append('|').append(p.getContentType());
        if (p.getReferral() != null && p.getReferral().size() > 0)
            b.append('|').append(new java.util.TreeSet(p.getReferral().keySet()));
        b.append('\n');
        // A page with null links counts as a leaf.
        for (int i = 0; p.links != null && i < p.links.size(); i++)
            b.append(shape((WebPage) p.links.elementAt(i)));
        return b.toString();
    }

    @Test
    public void aSavedProfileOpensAsItWasSaved() throws Exception {
        WebPage root = sample();
        f.setSurfPoint(root);
        // The document settings are changed before saving so that the round trip checks them too,
        // along with the tree.
        f.getDocument().setBgColor(new Color(0x123456));
        f.getDocument().setLinkColor(new Color(0xAB0000));
        f.getDocument().setInitialLevel(2);
        f.getDocument().setExpansionStyle(1);
        f.getDocument().setAppletSize(new Dimension(300, 500));
        f.getDocument().setMainFrameName("main");
        String before = shape(root);
        App.save(tmp.getRoot(), "site.prfl");
        File file = new File(tmp.getRoot(), "site.prfl");
        assertTrue(file.exists());

        f.openFile(file);
        WebPage opened = App.root();
        // assertNotSame proves the tree was rebuilt from the file and is not the object still held
        // in memory.
        assertNotSame(root, opened);
        assertEquals(before, shape(opened));
        DocumentManager doc = f.getDocument();
        assertEquals(new Color(0x123456), doc.getBgColor());
        assertEquals(new Color(0xAB0000), doc.getLinkColor());
        assertEquals(2, doc.getInitialLevel());
        assertEquals(1, doc.getExpansionStyle());
        assertEquals(new Dimension(300, 500), doc.getAppletSize());
        assertEquals("main", doc.getMainFrameName());

        // a second cycle changes nothing
        App.save(tmp.getRoot(), "site.prfl");
        f.openFile(file);
        assertEquals(before, shape(App.root()));
    }

    @Test
    public void aVisitedLinkColourDoesNotReplaceTheLinkColour() throws Exception {
        File file = new File(tmp.getRoot(), "written.prfl");
        // A profile written by hand with both link and vlink colours; only link must set the link
        // colour, even though vlink comes later.
        Files.write(file.toPath(), ("<HTML><BODY link=\"#0000FF\" vlink=\"#800080\">\n"
            + "<A HREF=\"http://h/index.html\">Home</A>\n<UL>\n<A HREF=\"http://h/a.html\">A</A> <BR>\n"
            + "</UL>\n</BODY>\n</HTML>\n").getBytes());
        f.openFile(file);
        assertEquals("http://h/a.html", ((WebPage) App.root().links.firstElement()).URLString);
        assertEquals(new Color(0x0000FF), f.getDocument().getLinkColor());
    }

    @Test
    public void savingIntoTheProjectFolderKeepsTheImages() throws Exception {
        // All 256 byte values make any text or charset conversion during the copy visible.
        byte[] bytes = new byte[256];
        for (int i = 0; i < bytes.length; i++)
            bytes[i] = (byte) i;
        File work = new File(SiteMapMaker.getWorkingImageDir());
        work.mkdirs();
        Files.write(new File(work, "logo.gif").toPath(), bytes);
        // Saving keep.prfl into the project folder must copy the working images into a "keep"
        // folder named after the profile, and must leave the originals in place.
        save(sample(), new File(SiteMapMaker.getProjectDir()), "keep.prfl");
        assertArrayEquals(bytes, Files.readAllBytes(new File(SiteMapMaker.getProjectDir(), "keep/logo.gif").toPath()));
        assertArrayEquals(bytes, Files.readAllBytes(new File(work, "logo.gif").toPath()));
    }

    @Test
    public void insertSiteProfilePutsItsPagesAtTheSelectedPage() throws Exception {
        save(sample(), tmp.getRoot(), "other.prfl");
        WebPage root = new WebPage("http://k/index.html", "K");
        WebPage page = new WebPage("http://k/p.html", "P");
        root.addChild(page);
        f.setSurfPoint(root);
        f.goToPage(page);
        App.pickFile(() -> App.fire(f.insertSitemap), tmp.getRoot(), "other.prfl");
        // as every insert, it goes in before the selected entry, at its level
        assertEquals(2, root.links.size());
        WebPage inserted = (WebPage) root.links.firstElement();
        assertEquals("http://h/index.html", inserted.URLString);
        // The inserted root takes the selected page's level and its children sit one level deeper,
        // so the whole inserted subtree is shifted to that level.
        assertEquals(page.level, inserted.level);
        assertEquals(page.level + 1, ((WebPage) inserted.links.firstElement()).level);
        assertEquals("Home & Co", inserted.anchorText);
        // The inserted root keeps both of its saved children, a and the folder.
        assertEquals(2, inserted.links.size());
    }

    /** Answers the next warning dialog with the given button, as a user does. */
    static void answer(String label) {
        // Runs on its own thread because the warning dialog blocks the caller while shown; an
        // interrupt while waiting just ends the thread.
        new Thread(() -> {
            try {
                App.press(App.showing(AnswerDialog.class), label);
            } catch (InterruptedException e) {
            }
        }).start();
    }

    @Test
    public void changesAndTheSaveLocationOutliveACancelledOrFailedOpenOrSave() throws Exception {
        save(sample(), tmp.getRoot(), "kept.prfl");
        // Open, cancelled, then a file that is no profile: Save still goes to kept.prfl
        App.pickFile(() -> App.fire(f.openFile), tmp.getRoot(), null);
        assertEquals("kept.prfl", App.get(f, "fileName"));
        Files.write(new File(tmp.getRoot(), "broken.prfl").toPath(), "no profile".getBytes());
        App.pickFile(() -> App.fire(f.openFile), tmp.getRoot(), "broken.prfl");
        assertEquals("kept.prfl", App.get(f, "fileName"));
        // fileDir still points at the folder of the last successful save.
        assertEquals(tmp.getRoot().getAbsolutePath(), new File((String) App.get(f, "fileDir")).getAbsolutePath());

        // a save that cannot write its file leaves the map marked as changed
        File notADir = tmp.newFile("plain");
        f.setNeedToSave(true);
        App.save(notADir, "lost.prfl");
        assertTrue((Boolean) App.get(f, "needToSave"));

        // Yes to saving an unnamed map, then Cancel in Save as: New stops there
        App.set(f, "fileName", null);
        answer("Yes");
        App.pickFile(() -> App.fire(f.newFile), tmp.getRoot(), null);
        assertTrue((Boolean) App.get(f, "needToSave"));
        // New must stop before showing its dialog.
        assertFalse(((NewDialog) App.get(f, "newDialog")).isVisible());
        // Reset so that later tests are not asked to save.
        f.setNeedToSave(false);
    }

    @Test
    public void insertingAFileThatIsNoProfileChangesNothing() throws Exception {
        Files.write(new File(tmp.getRoot(), "broken.prfl").toPath(), "no profile".getBytes());
        WebPage root = sample();
        String before = shape(root);
        f.setSurfPoint(root);
        // An array lets the handler lambda store an exception that escapes any thread, including
        // the event dispatch thread; the previous handler is restored in finally.
        Throwable[] thrown = new Throwable[1];
        Thread.UncaughtExceptionHandler old = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> thrown[0] = e);
        try {
            App.pickFile(() -> App.fire(f.insertSitemap), tmp.getRoot(), "broken.prfl");
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(old);
        }
        assertNull(thrown[0]);
        assertEquals(before, shape(root));
    }

    @Test
    public void recentFilesAreStoredAndReadBack() throws Exception {
        save(sample(), tmp.getRoot(), "recent.prfl");
        String path = new File(tmp.getRoot(), "recent.prfl").getAbsolutePath();
        // The stored list must start with the newest path.
        assertTrue(SiteMapMaker.getKeyValue(SiteMapMaker.projectListString).startsWith(path));
        // A new MRFManager reads the stored list back, newest entry first.
        MRFManager read = new MRFManager(SiteMapFrame.MAX_MRF);
        assertEquals(path, read.elements().nextElement());
        boolean shown = false;
        // The path must also appear as the label of a File menu item.
        for (int i = 0; i < f.fileMenu.getItemCount(); i++)
            shown |= path.equals(f.fileMenu.getItem(i).getLabel());
        assertTrue(shown);
    }
}
