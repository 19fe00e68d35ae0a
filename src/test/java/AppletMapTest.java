/*
 * Drives the frame's Generate Applet Sitemap dialog on the sample profile. open() fires the
 * frame's applet command and sets the style, size, colour and font controls. Each test then does
 * one of three things: it saves through the panel, makes a save fail, or keeps the settings with
 * OK and reads them back after a profile round trip. Saves go through App.pickFile, which answers
 * the file chooser while the save runs on a second thread. Each test presses Cancel in a finally
 * block, so the dialog is closed even when an assertion fails.
 */
import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.io.File;
import java.nio.file.Files;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class AppletMapTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Reads the whole file as UTF-8 into one string, so the tests can check it with contains().
     */
    static String read(File f) throws Exception {
        return new String(Files.readAllBytes(f.toPath()), "UTF-8");
    }

    /** File > Generate Applet Sitemap on the sample map, with chosen settings. */
    static GenerateAppletPanel open(SiteMapFrame f) throws Exception {
        // The panel is read from f.appletDialog only after the command has been fired, so these
        // two steps must stay in this order.
        App.fire(f.applet);
        GenerateAppletPanel p = f.appletDialog.generateAppletPanel;
        // appletControl is a private field, so App.get reads it by reflection; renaming the field
        // breaks this test at run time, not at compile time.
        AppletControlPanel c = (AppletControlPanel) App.get(p, "appletControl");
        // The later assertions check these values. Initial level 2 shows up as the initiallevel
        // PARAM, 220 by 400 as width and height, 0x102030 as #102030, and bold 14-point Monospaced
        // as "Monospaced,1,14", since Font.BOLD is 1.
        c.stylePanel.setSitemapStyle(1);
        c.stylePanel.setScrollbarStyle(1);
        c.stylePanel.setExpansionStyle(1);
        c.stylePanel.setInitialLevel(2);
        c.stylePanel.setFrameTarget("_top");
        c.stylePanel.setAppletDimension(new Dimension(220, 400));
        c.controlPanel.setBgColor(new Color(0x102030));
        c.textFont.setSelectedFont(new Font("Monospaced", Font.BOLD, 14));
        return p;
    }

    @Test
    public void saveWritesTheTemplateImagesSourceAndPagesOfTheChosenStyle() throws Exception {
        SiteMapFrame f = App.frame();
        WebPage root = ProfileTest.sample();
        WebPage text = new WebPage("http://h/readme.txt", "Readme");
        // A TEXT entry is added so the map has a line with the text icon, which is checked below.
        text.setContentType(DocumentType.TEXT);
        root.addChild(text);
        f.setSurfPoint(root);
        f.getDocument().createTempDir();
        GenerateAppletPanel p = open(f);
        try {
            // The lambda presses Save on a second thread. pickFile waits for the FileDialog, fills
            // in the temporary folder and "map", hides the dialog, then joins that thread for up
            // to 30 seconds.
            App.pickFile(() -> App.press(p, "Save"), tmp.getRoot(), "map");
        } finally {
            App.press(p, "Cancel");
        }
        // The save is expected to make a folder named after the picked file, with a classes folder
        // inside it.
        File map = new File(tmp.getRoot(), "map");
        File classes = new File(map, "classes");
        assertTrue(read(new File(classes, "README.txt")).contains("template 4"));
        File work = new File(SiteMapMaker.getWorkingImageDir());
        // Each default icon must be a byte-for-byte copy of the same file in the working image
        // folder, placed under classes/image.
        for (String icon : SiteMapMaker.defaultIconImageFiles)
            assertArrayEquals(icon, Files.readAllBytes(new File(work, icon).toPath()),
                              Files.readAllBytes(new File(classes, "image/" + icon).toPath()));

        String source = read(new File(classes, "mapsource.html"));
        // Any value left unset and written by string concatenation would show up as the text null,
        // so this check fails on it.
        assertFalse(source, source.contains("null"));
        // The ampersand in the title must be escaped as &amp; in the link text.
        assertTrue(source, source.contains("<A HREF=\"http://h/index.html\">Home &amp; Co</A>"));
        // The icon is chosen by the entry's type: mail_01.gif for a mailto link, image.gif for a
        // picture, and text.gif for the TEXT page added above.
        assertTrue(source, source.contains("<IMG SRC=\"image/mail_01.gif\"><A HREF=\"mailto:me@h\">Mail</A>"));
        assertTrue(source, source.contains("<IMG SRC=\"image/image.gif\"><A HREF=\"http://g/c.gif\">Picture</A>"));
        assertTrue(source, source.contains("<IMG SRC=\"image/text.gif\"><A HREF=\"http://h/readme.txt\">Readme</A>"));
        assertTrue(source, source.contains("Folder<BR>"));

        assertTrue(read(new File(map, "sitemap.html")).contains("src=\"sitemap_panel.html\""));
        String panel = read(new File(map, "sitemap_panel.html"));
        assertTrue(panel, panel.contains("CODE=\"FancySitemapViewerAuto\" archive=\"fancysitemapviewerauto.jar\" width=220 height=400>"));
        assertTrue(panel, panel.contains("<PARAM name=\"initiallevel\" value=\"2\">"));
        // MM_MAIN_CONTENT is expected here, even though open() set the target to "_top".
        assertTrue(panel, panel.contains("<PARAM name=\"target\" value=\"MM_MAIN_CONTENT\">"));
        assertTrue(panel, panel.contains("<PARAM name=\"TEXTFONT\" value=\"Monospaced,1,14\">"));
        // The colour is compared in lower case, so either case of hex digits passes.
        assertTrue(source, source.toLowerCase().contains("#102030"));
    }

    @Test
    public void aSaveThatCannotBeCopiedIsReportedAsFailed() throws Exception {
        SiteMapFrame f = App.frame();
        f.setSurfPoint(ProfileTest.sample());
        f.getDocument().createTempDir();
        GenerateAppletPanel p = open(f);
        boolean[] saved = { true };
        try {
            // The chosen folder is a plain file made by tmp.newFile, so map cannot be created
            // under it. saved starts as true, so if saveSitemap never runs or returns true, the
            // assertion below fails.
            App.pickFile(() -> saved[0] = f.getDocument().saveSitemap(p), tmp.newFile("plain"), "map");
        } finally {
            App.press(p, "Cancel");
        }
        assertFalse(saved[0]);
    }

    @Test
    public void settingsKeptByOkComeBackWithTheProfile() throws Exception {
        SiteMapFrame f = App.frame();
        f.setSurfPoint(ProfileTest.sample());
        // OK keeps the settings in the document; the expansion style is checked at once, before
        // the profile round trip.
        App.press(open(f), "OK");
        assertEquals(1, f.getDocument().getExpansionStyle());
        // The profile is written and read back, so the values asserted next must come from the
        // saved file.
        App.saveAndOpen(tmp.getRoot(), "applet.prfl");

        App.fire(f.applet);
        // The panel is fetched again after the reopen rather than reused from open().
        AppletControlPanel c = (AppletControlPanel) App.get(f.appletDialog.generateAppletPanel, "appletControl");
        try {
            assertEquals(1, c.stylePanel.getExpansionStyle());
            assertEquals(1, c.stylePanel.getScrollbarStyle());
            assertEquals(2, c.stylePanel.getInitialLevel());
            assertEquals(new Dimension(220, 400), c.stylePanel.getAppletSize());
            assertEquals(new Color(0x102030), f.appletDialog.generateAppletPanel.getBgColor());
        } finally {
            App.press(f.appletDialog.generateAppletPanel, "Cancel");
        }
    }
}
