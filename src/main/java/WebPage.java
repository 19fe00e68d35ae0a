import java.net.MalformedURLException;
import java.net.URL;
import java.util.Hashtable;
import java.util.Vector;

/** A page in the link hierarchy of a site. Besides the basic information
  *   ( i.e location, anchor text etc ) each page keeps its child pages, the pages
  *   referring to it and its level, i.e. how many links lie between it and the root page.
  */
public class WebPage extends BasicPage implements TreeNode, Cloneable {



    /** child pages of this page in the link hierarchy
      */
    protected Vector links;

	protected String description; //description of the page
    protected String anchorImage;

    private boolean showLinks = true; //show the links to the pages below this page

    private boolean isImageMap = false;

    private TreeNode parent;

    private int contentType;  // the type of content of the document, used for display or other things
    protected int level; //level is how many lines to the root of this page
    protected int len;
    protected static boolean ignoreHide = true;
    
    private Hashtable linkTable;
    private Hashtable referralTable;

    private Vector tempLinks;
    private String title; // title of the page
    private String ext;

    WebPage() {
		// Every type other than HTML, LOCAL_HTML and GLOBAL_HTML is treated as non-HTML by isHTML.
		contentType = DocumentType.UNKNOWN;
		ext = "";
		linkTable = new Hashtable();
		referralTable = new Hashtable();
    }

    WebPage(String url, String anchorName) {
		contentType = DocumentType.UNKNOWN;
		this.URLString = url;
		this.anchorText = anchorName;
		ext = "";
		linkTable = new Hashtable();
		referralTable = new Hashtable();
    }

 /** add the referral page to the current page ( add a new incoming page)
   */

	public final void addReferral( WebPage w) {
		if ( referralTable != null) {
			// Referrers are keyed by URL string, so a page that links here twice is recorded once.
			if ( !referralTable.containsKey( w.URLString))
				referralTable.put(w.URLString, w.URLString);
		}
	}

	public final void setReferral( Hashtable t) {
		referralTable = t;
	}

	/**
	 * Registers this page as referrer of each of its temporary links. The global table is keyed by
	 * URL objects, not strings. Links not in it, or with malformed URLs, are skipped. Nothing
	 * happens if tempLinks or the table is null.
	 */
	public final void updateReferrals() {
		if ( tempLinks == null) return;
		Hashtable h= URLNavigator.links;
		if ( h == null) return;
		
		// enumerate over all of the links to this document
		// and tell all of the children that we are their referrers
		for ( int i = 0; i < tempLinks.size(); i++) {
			BasicPage bp = (BasicPage) tempLinks.elementAt(i);
			try {
				URL u = new URL(bp.URLString);
				if ( h.containsKey( u)) {
					((WebPage) h.get(u)).addReferral(this);
				}
				else continue;
			}
			catch ( MalformedURLException e) {
				continue;
			}
		}
	}

	public final Hashtable getReferral( ) { return referralTable;}
    /**  set the level of the pages
      */
    public final void setLevel(int level) {
		this.level = level;
    }

    public final void switchState() {
		showLinks = !showLinks;
    }

    /**  return the level of this page
     */
    public final int returnLevel() {
		return this.level;
    }
    final void printInfo() {
		System.out.println(this.URLString + "  " + description);
    }

    final void setShowLinks(boolean sh) {
		this.showLinks = sh;
    }
    public final boolean hasChildren() {
		if ( links == null) return ( false);
		if ( links.size() == 0) return ( false);
		return ( true);
    }
    public final boolean isShow() {
		return showLinks;
    }

    public final void setContentType( int ctype) { contentType = ctype;}
    public final int getContentType() { return contentType;}
    public final boolean isHTML() {
		if (contentType!=DocumentType.HTML && 
		contentType!= DocumentType.LOCAL_HTML &&
		contentType != DocumentType.GLOBAL_HTML) return false;
		else return true;
    }

    /**
     * The child Vector and the referral table are shared with the original, so changes to them
     * show in both. Parent, title, ext and temp links are not carried over, and linkTable starts
     * empty.
     */
    public final Object clone() {
		WebPage w = new WebPage( this.URLString, this.anchorText);
		w.description = this.description;
		w.links = this.links;
		w.setShowLinks(showLinks);
		w.anchorImage = this.anchorImage;
		w.level = this.level;
		w.contentType = this.contentType;
		w.referralTable = this.referralTable;
		return w;
    }

    /**
     * A position past the end of the child list throws ArrayIndexOutOfBoundsException. The
     * child's depth is always this page's plus one.
     */
    public final void addChild( WebPage w, int index) {
		if (links==null)
			links = new Vector();
		links.insertElementAt( w,index);
		w.parent = this;
		w.level = this.level + 1;
    } // addChild

    public final void addChild( WebPage w) {
		if (links==null)
			links = new Vector();

		links.addElement( w);
		w.parent = this;
		w.level = this.level + 1;

    } // addChild

    /**
     * With no children yet, a new child list is made; each page of v gets this page as parent.
     */
    public final void addChildren( Vector v) {
		if (links == null)
			links = new Vector();
		if ( v != null) {
			for ( int i = 0; i < v.size(); i++) {
				WebPage current = (WebPage) v.elementAt(i);
				current.level = this.level + 1;
				current.parent = this;
				links.addElement( current);
			}
		}
    } // addChildren

    /**
     * Inserting from the end of v at a fixed index keeps v's order. For example, v = [a,b] at
     * index 1 of [x,y] gives [x,a,b,y]. An index at or past the end appends.
     */
    public final void addChildren( Vector v,int index) {
		if (links == null)
			links = new Vector();
		if ( index >= links.size()) {
			this.addChildren( v);
			return;
		}
		if ( v != null) {
			for ( int i = v.size() - 1; i >=0; i--) {
				WebPage current = (WebPage) v.elementAt(i);
				current.parent = this;
				current.level = this.level + 1;
				links.insertElementAt( current, index);
			}
		}
    } // addChildren

	public static final void setIgnoreHide( boolean t) { ignoreHide = t;}

    public final Vector returnChildren() {
		// By default children are returned even for collapsed pages. Once hiding is honoured, a
		// collapsed page reports null.
		if ( ignoreHide) return ( links);
		if ( showLinks)
			return links;
		else return null;
    } // returnChildren

	public final Vector getChildren() { return links;}

    /**
      * Set the length of a page
      */
    public final void setLen(int l) {
		len = l;
    }

    /**
      *  get the parent node of the current node
      */
    public final TreeNode returnParent() {
		return parent;
	}




    public final void setParent(TreeNode node) {
        parent =  node;
    }

    public final void setChildren( Vector v) {
		links = v;
	}
	
	public final void removeChild( TreeNode n) {
		if ( links != null) {
			links.removeElement(n);
		}
	}

	public final int indexOf( TreeNode w) {
		return links.indexOf(w);
	}

	/**
	 * True only when this page's parent is in s.
	 */
	public final boolean isChildNode( Vector s) {
		if ( s == null || s.size() < 1) return false;
		WebPage w = (WebPage) this.returnParent();
		if ( w == null) return false;
		if ( s.contains(w))	return true;
		else return false;
	}

	/**
	 * Needs a parent, so it cannot be called on the root.
	 */
	public final int findIndex() {
		return ( ((WebPage) returnParent()).indexOf(this) );
    }

    /**
	  * returns the preceding node according to the order in the parent's
	  * Vector
      */
	public final TreeNode returnPreviousNode() {
		WebPage w = (WebPage) returnParent();
		int index = w.indexOf(this);
		// The first child has no predecessor.
		if ( index == 0) return null;
		else return ( (TreeNode) w.links.elementAt(index - 1));
	}

/** return true if the page is descendent of w in the tree built
 *
 */
	public final boolean isDescendent( WebPage w) {

		// Walks up the parent chain. A page is never its own descendent.
		WebPage p = (WebPage) returnParent();
		if ( p == null) return false;
		if ( p == w) return true;
		while ( (p = (WebPage) p.returnParent()) != null) {
			if ( w== p) return true;
		}
		return false;
	}

/**
  * set up the temporary links of this page
  */
	public final void setTempLinks( Vector v) {
		// null becomes an empty Vector, so the loop in updateReferrals runs over nothing.
		if ( v == null) tempLinks = new Vector();
		else tempLinks = v;
	}
	public final Vector getTempLinks() { return tempLinks;}
	public final void removeTempLinks() { 
		// Clears the Vector in place, which also empties any reference taken from getTempLinks.
		// Needs tempLinks to be set.
		tempLinks.removeAllElements();
		tempLinks = null;
	}

	public void setTitle( String t) { title = t;}
	public String getTitle() {return title;}

	public final void setExt( String ext) { this.ext = ext;}
	public final String getExt() { return ext;}

} // class WebPage
