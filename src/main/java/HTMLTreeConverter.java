import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Stack;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * <p>Converts an HTML list document (<UL>/<LI> structure)
 * into a tree of WebPages, and reads the settings held in
 * the <BODY> tag</p>
 */
public class HTMLTreeConverter
{
    /**
     * Returned by matchTags(). IS_TAG1 - 1 and IS_TAG2 - 1 index len[].
     */
    static final int IS_TAG1=1;
    static final int IS_TAG2=2;
    
    /** Root of the converted tree */
    WebPage root;
    
    /** The HTML document fetched from the URL */
    String HTMLDoc;
    
    /* The opening and closing tags of a (sub)tree */
    String divider1,divider2;
    
    /* The base URL to resolve the relative URLs. */
    public String baseURLString;
    
    /* divider1 & divider2 string lengths. */
    private int len1,len2;
    private int len[]=new int[2];
    
    private int level,nScrollbarStyle,nScrollbarPos,nSitemapStyle,
        nExpansionStyle;
    
    /**
     * Default used when APPLETSIZE is absent or is not two comma-separated integers.
     */
    private Dimension appletSize=new Dimension(AppletStylePanel.DEFAULT_APPLET_WIDTH,
        AppletStylePanel.DEFAULT_APPLET_HEIGHT);
    
    private int initialLevel=1;
    private Color buttonColor,branchColor,frameColor,bgColor,textColor;
    private Color linkColor,mouseOverColor,selectionBackground,selectionForeground;
    private Font textFont;
    
    private String openFolder,closeFolder,pageIcon,projectImageDir;
    private String[] iconImageFiles;
    private String backgroundImage;
    
    private String mainFrameName = "MAIN_CONTENT";
    private String linkTarget;
    
    /**
     * The root sits at the bottom; the top is the node that receives the next list's pages.
     */
    Stack stack; // stack of the tree structure
    private Hashtable typeNumbers;
    
    HTMLTreeConverter(String URLString,String divider1,int level)
    {
        int i;

        // initialise the icon table in slot order
        iconImageFiles = new String[SiteMapMaker.defaultIconImageFiles.length];
        // Copied element by element, so icons overridden from <BODY> attributes change only this
        // converter's table and not the shared defaults.
        for (i=0; i<iconImageFiles.length; i++) {
            iconImageFiles[i]=SiteMapMaker.defaultIconImageFiles[i];
        }

        try {
            // fetch the document at the URL
            HTMLDoc=URLTools.fetchAPage(new URL(URLString));
            // Returning here leaves stack, level and typeNumbers unset. convert() reports the failure
            // through the null stack.
            if (HTMLDoc==null) {
                System.out.println("unable to get the source from "+URLString);
                return;
            }

            this.divider1=divider1;
            // Derives the closing divider by inserting '/' after the first character, e.g. "<UL>"
            // becomes "</UL>". len2 is therefore always len1 + 1.
            divider2=this.divider1.substring(0,1)+"/"+this.divider1.substring(1);

            len1=this.divider1.length();
            len2=len1+1;

            // Indexed by matchTags()' result minus one, so convert() can skip either divider by
            // its type.
            len[0]=len1;
            len[1]=len2;

            // every conversion builds its tree on a new stack
            stack=new Stack();
        }
        catch (MalformedURLException e) {
            System.out.println("not valid URL");
        }

        this.level=level;

        // table from type name to type number
        typeNumbers = new Hashtable();
        // Maps each of the 19 document type names to its index as a string. getWebPage() uses this
        // to turn a TYPE attribute into a content type number.
        for(i = 0; i < DocumentType.ntypes; i++) {
            typeNumbers.put(DocumentType.typeNames[i],String.valueOf(i));
        }
    }
    
    /**
     * <p>Converts the HTML list into the tree</p>
     * @return boolean
     */
    public boolean convert()
    {
/*
 * <BODY BGCOLOR="#3300xx" BASE="xxx.com" .... >
 * <UL><LI><A HREF="xxx.xxx">xxx</A>
 * <UL><LI><A HREF="xxx.xxx">xxx</A>
 * <UL><LI><A HREF="xxx.xxx">xxx</A></UL>
 * <LI><A HREF="xxx.xxx">xxx</A></UL>
 * <LI><A HREF="xxx.xxx">xxx</A>
 * <UL><LI><A HREF="xxx.xxx">xxx</A>
 * <UL><LI><A HREF="xxx.xxx">xxx</A>
 * <UL><LI><A HREF="xxx.xxx">xxx</A>
 * <LI><A HREF="xxx.xxx">xxx</A></UL>
 * <LI><A HREF="xxx.xxx">xxx</A>
 * <UL><LI><A HREF="xxx.xxx">xxx</A></UL></UL></UL></UL></BODY>
 */
        if(stack == null) {
            // stack is null when the URL was malformed or the page could not be fetched.
            return false;
        }

        // read the scrollbar and other settings from the <BODY> attributes
        int pos=URLTools.indexOfIgnoreCase(HTMLDoc,"<BODY");
        int pos1=HTMLDoc.indexOf(">",pos+4);
        String text=HTMLDoc.substring(pos+4,pos1);
        getAppletParameters(text);
        
        // the base attribute gives the URL of the root folder
        pos=URLTools.indexOfIgnoreCase(text,"base=");
        // text begins inside the tag name, so a real attribute is never at index 0.
        if(pos>0) {
            // pos + 3 lands inside "base="; getLinkString() reads the first quoted value from
            // there.
            String tmpString=getLinkString(text.substring(pos+3),0);
            if(tmpString!=null && tmpString.compareTo("")!=0)
                baseURLString=tmpString;
            else
                baseURLString=null;
        }
        else
            // no base attribute
            baseURLString=null;
        
        /* A node is in the following format.
         * <LI>icon<a href url>anchor text</a></LI>
         * To find all the listed icons, anchors, and bullets,
         * collect every node and process it.
         */
        int i,j,k;          // loop indexes and the type of the matched tag
        int tmpPos = -1;    // position of the first tag
        
        // find the first tag after <BODY>
        j=0;
        for(i = pos1+1;i < HTMLDoc.length();i++) {
            if((k = matchTags(i)) != 0) {
                j = k;          // type of the matched tag
                tmpPos = i;     // index of the first tag
                break;
            }
        }
        
        // without a tag there is nothing to convert
        if(i == HTMLDoc.length())
            return false;
        else if(j != IS_TAG1) // the first tag is not an opening tag
            return false;
        if(tmpPos == -1)
            return false;
        
        // the text before the first tag gives the root page
        Vector result = generatePages(HTMLDoc.substring(pos1,tmpPos));
        if((result != null) && (result.size() != 0)) {
            root = (WebPage)result.firstElement();
            root.setLevel(level);
            stack.push(root);
            
            /* without a base attribute, the host of an http: root URL is the base */
            if(baseURLString == null && root.URLString != null &&
                root.URLString.length() > 7 &&
                root.URLString.substring(0,5).equalsIgnoreCase("http:")) {
                try {
                    baseURLString = new URL(root.URLString).getHost();
                    if(baseURLString != null) {
                        baseURLString = "http://"+baseURLString;
                    }
                }
                catch(MalformedURLException e) {
                    return false;
                }
            }
        }

        /* The tree in its standard form
         * <LI><a HREF="file1.txt">File1.txt</a>
         * <LI><a HREF="file2.txt">File2.txt</a>
         * <UL><LI><a HREF="file2a.txt">File2a.txt</a></UL>
         * <LI><a HREF="file3.txt">File3.txt</a>
         */
        for(i = tmpPos+len1,j = tmpPos+len1;i < HTMLDoc.length();) {
            // divider is tag <UL> or </UL>.
            if((k = matchTags(i)) != 0) { // the nodes after the root, in order
                int dividerType = k;
                int start = j;
                int end = i;
                
                String childString = HTMLDoc.substring(start,end);
                Vector children = generatePages(childString);
                WebPage parent =(WebPage)stack.peek();
                if(children == null) { //The strings between two tags don't contain normal nodes
                    String str = plainText(childString); //Generate a category from it.
                    // Text with no link becomes a category node. It is pushed only when an opening
                    // divider follows, so the nested list lands under it. Blank text adds nothing
                    // and pushes nothing.
                    if(str.trim().compareTo("")!=0) { //A category must have some text.
                        WebPage category = new WebPage();
                        category.anchorText = str;
                        parent.addChild(category);
                        category.setParent(parent);

                        // once the subtree (subfolder) has ended (at </UL>) it is not pushed
                        if(dividerType == IS_TAG1)
                            stack.push(category);
                    }
                }
                else {
                    // Children go under the current top of the stack. When this segment ended at
                    // an opening divider, the nested list that follows belongs to the last of
                    // these children, so that child is pushed to receive it.
                    parent.addChildren(children);
                    
                    /* If it's a list node inside a category, then it's a subfolder,
                     * and we need add it to the stack. */
                    if(dividerType == IS_TAG1)
                        stack.push(children.lastElement());
                }
                
                // A closing divider ends the current list, so its owner leaves the stack. Opening
                // and closing dividers must balance: an extra closing tag can pop the root, and
                // the next peek() then throws EmptyStackException.
                if(dividerType == IS_TAG2)
                    stack.pop();
                
                // Skips past the divider just matched: len[0] for an opening tag, len[1] for a
                // closing one, e.g. 4 for "<UL>" and 5 for "</UL>". The next segment then starts
                // right after the tag.
                j = end + len[dividerType-1];
                i = j;
            }
            else
                i++;
        }
        return true;
    }
    
    /**
     * <p>Walks the tree: registers each page URL in the links table, and replaces the numbers in the referrals by URLs</p>
     * @param navigator
     */
    public void postProcess(URLNavigator navigator)
    {
        TreeVector vector = new TreeVector();
        Tree tree = new Tree(root);
        // Referral keys are positions in this list, so resolving them depends on this same
        // traversal.
        tree.traverse(root,vector,level);
        
        String indexedURL;  // URL of a referral
        
        if(vector != null && vector.size() > 0) {
            for(Enumeration items = vector.elements();items.hasMoreElements();) {
                WebPage page = (WebPage)items.nextElement();
                if(page.URLString != null && page.URLString.length() != 0) {
                    try { // put the page into the links table under its URL
                        // Registers the page in the shared static links table under its URL. A
                        // malformed URL is not registered.
                        URLNavigator.links.put(new URL(page.URLString),page);
                    }
                    catch(MalformedURLException e) {}

                    // replace each referral number by the URL of that page
                    Hashtable referral = page.getReferral();
                    if(referral != null && referral.size() > 0) {
                        for(Enumeration referralItems = referral.keys();
                            referralItems.hasMoreElements();) {
                            String key = (String)referralItems.nextElement();
                            try {
                                // A numeric key is replaced by the URL of the page at that
                                // position. Non-numeric or out-of-range keys are left as they are.
                                indexedURL = ((WebPage)vector.elementAt(Integer.parseInt(key))).URLString;
                                referral.remove(key);
                                referral.put(indexedURL,indexedURL);
                            }
                            catch(NumberFormatException e) {}
                            catch(ArrayIndexOutOfBoundsException e) {}
                        }
                    }
                }
            }
        }
    }
    
    /**
     * <p>Tells whether a (sub)tree opens or closes at this position</p>
     * <UL>,&lt;/UL&gt; are matched
     * @param pos
     * @return IS_TAG1 for an opening tag, IS_TAG2 for a closing tag, else 0
     */
    int matchTags(int pos)
    {
        // Both comparisons ignore case, so "<ul>" and "</Ul>" match too. For a divider like
        // "<UL>", the two tags differ at the second character and never both match.
        if(HTMLDoc.regionMatches(true,pos,divider1,0,len1))
            return IS_TAG1;
        else if(HTMLDoc.regionMatches(true,pos,divider2,0,len2))
            return IS_TAG2;
        else
            return 0;
    }
    
    /**
     * Returns the page nodes in the text, or null when there are none
     * @param text
     * @return
     */
    Vector generatePages(String text)
    {
        // An empty result becomes null, which tells convert() the segment holds no nodes and
        // should become a category.
        Vector list = findLinks(baseURLString,text);
        if(list.size() == 0)
            return null;
        else
            return list;
    }
    
    /*
     * Returns the web page nodes in the text
     * (1) A plain node looks like this:
     * <LI><a HREF=file1.txt>File1.txt</a>
     * <LI><a HREF=file2.txt>File2.txt</a>
     * <LI><a HREF=file3.txt>File3.txt</a>
     *
     * (2) The standard node format:
     * The link looks like
     * <LI><a HREF="file1.txt">File1.txt</a>   
     * Of couse, it's case-insensitive.
     */
    Vector findLinks(String baseURLString,String text)
    {
        int start,end;
        Vector result = new Vector();   // the page objects found
        Vector nodes = new Vector();
        
        /* nodeString looks like this; <LI> or <BR> separate the nodes
         * <LI><a HREF="file1.txt">File1.txt</a>   
         */
        start = 0;
        String nodeString;
        for(int i = 0;i < text.length();i++) {
            // The <BR> and <LI> separators are matched case-sensitively, unlike the dividers, so
            // "<li>" does not split nodes. Text before the first separator forms a node of its
            // own, possibly empty; empty nodes produce no page below.
            if(i + 4 <= text.length()) {
                if(text.substring(i,i + 4).equals("<BR>") ||
                    text.substring(i,i + 4).equals("<LI>")) {
                    end = i;
                    nodeString = text.substring(start,end);
                    nodes.addElement(nodeString);
                    
                    // the <BR> or <LI> separator itself is left out
                    i = i + 4;
                    start = i;
                }
            }
        }
        
        // the node after the last separator
        nodeString = text.substring(start,text.length());
        if(nodeString != null && nodeString.length() != 0) {
            nodes.addElement(nodeString);
        }
        // make a page object for each node
        for(Enumeration items = nodes.elements();items.hasMoreElements();) {
            nodeString = (String)items.nextElement();
            WebPage page = null;
            
            // "<A" is matched in upper case only. Every such node needs a "</A>" after it;
            // otherwise end is -1 and substring throws. The text passed on starts after "<A" and
            // keeps the attributes, the '>' and the anchor text.
            if((start =  nodeString.indexOf("<A")) != -1) {
                end = nodeString.indexOf("</A>",start);
                page = getWebPage(baseURLString,nodeString.substring(start + 2,end));
                if(page != null)
                {
                    result.addElement(page);
                }
            }
            else {
                // A node without a link still becomes a page if it has visible text. Its null
                // URLString marks it as a category.
                String anchor = plainText(nodeString.trim()).trim();
                if(anchor != null && anchor.length() != 0) {
                    page = new WebPage();   //Page with no URLString is the category.
                    page.URLString = null;
                    page.anchorText = anchor;
                    result.addElement(page);
                }
            }
            
            // a node with an image keeps the image address
            if((nodeString.indexOf("<IMG")) != -1 && page != null) {
                nodeString = getImage(nodeString,nodeString.indexOf("<IMG")+3);
                page.anchorImage = nodeString;
            }
        }
        return result;
    }
    
    /**
     * Returns the base URL from the <BODY> attributes of HTMLDoc
     * @return String
     */
    public String returnBaseURL()
    {
        // Reads the same base attribute as convert() without building the tree.
        if(HTMLDoc == null) {
            return null;
        }
        int pos = URLTools.indexOfIgnoreCase(HTMLDoc,"<BODY");
        int pos1 = HTMLDoc.indexOf(">",pos+4);
        String text = HTMLDoc.substring(pos+4,pos1);
   
        pos = URLTools.indexOfIgnoreCase(text,"base=");
        if(pos < 0) {
            return null;
        }
        String tmpString = getLinkString(text.substring(pos+3),0);
        if(tmpString!= null && tmpString.compareTo("")!=0) {
            return tmpString;
        }
   
        else {
            return null;
        }
    }
    
    //find the image string so I can display it
    String getImage(String text,int pos)
    {
        for(int i = pos;i < text.length();i++)
        {
            if(text.regionMatches(true,i,"src=",0,4))
            {
                return getLinkString(text,i);
            }
        }
        return null;
    }
    
    // reads a page node (linking to this site or another)
    WebPage getWebPage(String baseURLString,String text)
    {
        WebPage page = null;
        String refUrlString = "href";
        int len = text.length();
        for(int i=0;i < len;i++) {
            if(text.regionMatches(true,i,refUrlString,0,4)) {
                // Values are read only when quoted, so HREF=file1.txt gives null and the node
                // yields no page. TYPE and REFERRAL are searched from the same point up to the
                // tag's '>', so they count only when they follow HREF in the same tag.
                String urlString = getLinkString(text,i + 4);
                Hashtable referral = getReferral(text,i + 4);
                String docType = getType(text,i + 4);
                if(urlString == null) {
                    return null;
                }
                
                // turn the href into a standard URL
                urlString = toStandard(baseURLString,URLTools.replaceSpecialCharacters(urlString.trim()));
                page = new WebPage();
                page.URLString = urlString;
                if(docType != null && docType.length() > 0) {
                    try {
                        // For an unknown type name, typeNumbers.get returns null and
                        // Integer.parseInt(null) throws NumberFormatException. The page then keeps
                        // its default content type.
                        page.setContentType(Integer.parseInt((String)typeNumbers.get(docType)));
                    }
                    catch(NumberFormatException e) {
                        // unknown document type
                    }
                }
                else if (page.URLString!=null) {
                    page.setContentType(URLNavigator.guessDocumentType(page.URLString,baseURLString));
                }
                
                // The anchor text is what follows the end of the opening <A> tag. With no '>', the
                // whole text is used.
                String anchor = text.substring(text.indexOf('>')+1,text.length());
                if(anchor == null) {
                    page.anchorText = "";
                }
                else {
                    anchor = plainText(anchor).trim();
                    
                    // the anchor text keeps at most 60 characters
                    if(anchor.length() > 60) {
                        // E.g. a 75-character anchor keeps its first 60 characters.
                        anchor = anchor.substring(0,60);
                    }
                    page.anchorText = anchor;
                }
                
                if(referral != null) {
                    page.setReferral(referral);
                }
                
                // when an <A ...> holds more than one HREF, the first one counts
                return page;
            }
        }
        return null;
    }

    // returns the value of the type attribute
    String getType(String text, int pos)
    {
        // The value is read from i+4, the '=' of "type=". Scanning stops at the tag's '>', so a
        // TYPE outside this tag is ignored.
        for(int i=pos;i < text.length()-5;i++) {
            if(text.regionMatches(true,i,"type=",0,5)) {
                return getLinkString(text,i+4);
            }
            else if(text.charAt(i) == '>') {
                // beyond the current tag
                return null;
            }
        }
        return null;
    }
    
    // returns the table of URLs of the pages that refer to this one
    Hashtable getReferral(String text,int pos)
    {
        String strTmp = null;
        for(int i = pos;i < text.length()-10;i++) {
            if(text.regionMatches(true,i,"referral=",0,9)) {
                // i+8 is the '=' of "referral="; as in getType(), the search ends at the tag's
                // '>'.
                strTmp = getLinkString(text,i+8);
                break;
            }
            else if(text.charAt(i)=='>') {
                // beyond the current tag
                return null;
            }
        }
        if((strTmp == null) || (strTmp.length() == 0)) {
            return null;
        }
        
        // several referring URLs are separated by ","
        StringTokenizer st = new StringTokenizer(strTmp,",");
        Hashtable result = new Hashtable();
        while(st.hasMoreTokens())
        {
            strTmp = st.nextToken();
            result.put(strTmp,strTmp);
        }
        // A value made only of commas yields no tokens and so returns null.
        if((result != null) && (result.size() > 0)) {
            return result;
        }
        return null;
    }
    
    // removing the html tags
    public static String plainText(String text)
    {
        int len = text.length();
        int pos = 0;
        int lastPos = 0;
        StringBuffer result = new StringBuffer("");
        
        // Text between tags goes through replaceSpecialCharacters. A '<' without a later '>' drops
        // everything from it on.
        while((pos = text.indexOf('<',lastPos)) != -1) {
            result.append(URLTools.replaceSpecialCharacters(text.substring(lastPos,pos)));
            if((lastPos = text.indexOf('>',pos)) == -1) {
                break;
            }
            lastPos++;
        }
        
        if (lastPos != -1)
        {
            result.append(URLTools.replaceSpecialCharacters(text.substring(lastPos, len)));
        }
        
        return result.toString();
    }
    
    // returns the words inside the quoted string
    String getLinkString(String text,int pos)
    {
        int start=0,end=0;
        
        // Returns the text between the first two double quotes found from pos, e.g. pos at "href"
        // in href="a.htm"> gives "a.htm". An empty "" or a missing closing quote gives null. The
        // opening quote is searched only up to length - 4.
        for(int i = pos;i < text.length()-4;i++) {
            if(text.charAt(i) == '"') {
                start = i;
                break;
            }
        }
        for(int i = start+1;i < text.length();i++) {
            if(text.charAt(i) == '"') {
                end = i;
                break;
            }
        }
        if(end > start+1)
            return text.substring(start+1,end);
        else
            return null;
    }
    
    /**
     * Reads the settings from the <BODY> attributes (name="value"):
     * colours, font, background image, icons, scrollbar and expansion
     * styles, applet size, main frame name, link target and so on
     */
    public void getAppletParameters(String text)
    {
        // Each known name="value" pair advances i by the name and value lengths, which leaves it
        // just inside the closing quote; otherwise i moves one character. Every recognized
        // attribute needs a non-empty quoted value, since tmp.length() is called on the result.
        for(int i = 0;i < text.length();) {
            if(text.regionMatches(
                    true,i,"bgcolor=",0,8)) {
                String tmp = getLinkString(text,i);
                // Colors must be six hex digits, with or without '#'. Other lengths give null, and
                // non-hex digits throw NumberFormatException.
                bgColor = getColorFromHex(tmp);
                i = i + 8 + tmp.length();
            }
            else if(text.regionMatches(
                    true,i,"buttoncolor=",0,12)) {
                String tmp = getLinkString(text,i);
                buttonColor = getColorFromHex(tmp);
                i = i + 12 + tmp.length();
            }
            else if(text.regionMatches(
                    true,i,"frameColor=",0,11)) {
                String tmp = getLinkString(text,i);
                frameColor = getColorFromHex(tmp);
                i = i + 12 + tmp.length();
            }
            // not the tail of another attribute such as vlink=
            else if(text.regionMatches(true,i,"link=",0,5) &&
                    (i == 0 || !Character.isLetter(text.charAt(i-1)))) {
                String tmp = getLinkString(text,i);
                linkColor = getColorFromHex(tmp);
                i = i + 5 + tmp.length();
            }
            else if(text.regionMatches(true,i,"alink=",0,6)) {
                String tmp = getLinkString(text,i);
                mouseOverColor = getColorFromHex(tmp);
                i = i + 6 + tmp.length();
            }
            else if(text.regionMatches(true,i,"SELECTIONBACKGROUND=",0,20)) {
                String tmp = getLinkString(text,i);
                selectionBackground = getColorFromHex(tmp);
                i = i + 20 + tmp.length();
            }
            else if(text.regionMatches(true,i,"SELECTIONFOREGROUND=",0,20)) {
                String tmp = getLinkString(text,i);
                selectionForeground = getColorFromHex(tmp);
                i = i + 20 + tmp.length();
            }
            else if(text.regionMatches(true,i,"TREEBRANCH=",0,11)) {
                String tmp = getLinkString(text,i);
                branchColor = getColorFromHex(tmp);
                i = i + 11 + tmp.length();
            }
            else if(text.regionMatches(true,i,"text=",0,5)) {
                String tmp = getLinkString(text,i);
                textColor = getColorFromHex(tmp);
                i = i + 5 + tmp.length();
            }
            else if(text.regionMatches(true,i,"textfont=",0,9)) {
                String tmp = getLinkString(text,i);
                textFont = getFontFromString(tmp);
                i = i + 9 + tmp.length();
            }
            else if(text.regionMatches(true,i,"background=",0,11)) {
                backgroundImage = getLinkString(text,i);
                i = i + 11 + backgroundImage.length();
            }
            else if(text.regionMatches(true,i,"INITIALLEVEL=",0,13)) {
                String tmp = getLinkString(text,i);
                try {
                    initialLevel = Integer.parseInt(tmp);
                }
                catch(NumberFormatException e) {}
                i = i + 13 + tmp.length();
            }
            else if(text.regionMatches(true,i,"SCROLLBARSTYLE=",0,15)) {
                String tmp = getLinkString(text,i);
                try {
                    nScrollbarStyle = Integer.parseInt(tmp);
                }
                catch(NumberFormatException e) {}
                i = i + 15 + tmp.length();
            }
            else if(text.regionMatches(true,i,"SCROLLBARPOS=",0,13)) {
                String tmp = getLinkString(text,i);
                try {
                    nScrollbarPos = Integer.parseInt(tmp);
                }
                catch(NumberFormatException e) {}
                i = i + 13 + tmp.length();
            }
            else if(text.regionMatches(true,i,"EXPANSIONSTYLE=",0,15)) {
                String tmp = getLinkString(text,i);
                try {
                    nExpansionStyle = Integer.parseInt(tmp);
                }
                catch(NumberFormatException e) {}
                i = i + 15 + tmp.length();
            }
            else if(text.regionMatches(true,i,"SITEMAPSTYLE=",0,13)) {
                String tmp = getLinkString(text,i);
                try {
                    nSitemapStyle = Integer.parseInt(tmp);
                }
                catch(NumberFormatException e) {}
                i = i + 13 + tmp.length();
            }
            else if(text.regionMatches(true,i,"APPLETSIZE=",0,11)) {
                String tmp = getLinkString(text,i);
                Dimension size = getDimensionFromString(tmp);
                if(size != null) {
                    appletSize = size;
                }
                i = i + 11 + tmp.length();
            }
            else if(text.regionMatches(true,i,"MAINFRAME=",0,10)) {
                String tmp = getLinkString(text,i);
                mainFrameName = tmp;
                i = i + 11 + tmp.length();
            }
            else if(text.regionMatches(true,i,"LINKTARGET=",0,11)) {
                String tmp = getLinkString(text,i);
                linkTarget = tmp;
                i = i + 11 + tmp.length();
            }
            else if(text.regionMatches(true,i,"OPENFOLDER=",0,11)) {
                openFolder = getLinkString(text,i);
                i = i + 11 + openFolder.length();
                updateIconImage(openFolder,SiteMapMaker.getOpenFolderIconIndex());
            }
            else if(text.regionMatches(true,i,"closeFolder=",0,12)) {
                closeFolder = getLinkString(text,i);
                i = i + 12 + closeFolder.length();
                updateIconImage(closeFolder,SiteMapMaker.getCloseFolderIconIndex());
            }
            else if(text.regionMatches(true,i,"webpage=",0,8)) {
                pageIcon = getLinkString(text,i);
                i = i + 8 + pageIcon.length();
                updateIconImage(pageIcon,SiteMapMaker.getWebPageIconIndex());
            }
            else if(text.regionMatches(true,i,"projImg=",0,8)) {
                projectImageDir = getLinkString(text,i);
                // The length is taken before projectImageDir may be nulled below, so the scan can
                // still skip the value.
                int dirLength = projectImageDir.length();
                // The directory is relative to the project directory. If it is missing, the
                // setting is dropped and an error dialog is shown.
                File dir = new File(SiteMapMaker.getProjectDir(),projectImageDir);
                if(dir.exists() == false) {
                    projectImageDir = null;
                    new ErrorDialog(SiteMapMaker.getMainFrame(),"Unable to find the following directory "+dir.getAbsolutePath());
                }
                i = i+8+dirLength;
            }
            else {
                String tmp = null;
                String end = "";
                // Any of the 19 document type names used as an attribute sets the icon for that
                // type. A matching name with no quoted value still skips the name.
                for(int j = 0;j < DocumentType.ntypes;j++)
                {
                    tmp = DocumentType.typeNames[j];
                    if(text.regionMatches(true,i,tmp,0,tmp.length())) {
                        end = getLinkString(text,i);
                        if((end != null) && (end.length() > 0)) {
                            updateIconImage(end,SiteMapMaker.getOrderFromType(j));
                        }
                        break;
                    }
                    // Reset so that tmp is null after the loop only when no type name matched;
                    // this decides between a one-character step and skipping the match.
                    tmp = null;
                }
                if(tmp == null) {
                    i++;
                }
                else {
                    int len2 = end == null ? 0 : end.length();
                    i = i + tmp.length() + len2;
                }
            }
        }
    }
    
    void updateIconImage(String fileName,int order)
    {
        // A negative order means no icon slot, and the file name is ignored.
        if(order >= 0) {
            iconImageFiles[order] = fileName;
        }
    }
    
    // turns a hex colour string into a Color
    public Color getColorFromHex(String hexColor)
    {
        int red, green, blue;
        
        if(hexColor.startsWith("#")) {
            hexColor = hexColor.substring(1);
        }
        if(hexColor.length() == 6) {
            red = Integer.parseInt(hexColor.substring(0,2),16);
            green = Integer.parseInt(hexColor.substring(2,4),16);
            blue = Integer.parseInt(hexColor.substring(4,6),16);
            return new Color(red,green,blue);
        }
        else {
            return null;
        }
    }
    
    /*
     * Returns the font from the string that's in the following format.
     * "Courier,0,10" (name,style,size). Returns null if a part is
     * missing or not a number.
     */
    public Font getFontFromString(String fontString)
    {
        int fontType;
        int fontSize;
        String fontName;
        
        if(fontString == null || fontString.length() == 0) {
            return null;
        }
        StringTokenizer st = new StringTokenizer(fontString,",");
        if(st.hasMoreTokens()) {
            fontName = st.nextToken();
        }
        else
            return null;
        
        if(st.hasMoreTokens()) {
            String token = st.nextToken();
            try {
                fontType = Integer.parseInt(token);
            }
            catch(NumberFormatException e) {
                return null;
            }
        }
        else {
            return null;
        }
        
        if(st.hasMoreTokens()) {
            String token = st.nextToken();
            try {
                fontSize = Integer.parseInt(token);
            }
            catch(NumberFormatException e) {
                return null;
            }
        }
        else {
            return null;
        }
        
        // The style number goes to Font as is: Font.PLAIN is 0, BOLD 1 and ITALIC 2.
        return new Font(fontName,fontType,fontSize);
    }
   
    /**
     * <p>Reads a size</p>
     * @param dimensionString a string of the form "width,height"
     * @return the size, or null when the form is wrong
     */
    public static Dimension getDimensionFromString(String dimensionString)
    {
        int width,height;
        StringTokenizer st;
        String token;
        
        // E.g. "250,300" gives width 250 and height 300; tokens after the second are ignored.
        st = new StringTokenizer(dimensionString,",");
        try {
            if(st.hasMoreTokens()) {
                token = st.nextToken();
                width = Integer.parseInt(token);
            }
            else {
                return null;
            }

            if(st.hasMoreTokens()) {
                token = st.nextToken();
                height = Integer.parseInt(token);
            }
            else
                return null;
        }
        catch(NumberFormatException e) {
            return null;
        }
        
        return new Dimension(width,height);
    }

    /**
     * Return a standard URL string resolved against the base URL.
     * @param base
     * @param urlString
     * @return the resolved URL, or null if the base URL is malformed
     */
    public String toStandard(String base,String urlString)
    {
        URL urlBase,url;
        
        // Without a base, the href is kept as written.
        if(base == null) {
            return urlString;
        }
        try
        {
            urlBase = new URL(base);
            url = new URL(urlBase,urlString);
            return url.toString();
        }
        catch(MalformedURLException e) {
            return null;
        }
    }
    
    // write the settings read into the document manager
    public void updateDocument(DocumentManager doc)
    {
        doc.setButtonColor(buttonColor);
        doc.setLinkColor(linkColor);
        doc.setBranchColor(branchColor);
        doc.setBgColor(bgColor);
        doc.setBackgroundImage(backgroundImage);
        doc.setSelectionForeground(selectionForeground);
        doc.setSelectionBackground(selectionBackground);
        doc.setMouseOverColor(mouseOverColor);
        doc.setFrameColor(frameColor);
        doc.setTextFont(textFont);
        doc.setTextColor(textColor);
        doc.setIconImageFiles(iconImageFiles);
        doc.setCurProject(projectImageDir);
        doc.setOutputDepth(level);
        doc.setInitialLevel(initialLevel);
        doc.setSitemapStyle(nSitemapStyle);
        doc.setScrollbarStyle(nScrollbarStyle);
        doc.setScrollbarPos(nScrollbarPos);
        doc.setExpansionStyle(nExpansionStyle);
        doc.setAppletSize(appletSize);
        doc.setMainFrameName(mainFrameName);
        
        // The link target is passed only when the site map shows in the main window.
        if((linkTarget != null) && (nSitemapStyle == AppletStylePanel.MAIN_WINDOW)) {
            doc.setFrameTarget(linkTarget);
        }
    }
}
