import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * <p>
 * This URLNavigator class is used for navigating web pages starting
 * from a surf point. It collects the links of each page into the
 * site map and gathers the keywords found in the pages.
 */
public class URLNavigator {

	/**
	 * Number of entries plainText reads from URLTools.SPECIAL_STRINGS and SPECIAL_CHARACTERS; both
	 * must hold at least this many.
	 */
	static final int    NUM_SPECIAL = 7;
	static final int    LOCAL = 0;
	static final int    GLOBAL = 1;

	//
	// AutoExplore constants
	//
	static final int    CHECK_LOCAL = 0;
	static final int    CHECK_ALL = 1;

	// 
	// constants of Error Type
	//
	static final int    NO_ERROR = 0;
	static final int    URL_FORMAT_ERROR = 1;
	static final int    LOCAL_FILE_NOT_FOUND = 2;

	//
	// some constants
	//
	protected static final int    AUTO = 0;
	protected static final int    MANUAL = 1;

	/**
	 * KeyHash provides the functions for putting and getting 
	 * keywords. It is derived from the class Hashtable.
	 * The top level hash is keyed by the keyword and tells on
	 * which webpages the word appears.
	 * <p>
	 * key = the keyword, and the value is another hashtable.
	 * The next level <key,value>: key = URL string, value = webpage
	 *  this hash will point to real page that the key(word) is appeared.
	 * @see Hashtable
	 */
	static class KeyHash extends Hashtable {

	        private URLNavigator navigator;

		/**
		 * KeyHash constructor method
		 */
	        KeyHash(URLNavigator n) {
			super(100000);
			navigator = n;
	        }
		
	        /**
	         * A keyword maps to a table of pages keyed by URLString. A second page with the same
	         * URLString is ignored and the first one kept.
	         */
	        public void addKey(String keyword,WebPage page) {

			if (containsKey(keyword)) {
	        		Hashtable hash = (Hashtable)get(keyword);
				if (!hash.containsKey(page.URLString))
				  hash.put(page.URLString,page);
			}
			else {	
				Hashtable keyHash = new Hashtable();
	                	keyHash.put(page.URLString,page);
	                	put(keyword,keyHash);
			}
		}

		public Enumeration findKey(String keyword) {
			
			if (containsKey(keyword)) {
	                	Hashtable hash = (Hashtable)get(keyword);
	                	return hash.elements();
	        	}
			// Returns null, not an empty enumeration, when the word is unknown.
			return null;
		}

	}
	
	/**
	 * autoNavigate overwrites this with its own limit.
	 */
	private int  maxLevel = 2;

	private String text;

	//
	// new DocumentType instance
	//
	private DocumentType thisType;

	private String   statusString1, statusString2;
	

	protected URL    baseURL;
	private InetAddress thisAddress;
	private int     exploreMode = 0;
	private int     linkMode = 0;
	
	private Vector localMapping;
	private char   machine;

	private boolean keyWords = false;
	// instance for CommonWords
	private CommonWords omittedWords;

	public String baseURLString;

        public String baseFileString;

	/**
	 * this field is a string of extention of web page name
	 * such as 'main.asp' 'index.html' 'home.html'
	 */
	protected String defaultExtention;

	protected WebPage siteMap;

	/**
	 * mode of the object --- AUTO  or MANUAL
	 */
	private int    mode = 1;

	/**
	 * Keyed by URL objects with WebPage values; each page found is stored once.
	 */
	public static Hashtable links;


	/**
	 * master key table: every keyword maps to the table
	 * of webpages which contain this word
 	 */
        public static KeyHash keytable;


	/**
	 * URLNavigator constructor method.
	 * it initializes the link table, the helper instances
	 * and the keyword table.
	 */
	public URLNavigator() {
		
		//
		// Creating hash table for link
		//
		links = new Hashtable();

		//
		// set local mapping ---  not used now
		//	
		localMapping = SiteMapMaker.returnLocalMapping();

        	// setting the dir mapping
        	machine = File.separatorChar;

		//
		// new a documentType instance
		//
		thisType = new DocumentType();

		//
		// new the common words 
		//
		omittedWords = new CommonWords();
	
		// keytable and links are static, so constructing another URLNavigator discards the tables
		// of all earlier ones.
		keytable = new KeyHash(this);
	}
	
	
	/**
	 * set BaseURL 
	 *
	 * @param  baseURL    string form of the URL 
	 */
	public void setBaseURL(String baseURL) {
		
		//
		// trying to set baseURL
		//
		try {
			// A malformed string leaves the previous baseURL in place.
			this.baseURL = new URL(baseURL);
		}
		catch (MalformedURLException e) {
		}
	}

	/**
	 * set BaseURL
	 *
	 * @param  baseURL    an instance of URL
	 */
	public void setBaseURL(URL baseURL) {
		this.baseURL = baseURL;
	}

	/**
	 * This function would set the exploring mode of this class
	 * AUTO for automatically searching mode and MANUAL for manually
	 * 
	 * @param  mode    exploring mode: AUTO or MANUAL
	 */
	public final void setExploreMode(int mode) {
		this.exploreMode = mode;
	}

	/** 
	 * return the exploring mode
	 * @return  current exploring mode:  AUTO or MANUAL
	 */
	public final int getExploreMode() {
		
		return exploreMode;
	}

	/**
	 * Max level of exploring
	 * 
	 * @param max level of autosearching
	 */
	public final void setMaxLevel( int max) {
		maxLevel = max;
	}
	
	/**
	 * Setting the link mode CHECK_LOCAL or CHECK_ALL.
	 *
	 * @param mode
	 */
	public final void setLinkMode( int mode) {
		
		linkMode = mode;
	}
	
	/**
	 * Returns the DocumentType code of a link. Depending on the link
	 * mode and on isSitemap the link is checked over a connection.
	 */
	public int getDocumentType(String link, String referrerURL, int isSitemap) {
                
		//
                // Special local. direct
                //
                if (link.substring(0,7).equalsIgnoreCase("mailto:"))
                        return DocumentType.MAIL;
                else if (link.substring(0,4).equalsIgnoreCase("ftp:"))
                        return DocumentType.FTP;
                else if (link.substring(0,5).equalsIgnoreCase("news:"))
                        return DocumentType.NEWS;
                else if (link.substring(0,7).equalsIgnoreCase("telnet:"))
                        return DocumentType.TELNET;
                else if (link.substring(0,7).equalsIgnoreCase("gopher:")) {
                	return DocumentType.GOPHER;
		}
                else if ( link.substring(0,5).equalsIgnoreCase("http:") ) {
                }
                else if (link.substring(0,5).equalsIgnoreCase("file:") ) {
                }
                else
                        return DocumentType.BROKEN_LINK;

                // Only http: and file: links get past this point; other schemes got a fixed code
                // above, and unknown ones got BROKEN_LINK.
                int documentType;

                //
		// http:
                //
                if (link.substring(0, 5).equalsIgnoreCase("http:")) {

                        statusString2 = "Verifying: " + link;
                        // In CHECK_ALL mode an http link is opened first. Anything other than a
                        // HTTP_OK reply with a content type, or any exception, gives BROKEN_LINK before the name
                        // is looked at.
                        if ( linkMode == CHECK_ALL) {
                                try {
                                	URL thisURL=new URL(link);
                               		URLConnection connection
                               		  = thisURL.openConnection();
					if (connection == null)
						return DocumentType.BROKEN_LINK;
					String contentType = connection.getContentType();
					int thisReturnCode 
					  = URLTools.getReturnCode(connection);
					if (thisReturnCode != HttpURLConnection.HTTP_OK)
						return DocumentType.BROKEN_LINK;
					if (contentType == null)
						return DocumentType.BROKEN_LINK;
                                }
                                catch ( Exception e ) {
                                	return DocumentType.BROKEN_LINK;
                                }
                        }

                        documentType = DocumentType.getDocumentType( link );
                        //
                        // if html page
                        //
                        if (documentType == DocumentType.HTML) {
                                // With isSitemap GLOBAL, HTML is returned unchanged. Otherwise it
                                // becomes LOCAL_HTML when the link shares the referrer's host by
                                // name, and GLOBAL_HTML when it does not.
                                if (isSitemap == GLOBAL)
                                        return documentType;
                                else if (isLocalByName( link, referrerURL ))
                                        return DocumentType.LOCAL_HTML;
                                return DocumentType.GLOBAL_HTML;
                        }
                        else if (documentType == DocumentType.UNKNOWN) {

                                try {
                                	// Outside GLOBAL and CHECK_ALL mode, an UNKNOWN link on
                                	// another host gets GLOBAL_HTML without a connection. A
                                	// same-host link is opened, and the server content type
                                	// decides, with HTML split as above.
                                	if ( isSitemap != GLOBAL && linkMode != CHECK_ALL) {
                                                if (!isLocalByName( link, referrerURL ))
                                                        return DocumentType.GLOBAL_HTML;
                                        	URL thisURL=new URL(link);
                                                URLConnection connection =thisURL.openConnection();
                                                if (connection == null)
                                                	return DocumentType.BROKEN_LINK;
                                                String contentType = connection.getContentType();
                                                int thisReturnCode = URLTools.getReturnCode(connection);
                                                if (thisReturnCode != HttpURLConnection.HTTP_OK)
                                                        return DocumentType.BROKEN_LINK;
                                                if (contentType == null)
                                                        return DocumentType.BROKEN_LINK;

                                                documentType=DocumentType.getDocumentType( contentType );
                                                if (documentType == DocumentType.HTML) {
                                                        if (isLocalByName( link, referrerURL ))
                                                                return DocumentType.LOCAL_HTML;
                                                        return DocumentType.GLOBAL_HTML;
                                                }
                                                return documentType;
                                       	}
					//
					// the type is taken from the content type of the server
					//
                                        URL thisURL=new URL(link);
                                        // In the remaining cases the server's content type decides
                                        // and is returned without the LOCAL_HTML/GLOBAL_HTML split.
                                        URLConnection connection =thisURL.openConnection();
                                        if (connection == null)
                                        	return DocumentType.BROKEN_LINK;
                                        String contentType = connection.getContentType();
                                        int thisReturnCode = URLTools.getReturnCode(connection);
                                        if (thisReturnCode != HttpURLConnection.HTTP_OK)
                                                return DocumentType.BROKEN_LINK;
                                        if (contentType == null)
                                                return DocumentType.BROKEN_LINK;
                                        return DocumentType.getDocumentType( contentType );
                                }
                                catch (MalformedURLException e) {
                                        return DocumentType.BROKEN_LINK;
                                }
                                catch (IOException e) {
                                        return DocumentType.BROKEN_LINK;
                                }
                        }
                        return documentType;
                } // end http

		//
                // File: Mode
		//
                else if (link.substring(0, 5).equalsIgnoreCase("file:")) {

                        statusString2 = "Verifying: " + link;
                        documentType= DocumentType.getDocumentType( link );
                        if (documentType == DocumentType.HTML) {
                                try {
                                	URL thisURL=new URL(link);
                                        // Reading the content checks that the local file can be
                                        // opened; only then is LOCAL_HTML returned.
                                        thisURL.getContent();
                                }
                                catch (MalformedURLException e) {
                                       System.out.println("MalformedURL " + link);
                                       return DocumentType.BROKEN_LINK;
                                }
                                catch (IOException e) {
                                	System.out.println("IOEXception  " + link);
					return DocumentType.BROKEN_LINK;
                                }
                                return DocumentType.LOCAL_HTML;
                        } // endif
                        else if (documentType == DocumentType.UNKNOWN) {
                        	try {
                                       URL thisURL=new URL(link);
                                       URLConnection connection = thisURL.openConnection();
                                       String contentType = connection.getContentType();
                                       if (contentType == null)
                                       	      return DocumentType.BROKEN_LINK;
                               }
                               catch (MalformedURLException e) {
                               		return DocumentType.BROKEN_LINK;
                               }
                               catch (IOException e) {
                               		return DocumentType.BROKEN_LINK;
                               }
                       }
                       return documentType;
                } // end file: in mode
                return DocumentType.BROKEN_LINK;
        }

public static int guessDocumentType(String link, String referrerURL) {

		//
                // Special local. direct
                //
                if (link.substring(0,7).equalsIgnoreCase("mailto:"))
                        return DocumentType.MAIL;
                else if (link.substring(0,4).equalsIgnoreCase("ftp:"))
                        return DocumentType.FTP;
                else if (link.substring(0,5).equalsIgnoreCase("news:"))
                        return DocumentType.NEWS;
                else if (link.substring(0,7).equalsIgnoreCase("telnet:"))
                        return DocumentType.TELNET;
                else if (link.substring(0,7).equalsIgnoreCase("gopher:")) {
                	return DocumentType.GOPHER;
		}
                else if ( link.substring(0,5).equalsIgnoreCase("http:") ) {
			// No connection is made here, so only the name decides. An http link whose name gives
			// HTML is split into LOCAL_HTML or GLOBAL_HTML by host.
			if (DocumentType.getDocumentType( link ) 
					== DocumentType.HTML) {
				if (isLocalByName( link, referrerURL ))
                                   return DocumentType.LOCAL_HTML;
                                   return DocumentType.GLOBAL_HTML;
			}

                }
                
	// Every link not caught above ends here as HTML, including file: links and http links whose name
	// gives another code.
	return DocumentType.HTML;

        }

	/**
	 * Sets the starting URL (or local file) of the scan and
	 * creates the root page of the site map.
	 */	
	public int setSurfPoint(String startingURL, String defaultName) {
		
		//
		// first check if the url is a local file
		//

		String thisStart = startingURL.trim();
                if (thisStart.endsWith("/") )
                	thisStart = thisStart.substring( 0, thisStart.length() );
		File    thisDirectory = new File(thisStart);
		// A path that exists on disk is treated as a local start and prefixed with file:.
		if ( thisDirectory.exists() )
			thisStart = "file:" + thisStart;

                // Only http:, https: and file: starts are accepted; any other start returns
                // URL_FORMAT_ERROR without showing a dialog.
                if (thisStart.regionMatches(true, 0, "http:", 0, 5) ||
			thisStart.regionMatches(true, 0, "https:", 0, 6) ) {
			// the host starts after "http://" or "https://"
			int hostStart = thisStart.indexOf("//") + 2;
			int nextSlash = thisStart.indexOf('/', hostStart);
 			if (nextSlash == -1)
				baseURLString = thisStart;
			else
				baseURLString = thisStart.substring(0, nextSlash);
			int nextColon = baseURLString.indexOf(":", hostStart);
			if (nextColon != -1)
				baseURLString = baseURLString.substring(0, nextColon);
			try {
				thisAddress = InetAddress.getByName(baseURLString.substring(hostStart));
			}
			catch ( UnknownHostException e ) {
				// An unknown host is only reported and the scan goes on. thisAddress keeps its
				// previous value, and isLocalByIP compares against it.
				System.out.println( " URL " + baseURLString + " is Unknown host" ) ;
			}
			try {
				URL startURL =new URL(thisStart);
				thisStart = startURL.toString();
                        	if (thisStart.endsWith("/") )
                        		thisStart = thisStart+defaultName;
                                
				siteMap = new WebPage();
				siteMap.level = 0;
				siteMap.URLString = thisStart;
				siteMap.anchorText=URLTools.getTitle(thisStart);
				siteMap.links = null;
				siteMap.setParent(null);
				
				// Here the base URL is the scheme and host only, without path or port.
				setBaseURL( baseURLString );
				// The referrer is the page itself, so a name giving HTML comes back as LOCAL_HTML.
				siteMap.setContentType(getDocumentType(thisStart,
                                         siteMap.URLString, LOCAL));
				links.put(  new URL( thisStart) , siteMap );
			}
			catch ( MalformedURLException e ) {
				new ErrorDialog( SiteMapMaker.getMainFrame(),
						 "URL Format Error" );
				return URL_FORMAT_ERROR;
			}
		}
		else if (thisStart.regionMatches( true, 0, "file:",0,5 )) {
			try {
                        	URL startURL = new URL(thisStart);
                                // Backslashes become forward slashes so the string has URL form.
                                // The type of a file root is not set here.
                                thisStart = startURL.toString().replace('\\','/');
                                siteMap = new WebPage();
                                siteMap.level = 0;
                                siteMap.URLString = thisStart;
                                siteMap.anchorText = URLTools.getTitle(thisStart);
                                siteMap.links = null;
                                siteMap.setParent(null);
                                links.put(  new URL( thisStart) , siteMap );
        		}
			catch ( MalformedURLException e1 ) {
                        	new ErrorDialog(SiteMapMaker.getMainFrame(),
                                                "URL Format Error");
	                        return URL_FORMAT_ERROR;
        		}
		}
        	else
                	return URL_FORMAT_ERROR;

		return NO_ERROR;
	}
	
	/**
	 * a new autoExplore function. it allows maximum level is unlimited.
	 * by input value == -1;
	 * @param pg    the original web page
	 * @param ext   default page name added to directory links
	 * @param isSitemap  check if we need to get lable of a page
	 * @param levels  maximum number of level allowed
	 */
	public final void autoNavigate( WebPage pg, String ext,int isSitemap, int levels) {

		pg.setExt(ext);
		Vector newPages;
		Vector pageLinks;
		// -1 means unlimited and becomes 100000 levels; maxLevel keeps that value afterwards.
		if (levels == -1)
			levels = 100000;
		maxLevel = levels;
		
		//	
		// check null case
		//
		if (pg == null || pg.URLString == null) {
			return;
		}

		statusString1 = pg.URLString;
		statusString2 = pg.URLString;

		// newPages already holds the level-1 pages from navigating pg, so the count starts at 1.
		// With levels = 2, pg and its direct links are fetched, while pages two links away are
		// registered in links but never fetched.
		int thisLevel = 1;
		newPages = navigate(pg,ext,isSitemap);
		Vector tmpPages = new Vector();
		int gcCount=0;
		// Each pass fetches one level and collects the next one in tmpPages. A URL enters newPages
		// only when navigate registers it for the first time, so no page is fetched twice across
		// levels.
		while (thisLevel < levels && newPages != null) {
				
			for (int i = 0; i< newPages.size(); i++) {
                                WebPage anotherPage = (WebPage)newPages.elementAt(i);
                                // Only HTML and LOCAL_HTML are fetched; other pages stay as leaves of
                                // the map.
                                if (navigatable(anotherPage))
                        		pageLinks=navigate(anotherPage,ext,isSitemap);
                                else
                                	pageLinks=null;
				if (pageLinks != null)
					for (int j= 0; j< pageLinks.size(); j++)
						tmpPages.addElement(pageLinks.elementAt(j));
				gcCount++;
				// Requests a collection after every 51 pages handled.
				if (gcCount > 50) {
					gcCount =0;
					System.gc();
				}
			} // endfor

			newPages = tmpPages;
			tmpPages = new Vector();
			thisLevel++;
		} 

		return;
        }

	public int getMaxLevel() {

		return maxLevel;
	}

	/**
	 * this function return the status String1
	 * for deliver the String to statusBar
	 */
	public final String getStatusString1() {

		return statusString1;
	}

	
	/**
	 * this funnction return the status String 2
	 * for deliver the String to statusBar
	 */
	public final String getStatusString2() {

		return statusString2;
	}
	
	/**
	 * Fetches a page, finds its links and registers the new ones.
	 * WebPage pg will set content type first.
	 * @param pg    current question web page
	 * @param ext   default page name added to directory links
	 * @param isSitemap   wether we need to dig the page to get text for title
	 * @return newly linked pages Vectors
	 */
	public final Vector navigate(WebPage pg, String ext, int isSitemap) {

		//
                // in case defaultExtention is FileName case
                //
		pg.setExt(ext);

		Vector newPages = null;
		int i;
		WebPage np;
		String link;
		URL thisURL;

	      try {
		thisURL = new URL(pg.URLString);
                String html = URLTools.fetchAPage(pg);
		// A page that cannot be fetched gets BROKEN_LINK and yields no links; its links field is left
		// as it was.
		if (html == null) {
			pg.setContentType(DocumentType.BROKEN_LINK);
			return null;
		}
		statusString1 = pg.URLString;
                Vector allLinks = findLinks(pg.URLString, html, pg);
		BasicPage bp;
		if (allLinks != null) {
			for (i = 0; i < allLinks.size(); i++) {
				bp = (BasicPage)allLinks.elementAt(i);
				link = bp.URLString;
				if (link == null || link.length() == 0)
					continue;

				//
				// dealing with the additional extention for 
				// each new coming URL
				//
				link = addExtention(link, pg.URLString, ext);
				bp.URLString = link;

				//
				// add link to the links Vector
				// check if it's already in the links Vector
				//
				if (!isNewLink(link)) {
					try {
						np = (WebPage)links.get(new URL(link));
						np.addReferral(pg);
					}
					catch (MalformedURLException e) {
					}
					continue;
				}
				np = new WebPage(link, bp.anchorText);

				np.setExt(ext);

				// The type must be set before the anchor text is filled in, because navigatable
				// reads it.
				np.setContentType(getDocumentType(np.URLString,
					pg.URLString,isSitemap));

				if (np.anchorText == null || np.anchorText.length() == 0){
                                	if (navigatable(np)) 
                                        	np.anchorText = URLTools.getTitle(np.URLString);
					else
						np.anchorText = np.URLString;
				}
				try {
					// Registered before the next link is examined, so a repeat of the same link
					// later on this page is caught by isNewLink.
					links.put( new URL(np.URLString), np );
				}
				catch (MalformedURLException e){
				}
				np.addReferral(pg);
				np.level = pg.level+1;
				np.setParent(pg);

				if ( newPages == null) 
						newPages = new Vector();
				newPages.addElement(np);

			} // endfor
		} // endif

		// Only the pages first found here are stored; null when the page produced none.
		pg.links = newPages;
		return newPages;
	      }
	      catch ( MalformedURLException e ) {
	      		pg.setContentType(DocumentType.BROKEN_LINK);
              	      	return null;
              }
	}

public String addExtention( String link, String referrerURL, String ext ) {
    
	//
        // dealing with the additional extention for each new coming URL
	// 
                                
	if ( link != null &&
		link.substring(0,7).equalsIgnoreCase("http://")) {
                if (isLocalByName( link, referrerURL )) {

			if (link.endsWith("/"))
                   		link+=ext;
               		else  {
				int lastSlash=link.lastIndexOf("/");
                       		if (lastSlash == 6)
                          		link+="/"+ext;
                       		else if (link.substring(lastSlash+1).indexOf(".") == -1)
                               		link+="/"+ext;
               		} 
		}
        }
	return link;
}


	/**
	 * Sets the searching mode
	 */
	public final void setMode(int m) {
		mode = m;
	}

	/**
	 * A function to see if the url is a local
	 * @param url   that will be compared
	 * @return true or false
	 */
	public boolean isLocalByName( String url ) {

		//
                // not using name totally
                //

		if (url.substring(url.lastIndexOf("http:")).indexOf(baseURLString) != -1)
			return true;
		return false;
        }

	/**
	  * Deep check wether the link is truely on the same host
	  * as the referrer. Only the last "http:" part of both strings
	  * is compared.
          *
          * @param link is the current link under examination
          * @param ref is the referrer string; a null referrer counts as local
          * @return true or false whether link and ref are under same host
          */	  
        public static boolean isLocalByName( String link, String ref) {
          
                //if ref is null then it is local, otherwise ...
                if (ref == null)
                  return true;
                else
                  try{
                    int linkStart=link.lastIndexOf("http:");
                    if (linkStart==-1)
                      return false;
                    link=link.substring(linkStart);
                    int refStart=ref.lastIndexOf("http:");
                    if (refStart==-1)
                      return false;
                    ref=ref.substring(refStart);
                    URL linkURL= new URL(link);
                    URL refURL= new URL(ref);
                    if (linkURL.getHost().equalsIgnoreCase(refURL.getHost()))
                      return true;
                    else
                      return false;
                  } catch(MalformedURLException urle) {
                    return false;
                  }
              }

	
	/**
	 * A confirmation of the link start position. It's by IP
	 * @param url   that will be compared
	 * @return true or false
	 */
	public boolean isLocalByIP( String url ) {
		//
                // See if it is locally mapped
                //
                if (URLTools.indexOfIgnoreCase(url, "file:") != -1)
                	return true;

                InetAddress url_address;
                try {
                	// The first seven characters are taken as the scheme prefix. The rest, up to
                	// the first slash, is resolved and compared with the address found for the
                	// start host.
                	url=url.substring(7);
                        int slash = url.indexOf('/');
                        if (slash != -1)
                        	url=url.substring(0,slash);
                        url_address = InetAddress.getByName( url);
                } catch ( UnknownHostException e ) {
                	return false;
                } catch (StringIndexOutOfBoundsException e1) {
                	return false;
                }
                // With no resolved start address, no http link counts as local.
                if (thisAddress==null || url_address==null) 
                	return false;
                if ( thisAddress.equals( url_address ) ) 
                	return true;
                return false;
        }
	
	/**
	 * A function to see if the argument is a new url
	 * @param urlString that is a potential new link
	 * @return true if it is not in the table,
	 *	   false if it is in the hashtable
	 */
	boolean isNewLink( String urlString ) {
		
		URL tmp;
                try {
                	tmp = new URL( urlString );
                }
                catch ( MalformedURLException e ) {
                	System.out.println( "MalformedURL " + urlString );
			// A malformed string reports false, so navigate treats it as known and never registers
			// it.
			return false;
                }
		if (tmp == null) 
			return false;
                // The table is keyed by URL objects, so a string key is never found here.
                if (links != null && links.containsKey( tmp )) 
                	return false;
                
		return true;
	}

	/**
	 * this function is used to strip off the last '/' of the URL string   
	 */
	public String standardize( String urlString, String fileName ) {

		urlString = urlString.trim().toLowerCase();
		//
                // check if without default page name should cut
		//

		if ( urlString.indexOf(fileName.toLowerCase()) != -1 )
                	urlString = urlString.substring(0, urlString.lastIndexOf('/') );
		if (!urlString.startsWith( "http://" ))
			urlString = "http://" + urlString;
	
		if (urlString.endsWith( "/" ))
			return urlString.substring( 0, urlString.length() - 1 );
			
		return urlString;
	}

	/**
	 * This function is used to change an URL string to a standard form
	 * such as www.java.sun.com ==> http://www.java.sun.com . also 
	 * dealing with the situation with related URL. Existing local
	 * files are turned into file: URLs.
	 * @param base  the page the link was found on, or null
	 * @param ref   the link; a relative one is resolved against base
	 */
        public static String toStandard( String base, String ref ) {
		
		// An existing local path, in either argument, is first turned into an absolute file: URL
		// with forward slashes.
		if (base==null) {
			File tmp=new File(ref);
                        if (tmp.exists()) {
					ref="file:"+tmp.getAbsolutePath().replace('\\','/');
                        }
		}
                else {
			File tmp=new File(base);
                        if (tmp.exists()) 
				base="file:"+tmp.getAbsolutePath().replace('\\','/');
		}
                 
                URL uQuery;
                try {
			if (base != null && base.length()>0) {
                         	uQuery=new URL( new URL(base), ref );
				return uQuery.toString();
			}
			else {
                        	uQuery=new URL( ref );
				return uQuery.toString();
			}
		}
                catch ( MalformedURLException e ) {
                        return null;
		}
	}

	/**
	 * this function is going to insert the default extention of
 	 * each URL that would be directed to another web site
 	 * i.g: http://www.yahoo.com ==> http://www.yahoo.com/index.html
 	 * @str     original string for the 'http://'
 	 */
	
        public String fullExtention( String str, String ext) {
		str = str.trim().toLowerCase();
		ext = ext.toLowerCase();
		if ( str.indexOf(ext) != -1 )
                	return str;
		else if ( str.endsWith("/") )
                        str = str + ext ;
                else
                        str = str + '/' + ext;
		return str;
        }
	
        /**
         * this function return all Hyperlinks of current documents
         */
        public Vector findLinks(String base, String htmlPage, WebPage pg) {

                BasicPage wp;
                String url, anchor, baseURL;
                int i, start, end;
                Vector foundUrls = new Vector();
                StringBuffer url_buffer = new StringBuffer( "" );

		baseURL = null;
                i = 0;

                // Single pass over the page. Each branch leaves i on the last character it
                // consumed, and the i++ at the end of the loop steps past it. Tag names match
                // ignoring case.
                while (i < htmlPage.length()) {

			if (htmlPage.regionMatches(true, i, "<!--", 0, 4)) {
                                i = skipComments( htmlPage, i );
                        }
                        else if ( htmlPage.regionMatches(true, i, "<frame ", 0, 7)) {
                                // The trailing blank in "<frame " keeps <frameset> out of this
                                // branch. Only the first src in the tag is taken, and the scan
                                // resumes at its '>'.
                                end = htmlPage.indexOf(">", i);
                                // a tag left open at the end of the page runs to its end
                                if (end == -1)
                                        end = htmlPage.length();
                                int j;
                                for (j=i+6;j<end;j++) {
                                	if (htmlPage.regionMatches(true, j, "src", 0, 3)) {
                                        	url =  URLTools.getLinkString(htmlPage,j+3);
                                                if (url != null && url.length() > 0)
                                                	url=toStandard(base,url);
                                                foundUrls.addElement(new BasicPage( url, null));
                                                break;
                                         }
                                 }
                                 i=end;
                        } // frame

                        else if ( htmlPage.regionMatches( true,i, "<body",0,5)) {
                                int j;
                                // A base attribute inside the body tag replaces the page URL for
                                // the anchors that follow; frames, maps and iframes still resolve
                                // against the page URL.
                                for (j=i+4;j<htmlPage.length();j++) {
                                        if (htmlPage.charAt(j)=='>') {
                                        	i=j;
                                                break;
                                        }
					else if (htmlPage.regionMatches(true,j,"base",0,4)) {
						baseURL = URLTools.getLinkString(htmlPage,j+4);
						j+= baseURL.length();
						j+=4;	
					}
                                }

                        }// BODY
else if ( htmlPage.regionMatches( true,i, "<SCRIPT",0,7) ) {
        i = skipJavascript( htmlPage, i );
}
                        else if ( htmlPage.regionMatches(true, i, "<map", 0, 4) ) {
                        	int j;
                                // Every href up to </map is collected, and i is then set past that
                                // closing tag.
                                for (j=i; (j<htmlPage.length()-5) &&
                                	(!htmlPage.regionMatches(true, j,"</map",0,5)); j++) {
                                        if (htmlPage.regionMatches(true,
                                        	j, "href=", 0, 5)) {
                                        	url=URLTools.getLinkString(htmlPage,j+4);
                                                if (url != null && url.length() > 0)
                                                	url= toStandard(base,url);
                                                foundUrls.addElement(new
                                                  BasicPage( url, null));
                                                j=htmlPage.indexOf(">",j+5);
                                         }
                                }
                                i=j+5;
                        }

			else if ( htmlPage.regionMatches( true, i, "<iframe", 0, 7)) {
                                 int j;
                                 for (j=i;j<htmlPage.length()-1;j++) {
                                         if (htmlPage.charAt(j)=='>')
                                                break;
                                         if (htmlPage.regionMatches(true,
                                                j, "src", 0,3)) {
                                                url=URLTools.getLinkString(htmlPage,
                                                          j+3);
                                                if (url != null && url.length() > 0)
                                                  url= toStandard(base,url);
                                                foundUrls.addElement(new
                                                  BasicPage( url, null));
                                                j=htmlPage.indexOf(">",j+3);
                                          }

                                  }
                                  i=j;
                        }
			else if ( htmlPage.regionMatches( true, i, "<a", 0, 2 )) {
			
				// Any tag beginning with <a is read as an anchor. Its body runs to the next /A>,
				// and i ends on that '>' after the +2 below.
				start = i;
				i+=2;   // skip "<a"
				while ( i < htmlPage.length() - 2 && 
					!htmlPage.substring(i, i + 3).equalsIgnoreCase("/A>") )
					i++;

				anchor = htmlPage.substring( start + 2, i );
                		if (baseURL == null)
				  wp = getWebPage( base, anchor);
                                else
				  wp = getWebPage( baseURL, anchor);

				i+=2;
				// Anchors without an href, or with one that does not resolve, are dropped.
				if (wp != null && wp.URLString != null && wp.URLString.length() > 0) 
					foundUrls.addElement( wp );
			}
			i++;
                } // end while
                        
		return foundUrls;
        	
	}


	/**
         * findLinks function with the ability of finding 
	 * keywords at the same time.
         */
        public void findLinksWithKeywords(WebPage pg, Hashtable keyTable,
							Hashtable links) {

                BasicPage wp;
                String url, baseURL;
                int i, j, k, start, end;
                Vector foundUrls = new Vector();
                StringBuffer keyword = new StringBuffer( "" );
		int caps=0;
                char ch, next, first;
		baseURL = null;		
                //
                // get the string of this page. if not it's null
                //
		int type = pg.getContentType();
		// Only HTML, LOCAL_HTML and GLOBAL_HTML pages are read for words.
		if (type !=  DocumentType.LOCAL_HTML &&
		    type !=  DocumentType.GLOBAL_HTML &&
		    type !=  DocumentType.HTML)
			return;

                String htmlPage = URLTools.fetchAPage(pg);

		if (htmlPage == null || htmlPage.length() <= 0)
                	return; 

		String base = pg.URLString;
                i = 0;

                while (i < htmlPage.length()) {

			if (htmlPage.regionMatches(true, i, "<!--", 0, 4)) {

				//////////////////////////////////////////
				/// putting current string to the dataase
				//////////////////////////////////////////

				if (caps==1 && Character.isUpperCase(ch=keyword.charAt(0)))
					keyword.setCharAt(0,Character.toLowerCase(ch));
				// The word built so far is closed before any tag is handled, so a word never runs
				// across a tag. A word whose only capital is its first letter is lowercased, e.g.
				// Java gives java, while JAVA or McDonald stay as they are. One-character words
				// and common words are skipped, and keyTable maps each word to itself.
				String thisWord = keyword.toString();
				if (thisWord.length()>1) {
					if (omittedWords.isCommonWord(thisWord) == false &&
                                                          !keyTable.containsKey(thisWord))
						keyTable.put(thisWord,thisWord);
				}
				keyword = new StringBuffer();
				caps=0;
				//////////////////////////////////////////
				//////   end of part putting word
				//////////////////////////////////////////			

                                i = skipComments( htmlPage, i );
                        }
                        else if ( htmlPage.regionMatches(true, i, "<frame ", 0, 7)) {
                                end = htmlPage.indexOf(">", i);
                                if (end == -1)
                                        end = htmlPage.length();
                                for (j=i+6;j<end;j++) {
                                	if (htmlPage.regionMatches(true, j, "src", 0, 3)) {
                                        	url =  URLTools.getLinkString(htmlPage,j+3);
                                                if (url != null && url.length() > 0)
                                                	url=toStandard( base, url);
						String foundUrl = addExtention(url,base,pg.getExt());
						// Links found here go into the links argument, keyed by string, not into
						// the static table of URL objects.
						if (!links.containsKey(foundUrl)) {
                					links.put(foundUrl,foundUrl);
						}
                                                break;
                                         }
                                 }
                                 i=end;
                        } // frame

                        else if ( htmlPage.regionMatches( true,i, "<body",0,5)) {
				//////////////////////////////////////////
				/// putting current string to the dataase
				//////////////////////////////////////////

				if (caps==1 && Character.isUpperCase(ch=keyword.charAt(0)))
					keyword.setCharAt(0,Character.toLowerCase(ch));
				String thisWord = keyword.toString();
				if (thisWord.length() >1) {
					if (omittedWords.isCommonWord(thisWord) == false &&
                                                          !keyTable.containsKey(thisWord))
						keyTable.put(thisWord,thisWord);
				}
                                keyword = new StringBuffer();
				caps =0;
				//////////////////////////////////////////
				//////   end of part putting word
				//////////////////////////////////////////			

                                //
                                //  skip the body tag, picking up a base URL
			        //
                                for (j=i+4;j<htmlPage.length();j++) {
                                        if (htmlPage.charAt(j)=='>') {
                                        	i=j;
                                                break;
                                        }
					else if (htmlPage.regionMatches(true,j,"base",0,4)) {
						baseURL = URLTools.getLinkString(htmlPage,j+4);
						j+= baseURL.length();
						j+=4;	
					}
                                }

                        }// BODY

else if ( htmlPage.regionMatches( true,i, "<SCRIPT",0,7) ) {
				//////////////////////////////////////////
				/// putting current string to the dataase
				//////////////////////////////////////////

				if (caps==1 && Character.isUpperCase(ch=keyword.charAt(0)))
					keyword.setCharAt(0,Character.toLowerCase(ch));
				String thisWord = keyword.toString();
				if (thisWord.length() >1) {
					if (omittedWords.isCommonWord(thisWord) == false &&
                                                          !keyTable.containsKey(thisWord))
						keyTable.put(thisWord,thisWord);
				}
                                keyword = new StringBuffer();
				caps =0;
				//////////////////////////////////////////
				//////   end of part putting word
				//////////////////////////////////////////			

        i = skipJavascript( htmlPage, i );
}


                        else if ( htmlPage.regionMatches(true, i, "<map", 0, 4) ) {
				//////////////////////////////////////////
				/// putting current string to the dataase
				//////////////////////////////////////////

				if (caps==1 && Character.isUpperCase(ch=keyword.charAt(0)))
					keyword.setCharAt(0,Character.toLowerCase(ch));
				String thisWord = keyword.toString();
				if (thisWord.length()>1) {
					if (omittedWords.isCommonWord(thisWord) == false &&
                                                          !keyTable.containsKey(thisWord))
						keyTable.put(thisWord,thisWord);
				}
                                keyword = new StringBuffer();
				caps =0;
				//////////////////////////////////////////
				//////   end of part putting word
				//////////////////////////////////////////			

                                for (j=i; (j<htmlPage.length()-5) &&
                                	(!htmlPage.regionMatches(true, j,"</map",0,5)); j++) {
                                        if (htmlPage.regionMatches(true,
                                        	j, "href", 0, 4)) {
                                        	url=URLTools.getLinkString(htmlPage,j+4);
                                                if (url != null && url.length() > 0)
                                                	url= toStandard(base,url);
						String foundUrl = addExtention(url,base,pg.getExt());
						if (foundUrl != null && !links.containsKey(foundUrl)) {
                					links.put(foundUrl,foundUrl);
						}
                                                j=htmlPage.indexOf(">",j+4);
                                         }
                                }
                                i=j+5;
                        }

			else if ( htmlPage.regionMatches( true, i, "<a", 0, 2 )) {

				//////////////////////////////////////////
				/// putting current string to the dataase
				//////////////////////////////////////////
				if (caps==1 &&
                		Character.isUpperCase(ch=keyword.charAt(0)))
                		keyword.setCharAt(0,Character.toLowerCase(ch));
				String thisWord = keyword.toString();
				if (thisWord.length()>1) {
					if (omittedWords.isCommonWord(thisWord)== false && 
					!keyTable.containsKey(thisWord))
					{	

						keyTable.put(thisWord,thisWord);

					}
				}
				//////////////////////////////////////////
				//////   end of part putting word
				//////////////////////////////////////////			

                                keyword = new StringBuffer();
				caps =0;
				
				//
				// process the anchor
				//
				start = i;
				i+=2;   // skip "<a"
				while ( i < htmlPage.length() - 2 && 
					!htmlPage.substring(i, i + 3).equalsIgnoreCase("/A>") )
					i++;

                		if (baseURL == null)
				  wp = getWebPage( base, htmlPage.substring
                                       (start+2,i ));
				else
				  wp = getWebPage
                                      (baseURL, htmlPage.substring(start+2,i));
				if (wp != null) {
					url=wp.URLString;
					// The extension is added as in navigate, so the stored strings take the same
					// form.
					url=addExtention(url,base,pg.getExt());
                                	wp.URLString=url;
				    // Words of the anchor text are indexed as well.
				    addDescriptionKey(wp.anchorText,keyTable);
				}

				// 
				// adding new links to the links hashtable
				//
				if (wp != null && wp.URLString != null) {
					if (!links.containsKey(wp.URLString)) {
                				links.put(wp.URLString
							,wp.URLString);
					}
				}

				i+=2;
			}

			//
			// collect indexable characters into the current word;
			// any other character ends the word, and tags are skipped
			//
			else { 
				// At the last character, '&' stands in for the next one. It is neither letter nor
				// digit, so a final '.' is not indexed.
				if (i<htmlPage.length()-1)
					next = htmlPage.charAt(i+1);
				else
					next = '&';

				ch = htmlPage.charAt(i);
				if (isIndexable(ch,next)) {
                			keyword.append(ch);
					if (Character.isUpperCase(ch))
						caps++;
				}
				else {   
					if (caps ==1 &&
                				Character.isUpperCase(first=keyword.charAt(0)))
                				keyword.setCharAt(0,Character.toLowerCase(first));
					String thisWord = keyword.toString();
					if (thisWord.length()>1) {
						if (omittedWords.isCommonWord(thisWord) == false&&
						        !keyTable.containsKey(thisWord)) {
							keyTable.put(thisWord,thisWord);
						}
					}
                			keyword = new StringBuffer();
					caps=0;
					// A '<' followed by a letter or '/' starts a tag, which is skipped to its '>'
					// without indexing its content.
					if (ch == '<' &&
                    		( Character.isLetter(htmlPage.charAt(i+1)) ||
                    			(htmlPage.charAt(i+1) == '/') )) {
                                		for (k=i+2;k<htmlPage.length();k++) {
                                        		if (htmlPage.charAt(k)=='>') {
                                               			 i=k; 
                                               			 break;
                             			      	} // end if
                                		} // end for

                        		} // end if
				}// end else
				
			} // end else
			i++;
                } // end while

  	}

	void addDescriptionKey(String anchor, Hashtable keyTable) {
		
		int a;
		char next,ch;
		int caps = 0;
		StringBuffer keyword = new StringBuffer("");
		if (keyTable == null || anchor == null)
			return;
		// Same word rules as the page scan, applied to the text of one anchor. One step past the
		// end reads a blank, so the last word is put too.
		for (a = 0;a<=anchor.length();a++) {
			ch = (a<anchor.length() ? anchor.charAt(a) : ' ');
			if (a<anchor.length()-1)
				next = anchor.charAt(a+1);
			else
				next = '&';
			if (isIndexable(ch,next)) {
				keyword.append(ch);
				if (Character.isUpperCase(ch))
					caps++;
			}
			else {
                                if (caps == 1 &&
                                Character.isUpperCase(ch=keyword.charAt(0))) {
                                keyword.setCharAt(0,Character.toLowerCase(ch));
                                }
				String thisWord = keyword.toString();
				if (thisWord.length() > 1) {
					if (omittedWords.isCommonWord(thisWord) == false &&
				!keyTable.containsKey(thisWord)) {
						keyTable.put(thisWord,thisWord);
					}
				}
				keyword = new StringBuffer("");
				caps=0;
			}	
		}
	}

	boolean isIndexable(char ch,char next) {

		if (Character.isLetter(ch))
			return true;
		if (Character.isDigit(ch))
			return true;
		// A dot stays inside a word only before a letter or digit: v1.2 is one word, while a dot
		// ending a sentence is dropped.
		if (ch == '.') {
			if (Character.isLetter(next) ||
				Character.isDigit(next))
					return true;
		}
		
		return false;
	}

        /**
         * static function, skip the comments in the String
         */
        public static int skipComments( String page, int p ) {
                int tmp;
		int j;
                tmp = p + 2;
                p = page.indexOf("-->", tmp);
		if (p == -1) {
			// unterminated comment: stop at the next '>' or the last character
			for (j=tmp;page.charAt(j)!='>' && j<page.length()-1;j++)
				;
			return j;
		}
                // Returns the index of the '>' closing -->; the caller's i++ moves past it.
                return p + 2;
        }

 static int skipJavascript( String page, int p ) {

        p=p+3;
        while(p < page.length()-8 && !page.regionMatches(true, p,"</SCRIPT>",0,9))
                p++;
        // Returns the index of the '>' of </SCRIPT>. Without a closing tag, p stops at length - 8,
        // so the result is the page length and the scan ends.
        return p+8;
}

	/**
         * Builds a BasicPage from the href and the anchor text
         * found in the body of an anchor tag.
	 */
	
        BasicPage getWebPage( String base, String s ) {
        
		String indicator = "href";

                int i = 0, len = s.length();
                
		// s is the anchor tag without its leading <a; the first href in it, in any case, gives the
		// URL.
		while ( i < len && !s.regionMatches(true, i, indicator, 0, 4) )
                        i++;

                if ( i == len )
                        return null;
                        
		String url = URLTools.getLinkString(s, i + 4);
                
		if (url == null)
			return null;

		String fixedURL= toStandard( base, url.trim() );
		BasicPage bp = new BasicPage();
		bp.URLString = fixedURL;
		
                // remove <..> content
		
		String anchorText = s.substring( s.indexOf('>')+1, s.length() );
		
		if (anchorText == null)
			bp.anchorText = "null";
		else {
			String clearText = plainText( anchorText ).trim();

			bp.anchorText = clearText;
		}
		return bp;
        }

        /*
         * Strip tags from a chunk of HTML and make special symbols
         * from character entities. Characters outside the printable
         * ASCII range become blanks.
         *
         * @param text string to be de-tagged
         */
        public static String plainText( String text ) {
                
		int k, waitClose, length;
		char ch;
                int end = text.length();
                StringBuffer sBuffer = new StringBuffer("");

                waitClose = 0;
                for ( k = 0; k < end; k++ ) {
                        if ( (ch = text.charAt( k )) == '<' ) {
                                waitClose = 1;
                        }
                        else if ( ch == '>' ) {
                                waitClose = 0;
                        }
                        else {
                                if ( waitClose == 0 ){
					if (ch < 32  || ch > 128)
                                                sBuffer.append(' ');
                                        else if ( ch == '&') {
                                        	length = end;
                                                // Near the end of the string, the ';' is sought in
                                                // the whole rest; otherwise only within the next
                                                // seven characters. Example: &#65; parses 65, gives
                                                // A, and k moves to the ';'. An entity that matches
                                                // nothing leaves '&' in the output, and the
                                                // characters after it are read as plain text.
                                                if (k+8 > length) {
                                			int endch =
							text.indexOf(";",k);
							if (endch != -1 ) {
								String tempChars=
								text.substring(k,endch+1);
								if ( tempChars.charAt(1) != '#') {
								// Named entities are looked up in the first NUM_SPECIAL entries of
								// URLTools.SPECIAL_STRINGS, taking the character at the same index
								// of SPECIAL_CHARACTERS.
								for( int j = 0;j < NUM_SPECIAL; j++) {
								if( tempChars.compareTo(URLTools.SPECIAL_STRINGS[j]) == 0){
								ch=URLTools.SPECIAL_CHARACTERS[j];
								 break;
								}
								}
								}
								else {
								try {
								ch = (char)Integer.parseInt(tempChars.substring(2,tempChars.length()-1));
								}
								catch (NumberFormatException e) {
								}
								}
								if (ch != '&' )
								k = endch;
                                							}
                                                				sBuffer.append(ch);
								}
                                			else {
								String tempChars=
                                		text.substring(k,k+7);
							int endch = tempChars.indexOf(";");
							if (endch > 1 ) {
								String tempUchars = tempChars.substring(0,endch);
								if ( tempUchars.charAt(1) != '#') {
								for (int j=0;j<NUM_SPECIAL;j++) {
								if (tempUchars.compareTo(URLTools.SPECIAL_STRINGS[j]) == 0) {
								ch=URLTools.SPECIAL_CHARACTERS[j];
								break;
								}
								} 
								}
								//
                                                		//Now for a numerical entity
                                               			//
								else {
								try {
									ch = (char)Integer.parseInt(tempUchars.substring(2));
								}
								catch (NumberFormatException e2) {
								}
								}
								if (ch != '&')
								k += endch;
							}
                                                sBuffer.append(ch);
					}
                                }
				else
					sBuffer.append(ch);
			}
                }
        }
                return ( sBuffer.toString() );
	}

	/**
	 * judge for navigatable 
	 */
	public boolean navigatable(WebPage page) {

		int i = page.getContentType();
		// GLOBAL_HTML is never fetched, so unless isSitemap is GLOBAL the crawl does not follow html pages
		// on other hosts.
		if (i == DocumentType.LOCAL_HTML
			|| i == DocumentType.HTML)
				return true;
		return false;
	}

	/**
	 * Returns the pages containing a keyword.
	 * the most important field of this hashtable is
	 * point to the table of webpages which contain this word
	 *
	 * @param keyword  word will be found
	 * @return table of webpages
 	 * @see WebPage
	 */	
	public Enumeration findKey(String keyword) {
		return keytable.findKey(keyword);
	}
}
