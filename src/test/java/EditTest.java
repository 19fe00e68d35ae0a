/*
 * Exercises the frame's editing commands on the sample profile: cut, copy, paste, undo, move,
 * insert, modify, expand and collapse, and document info. load() saves and reopens the sample, so
 * each test starts from a tree read back from file. It takes a as the root's first child, folder
 * as its second child and mail as a's first child, then expands every folder so each entry has a
 * row in view.vector. Commands are fired with App.fire. Commands that open the modal EditDialog go
 * through edit(), which fires them on another thread, fills the dialog and presses OK. Trees are
 * compared through names().
 */
import static org.junit.Assert.*;

import java.awt.Dialog;
import java.awt.event.MouseEvent;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class EditTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    SiteMapFrame f;
    TreeImageRepresentation view;
    WebPage root, a, folder, mail;

    /** Opens the sample map as a saved profile, as File > Open does. */
    @Before
    public void load() throws Exception {
        f = App.frame();
        f.setSurfPoint(ProfileTest.sample());
        App.saveAndOpen(tmp.getRoot(), "edit.prfl");
        view = f.scroll.canvas;
        root = App.root();
        a = (WebPage) root.links.elementAt(0);
        folder = (WebPage) root.links.elementAt(1);
        mail = (WebPage) a.links.elementAt(0);
        // 1001 is ActionEvent.ACTION_PERFORMED. With every folder open, each entry has a row, so
        // row indexes and drag coordinates cover the whole tree.
        f.actionPerformed(new java.awt.event.ActionEvent(f.levelExpandAll, 1001, "Expand"));
    }

    /**
     * Joins each child's anchorText with a trailing semicolon, so the root of the sample gives "A
     * \"quoted\" <b> Joe's;Folder;". A null links Vector gives "".
     */
    static String names(WebPage p) {
        StringBuffer b = new StringBuffer();
        for (int i = 0; p.links != null && i < p.links.size(); i++)
            b.append(((WebPage) p.links.elementAt(i)).anchorText).append(';');
        return b.toString();
    }

    EditDialog edit(Object command, String url, String text, String description) throws Exception {
        // An empty icon path is used when the test does not care about the icon.
        return edit(command, url, text, description, "");
    }

    /** Runs a frame command that opens the modal EditDialog, and fills it in. */
    EditDialog edit(Object command, String url, String text, String description, String icon) throws Exception {
        // A modal dialog's setVisible blocks the thread that shows it, so the command runs on its
        // own thread while App.showing polls up to ten seconds for the EditDialog.
        Thread t = new Thread(() -> App.fire(command));
        t.start();
        EditDialog seen = App.showing(EditDialog.class);
        EditPanel p = seen.panel.panel;
        // The URL is typed only when the field is enabled. A null url leaves the field untouched,
        // which is what the modify tests rely on.
        if (url != null && p.URLField.isEnabled())
            p.URLField.setText(url);
        p.anchorTextField.setText(text);
        p.descriptionArea.setText(description);
        p.anchorImageField.setText(icon);
        // Pressing OK runs the button's listeners directly; the join then waits up to ten seconds
        // for the blocked command to return.
        App.press(seen, "OK");
        t.join(10000);
        return seen;
    }

    @Test
    public void cutThenUndoRestoresTheTree() throws Exception {
        f.goToPage(a);
        App.fire(f.cut);
        assertEquals("Folder;", names(root));
        App.fire(f.undo);
        // Undo puts a back at index 0, together with its child Mail.
        assertEquals("A \"quoted\" <b> Joe's;Folder;", names(root));
        assertEquals("Mail;", names(a));
    }

    @Test
    public void copyAndPastePutACopyOfTheSubtreeAtTheSelection() throws Exception {
        f.goToPage(folder);
        App.fire(f.copy);
        f.goToPage(mail);
        App.fire(f.paste);
        assertEquals("Folder;Mail;", names(a));
        WebPage copy = (WebPage) a.links.elementAt(0);
        assertNotSame(folder, copy);
        assertEquals(2, copy.level);
        // The copy of folder, pasted at mail's place, takes mail's depth of 2; its child goes one
        // deeper, to 3.
        assertEquals("a pasted open folder's children take the new depth", 3,
                     ((WebPage) copy.links.elementAt(0)).level);
        // Cutting from the first Folder onward leaves "Folder;", so the root still ends with a
        // single Folder: the paste went under a, not into the root.
        assertEquals("Folder;", names(root).substring(names(root).indexOf("Folder")));
    }

    /** Press and release with the first button, at view coordinates, as a drag does. */
    void drag(int x, int y, int toX, int toY) {
        view.dispatchEvent(new MouseEvent(view, MouseEvent.MOUSE_PRESSED, 0, 0, x, y, 1, false));
        view.dispatchEvent(new MouseEvent(view, MouseEvent.MOUSE_RELEASED, 0, 0, toX, toY, 1, false));
    }

    void clickEmptySpace() {
        // The point 5 pixels inside the bottom-right corner is taken as empty space; a press and
        // release at the same point counts as a click.
        int x = view.getSize().width - 5, y = view.getSize().height - 5;
        drag(x, y, x, y);
    }

    @Test
    public void undoAfterCutAndInsertTakesOutTheInsertedFolder() throws Exception {
        f.goToPage(a);
        App.fire(f.cut);
        edit(f.insertFolder, "", "New folder", "");
        App.fire(f.undo);
        // Undo takes out only the inserted folder; a stays cut, so the root holds just Folder.
        assertEquals("Folder;", names(root));
    }

    @Test
    public void aDragReleasedAboveTheFirstRowMovesNothing() throws Exception {
        view.ty = 0;
        // x is 5 pixels right of a's drawn offset. y is the middle of a's row, its index times
        // lineHeight plus half a row. The release two rows above the top is outside every row.
        int x = view.calculateDesOffset(a) + 5, y = view.vector.indexOf(a) * view.lineHeight + view.lineHeight / 2;
        drag(x, y, x, -2 * view.lineHeight);
        // The order is unchanged, so nothing moved.
        assertEquals("A \"quoted\" <b> Joe's;Folder;", names(root));
    }

    @Test
    public void entriesWithShortIconPathsArePainted() throws Exception {
        // A one-character icon path and an empty one must paint without throwing; the test passes
        // if paint returns.
        mail.anchorImage = "a";
        a.anchorImage = "";
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(400, 400, java.awt.image.BufferedImage.TYPE_INT_RGB);
        // Painting runs on the event thread into a 400 by 400 off-screen image.
        java.awt.EventQueue.invokeAndWait(() -> view.paint(img.getGraphics()));
    }

    @Test
    public void anIconFromTheWorkingImageFolderKeepsItsBytes() throws Exception {
        // (byte) i wraps past 127, so the file holds 0 to 127, then -128 to -85. Any re-encoding
        // of the icon would change some of these bytes.
        byte[] bytes = new byte[300];
        for (int i = 0; i < bytes.length; i++)
            bytes[i] = (byte) i;
        java.io.File icon = new java.io.File(SiteMapMaker.getWorkingImageDir(), "mine.gif");
        icon.getParentFile().mkdirs();
        java.nio.file.Files.write(icon.toPath(), bytes);
        f.goToPage(mail);
        edit(f.editEntry, null, "Mail", "", icon.getAbsolutePath());
        // After the edit, mail refers to the icon by its absolute path, and the file's bytes must
        // be unchanged.
        assertEquals(icon.getAbsolutePath(), mail.anchorImage);
        assertArrayEquals(bytes, java.nio.file.Files.readAllBytes(icon.toPath()));
    }

    @Test
    public void moveChangesThePlaceAndUndoRestoresIt() throws Exception {
        f.goToPage(a);
        // dropped on an open folder, the entry becomes its first child
        view.move(folder, false);
        assertEquals("Folder;", names(root));
        assertEquals("A \"quoted\" <b> Joe's;Picture;", names(folder));
        // The moved entry takes folder's child depth of 2.
        assertEquals(2, ((WebPage) folder.links.elementAt(0)).level);
        App.fire(f.undo);
        assertEquals("A \"quoted\" <b> Joe's;Folder;", names(root));

        // up within one folder, dropped on its closed first entry
        view.closeFolder((WebPage) root.links.firstElement());
        f.goToPage(folder);
        view.move((WebPage) root.links.firstElement(), true);
        assertEquals("Folder;A \"quoted\" <b> Joe's;", names(root));
        App.fire(f.undo);
        assertEquals("A \"quoted\" <b> Joe's;Folder;", names(root));
        // After the undo, a is back at index 1 of view.vector.
        assertEquals(1, view.vector.indexOf(root.links.firstElement()));
    }

    @Test
    public void insertFolderAndPageGoInAtTheSelection() throws Exception {
        f.goToPage(folder);
        edit(f.insertFolder, "", "New folder", "");
        // An entry inserted while folder is selected goes in at folder's index 1, pushing folder
        // down. A non-null links Vector marks it as a folder.
        WebPage inserted = (WebPage) root.links.elementAt(1);
        assertEquals("New folder", inserted.anchorText);
        assertNotNull(inserted.links);
        f.goToPage(folder);
        edit(f.insertPage, "http://h/new.html", "New page", "");
        inserted = (WebPage) root.links.elementAt(2);
        assertEquals("http://h/new.html", inserted.URLString);
        // A page on host h is classed LOCAL_HTML and placed at depth 1, beside the selected
        // folder.
        assertEquals(DocumentType.LOCAL_HTML, inserted.getContentType());
        assertEquals(1, inserted.level);
    }

    @Test
    public void modifyChangesTextAndDescriptionButNotTheUrl() throws Exception {
        f.goToPage(mail);
        EditDialog d = edit(f.editEntry, "mailto:other@h", "Write to us", "The mail box");
        // For a modify, the URL field is disabled, so the new mailto address is never typed and
        // the URL stays as it was.
        assertFalse(d.panel.panel.URLField.isEnabled());
        assertEquals("mailto:me@h", mail.URLString);
        assertEquals("Write to us", mail.anchorText);
        assertEquals("The mail box", mail.description);
    }

    @Test
    public void pasteAfterClickingEmptySpacePutsTheCopyBackAtItsPlace() throws Exception {
        f.goToPage(a);
        App.fire(f.cut);
        clickEmptySpace();
        // With the selection cleared by the click, the cut entry goes back to its old index 0.
        App.fire(f.paste);
        assertEquals("A \"quoted\" <b> Joe's;Folder;", names(root));

        // a copy goes in before the copied entry, in the tree and on screen alike
        f.goToPage(folder);
        App.fire(f.copy);
        clickEmptySpace();
        App.fire(f.paste);
        a = (WebPage) root.links.elementAt(0);
        assertEquals("A \"quoted\" <b> Joe's;Folder;Folder;", names(root));
        WebPage copy = (WebPage) root.links.elementAt(1);
        // The row just above the copy is a's last child, so a's whole subtree stays together above
        // the copy.
        assertSame(a.links.lastElement(), view.vector.elementAt(view.vector.indexOf(copy) - 1));

        // a move between the cut and the paste leaves the cut's place to return to
        f.goToPage(a);
        App.fire(f.cut);
        f.goToPage((WebPage) folder.links.firstElement());
        // The move happens between the cut and the paste; the paste must still return a to the
        // root's first place.
        view.move(copy, false);
        clickEmptySpace();
        App.fire(f.paste);
        assertEquals(a.anchorText, ((WebPage) root.links.firstElement()).anchorText);
    }

    @Test
    public void expandAndCollapseOpenAndCloseEveryFolder() throws Exception {
        App.fire(f.levelContractAll);
        assertFalse(a.isShow());
        assertFalse(folder.isShow());
        App.fire(f.levelExpandAll);
        assertTrue(a.isShow());
        assertTrue(folder.isShow());
    }

    @Test
    public void documentInfoDrawsAPageReferredToByACutPage() throws Exception {
        f.goToPage(a);
        App.fire(f.cut);
        // The page selected here is folder's first child; the test passes if the info dialog's
        // referral canvas paints without throwing.
        f.goToPage((WebPage) folder.links.firstElement());
        App.fire(f.viewInfo);
        try {
            ReferralCanvas c = f.viewInfoDialog.panel.referralCanvas;
            java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(400, 400, java.awt.image.BufferedImage.TYPE_INT_RGB);
            java.awt.EventQueue.invokeAndWait(() -> c.paint(img.getGraphics()));
        } finally {
            f.viewInfoDialog.dispose();
            f.viewInfoDialog = null;
        }
    }

    @Test
    public void documentInfoListsTheLinksAndReferralsOfTheSelectedPage() throws Exception {
        Site site = new Site();
        try {
            StringBuffer many = new StringBuffer();
            // a.html links to eight served pages, p1 to p8.
            for (int i = 1; i <= 8; i++) {
                many.append("<A HREF=\"p" + i + ".html\">P" + i + "</A> ");
                site.page("/p" + i + ".html", "P" + i, "end");
            }
            site.page("/index.html", "Home", "<A HREF=\"a.html\">Page A</A>");
            site.page("/a.html", "A", many.toString());
            // Depth 2 makes the crawl fetch Page A, so its eight links are in the tree.
            App.newMap(site.url("/index.html"), "2");
            WebPage pageA = (WebPage) App.root().links.firstElement();
            f.goToPage(pageA);
            App.fire(f.viewInfo);
            ViewInfoPanel info = f.viewInfoDialog.panel;

            java.util.Vector links = (java.util.Vector) App.get(info.linkCanvas, "vector");
            // The canvas Vectors hold URL strings. A has eight links and one referral, from the
            // index.
            assertEquals(8, links.size());
            assertTrue(links.contains(site.url("/p5.html")));
            java.util.Vector referrals = (java.util.Vector) App.get(info.referralCanvas, "vector");
            assertEquals(1, referrals.size());
            assertTrue(referrals.contains(site.url("/index.html")));

            // with the 60-pixel header scrolled away, a click picks the row under the pointer
            info.actionPerformed(new java.awt.event.ActionEvent(info, 1001, String.valueOf(ViewInfoSelection.LINKS)));
            LinkCanvas c = info.linkCanvas;
            // Waits up to five seconds for the links canvas to show after the switch.
            for (int i = 0; i < 100 && !c.isShowing(); i++)
                Thread.sleep(50);
            java.awt.EventQueue.invokeAndWait(() -> {
                c.ty = 80;
                // y works out to 60 + 80 + 5 - 80 = 65. Adding back the 80 given to c.ty gives
                // 145, and (145 - 60) / 20 = 4.25 falls in row 4, counting from 0.
                c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, 0, 0, 100, 60 + 4 * 20 + 5 - 80, 1, false));
            });
            assertEquals(4, App.get(c, "select"));
            // The selected page must be the fifth URL in the links Vector.
            assertEquals(links.elementAt(4), c.getSelectedPage().URLString);
        } finally {
            // The dialog is disposed and the site stopped even when an assertion fails, so the
            // next test gets a fresh server and no open dialog.
            if (f.viewInfoDialog != null)
                f.viewInfoDialog.dispose();
            f.viewInfoDialog = null;
            site.stop();
        }
    }
}
