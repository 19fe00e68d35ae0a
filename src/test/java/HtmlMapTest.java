/*
 * Drives the plain HTML sitemap export end to end through its dialog. The test sets font, colours,
 * list style and depth through the control panel's own handlers, saves through a file dialog into
 * a temporary folder, and checks the written markup. The helpers are meant to run in order: open
 * shows the dialog for the sample three-level map, style reproduces a user's choice, and write
 * saves the file and reads it back as UTF-8.
 */
import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class HtmlMapTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Dispatches only a MOUSE_PRESSED with click count 1 and no popup trigger, so only press
     * handlers react and no release or click follows.
     */
    static void press(Component c, int x, int y) {
        c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, 0, 0, x, y, 1, false));
    }

    /** Opens File > Generate Plain HTML Sitemap for a three-level map, as the frame does. */
    static IndexPanel open(SiteMapFrame f) throws Exception {
        WebPage root = ProfileTest.sample();
        f.setSurfPoint(root);
        // The menu item is fired on its own thread so that the dialog can block that thread while
        // it is shown; the loop polls up to 100 times at 50 ms, about five seconds, and a dialog
        // that never appears makes the return line fail.
        new Thread(() -> App.fire(f.html)).start();
        for (int i = 0; i < 100 && (f.generateHTMLDialog == null || !f.generateHTMLDialog.isShowing()); i++)
            Thread.sleep(50);
        return f.generateHTMLDialog.generateHTMLPanel;
    }

    static void style(IndexPanel p, String style) {
        IndexGeneralPanel g = p.indexControl.generalPanel;
        g.styleChoice.select(style);
        // An AWT Choice.select does not fire item events, so the event a user's pick would send is
        // built and delivered by hand.
        p.indexControl.itemStateChanged(new ItemEvent(g.styleChoice, ItemEvent.ITEM_STATE_CHANGED,
                                                      style, ItemEvent.SELECTED));
    }

    String write(IndexPanel p, String name) throws Exception {
        // The dialog's Save button is pressed through App.pickFile, with the temporary folder and
        // the given name.
        App.pickFile(() -> App.press(p, "Save"), tmp.getRoot(), name);
        return new String(Files.readAllBytes(new File(tmp.getRoot(), name).toPath()), "UTF-8");
    }

    @Test
    public void saveWritesTheMapInTheChosenStyleDepthFontAndColours() throws Exception {
        SiteMapFrame f = App.frame();
        IndexPanel p = open(f);
        try {
            IndexControlPanel control = p.indexControl;
            control.generalPanel.fontNameField.setText("Arial");
            control.generalPanel.fontSizeChoice.select("5");
            // Background Color in the command list, then a swatch of the grid
            control.actionPerformed(new java.awt.event.ActionEvent(control.controlPanel, 1001, "1"));
            ColorGrid swatch = control.colorPalette.grids.grids[0];
            press(swatch, 5, 5);
            // Text Color, then a click on the scratch area
            control.actionPerformed(new java.awt.event.ActionEvent(control.controlPanel, 1001, "2"));
            press(control.colorPalette.scratch, 10, 10);

            style(p, IndexControlPanel.BULLET);
            String bullets = write(p, "bullets.html");
            // The first swatch gives the red background and the scratch area gives the grey text,
            // while the link colour keeps its default blue.
            assertTrue(bullets, bullets.contains("<BODY bgColor=#ff0000 text=\"#c0c0c0\" link=\"#0000ff\">"));
            assertTrue(bullets, bullets.contains("<Font face=\"Arial\" size=5>"));
            // "Home & Co" and the query separator in "x=1&y=2" must both be written escaped as
            // &amp;.
            assertTrue(bullets, bullets.contains("<A HREF=\"http://h/index.html\">Home &amp; Co</A> \n<UL>\n"
                + "<LI><A HREF=\"http://h/a.html?x=1&amp;y=2\">"));
            assertTrue(bullets, bullets.contains("<UL>\n<LI><A HREF=\"mailto:me@h\">Mail</A> \n</UL>\n<LI>Folder\n<UL>\n"
                + "<LI><A HREF=\"http://g/c.gif\">Picture</A> \n</UL>\n</UL>\n"));

            style(p, IndexControlPanel.NUMERICAL);
            String numbers = write(p, "numbers.html");
            // The numerical style numbers the mail entry under the first child "1.1" and the
            // folder "2.", each followed by two &nbsp;.
            assertTrue(numbers, numbers.contains("<UL>\n1.1 &nbsp;&nbsp; <A HREF=\"mailto:me@h\">Mail</A> <BR>\n</UL>\n2. &nbsp;&nbsp; Folder<BR>"));

            style(p, IndexControlPanel.NONE);
            // Depth 1 keeps only the root's children, so the third-level mail entry drops out;
            // quotes and angle brackets are escaped, but the apostrophe is not.
            control.generalPanel.slevel.setNumber(1);
            String plain = write(p, "plain.html");
            assertTrue(plain, plain.contains("<UL>\n<A HREF=\"http://h/a.html?x=1&amp;y=2\">A &quot;quoted&quot; &lt;b&gt; Joe's</A> <BR>\nFolder<BR>\n</UL>"));
            assertFalse("depth 1 stops above the second level", plain.contains("Mail"));
        } finally {
            // Cancel runs in finally, so a failed assertion still closes the dialog instead of
            // leaving it open for later tests.
            App.press(p, "Cancel");
        }
    }
}
