/*
 * Smoke checks for startup and for classifying documents. The first test checks the state main
 * leaves behind: the frame is showing with six menus and a help menu, New is enabled while Save is
 * not, a startup dialog is open and the type icons are loaded. The second test maps file names,
 * URLs and MIME content types to DocumentType constants.
 */
import static org.junit.Assert.*;

import java.awt.Window;
import org.junit.Test;

public class StartTest {

    @Test
    public void mainBuildsTheFrameWithMenusToolbarAndStartupDialog() throws Exception {
        SiteMapFrame f = App.frame();
        assertTrue(f.isShowing());
        assertEquals(6, f.getMenuBar().getMenuCount());
        assertNotNull(f.getMenuBar().getHelpMenu());
        assertTrue(f.newFile.isEnabled());
        // Save starts disabled because a new session has nothing to save.
        assertFalse(f.saveFile.isEnabled());
        boolean startup = false;
        // Window.getWindows returns every window this application created, so the startup dialog
        // is found whether or not it has an owner.
        for (Window w : Window.getWindows())
            startup |= w instanceof StartupDialog;
        assertTrue(startup);
        // typeImages is indexed by DocumentType constants.
        assertNotNull(SiteMapMaker.typeImages[DocumentType.HTML]);
    }

    @Test
    public void documentTypesByNameAndContentType() {
        assertEquals(DocumentType.HTML, DocumentType.getDocumentType("http://test.html"));
        // The extension is taken from the path, ignoring case, query and fragment, so
        // ".HTM?x=1.gif#top" is HTML, not an image.
        assertEquals(DocumentType.HTML, DocumentType.getDocumentType("http://h/a/Page.HTM?x=1.gif#top"));
        // Parameters after the ";" of a content type are ignored.
        assertEquals(DocumentType.HTML, DocumentType.getDocumentType("text/html; charset=utf-8"));
        assertEquals(DocumentType.IMAGE, DocumentType.getDocumentType("http://h/logo.png"));
        assertEquals(DocumentType.IMAGE, DocumentType.getDocumentType("image/jpeg"));
        assertEquals(DocumentType.AUDIO, DocumentType.getDocumentType("file:/x/a.wav"));
        assertEquals(DocumentType.AUDIO, DocumentType.getDocumentType("audio/basic"));
        assertEquals(DocumentType.VIDEO, DocumentType.getDocumentType("movie.avi"));
        assertEquals(DocumentType.VIDEO, DocumentType.getDocumentType("video/mpeg"));
        assertEquals(DocumentType.TEXT, DocumentType.getDocumentType("readme.txt"));
        assertEquals(DocumentType.TEXT, DocumentType.getDocumentType("text/plain"));
        assertEquals(DocumentType.APPLICATION, DocumentType.getDocumentType("application/pdf"));
        assertEquals(DocumentType.EXE, DocumentType.getDocumentType("http://h/setup.exe"));
        assertEquals(DocumentType.JAVA, DocumentType.getDocumentType("http://h/A.class"));
        assertEquals(DocumentType.JAVA, DocumentType.getDocumentType("http://h/a.jar"));
        assertEquals(DocumentType.ACTIVEX, DocumentType.getDocumentType("http://h/a.cab"));
        assertEquals(DocumentType.SERVER_MAP, DocumentType.getDocumentType("http://h/nav.map"));
        assertEquals(DocumentType.MAIL, DocumentType.getDocumentType("mailto:a@b.html"));
        assertEquals(DocumentType.FTP, DocumentType.getDocumentType("FTP://h/a.html"));
        assertEquals(DocumentType.TELNET, DocumentType.getDocumentType("telnet:h"));
        assertEquals(DocumentType.GOPHER, DocumentType.getDocumentType("gopher://h"));
        assertEquals(DocumentType.NEWS, DocumentType.getDocumentType("news:comp.lang"));
        // A path without an extension, a bare host such as "h.com", or an unlisted extension gives
        // UNKNOWN.
        assertEquals(DocumentType.UNKNOWN, DocumentType.getDocumentType("http://h/dir/page"));
        assertEquals(DocumentType.UNKNOWN, DocumentType.getDocumentType("http://h.com"));
        assertEquals(DocumentType.UNKNOWN, DocumentType.getDocumentType("http://h/a.xyz"));
    }
}
