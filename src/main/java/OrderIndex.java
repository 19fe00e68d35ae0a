/*
 * Builds a sorted list of a Hashtable's String keys and turns it into an alphabetical tree of
 * WebPages. The constructor stores the table and calls arrange, which places each key by a halving
 * search so the Vector stays in ascending compareTo order. generateIndexTree walks that order and
 * looks each key up as a KeyVector, whose pages become children of the key's page.
 */
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This is a class that generates keyword index.
 */
public class OrderIndex extends Vector {
    private Hashtable table;


    /**
     * Initialize index with the keys of the given table.
     */
    public OrderIndex(Hashtable table) {
	this.table = table;
	arrange();
    }


    public void arrange() {
	Enumeration e = table.keys();
	int startIndex, range,  increment;
	while (e.hasMoreElements()) {
	    String key = (String) e.nextElement();
	    if (size() == 0) {
		addElement(key);
		continue;
	    }
	    // The search starts mid-list and halves the step, never below 1; for list b, d, f and key
	    // e, index 1 holds d, e is greater and less than f, so e goes in at 2.
	    startIndex = size()/2;
	    range = startIndex;
	    boolean set = false;    /* true if key is already set */

	    while (range > 0) {
		int rel = key.compareTo((String) elementAt(startIndex));
		if (rel < 0) {
		    if (startIndex == 0) {
			insertElementAt(key, startIndex);
			set = true;
			break;
		    } else if (key.compareTo((String) elementAt(startIndex - 1)) > 0) {
			insertElementAt(key, startIndex);
			set = true;
			break;
		    }
		    
		    increment = Math.max(range/2, 1);
		    startIndex = startIndex - increment;
		    range = increment;
		} else if (rel > 0) {     
		    if (startIndex == size() - 1) {
			addElement(key);
			set = true;
			break;
		    } else if (key.compareTo((String) elementAt(startIndex + 1)) < 0) {
			insertElementAt(key, startIndex + 1);
			set = true;
			break;
		    }
		    
		    increment = Math.max(range/2, 1);
		    startIndex = startIndex + increment;
		    range = increment;
		    
		} else { 	/* duplicated indexString */
		    set = true;
		    break;
		}
	    }
	    
	    // This is reached when range starts at 0, meaning the list holds one key, so one
	    // comparison puts the new key before or after it.
	    if (!set) {  /* range == 0 */
		if (key.compareTo((String) elementAt(startIndex)) < 0) {
		    insertElementAt(key, startIndex);
		} else {
		    insertElementAt(key, startIndex + 1);
		}
	    }
	}
    }



    public WebPage generateIndexTree() {
	WebPage indexTree = new WebPage(null, "Keyword Index");
	WebPage pagesByLetter [] = new WebPage [26];

	indexTree.level = 0;
	for (int i = 0; i < 26; i++) {
	    String label = String.valueOf((char) ('A' + i));
	    WebPage letterPage = new WebPage(null, label);
	    pagesByLetter[i] = letterPage; 
	    indexTree.addChild(letterPage);
	}

	for (int i = 0; i < size(); i++) {
	    // the index holds the keys; each key's pages are its KeyVector in the table
	    KeyVector element = (KeyVector) table.get(elementAt(i));
	    int index = Character.toLowerCase(element.key.charAt(0)) - 'a';
	    // Case is ignored, so Apple and apple both go under A; a key such as 3d gives a negative
	    // index and is left out.
	    if (index < 0 || index > 25) continue;  // ignore non-alphabets
	    WebPage keyPage = new WebPage(null, element.key);
	    pagesByLetter[index].addChild(keyPage);
	    
	    for (int j = 0; j < element.vec.size(); j++) {
		keyPage.addChild((WebPage) element.vec.elementAt(j));
	    }
	}
	return indexTree;
    }
}
