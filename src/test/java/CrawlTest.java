/*
 * Crawls a small local Site through the shared frame. serve() builds the site before each test.
 * The index links to A, B, a missing page, a mail address and the same server under another host
 * name. A, C, D and E form a chain, so the crawl depth can be checked level by level. Tests start
 * crawls with App.newMap or frame commands, wait with App.waitCrawl, and look entries up by anchor
 * text. close() stops the server after each test.
 */
import static org.junit.Assert.*;

import java.awt.event.ActionEvent;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CrawlTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    Site site;
    SiteMapFrame f;

    @Before
    public void serve() throws Exception {
        f = App.frame();
        site = new Site();
        site.page("/index.html", "Home",
                  "<A HREF=\"a.html\">Page A</A> <A HREF=\"b.html\">Page B</A>"
                  + " <A HREF=\"missing.html\">Gone</A> <A HREF=\"mailto:me@example.com\">Mail</A>"
                  + " <A HREF=\"" + site.url("/x.html").replace("127.0.0.1", "localhost") + "\">Other</A>");
        site.page("/a.html", "A", "<A HREF=\"c.html\">Page C</A>");
        site.page("/b.html", "B", "nothing");
        site.page("/c.html", "C", "<A HREF=\"d.html\">Page D</A>");
        site.page("/d.html", "D", "<A HREF=\"e.html\">Page E</A>");
        site.page("/e.html", "E", "end");
    }

    @After
    public void close() {
        site.stop();
    }

    /**
     * Returns the first child whose anchorText equals text, or null when there is none or the
     * links Vector is null.
     */
    static WebPage child(WebPage p, String text) {
        for (int i = 0; p.links != null && i < p.links.size(); i++)
            if (text.equals(((WebPage) p.links.elementAt(i)).anchorText))
                return (WebPage) p.links.elementAt(i);
        return null;
    }

    @Test
    public void newBuildsTheTreeWithTypesAndHoldsTheDepth() throws Exception {
        App.newMap(site.url("/index.html"), "2");
        WebPage root = App.root();
        assertEquals(site.url("/index.html"), root.URLString);
        // The five links are Page A, Page B, Gone, Mail and Other.
        assertEquals(5, root.links.size());
        WebPage a = child(root, "Page A");
        assertEquals(1, a.level);
        assertEquals(DocumentType.LOCAL_HTML, a.getContentType());
        assertEquals(DocumentType.BROKEN_LINK, child(root, "Gone").getContentType());
        assertEquals(DocumentType.MAIL, child(root, "Mail").getContentType());
        assertEquals(DocumentType.GLOBAL_HTML, child(root, "Other").getContentType());
        WebPage c = child(a, "Page C");
        assertEquals(2, c.level);
        // With level "2", C sits at depth 2 and is not fetched, so its links stay null.
        assertNull("depth 2 stops below the second level", c.links);
    }

    /** A map two levels deep, with Page C selected. */
    WebPage selectPageC() throws Exception {
        App.newMap(site.url("/index.html"), "2");
        WebPage c = child(child(App.root(), "Page A"), "Page C");
        // goToPage selects C, and the explore commands in the following tests act on that
        // selection.
        f.goToPage(c);
        return c;
    }

    @Test
    public void exploreGrowsOneLevelUnderTheSelectedPage() throws Exception {
        WebPage c = selectPageC();
        f.actionPerformed(new ActionEvent(f.explore, ActionEvent.ACTION_PERFORMED, "Explore"));
        App.waitCrawl();
        WebPage d = child(c, "Page D");
        // Explore adds one level under C: D is at depth 3 and is itself not fetched.
        assertEquals(3, d.level);
        assertNull(d.links);
    }

    @Test
    public void advancedExploreCrawlsUnderTheSelectedPageToTheChosenDepth() throws Exception {
        WebPage c = selectPageC();
        f.actionPerformed(new ActionEvent(f.autoExplore, ActionEvent.ACTION_PERFORMED, "Advanced Explore"));
        NewDialog d = (NewDialog) App.get(f, "newDialog");
        // Advanced Explore opens NewDialog with the selected URL filled in and the URL field
        // locked.
        assertEquals(c.URLString, d.newPanel.URLField.getText());
        assertFalse(d.newPanel.URLField.isEnabled());
        d.newPanel.slevel.select("2");
        f.actionPerformed(new ActionEvent(d.OK, ActionEvent.ACTION_PERFORMED, "OK"));
        App.waitCrawl();
        // Two levels under C (depth 2) reach D at depth 3 and E at depth 4.
        assertNotNull(child(child(c, "Page D"), "Page E"));
    }

    @Test
    public void newAfterAnAdvancedExploreOnAnOpenedProfileTakesATypedURL() throws Exception {
        selectPageC();
        App.saveAndOpen(tmp.getRoot(), "crawl.prfl");
        f.goToPage(child(child(App.root(), "Page A"), "Page C"));
        NewDialog d = (NewDialog) App.get(f, "newDialog");
        App.fire(f.autoExplore);
        App.fire(d.OK);
        App.waitCrawl();
        f.setNeedToSave(false);
        App.fire(f.newFile);
        // After an Advanced Explore on a reopened profile, New must unlock the URL field again, so
        // the typed b.html URL becomes the new root.
        assertTrue(d.newPanel.URLField.isEnabled());
        App.newMap(site.url("/b.html"), "1");
        assertEquals(site.url("/b.html"), App.root().URLString);
    }

    @Test
    public void stopEndsARunningCrawl() throws Exception {
        // The site delay keeps the crawl busy when Stop is fired 500 ms after the start.
        site.delay = 300;
        App.startNew(site.url("/index.html"), "All");
        Thread.sleep(500);
        f.actionPerformed(new ActionEvent(f.stop, ActionEvent.ACTION_PERFORMED, "Stop Loading"));
        Thread t = (Thread) App.get(f, "myThread");
        // The crawl thread may be cleared or merely finished; either passes. The Stop item must be
        // disabled, and the root must stay.
        assertTrue(t == null || !t.isAlive());
        assertFalse(f.stop.isEnabled());
        assertEquals(site.url("/index.html"), App.root().URLString);
    }

    @Test
    public void checkingAllLinksOpensLinksToOtherHosts() throws Exception {
        // With checkLinkMode off, all links are opened. The finally block sets the mode back to
        // true for the tests that follow. Other is then expected as BROKEN_LINK, since /x.html is
        // not served.
        f.checkLinkMode.setState(false);
        try {
            App.newMap(site.url("/index.html"), "1");
        } finally {
            f.checkLinkMode.setState(true);
        }
        assertEquals(DocumentType.BROKEN_LINK, child(App.root(), "Other").getContentType());
        assertEquals(DocumentType.LOCAL_HTML, child(App.root(), "Page A").getContentType());
    }
}
