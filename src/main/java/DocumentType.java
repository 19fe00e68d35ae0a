/**
 * This class extracts document types from a given URL.
 */

public class DocumentType {
    /**
     * One shared table for every caller. getDocumentType passes each lookup to it.
     */
    static TypeHashTable types = new TypeHashTable();

    /**
     * The codes 0 to 18 index both imageFiles and typeNames, and ntypes is their count. Both
     * arrays hold 19 entries in the same order.
     */
    static final int IMAGE = 0;
    static final int AUDIO = 1;
    static final int VIDEO = 2;
    static final int TEXT = 3;
    static final int APPLICATION = 4;
    static final int BROKEN_LINK = 5;
    static final int FTP = 6;
    static final int MAIL = 7;
    static final int TELNET = 8;
    static final int GOPHER = 9;
    static final int EXE = 10;
    static final int JAVA = 11;
    static final int ACTIVEX = 12;
    static final int HTML = 13;
    static final int LOCAL_HTML = 14;
    static final int GLOBAL_HTML = 15;
    static final int NEWS = 16;
    static final int SERVER_MAP = 17;
    static final int UNKNOWN = 18;
    static final int ntypes = 19;
    /**
     * Some types share a picture. APPLICATION and EXE both use exe.gif, TELNET and GOPHER both use
     * telnet.gif, and HTML and LOCAL_HTML both use webpage.gif.
     */
    static final String imageFiles[] = {"image.gif", "sound.gif", "movie.gif",
                                        "text.gif", "exe.gif", "broken.gif", "ftp.gif", "mail.gif", "telnet.gif",
                                        "telnet.gif", "exe.gif", "java.gif", "activex.gif", "webpage.gif",
                                        "webpage.gif", "link.gif", "newsgroup.gif", "world.gif", "unknowns.gif"};

    // Names of all of the different types.
    static final String typeNames[] = {"IMAGE", "AUDIO", "VIDEO",
                                       "PLAIN_TEXT", "APPLICATION", "BROKEN_LINK", "FTP", "MAIL", "TELNET",
                                       "GOPHER", "EXE", "JAVA", "ACTIVEX", "HTML", "LOCAL_HTML", "GLOBAL_HTML",
                                       "NEWS", "SERVER_MAP", "UNKNOWN"};

    /**
     * Every member is static, so no instance is needed.
     */
    DocumentType() {
    }

    static int getDocumentType(String text) {
        return DocumentType.types.getDocumentType(text);
    }

    /**
     * Prints the type code the table gives for a sample http URL.
     */
    public static void main(String str[]) {
        System.out.println(DocumentType.getDocumentType("http://test.html"));
    }
}
