/*
 * Starts a site-map authoring desktop application and serves as its shared global store. The
 * constructor finds the install directory from the class path, loads icon images from its
 * data/image folder, restores the saved window size, opens the main frame and applies the stored
 * proxy settings. Most members are static, so other classes read directories, fonts, icon tables
 * and file names through this class once it has been constructed. Settings live in a key=value
 * text file under data/preference: getKeyValue reads it, and putKeyValue, setPreferredSize and
 * setProxySettings rewrite it whole through printSettings. Two files in the same folder hold
 * writeUTF records: a URL-to-local-directory map and a list of image URLs. Other methods map
 * document types to icon slots and view options to applet class, archive and template names.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Image;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * All state is kept in static fields, set by the constructor and by the setters below. An instance
 * is made only to run that start-up sequence, and readImageURLs is the one instance method.
 */
public class SiteMapMaker {

   /**
    * Set to a new SiteMapFrame by the constructor, or replaced through setMainFrame; null until
    * then.
    */
   static Frame mainFrame = null;
   /**
    * Name of the URL map file in preferenceD. Each record is written with writeUTF and holds a URL
    * and a local directory separated by '|' characters.
    */
   static final String MAP = "urlmap.dat";
   /**
    * Name of the image-URL file in preferenceD, read by readImageURLs and rewritten by
    * writeImageURL as writeUTF records.
    */
   static final String IMAGE_URL_FILE = "imageurl.dat";
   /**
    * Assigned only by writeImageURL, so it is null before that method's first successful write.
    */
   static Vector IMAGE_URLS = null;
   /**
    * The constructor fills this with the lowercase extensions gif, jpg, jpeg and bmp.
    */
   static Vector imageFilter;
   /**
    * Folder name used under two parents: applicationD in getTempDir and the project directory in
    * getWorkingImageDir.
    */
   public static final String TEMP = "_tmp123";
   /**
    * Loaded from scratch.jpg by initializeImages; null until that runs.
    */
   public static Image scratch;

   // main logo
   public static Image smallLogo;
   // companion to above
   public static Image bigLogo;

   // icons for open and closed folders
   static public Image openFolderImage;
   static public Image closeFolderImage;

   /**
    * getAppletDir fills this, together with appletURL, from the first record of the URL map file;
    * null before that call.
    */
   static public String appletDir;
   // for the urls to the applet classes, jpgs, etc.
   static public String appletURL;

   // top of the application's directory structure
   static public String applicationD;
   // dir of the preference
   static public String preferenceD;
   // dir for images
   static public String imageDir;
   // URL completing source image name
   public static String imgURL = null;

   /**
    * The shared fonts are fixed at class load; getDefaultFont builds a separate Helvetica 12
    * instance on each call.
    */
   public static Font textFieldFont =
      new Font("Helvetica", Font.PLAIN, 12);
   public static Font textFont =
      new Font("TimesRoman", Font.PLAIN, 12);
   public static Font labelFont =
      new Font("Helvetica", Font.PLAIN, 12);
   public static Font buttonFont =
      new Font("Courier", Font.PLAIN, 14);

   public static final String PRODUCT_NAME = "MagicMapper: ";

   public static final String mapSourceName = "mapsource.html";
   public static final String mainMapName = "sitemap.html";

   public static final String contentFrameName = "MM_MAIN_CONTENT";

   // SiteProfile extension
   public static final String SITE_PROFILE_EXTENSION = "prfl";

   public static final int DEFAULT_HTML_FONT_SIZE = 3;

   /**
    * Codes returned by getOSType, which only ever yields UNIX, WINDOWS_95, WINDOWS_NT or
    * UNKNOWN_OS.
    */
   public static final int UNIX = 0;
   public static final int WINDOWS_95 = 1;
   public static final int WINDOWS_NT = 2;
   public static final int MAC = 3;
   public static final int UNKNOWN_OS = -1;

   // keys to the setting/preference file
   public static final String sizeString = "sitemapmaker.windowsize";
   /**
    * Keys are matched, ignoring case, against the text before the first '=' of each line in the
    * setting file.
    */
   public static final String showStartupString = "sitemapmaker.showstartup";
   public static final String useProxyString = "sitemapmaker.useproxy";
   public static final String proxyServerString = "sitemapmaker.proxyserver";
   public static final String proxyPortString = "sitemapmaker.proxyport";
   public static final String projectListString = "sitemapmaker.projlist";
   /**
    * Jar name that getApplicationDir searches the class path for; its length also decides how much
    * of the matching entry is cut off.
    */
   private static String contentMapper = "sitemapmaker.jar";

   public static Color BGCOLOR = SystemColor.control;

   /**
    * Starts at 640x480. It is replaced by parseWindowSize when a saved size exists, or by
    * setPreferredSize.
    */
   private static Dimension preferredSize = new Dimension( 640, 480 );

   /**
    * Names copied by the second half of copyFiles from the local applet directory into
    * insite/contentMapper under appletDir.
    */
   public static String appletFiles [] =
                      { "BorderCanvas.class",
                        "BorderPanel.class",
						"ClientScreen.class",
						"ImageScrollbar.class",
						"SiteMapApplet.class",
						"SiteMapJScript.class",
						"SiteMapFrameVersion.class",
						"WebPage.class",
						"TreeSimpleImage.class",
						"TreeVector.class",
						"SiteMapClasses.jar" };

   /**
    * Indexed by document type code: setPageIcon and setImage write into it by type, and typeImages
    * holds the loaded image at the same index. The array reference is final, but its entries are
    * replaced at run time. Several names repeat, so copyFiles copies those files more than once.
    */
   public static final String imageFiles [] =
                      { "image.gif",
						"sound.gif",
						"movie.gif",
						"text.gif",
						"exe.gif",
						"broken.gif",
						"ftp.gif",
						"mail.gif",
						"telnet.gif",
						"telnet.gif",
						"exe.gif",
						"java.gif",
						"activex.gif",
						"webpage.gif",
						"webpage.gif",
						"link.gif",
						"newsgroup.gif",
						"world.gif",
						"unknowns.gif" };

   /**
    * Parallel to iconImageTypes, with 13 entries each; the index returned by getOrderFromType
    * selects the file name here. Slots 0 and 1 are the folder icons and slot 2 is the web page
    * icon, matching the three fixed index getters.
    */
   public static String [] defaultIconImageFiles =
                      { "openbook.gif",
                        "closebook.gif",
						"webpage_01.gif",
						"link_01.gif",
						"mail_01.gif",
						"ftp.gif",
						"telnet.gif",
						"image.gif",
						"movie.gif",
						"audio.gif",
						"exe.gif",
						"text.gif",
						"news_01.gif" };

   // array containing the icon types
   public static int [] iconImageTypes = { -2, -2, DocumentType.HTML,
                              DocumentType.GLOBAL_HTML, DocumentType.MAIL,
                              DocumentType.FTP, DocumentType.TELNET,
                              DocumentType.IMAGE, DocumentType.VIDEO,
                              DocumentType.AUDIO, DocumentType.EXE,
                              DocumentType.TEXT, DocumentType.NEWS };
   /**
    * The constructor builds this with one slot per imageFiles entry; a slot stays null when its
    * URL is malformed.
    */
   public static Image typeImages [];

   /**
    * These hold bare file names at class load. The constructor turns each into a full file: URL,
    * so building a second instance would prefix them again.
    */
   public static String openFolderString = "openfolder.gif";
   public static String closeFolderString = "closefolder.gif";
   
   /**
    * Order matters here. applicationD must be set before getImageDir, which reads it. The saved
    * size is read before the frame is created, so getPreferredSize already returns it. The proxy
    * host and port are set first and setUseProxy runs last, so a disabled proxy ends with
    * proxyHost removed.
    */
   public SiteMapMaker() {

	applicationD = getApplicationDir();
	preferenceD = getPreferenceDir();
	imageDir = getImageDir();

	imageFilter = new Vector();
	imageFilter.addElement( "gif" );
	imageFilter.addElement( "jpg" );
	imageFilter.addElement( "jpeg" );
	imageFilter.addElement( "bmp" );

	// Each URL is file: followed by the image directory, which ends in a separator, and then the
	// name. For example, an image directory of /opt/mm/data/image/ gives
	// file:/opt/mm/data/image/image.gif. If getImageDir returns null, StringBuffer appends the
	// text null instead of failing.
	typeImages = new Image[ imageFiles.length ];
	for( int i = 0; i < imageFiles.length; i++ ) {
         String imageFile = new StringBuffer( "file:" ).append( getImageDir() )
                            .append(imageFiles[i]).toString();
         try {
            ImageHandler handler = new ImageHandler( new URL( imageFile ) );
		 typeImages [ i ] = handler.returnImage();
	   } catch( MalformedURLException e ) {}
	}

	closeFolderString = new StringBuffer( "file:" ).append( getImageDir() )
                       .append( closeFolderString ).toString();
	openFolderString = new StringBuffer( "file:" ).append( getImageDir() )
                      .append( openFolderString ).toString();

      // Each of the four images below is loaded on its own, so a malformed URL leaves only that
      // one field null and prints a message.
      try {
         ImageHandler handler = new ImageHandler( new URL( openFolderString ) );
	   openFolderImage = handler.returnImage();
	} catch( MalformedURLException e ) {
         System.out.println( "required image not found" );
	}
      try {
         ImageHandler handler = new ImageHandler( new URL( closeFolderString ) );
	   closeFolderImage = handler.returnImage();
	} catch( MalformedURLException e ) {
         System.out.println( "required image not found" );
	}
      try {
         String url = new StringBuffer( "file:" ).append( getImageDir() )
                      .append( "magicicon.gif" ).toString();
	    ImageHandler handler = new ImageHandler( new URL( url ) );
	    smallLogo = handler.returnImage();
	} catch( MalformedURLException e ) {
	    System.out.println( "required image not found" );
	}
      try {
	    String url = new StringBuffer( "file:" ).append( getImageDir() )
                      .append( "bigicon.gif" ).toString();
	    ImageHandler handler = new ImageHandler( new URL( url ) );
	    bigLogo = handler.returnImage();
	} catch( MalformedURLException e ) {
	    System.out.println( "required image not found" );
	}

      // Sets imgURL to a file: URL for applet/classes/image/ under the install directory. It ends
      // in a separator so an image name can be appended directly.
      setImageURL( new StringBuffer( "file:" )
                                .append( new File( getLocalAppletDir(),
                                   "classes" ).getAbsolutePath() )
                                .append( File.separator ).append( "image" )
                                .append( File.separator ).toString() );

	getSizePreference();

	mainFrame = new SiteMapFrame();
      // Guarded because smallLogo stays null when its URL was malformed.
      if ( smallLogo != null ) mainFrame.setIconImage( smallLogo );

	// setup the proxy server
	setupProxyServer( getProxyServer(), getProxyPort() );
      setUseProxy( isUseProxy() );
   }

   public static Dimension getPreferredSize() {
     return preferredSize;
   }

   /**
    * Leaves preferredSize untouched when the key is absent. A malformed value makes
    * parseWindowSize throw NumberFormatException, which is not caught here.
    */
   static void getSizePreference() {
      String windowSizeString = getKeyValue( sizeString );
      if ( windowSizeString != null ) {
         parseWindowSize( windowSizeString );
      }
   }

   /**
    * Updates preferredSize before checking the file, so the in-memory size changes even when the
    * setting file is missing and nothing is saved. Otherwise the whole file is read into memory,
    * every line whose key is the size key is replaced, and the list is written back. Example: a
    * size of 800x600 writes sitemapmaker.windowsize=800,600.
    */
   public static void setPreferredSize( Dimension size ) {
      Vector settingsList = new Vector();
      File settingsFile = getSettingFile();
      preferredSize = size;
      if( !settingsFile.exists() ) {
         System.out.println( new StringBuffer( "Error reading " )
                             .append( settingsFile.getAbsolutePath() )
                             .toString() );
         return;
      }
      try {
         BufferedReader br =
            new BufferedReader( new FileReader( settingsFile ) );
         String oneLine = "";
         boolean foundWindowSize = false;
         while( (oneLine = br.readLine()) != null ) {
            // Empty lines are skipped and never added to settingsList, so the rewrite removes them
            // from the file.
            if ( oneLine.length() <= 0 ) continue;
            StringTokenizer st = new StringTokenizer( oneLine, "=" );
            if ( st.hasMoreTokens() ) {
               // check if this is window size
               String name = st.nextToken();
               if ( name.equalsIgnoreCase( sizeString ) ) {
                  // replace the line with the new size
                  oneLine = new StringBuffer( sizeString )
                           .append( '=' )
                           .append( preferredSize.width )
                           .append( ',' )
                           .append( preferredSize.height )
                           .toString();
                  foundWindowSize = true;
               }
            }
            settingsList.addElement( oneLine );
         }
         br.close();
         // The key is appended at the end only when no existing line carried it.
         if ( !foundWindowSize ) {
            // append to list of settings
            settingsList.addElement( new StringBuffer( sizeString )
                                     .append( '=' )
                                     .append( preferredSize.width )
                                     .append( ',' )
                                     .append( preferredSize.height )
                                     .toString() );
         }
         printSettings( settingsList );
		} catch( IOException e) {
         System.out.println( "IOException in SiteMapFrame getSizePreference()" );
      }
   }

   /**
    * Returns true when the key is missing. Otherwise only the value true, trimmed and in any case,
    * gives true, so values such as yes or 1 give false.
    */
   public static boolean getStartupOption() {
      // default to true
      boolean result = true;
      String optionString = getKeyValue( showStartupString );
      if ( optionString == null ) return result;
      optionString = optionString.trim();
      if ( optionString.equalsIgnoreCase( "true" ) ) {
         result = true;
      } else {
         result = false;
      }
      return result;
   }

   /**
    * Runs the same read-replace-rewrite cycle as setPreferredSize for any key. Each line whose key
    * matches, ignoring case, is replaced by key=value, and the pair is appended if no line
    * matched. Nothing is written when the setting file does not exist, so the first setting cannot
    * create the file.
    */
   public static void putKeyValue( String key, String value ) {
      Vector settingsList = new Vector();
      File settingsFile = getSettingFile();
      if( !settingsFile.exists() ) {
         System.out.println( new StringBuffer( "Error reading " )
                             .append( settingsFile.getAbsolutePath() )
                             .toString() );
         return;
      }
      try {
         BufferedReader br =
            new BufferedReader( new FileReader( settingsFile ) );
         String oneLine = "";
         boolean foundValue = false;
         while( (oneLine = br.readLine()) != null ) {
            if ( oneLine.length() <= 0 ) continue;
            // StringTokenizer treats '=' as a delimiter set, so only the text before the first '='
            // is compared. A line with no '=' is compared as a whole.
            StringTokenizer st = new StringTokenizer( oneLine, "=" );
            if ( st.hasMoreTokens() ) {
               // check if this is the key
               String name = st.nextToken();
               if ( name.equalsIgnoreCase( key ) ) {
                  // replace the line with the new value
                  oneLine = new StringBuffer( key )
                           .append( '=' )
                           .append( value )
                           .toString();
                  foundValue = true;
               }
            }
            settingsList.addElement( oneLine );
         }
         br.close();
         if ( !foundValue ) {
            // append to list of settings
            settingsList.addElement( new StringBuffer( key )
                                     .append( '=' )
                                     .append( value )
                                     .toString() );
         }
         printSettings( settingsList );
		} catch( IOException e) {
         System.out.println( "IOException in SiteMapFrame getSizePreference()" );
      }
   }

   /**
    * Stores true or false as text, the form that getStartupOption parses.
    */
   public static void setStartupOption( boolean option ) {
     putKeyValue( showStartupString, String.valueOf( option ) );
   }

   /**
    * Overwrites the setting file with the given lines in order, one per line. An IOException goes
    * to the caller, which reports it.
    */
   static void printSettings( Vector settingsList ) throws IOException {
      PrintWriter pw =
         new PrintWriter( new FileWriter( getSettingFile() ) );
      for( Enumeration elements = settingsList.elements();
           elements.hasMoreElements(); ) {
		   pw.println( (String) elements.nextElement() );
      }
      pw.close();
   }

   /**
    * Returns the second '='-separated token of the first line whose key matches, ignoring case.
    * Example: for a=b=c it returns b, not b=c. A line such as key= has no second token and is
    * passed over, so the search continues with later lines. Null means there was no usable line or
    * no file.
    */
   public static String getKeyValue( String key ) {
      // search the preference file for the key value pair
      File settingsFile = getSettingFile();
      if( !settingsFile.exists() ) return null;
      try {
         BufferedReader br =
            new BufferedReader( new FileReader( settingsFile ) );
         String oneLine;
         while( (oneLine = br.readLine()) != null ) {
            if ( oneLine.length() <= 0 ) continue;
            StringTokenizer st = new StringTokenizer( oneLine, "=" );
            if ( st.hasMoreTokens() ) {
               String name = st.nextToken();
               if ( name.equalsIgnoreCase( key ) ) {
                  if ( st.hasMoreTokens() ) {
                      String value = st.nextToken();
                      br.close();
                      return value;
                  }
               }
            }
         }
         br.close();
		} catch( IOException e) {
         System.out.println( "IOException in SiteMapFrame getSizePreference()" );
      }
      return null;
   }

   public static void setMainFrame( Frame frame ) {
      mainFrame = frame;
   }

   public static Frame getMainFrame() {
      return mainFrame;
   }

   public static void getAppletDir() {
      String s = (String)returnLocalMapping().firstElement(); 
	StringTokenizer st = new StringTokenizer(s,"||");

      if( st.hasMoreTokens() ) {
         appletURL = st.nextToken();
      }
      if( st.hasMoreTokens() ) {
         appletDir = st.nextToken();
      }
   }

   public static String getImageURL() {
     return imgURL;
   }

   /**
    * Help paths are absolute paths under applicationD/docs; none of these getters checks that the
    * file exists.
    */
   public static String getHelpDoc() {
	File dir = new File( applicationD, "docs" );
      return new File( dir, "help_index.html" ).getAbsolutePath();
   }

   public static String getHelpDocDir() {
      return new File( applicationD, "docs" ).getAbsolutePath();
   }

   public static String getHelpPurchase() {
        return "http://www.vendor.example/purchase.html";
   }

   public static String getHelpFeedback() {
        return "http://www.vendor.example/feedback.html";
   }

   public static String getHelpDocNew() {
      return new File( getHelpDocDir(), "CreateNewSiteProfile.htm" ).getAbsolutePath();
   }

   public static String getHelpLinkTarget() {
      return new File( getHelpDocDir(), "special_target.htm" ).getAbsolutePath();
   }

   public static String getHelpDocExplore() {
      return new File( getHelpDocDir(), "ExploreSiteProfile.htm" ).getAbsolutePath();
   }

   public static String getHelpProxy() {
      return new File( getHelpDocDir(), "SetupProxy.htm" ).getAbsolutePath();
   }

   public static String getHelpEditProfile() {
      return new File( getHelpDocDir(), "EditSiteProfile.htm" ).getAbsolutePath();
   }

   public static String getHelpGenerateHTML() {
      return new File( getHelpDocDir(), "GenerateHTML.htm" ).getAbsolutePath();
   }

   public static String getHelpGenerateApplet() {
      return new File( getHelpDocDir(), "GenerateApplet.htm" ).getAbsolutePath();
   }

   public static String getHelpCustomizeGeneral() {
      return new File( getHelpDocDir(), "CustomizeGeneral.htm" ).getAbsolutePath();
   }

   public static String getHelpCustomizeImages() {
      return new File( getHelpDocDir(), "CustomizeImages.htm" ).getAbsolutePath();
   }

   public static String getHelpCustomizeColors() {
      return new File( getHelpDocDir(), "CustomizeColors.htm" ).getAbsolutePath();
   }

   public static String getHelpQuickTour() {
      File dir = new File( applicationD, "docs" );
      return new File( dir, "quick_start.html" ).getAbsolutePath();
   }

   public static String getHelpViewer() {
      File dir = new File( applicationD, "docs" );
      return new File( dir, "sitemapviewer.html" ).getAbsolutePath();
   }

   public static String getHelpFormat() {
      File dir = new File( applicationD, "docs" );
      return new File( dir, "format.html" ).getAbsolutePath();
   }

   /**
    * Uses a different parent from getWorkingImageDir, which puts the same folder name under the
    * project directory.
    */
   public static final String getTempDir() {
      return new File( applicationD, TEMP ).getAbsolutePath();
   }

   public static String getHelpIcon() {
      File dir = new File( applicationD, "docs" );
      return new File( dir, "icons.html" ).getAbsolutePath();
   }

   public static String getHelpRelease() {
      File dir = new File( applicationD, "docs" );
      return new File( dir, "release.html" ).getAbsolutePath();
   }

   /**
    * Returns the index into iconImageTypes and defaultIconImageFiles for a type, or -1 when
    * nothing matches. LOCAL_HTML, GOPHER and APPLICATION are first replaced by HTML, TELNET and
    * EXE, so LOCAL_HTML gives 2, the web page slot. The -2 placeholders in slots 0 and 1 are
    * reached only by a type equal to -2.
    */
   public static int getOrderFromType( int type ) {
      // map alias types onto the type whose icon they share
      if ( type == DocumentType.LOCAL_HTML) type = DocumentType.HTML;
      if ( type == DocumentType.GOPHER) type = DocumentType.TELNET;
      if ( type == DocumentType.APPLICATION) type = DocumentType.EXE;
      for( int i = 0; i < iconImageTypes.length; i++ )
         if ( iconImageTypes[ i ] == type) return i;
      return -1;
   }

   /**
    * These fixed indices match slots 0 and 1 of defaultIconImageFiles (openbook and closebook) and
    * slot 2 (webpage_01).
    */
   public static int getOpenFolderIconIndex() {
	return 0;
   }

   public static int getCloseFolderIconIndex() {
	return 1;
   }

   public static int getWebPageIconIndex() {
	return 2;
   }

   public static void setImageURL( String url ) {
     imgURL = url;
   }

   /**
    * Sets both the LOCAL_HTML and HTML slots, so pages of either type show the new icon. The type
    * codes are used directly as indices into imageFiles and typeImages.
    */
   public static void setPageIcon( String iconName, Image icon ) {
      // two actions.
	// modify the imageFiles name, and reset typeImages image in the array
	imageFiles[ DocumentType.LOCAL_HTML ] = iconName;
      typeImages[ DocumentType.LOCAL_HTML ] = icon;
	imageFiles[ DocumentType.HTML ] = iconName;
      typeImages[ DocumentType.HTML ] = icon;
   }

   /**
    * Replaces the name and the image together. Unlike the constructor, it stores the name exactly
    * as passed.
    */
   public static void setCloseFolder( String iconName, Image icon ) {
	closeFolderString = iconName;
      closeFolderImage = icon;
   }

   public static void setOpenFolder( String iconName, Image icon ) {
	openFolderString = iconName;
      openFolderImage = icon;
   }

   /**
    * A type outside imageFiles throws on the first assignment, and the catch ignores it, leaving
    * both arrays unchanged.
    */
   public static void setImage( String imageFile, Image image, int type ) {
     try {
      imageFiles[ type ] = imageFile;
	typeImages[ type ] = image;
     } catch( ArrayIndexOutOfBoundsException e ) {
     }
   }

   /**
    * Must run after the URL map file exists, since getAppletDir reads its first record to set
    * appletDir. Creates appletDir/insite/contentMapper/image and copies there every imageFiles
    * entry found in the image directory. Then copies every appletFiles entry found in the local
    * applet directory into insite/contentMapper. Missing sources are skipped, and a failed copy is
    * ignored.
    */
   public static void copyFiles() {
      getAppletDir();
	// make the sub dirs needed to store the images.
        File testDir = new File( appletDir, "insite" + File.separator +
                                "contentMapper" + File.separator + "image" );
        if ( !testDir.exists() ) testDir.mkdirs();
        // copy the images to this dir
        String srcDir = getImageDir();
	try {
	   // The loop bound is far beyond the array. The loop ends when imageFiles[index] throws
	   // ArrayIndexOutOfBoundsException, which the outer catch absorbs.
	   for( int index = 0; index < 20000; index++ ) {
	      String oneClass = imageFiles[ index ];
            File dest = new File( testDir, oneClass );
            File source = new File( srcDir, oneClass );
            if ( source.exists() ) {
	        try {
                   FileInputStream fis = new FileInputStream( source );
                   // The buffer is sized by available() and filled by one read call, and the same
                   // length is written out.
                   int len = fis.available();
                   byte [] inBuff = new byte[ len ];
                   fis.read( inBuff );
                   FileOutputStream fos = new FileOutputStream( dest );
                   fos.write( inBuff, 0, len );
		      fos.close();
	        } catch( IOException e) {
		    }
              // Pauses 200 ms after each source that exists; if all 19 image names exist, that
              // adds about 3.8 seconds.
              try {
                 Thread.sleep( 200 );
              } catch( InterruptedException e ) {}
            }
	   }
	} catch( ArrayIndexOutOfBoundsException e ) {
      }

        testDir = new File( appletDir,
                             "insite" + File.separator + "contentMapper" );
        if ( !testDir.exists() ) testDir.mkdirs();
        // copy the applet files to this dir
        srcDir = getLocalAppletDir();
        try {
           // This loop ends the same way, when appletFiles runs out and the outer catch absorbs
           // the exception.
           for( int index = 0; index < 20000; index++ ) {
	      String oneClass = appletFiles[ index ];
            File dest = new File( testDir, oneClass );
            File source = new File( srcDir, oneClass );
            if ( source.exists() ) {
	        try {
                   FileInputStream fis = new FileInputStream( source );
                   int len = fis.available();
                   byte [] inBuff = new byte[ len ];
                   fis.read( inBuff );
                   FileOutputStream fos = new FileOutputStream( dest );
                   fos.write( inBuff, 0, len );
                   fos.close();
			} catch( IOException e ) {
            }
              try {
                 Thread.sleep( 200 );
              } catch( InterruptedException e ) {}
            }
         }
	} catch( ArrayIndexOutOfBoundsException e) {}
   }

   /**
    * Loads scratch.jpg from the image directory into scratch. The constructor does not call this,
    * so scratch stays null until something does.
    */
   public static void initializeImages() {
      try {
        ImageHandler handler =
            new ImageHandler( new URL( new StringBuffer( "file:" )
                                       .append( getImageDir() )
                                       .append( "scratch.jpg" )
                                       .toString() ) );
          scratch = handler.returnImage();
       } catch( MalformedURLException e ) {
       }
   }

   /**
    * Builds applicationD/data/preference/, ending in a separator, from a fresh class-path lookup
    * instead of the cached applicationD. If the lookup gives null, File treats the null parent as
    * absent, so the path resolves to data/preference under the working directory.
    */
   public static String getPreferenceDir() {
      String result = new File( getApplicationDir(), "data" ).getAbsolutePath();
      result = new File( result, "preference" ).getAbsolutePath();
      result = new StringBuffer( result ).append( File.separator ).toString();
      return result;
   }

   /**
    * Fixed file name under getPreferenceDir; every settings read and write goes through this path.
    */
   public static File getSettingFile() {
      return new File( getPreferenceDir(), "setting.dat" );
   }

   /**
    * Uses the first class-path entry whose absolute path contains the jar name. It cuts the name
    * plus one separator character off the end and requires the rest to end with classes, then
    * returns what comes before that. Example: /opt/mm/classes/sitemapmaker.jar loses 17 characters
    * to become /opt/mm/classes, then 7 more to give /opt/mm/ with its trailing separator. A match
    * that does not end in classes returns null at once, without trying later entries.
    */
   public static String getApplicationDir() {
	String cpath = System.getProperty("java.class.path");
	String psep = System.getProperty("path.separator");
	StringTokenizer st = new StringTokenizer( cpath, psep );
	// now check each class path
	while( st.hasMoreTokens() ) {
	    String tok = st.nextToken();
          File oneFile = new File( tok );
	    // check if this is the one
          String path = oneFile.getAbsolutePath();
          if( path.indexOf( contentMapper ) != -1 ) {
              // this is ok, but next dir must be class
              path = path.substring( 0, path.length() - contentMapper.length() - 1 );
		// must end with "classes"
              String classes = "classes";
              if( path.endsWith( classes ) ) {
                  int index = path.length() - classes.length();
                  String temp = path.substring( 0, index );
                  temp.replace( '/', File.separatorChar );
                  return temp;
              } else {
                  System.out.println( "invalid class path" );
                  return null;
              }
          }
      }
      return null;
   }

   /**
    * Each directory getter returns an absolute path with a trailing separator so names can be
    * appended directly. When the folder is not a directory, it prints a message and returns null.
    */
   public static String getLocalAppletDir() {
        File localDir = new File( applicationD, "applet" );
        if ( localDir.isDirectory() ) return new StringBuffer( localDir.getAbsolutePath() )
                                 .append( File.separator ).toString();
        System.out.println(" dir for images not found ! ");
        return null;
   }

   /**
    * Resolves against the cached applicationD, so the constructor's first step must already have
    * run.
    */
   public static String getImageDir() {
        File localDir = new File( applicationD, "data" );
        localDir = new File( localDir, "image" );
        if ( localDir.isDirectory() ) return new StringBuffer( localDir.getAbsolutePath() )
                                 .append( File.separator ).toString();
        System.out.println(" dir for images not found ! " + localDir.getAbsolutePath() );
	return null;
   }

   public static String getIconDir() {
        File localDir = new File( applicationD, "icons" );
        if ( localDir.isDirectory() ) return new StringBuffer( localDir.getAbsolutePath() )
                                 .append( File.separator ).toString();
        System.out.println(" dir for images not found ! " + localDir.getAbsolutePath() );
	return null;
   }

   public static String getBackgroundDir() {
        File localDir = new File( applicationD, "background" );
        if ( localDir.isDirectory() ) return new StringBuffer( localDir.getAbsolutePath() )
                                 .append( File.separator ).toString();
        System.out.println(" dir for images not found ! " + localDir.getAbsolutePath() );
	return null;
   }

   /**
    * Unlike the getters above, this does not check that the folder exists and adds no trailing
    * separator.
    */
   public static String getProjectDir() {
      // return the projects dir
      File f = new File( applicationD, "data" );
      return new File( f, "project" ).getAbsolutePath();
   }

   /**
    * If getLocalAppletDir returns null, File treats the missing parent as absent and the result is
    * image under the working directory.
    */
   public static String getMapImageDir() {
        String appletDir = getLocalAppletDir();
	return new File( appletDir, "image" ).getAbsolutePath();
   }

   public static String getSoundDir() {
        File localDir = new File( applicationD, "Sound" );
        if ( localDir.isDirectory() ) return new StringBuffer( localDir.getAbsolutePath() )
                                 .append( File.separator ).toString();
        System.out.println(" dir for images not found ! ");
	return null;
   }

   /**
    * Sets preferredSize only when both parts exist; a single number leaves it unchanged. Each part
    * goes straight to Integer.parseInt, so spaces or non-digits throw NumberFormatException.
    * Example: 800,600 gives 800x600.
    */
   static void parseWindowSize( String windowSize ) {
     // windowSize should have "width,height"
     StringTokenizer st = new StringTokenizer( windowSize, "," );
     int width = -1, height = -1;
     if ( st.hasMoreTokens() ) {
       width = Integer.parseInt( st.nextToken() );
       if ( st.hasMoreTokens() ) {
          height = Integer.parseInt( st.nextToken() );
		preferredSize = new Dimension( width, height );
       }
     }
   }

   public static String getWorkingImageDir() {
      return new File( getProjectDir(), TEMP ).getAbsolutePath();
   }

   public static Font getDefaultFont() {
      // get the screen resolution
      Toolkit.getDefaultToolkit().getScreenResolution();
      return new Font( "Helvetica", Font.PLAIN, 12 );
   }

   /**
    * Scans the URL map records in order and returns the local part of the first record whose URL
    * part equals urlName exactly, case included. The loop ends when readUTF reaches end of file
    * and throws, which returns null. A missing file also returns null.
    */
   public static String findLocalFile( String urlName ) {
      try {
         File appletLoc = new File( preferenceD, MAP );
         RandomAccessFile raf = new RandomAccessFile( appletLoc, "r" );
         String urlString = "";
         while ( true ) {
            if ( ( urlString = raf.readUTF() ) == null ) break;
            StringTokenizer st = new StringTokenizer( urlString, "||" );
            // first return value is the url
            String urlTemp = st.nextToken();
            if ( (urlTemp != null ) && ( urlTemp.compareTo( urlName ) == 0 ) ) {
               // close file and return
               raf.close();
               return st.nextToken();
            }
         }
         raf.close();
	} catch( IOException e ) {
         return null;
      }
      return null;
   }

   /**
    * Returns every record of the URL map file unsplit, in file order, or an empty vector when the
    * file is missing. End of file arrives as an exception, so the catch is the normal exit.
    */
   public static Vector returnLocalMapping() {
      Vector result = new Vector();
      try {
         File appletLoc = new File( preferenceD, MAP );
         RandomAccessFile raf = new RandomAccessFile( appletLoc, "r" );
         String urlString = "";
         while ( true ) {
           if ( ( urlString = raf.readUTF() ) == null ) break;
           result.addElement( urlString );
         }
         raf.close();
	} catch( IOException e ) {
         return result;
      }
      return result;
   }

   /**
    * Reads the image-URL file the same way. The result is returned but not stored in IMAGE_URLS.
    */
   Vector readImageURLs() {
      Vector result = new Vector();
      try {
        File appletLoc = new File( preferenceD, IMAGE_URL_FILE );
        RandomAccessFile raf = new RandomAccessFile( appletLoc, "r" );
        String urlString = "";
        while ( true ) {
           if ( ( urlString = raf.readUTF() ) == null ) break;
           result.addElement( urlString );
        }
        raf.close();
       } catch( IOException e ) { return result; }
       return result;
   }

   /**
    * urls is always a new Vector holding only this URL, so IMAGE_URLS ends up with one element.
    * The file is emptied first, so it holds only this URL afterwards.
    */
   public static void writeImageURL( String imageURL ) {
        Vector urls = null;
        // Needs preferenceD set, so this belongs after construction. A failed open or write skips
        // the assignment and leaves IMAGE_URLS as it was.
        File appletLoc = new File( preferenceD, IMAGE_URL_FILE );
        try {
           RandomAccessFile raf = new RandomAccessFile( appletLoc, "rw" );
           // drop what an earlier, longer write left behind
           raf.setLength( 0 );
           if ( urls == null ) urls = new Vector();
           urls.addElement( imageURL );
           writeVector( urls, raf );
           IMAGE_URLS = urls;
        } catch( IOException e ) { }
   }

   /**
    * Reads records from the current position to end of file and, unlike writeVector, leaves raf
    * open.
    */
   static Vector readVector( RandomAccessFile raf ) {
      Vector result = new Vector();
      String temp = null;
      try{
         while ( true ) {
            if ( ( temp = raf.readUTF() ) == null ) break;
                  result.addElement( temp );
         }
      } catch( IOException e ) { return result; }
      return result;
   }

   /**
    * Closes raf after writing, so the caller must not use it again. Each element must be a String,
    * or the cast fails.
    */
   static void writeVector( Vector vect,
                            RandomAccessFile raf ) throws IOException {
      for( int index = 0; index < vect.size(); index++ ) {
         raf.writeUTF( (String)vect.elementAt( index ) );
      }
      raf.close();
   }

   public static void setUseProxy( boolean useProxy ) {
      System.getProperties().put( "proxySet", String.valueOf( useProxy ) );
      // the JDK reads proxyHost alone, so a proxy that is off must not leave it set
      if ( !useProxy ) System.getProperties().remove( "proxyHost" );
   }

   /**
    * Stores the strings as given, including empty strings when no setting exists. Whether they are
    * used depends on setUseProxy.
    */
   public static void setupProxyServer( String hostName, String portNumber ) {
      System.getProperties().put( "proxyHost", hostName );
      System.getProperties().put( "proxyPort", portNumber );
   }

   /**
    * A missing key means false; only the trimmed value true, in any case, turns the proxy on.
    */
   public static boolean isUseProxy() {
      String option = getKeyValue( useProxyString );
      if ( option == null ) return false;
      option = option.trim();
      if ( option.equalsIgnoreCase( "true" ) ) {
         return true;
      }
      return false;
   }

   /**
    * Returns an empty string instead of null when the key is missing, so callers always get a
    * String.
    */
   public static String getProxyPort() {
      String optionString = getKeyValue( proxyPortString );
      if ( optionString == null )  return "";
      return optionString;
   }

   public static String getProxyServer() {
      String optionString = getKeyValue( proxyServerString );
      if ( optionString == null )  return "";
      return optionString;
   }

   /**
    * Applies the proxy to system properties first, so the change takes effect even when the
    * setting file is missing and nothing is saved. Host and port are set only when the proxy is
    * on; when it is off, proxyHost is removed but the old port remains. The file is then rewritten
    * with all three keys replaced in place, or appended at the end in the order use, server, port.
    */
   public static void setProxySettings( boolean isUseProxy, String server, String port ) {
      Vector settingsList = new Vector();
      File settingsFile = getSettingFile();
      boolean useProxyFound = false;
      boolean proxyServerFound = false;
      boolean proxyPortFound = false;

      setUseProxy( isUseProxy );
      if ( isUseProxy ) setupProxyServer( server, port );

      if( !settingsFile.exists() ) {
         return;
      }
      try {
         BufferedReader br =
            new BufferedReader( new FileReader( settingsFile ) );
         String oneLine = "";

         while( (oneLine = br.readLine()) != null ) {
            if ( oneLine.length() <= 0 ) continue;
            StringTokenizer st = new StringTokenizer( oneLine, "=" );
            if ( st.hasMoreTokens() ) {
               // check if this is one of the proxy keys
               String name = st.nextToken();
               // The three checks are independent, so each line is tested against every key. Each
               // flag records whether that key already had a line.
               if ( name.equalsIgnoreCase( useProxyString ) ) {
                  // replace the line with the new value
                  useProxyFound = true;
                  oneLine = new StringBuffer( useProxyString )
                           .append( '=' )
                           .append( isUseProxy )
                           .toString();
               }
               if ( name.equalsIgnoreCase( proxyServerString ) ) {
                  // replace the line with the new value
                  proxyServerFound = true;
                  oneLine = new StringBuffer( proxyServerString )
                           .append( '=' )
                           .append( server )
                           .toString();
               }
               if ( name.equalsIgnoreCase( proxyPortString ) ) {
                  // replace the line with the new value
                  proxyPortFound = true;
                  oneLine = new StringBuffer( proxyPortString )
                           .append( '=' )
                           .append( port )
                           .toString();
               }
            }
            settingsList.addElement( oneLine );
         }
         br.close();
         if ( !useProxyFound ) {
            // append to list of settings
            System.out.println( "setup useProxyString ");
            settingsList.addElement( new StringBuffer( useProxyString )
                                     .append( '=' )
                                     .append( isUseProxy )
                                     .toString() );
         }
         if ( !proxyServerFound ) {
            // append to list of settings
            settingsList.addElement( new StringBuffer( proxyServerString )
                                     .append( '=' )
                                     .append( server )
                                     .toString() );
         }
         if ( !proxyPortFound ) {
            // append to list of settings
            settingsList.addElement( new StringBuffer( proxyPortString )
                                     .append( '=' )
                                     .append( port )
                                     .toString() );
         }
         printSettings( settingsList );
		} catch( IOException e) {
         System.out.println( "IOException in SiteMapFrame.setProxySettings" );
      }
   }

   // only tells Windows NT/95 apart; any other '/' system counts as Unix
   public static int getOSType() {
      if ( File.separatorChar == '\\' ) {
         // windows. check if Windows 95 or NT.
         String os = System.getProperty( "os.name" );
         // A backslash separator with an os.name lacking Windows gives UNKNOWN_OS. NT anywhere in
         // the name gives WINDOWS_NT, and any other Windows name gives WINDOWS_95.
         if ( os == null || os.indexOf( "Windows" ) == -1  ) {
            return UNKNOWN_OS;
         } else if ( os.indexOf( "NT" ) != -1 ) {
            return WINDOWS_NT;
         } else {
            return WINDOWS_95;
         }
      }
      return UNIX; // default
   }

   /**
    * autoOption chooses between the plain and Auto class names. Example: both STANDARD give
    * BasicSitemapViewer, and a non-STANDARD autoOption with a STANDARD viewType gives
    * BasicSitemapViewerAuto.
    */
   public static String getCodeName( int viewType, int autoOption ) {
      // a STANDARD viewType is basic, otherwise fancy
      if ( autoOption == AppletStylePanel.STANDARD ) {
         if ( viewType == AppletStylePanel.STANDARD ) return "BasicSitemapViewer";
         return "FancySitemapViewer";
      } else {
         if ( viewType == AppletStylePanel.STANDARD ) return "BasicSitemapViewerAuto";
         return "FancySitemapViewerAuto";
      }
   }

   /**
    * Makes the same viewType/autoOption choice as getCodeName and getTemplateName. Any value but
    * STANDARD picks the fancy or auto variant, and the three methods must stay in step.
    */
   public static String getCodeArchive( int viewType, int autoOption ) {
      if ( autoOption == AppletStylePanel.STANDARD ) {
         if ( viewType == AppletStylePanel.STANDARD ) return "basicsitemapviewer.jar";
         return "fancysitemapviewer.jar";
      } else {
         if ( viewType == AppletStylePanel.STANDARD ) return "basicsitemapviewerauto.jar";
         return "fancysitemapviewerauto.jar";
      }
   }

   /**
    * Follows the same two choices: template1 when both are STANDARD, template2 for fancy only,
    * template3 for auto only, and template4 when neither is STANDARD.
    */
   public static String getTemplateName( int viewType, int autoOption ) {
      if ( autoOption == AppletStylePanel.STANDARD ) {
         if ( viewType == AppletStylePanel.STANDARD ) return "template1";
         return "template2";
      } else {
         if ( viewType == AppletStylePanel.STANDARD ) return "template3";
         return "template4";
      }
   }

   /**
    * getLocalAppletDir must not return null here, since new File(String) throws
    * NullPointerException for a null path.
    */
   public static String getPreviewDir() {
      return( new File( new File( getLocalAppletDir() ), "_tempPreview" )
              .getAbsolutePath() );
   }

   /**
    * The constructor does all start-up work; args are not read.
    */
   public static void main( String [] args ) {
	new SiteMapMaker();
   }
}
