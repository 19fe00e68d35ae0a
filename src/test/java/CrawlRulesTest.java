/*
 * Checks URLNavigator's parsing and URL rules with no server running. It covers link extraction
 * from HTML, type guessing from schemes and hosts, the default file name for directories, host
 * comparison and relative resolution. Each test calls URLNavigator directly and compares strings;
 * found links are joined by urls() into one line so a whole result fits in one assertEquals.
 */
import static org.junit.Assert.*;

import java.util.Vector;
import org.junit.Test;

public class CrawlRulesTest {

    /**
     * Joins the URLString of each found page with single spaces and trims the last one, so an
     * empty Vector gives "".
     */
    static String urls(Vector found) {
        StringBuffer b = new StringBuffer();
        for (int i = 0; i < found.size(); i++)
            b.append(((BasicPage) found.elementAt(i)).URLString).append(' ');
        return b.toString().trim();
    }

    @Test
    public void linksAreFoundInAnchorsFramesImageMapsAndIframesButNotComments() {
        URLNavigator nav = new URLNavigator();
        String page = "<HTML><FRAMESET><FRAME NAME=top SRC=\"top.html\"></FRAMESET>"
            + "<!-- <A HREF=\"hidden.html\">no</A> -->"
            + "<MAP NAME=m><AREA SHAPE=rect HREF=\"area.html\"></MAP>"
            + "<IFRAME SRC='in.html'></IFRAME>"
            + "<a href=\"sub/page.html\">Sub <b>page</b></a></HTML>";
        Vector found = nav.findLinks("http://h/dir/index.html", page, new WebPage());
        assertEquals("http://h/dir/top.html http://h/dir/area.html http://h/dir/in.html http://h/dir/sub/page.html",
                     urls(found));
        // Tags inside the anchor are dropped from its text: "Sub <b>page</b>" becomes "Sub page".
        assertEquals("Sub page", ((BasicPage) found.lastElement()).anchorText);
    }

    /**
     * The timeout fails the test if parsing a truncated tag never returns.
     */
    @Test(timeout = 10000)
    public void tagsLeftOpenAtThePageEndStillGiveTheirLinks() {
        URLNavigator nav = new URLNavigator();
        String base = "http://h/dir/index.html";
        // The FRAME tag has no closing >, yet its SRC must still be found.
        assertEquals("http://h/dir/top.html", urls(nav.findLinks(base, "<FRAME SRC=\"top.html\"", new WebPage())));
        // An unquoted value after "href= " ends at the next space, so "next.html" is taken and
        // "Next" is not.
        assertEquals("http://h/dir/next.html", urls(nav.findLinks(base, "<a href= next.html Next", new WebPage())));
        // With nothing after href=, the call only has to return within the timeout; its result is
        // not checked.
        nav.findLinks(base, "<a href=", new WebPage());
    }

    @Test
    public void schemesGetTheirTypesWithoutAConnection() {
        URLNavigator nav = new URLNavigator();
        // The expected codes match scheme keys such as "news:" and "ftp:" in TypeHashTable. An
        // unlisted scheme such as javascript: is expected to come back as BROKEN_LINK.
        assertEquals(DocumentType.NEWS, nav.getDocumentType("news:comp.lang.java", "http://h/", 0));
        assertEquals(DocumentType.FTP, nav.getDocumentType("ftp://h/file.zip", "http://h/", 0));
        assertEquals(DocumentType.TELNET, nav.getDocumentType("telnet://h", "http://h/", 0));
        assertEquals(DocumentType.GOPHER, nav.getDocumentType("gopher://h", "http://h/", 0));
        assertEquals(DocumentType.BROKEN_LINK, nav.getDocumentType("javascript:go()", "http://h/", 0));
        assertEquals(DocumentType.NEWS, URLNavigator.guessDocumentType("news:comp.lang.java", "http://h/"));
        // A page on the referrer's host h is expected as LOCAL_HTML, and one on host g as
        // GLOBAL_HTML.
        assertEquals(DocumentType.LOCAL_HTML, URLNavigator.guessDocumentType("http://h/a.html", "http://h/"));
        assertEquals(DocumentType.GLOBAL_HTML, URLNavigator.guessDocumentType("http://g/a.html", "http://h/"));
    }

    @Test
    public void theDefaultNameIsAddedToLocalDirectoriesOnly() {
        URLNavigator nav = new URLNavigator();
        // Local URLs that name a directory get index.html, with or without the trailing slash, and
        // a bare host gets /index.html. A file name is left as it is, and so is a directory on
        // another host, such as g.
        assertEquals("http://h/dir/index.html", nav.addExtention("http://h/dir/", "http://h/a.html", "index.html"));
        assertEquals("http://h/dir/index.html", nav.addExtention("http://h/dir", "http://h/a.html", "index.html"));
        assertEquals("http://h/index.html", nav.addExtention("http://h", "http://h/a.html", "index.html"));
        assertEquals("http://h/dir/b.html", nav.addExtention("http://h/dir/b.html", "http://h/a.html", "index.html"));
        assertEquals("http://g/dir/", nav.addExtention("http://g/dir/", "http://h/a.html", "index.html"));
    }

    @Test
    public void hostsAreComparedByName() {
        // Host names are compared ignoring case and the default port 80. A different scheme makes
        // the result false, and a null referrer makes it true.
        assertTrue(URLNavigator.isLocalByName("http://H:80/x.html", "http://h/y.html"));
        assertFalse(URLNavigator.isLocalByName("http://g/x.html", "http://h/y.html"));
        assertFalse(URLNavigator.isLocalByName("ftp://h/x", "http://h/y.html"));
        assertTrue(URLNavigator.isLocalByName("http://g/x.html", null));
    }

    @Test
    public void relativeLinksAreResolvedAgainstTheReferrer() {
        // "c.html" resolves beside b.html and "../c.html" resolves one folder up. Absolute URLs
        // pass through unchanged, and text with no scheme and no base gives null.
        assertEquals("http://h/a/c.html", URLNavigator.toStandard("http://h/a/b.html", "c.html"));
        assertEquals("http://h/c.html", URLNavigator.toStandard("http://h/a/b.html", "../c.html"));
        assertEquals("http://g/x", URLNavigator.toStandard("http://h/a/b.html", "http://g/x"));
        assertEquals("http://h/z", URLNavigator.toStandard(null, "http://h/z"));
        assertNull(URLNavigator.toStandard(null, "no scheme here"));
    }
}
