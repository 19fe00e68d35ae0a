/*
 * Keeps a most-recently-used list of file names, newest first, using a Vector for order and a
 * Hashtable for membership. The list is read from and written to the value SiteMapMaker holds
 * under projectListString, as names joined by the path separator. Each addToMRF call puts the name
 * at the front and calls syncToFile. syncToFile stores at most maxMRF names, while the Vector
 * itself keeps growing.
 */
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

public class MRFManager {
    private Hashtable hashMRF;
    private Vector vectorMRF;
    private int maxMRF;

    public MRFManager(int maxMRF) {
        vectorMRF = new Vector();
        hashMRF = new Hashtable();
        this.maxMRF = maxMRF;
        String listKeyValue = SiteMapMaker.getKeyValue(SiteMapMaker.projectListString);
        if (listKeyValue == null || listKeyValue.length() <= 0)
            return;
        StringTokenizer st = new StringTokenizer
            (listKeyValue, System.getProperty("path.separator"));
        while (st.hasMoreTokens()) {
            String file = st.nextToken();
            // Empty tokens and repeats are skipped, so a name keeps its first position.
            if (file != null && file.length() > 0 &&
                !hashMRF.containsKey(file)) {
                hashMRF.put(file, file);
                vectorMRF.addElement(file);
            }
        }
    }

    public MRFManager(Vector v, int maxMRF) {
        // The given Vector is shared rather than copied, so the caller sees later reordering.
        vectorMRF = v;
        hashMRF = new Hashtable();
        Enumeration e = vectorMRF.elements();
        while (e.hasMoreElements()) {
            String file = (String) e.nextElement();
            hashMRF.put(file, file);
        }
        this.maxMRF = maxMRF;
    }

    public Enumeration elements() {
        return vectorMRF.elements();
    }

    public boolean addToMRF(String filename) {
        if (hashMRF != null && hashMRF.containsKey(filename)) {
            for (Enumeration e = vectorMRF.elements();
                 e.hasMoreElements();) {
                String s = (String) e.nextElement();
                if (s.equals(filename)) {
                    vectorMRF.removeElement(s);
                    break;
                }
            }
            vectorMRF.insertElementAt(filename, 0);
            syncToFile();
        } else {
            hashMRF.put(filename, filename);
            vectorMRF.insertElementAt(filename, 0);
            syncToFile();
        }
        return true;
    }

    public synchronized void syncToFile() {
        Enumeration e = vectorMRF.elements();
        int numProj = 0;
        StringBuffer sb = new StringBuffer();
        String sep = System.getProperty("path.separator");
        // The count is tested only while elements remain; with maxMRF 2, separator ':' and entries
        // a, b, c, the buffer is a:b: and then a:b.
        while (e.hasMoreElements() && numProj++ < maxMRF) {
            sb.append((String) e.nextElement());
            sb.append(sep);
        }
        String listValue = sb.toString();
        if (listValue != null && listValue.endsWith(sep))
            listValue = listValue.substring(0, listValue.length()-1);
        // An empty list stores nothing, leaving the earlier value in place.
        if (listValue.length() > 0)
            SiteMapMaker.putKeyValue(SiteMapMaker.projectListString,
                                     listValue);
    }

    public int getSize() {
        return vectorMRF.size();
    }
}
