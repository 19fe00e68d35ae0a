import java.util.Hashtable;

/**
 * Maps file-name extensions and MIME types to DocumentType codes. Extensions are keyed bare
 * ("gif"), whole MIME types as they are ("text/html"), and MIME families with a star ("image/*").
 */
class TypeHashTable extends Hashtable {

    TypeHashTable () {
	super();
	put(DocumentType.HTML, new String [] { "html", "htm", "shtml", "asp", "text/html" });
	put(DocumentType.IMAGE, new String [] { "gif", "jpg", "jpeg", "bmp", "png", "image/*" });
	put(DocumentType.AUDIO, new String [] { "au", "wav", "mid", "audio/*" });
	put(DocumentType.VIDEO, new String [] { "mpg", "mpeg", "mov", "avi", "video/*" });
	put(DocumentType.TEXT, new String [] { "txt", "text/*" });
	put(DocumentType.APPLICATION, new String [] { "application/*" });
	put(DocumentType.EXE, new String [] { "exe" });
	put(DocumentType.JAVA, new String [] { "class", "jar" });
	put(DocumentType.ACTIVEX, new String [] { "ocx", "cab" });
	put(DocumentType.SERVER_MAP, new String [] { "map" });
	put(DocumentType.MAIL, new String [] { "mailto:" });
	put(DocumentType.FTP, new String [] { "ftp:" });
	put(DocumentType.TELNET, new String [] { "telnet:" });
	put(DocumentType.GOPHER, new String [] { "gopher:" });
	put(DocumentType.NEWS, new String [] { "news:" });
    }

    void put (int type, String [] keys) {
	for (int i = 0; i < keys.length; i++)
	    put(keys[i], Integer.valueOf(type));
    }

    /**
     * Takes a URL, a file name or a server's content type such as "text/html; charset=utf-8".
     * Returns UNKNOWN when nothing matches, a name with no extension included.
     */
    int getDocumentType (String text) {
	if (text == null)
	    return DocumentType.UNKNOWN;
	String s = text.trim().toLowerCase();
	// the keys in the order they are tried: scheme, whole MIME type, extension, MIME family
	String [] keys = new String [4];
	int colon = s.indexOf(':');
	if (colon > 0)
	    keys[0] = s.substring(0, colon + 1);
	if (s.indexOf(';') != -1)
	    s = s.substring(0, s.indexOf(';')).trim();
	int slash = s.indexOf('/');
	if (slash > 0)
	    keys[1] = s;

	// the extension follows the last dot of the last path part
	String name = s;
	if (name.indexOf('#') != -1)
	    name = name.substring(0, name.indexOf('#'));
	if (name.indexOf('?') != -1)
	    name = name.substring(0, name.indexOf('?'));
	name = name.substring(name.lastIndexOf('/') + 1);
	int dot = name.lastIndexOf('.');
	if (dot != -1)
	    keys[2] = name.substring(dot + 1);

	if (colon == -1 && slash > 0)
	    keys[3] = s.substring(0, slash) + "/*";
	for (int i = 0; i < keys.length; i++) {
	    Object type = keys[i] == null ? null : get(keys[i]);
	    if (type != null)
		return ((Integer) type).intValue();
	}
	return DocumentType.UNKNOWN;
    }
}
