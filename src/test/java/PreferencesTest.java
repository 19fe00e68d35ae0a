/*
 * Checks settings that outlive the dialogs and calls that set them: launching the browser, opening
 * help, the proxy and the startup choice. The browser is a shell script written to the path in the
 * BROWSER environment variable; it appends each URL it gets to a ".log" file beside itself, and
 * waitForLines polls that log. Each browser test deletes the log first, so line indexes count only
 * that test's URLs.
 */
import static org.junit.Assert.*;

import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;

public class PreferencesTest {
    /**
     * System.getenv returns null when BROWSER is unset, and new File(null) throws, so the class
     * cannot load without that variable.
     */
    static File browser = new File(System.getenv("BROWSER"));
    static File log = new File(browser.getPath() + ".log");

    /** A browser that logs each URL it is given and stays open a while. */
    @BeforeClass
    public static void writeBrowser() throws Exception {
        // $0 is the script's own path, so "$0.log" is the same file as log; printf '%s\n' writes
        // the argument unchanged, and sleep 3 keeps the process alive for the second launch.
        Files.write(browser.toPath(), ("#!/bin/sh\nprintf '%s\\n' \"$1\" >> \"$0.log\"\nsleep 3\n").getBytes());
        browser.setExecutable(true);
    }

    static List<String> waitForLines(int n) throws Exception {
        // Polls up to 200 times at 50 ms, about ten seconds, then returns whatever lines exist, so
        // too few lines make the caller's get fail.
        for (int i = 0; i < 200 && (!log.exists() || Files.readAllLines(log.toPath()).size() < n); i++)
            Thread.sleep(50);
        return Files.readAllLines(log.toPath());
    }

    @Test
    public void theLauncherIsCompiledAndHandsUrlsWithoutQuotesToTheBrowser() throws Exception {
        log.delete();
        BrowserInvocation b = new BrowserInvocation();
        // Deleting the launcher binary makes openURL recreate it, which the next assertion checks.
        b.binaryF.delete();
        b.openURL("http://127.0.0.1/a b.html?x=1&y=2");
        assertTrue(b.binaryF.exists());
        // The space and the ampersand must reach the script as one argument, unchanged.
        assertEquals("http://127.0.0.1/a b.html?x=1&y=2", waitForLines(1).get(0));
        // the first browser still runs: the second URL goes with -r
        b.openURL("file:/tmp/second.html");
        assertEquals("file:/tmp/second.html", waitForLines(2).get(1));
    }

    @Test
    public void helpOpensTheHelpPage() throws Exception {
        log.delete();
        App.frame();
        App.fire(App.frame.helpTopics);
        File page = new File(waitForLines(1).get(0));
        // Canonical paths are compared so that relative or linked forms of the same file match.
        assertEquals(new File(App.home(), "docs/help_index.html").getCanonicalPath(), page.getCanonicalPath());
        assertTrue(new String(Files.readAllBytes(page.toPath())).contains("<TITLE>Help Index and Contents</TITLE>"));
    }

    @Test
    public void proxySettingsGivenInTheDialogComeBackFromTheSettingsFile() throws Exception {
        ProxyDialog d = new ProxyDialog(App.frame(), false);
        d.useProxy.setState(true);
        d.proxyServer.setText("proxy.example");
        d.proxyPort.setText("3128");
        App.press(d, "  OK  ");
        assertTrue(SiteMapMaker.isUseProxy());
        assertEquals("proxy.example", SiteMapMaker.getProxyServer());
        assertEquals("3128", SiteMapMaker.getProxyPort());
        // Turning the proxy on sets the proxyHost system property, and turning it off clears it.
        assertEquals("proxy.example", System.getProperty("proxyHost"));

        // A new dialog must show the stored settings rather than its defaults.
        d = new ProxyDialog(App.frame(), false);
        assertTrue(d.useProxy.getState());
        assertEquals("proxy.example", d.proxyServer.getText());
        d.useProxy.setState(false);
        App.press(d, "  OK  ");
        assertFalse(SiteMapMaker.isUseProxy());
        assertNull("a proxy that is off is not used", System.getProperty("proxyHost"));
    }

    @Test
    public void theStartupChoiceIsStoredAndReadBack() throws Exception {
        SiteMapFrame f = App.frame();
        StartupDialog s = new StartupDialog(f, "Take a quick tour", false);
        s.addActionListener(f);
        // The dialog is stored in the frame's private "startup" field so that the frame's handlers
        // act on it.
        App.set(f, "startup", s);
        s.showme.setState(false);
        // setState does not fire item events, so the handler is called directly, as a click would
        // call it.
        s.itemStateChanged(new ItemEvent(s.showme, ItemEvent.ITEM_STATE_CHANGED, s.showme, ItemEvent.DESELECTED));
        assertFalse(SiteMapMaker.getStartupOption());
        assertFalse(f.showStartup.getState());
        assertFalse(f.getStartupStatus());
        // Resetting the option to true keeps the dialog showing for later runs and checks that a
        // new dialog reads the stored value.
        SiteMapMaker.setStartupOption(true);
        assertTrue(new StartupDialog(f, "Take a quick tour", false).getShowStatus());
        s.dispose();
    }
}
