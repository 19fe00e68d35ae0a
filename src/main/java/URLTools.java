/*
 * Fetches web pages through URLConnection and pulls plain text, titles, descriptions and attribute
 * values out of HTML with simple string scanning. The fetchAPage variants funnel into
 * fetchAPage(URL), which uses getReturnCode to check the HTTP status and returns the whole body as
 * a String, or null on any failure. getTitle fetches a page and scans it character by character,
 * and findDescription reads a meta tag through getLinkString or falls back to plainText, which
 * strips tags and decodes entities with replaceSpecialCharacters. All methods are static; the only
 * shared state is the constant entity tables.
 */
import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Date;
import java.util.Vector;

public class URLTools {
 
    static final String COPYRIGHT="&copy;";
    static final String LARGER_THAN="&gt;";
    static final String SMALLER_THAN="&lt;";
    static final String SPACE="&nbsp;";
    static final String REGISTER="&reg;";
    static final String QUOTE="&quot;";
    static final String AMP="&amp;";
    /**
     * Parallel to SPECIAL_CHARACTERS: entry i maps to character i, and NUM_SPECIAL must equal both
     * lengths. &nbsp; maps to a plain space (32).
     */
    static String SPECIAL_STRINGS[]={COPYRIGHT,LARGER_THAN,SMALLER_THAN,SPACE,
                                       REGISTER,QUOTE,AMP};
    static char SPECIAL_CHARACTERS[]={(char)169,(char)62,(char)60,
                                      (char)32,(char)174,(char)34,(char)38};
    static final int NUM_SPECIAL=7;
     
    private String str;
    /**
     * Used both as the size of the BufferedInputStream and as the most bytes taken by a single
     * read.
     */
    private static final int nBuffer=10280;
    
    protected java.util.Vector links;
    protected URL baseURL;

    static public String fetchAPage(String urlString){
	URL url=null;
	try{
		url=new URL(urlString);
	}catch(MalformedURLException e){
		System.out.println("Malformed url exception e");
		return null;
	};
	return fetchAPage(url);
    };

    /**
     * Returns null for a null URL, a failed connection, a non-OK status, a failed read, or content
     * that neither declares itself as text/html nor looks like HTML.
     */
    static public String fetchAPage(URL url){
        
  
	if(url==null)
		return null;
	
	URLConnection connection;
	String str=null;
	InputStream inputStream=null;
	byte b[]=new byte[nBuffer];
	StringBuffer strBuffer=new StringBuffer("");
	
	boolean contentHTML=false;
	try{
		connection=url.openConnection();
		if(connection==null)
			return null;
		
	}catch(Exception ee){
		return null;
	};
	try{
	  // getReturnCode reports HTTP_OK for non-HTTP connections, so other schemes pass this check.
	  if(getReturnCode(connection)!=HttpURLConnection.HTTP_OK){
		// Only HttpURLConnection objects can fail the status check, because getReturnCode returns
		// HTTP_OK for every other kind, so this cast holds here.
		System.out.println("Cannot connect "+url.toString()+", "+
			((HttpURLConnection)url.openConnection()).getResponseMessage());
		return null;
	  };
	  String contentType=connection.getContentType();
	  // A null content type throws and ends up as null from the catch below; a value such as
	  // "text/html; charset=UTF-8" does not match exactly and goes on to the content test below.
	  if(contentType.trim().equalsIgnoreCase("text/html")){
		  contentHTML=true;
	  }
	}catch(Exception ee){
		return null;
	};

	try{
		if(url==null || connection==null)
			return null;
		inputStream = connection.
				getInputStream();
		if(inputStream==null){
			return null;
		}
		BufferedInputStream bufferedInput=
			new BufferedInputStream(inputStream,nBuffer);
		int bytesRead,calls=0;
		while(-1!=(bytesRead=  
			bufferedInput.read(b,0, nBuffer))){
			String strCurr=new String(b,0,bytesRead);
			strBuffer.append(strCurr);
			// Only the first chunk read is tested, and only when the header did not already mark
			// the content as HTML; a read may return fewer than nBuffer bytes, so the markers must
			// appear early.
			if(calls++==0 && contentHTML==false){
				int idx=indexOfIgnoreCase(strBuffer.toString(),"<HTML>");
				if(idx==-1){
					idx=indexOfIgnoreCase(strBuffer.toString(),"<TITLE>");
				}
				if(idx==-1){
					idx=indexOfIgnoreCase(strBuffer.toString(),"<HEAD");
				}
				if(idx==-1){
					idx=indexOfIgnoreCase(strBuffer.toString(),"<BODY");
				}
				if(idx==-1){
					return null;
				}
			}
		};
	}catch(Exception e2){
		System.out.println("May be IOException");
		return null;
	}finally{
		// every way out of the read gives the connection back
		try{
			if(inputStream!=null)
				inputStream.close();
		}catch(IOException e3){}
	};
	str=strBuffer.toString();
	return str;
    };


    /**
     * Checks the status first and then stores the connection's URL back into page.URLString before
     * fetching the body through fetchAPage(URL) with a new connection.
     */
    static public String fetchAPage(WebPage page){
	URL url;
	try{
		url=new URL(page.URLString);
		URLConnection 	urlConnection=url.openConnection();
		if(getReturnCode(urlConnection)!=HttpURLConnection.HTTP_OK){
			System.out.println("Cannot connect "+url.toString()+", "+
			((HttpURLConnection)urlConnection).getResponseMessage());
			return null;
		};
		if(urlConnection!=null){
			page.URLString=urlConnection.getURL().toString();	
		}
	}catch(MalformedURLException e){
		System.out.println("IOException e");
		return null;
	}catch(IOException e){
		return null;
	}

	if(url!=null)
		return fetchAPage(url);
	return null;
    };

    public final static  String getContentLength(String urlStr){
	int contentLength;
	try{
		URL url=new URL(urlStr);
		URLConnection connection=url.openConnection();
		contentLength= connection.getContentLength();}
	catch(MalformedURLException e){
		return null;
	}
	catch(IOException ee){
		return null;
	};
	// getContentLength returns -1 when the length is not known, which is reported as the text
	// "Unknown".
	if (contentLength==-1)
		return "Unknown";
	return String.valueOf(contentLength);
    };
    
    public final static String getContentType(String urlStr){
	
	String contentType;
	try{
		URL url=new URL(urlStr);
		URLConnection connection=url.openConnection();
		contentType= connection.getContentType();
		return contentType;
	}
	catch(MalformedURLException e){
		return null;
	}
	catch(IOException ee){
		return null;
	}
    };
    
    
    public final static String getLastModified(String urlStr){
	try{
		URL url=new URL(urlStr);
		URLConnection connection=url.openConnection();
		// A missing header gives 0, which is still turned into a Date string for time zero rather
		// than into null.
		long lastModified=connection.getLastModified();
		Date date=new Date(lastModified);
		return date.toString();
	}
	catch(MalformedURLException e){
		return null;
	}
	catch(IOException ee){
		return null;
	}
    };
    
    /**
     * Tries every start position in src; regionMatches fails when dest would run past the end, so
     * contains("xhtml","htm",true) is true while contains("ht","htm",true) is false.
     */
    public static boolean contains(String src,String dest,boolean ignoreCase){
        
	int destLength=dest.length();
	for(int ii=0;ii<src.length();ii++)
		if(src.regionMatches(ignoreCase,ii,dest,0,destLength))
			return true;
	return false;
    };
    
    public static String plainText(String inStr){//Strips the tags out of html
	if(inStr==null)
		return null;
	int len = inStr.length();
	int start=0,end;
	StringBuffer buf=new StringBuffer("");
	// Each span between a '>' and the next '<' is kept with its entities decoded, and tag text is
	// dropped: "a<b>c<i>d" gives "acd". A '<' with no later '>' drops everything after it.
	while((end=inStr.indexOf('<',start))!=-1){
		buf.append(replaceSpecialCharacters(inStr.substring(start,end)));	
		start=inStr.indexOf('>',end);
		if(start==-1)
			break;
		else
			start++;
	};
	if(start!=-1)
		buf.append(inStr.substring(start,len));
	return buf.toString();
    };
	
    /**
     * Each run from '&' to ';' becomes its mapped character, or a single space if unknown.
     * "x&lt;y" gives "x<y" and "x&foo;y" gives "x y". An '&' with no later ';' drops the rest of
     * the string.
     */
    public static String replaceSpecialCharacters(String str){
	int end=0;
	StringBuffer buf=new StringBuffer("");
	int pos=str.indexOf('&');
	while(end!=-1){
            if (pos==-1){
                buf.append(str.substring(end));
                break;
            };
            buf.append(str.substring(end,pos));
            end=str.indexOf(';',pos);
            if(end!=-1){
                final char defStr='A';
                // The pre-increment moves end past the ';' so the entity is matched with its
                // semicolon and copying resumes just after it.
                String searchStr=str.substring(pos,++end);
                char theChar=defStr;
                for(int ii=0;ii<NUM_SPECIAL;ii++){
                    if(searchStr.compareTo(SPECIAL_STRINGS[ii])==0){
                        theChar=SPECIAL_CHARACTERS[ii];
                        break;
                    };
                };
                if(theChar==defStr)
                    buf.append(" ");
                else
                    buf.append(String.valueOf(theChar));
                pos=str.indexOf('&',end);
            }
	};
	return buf.toString();	
    };		
		    
	
		
    public static String findDescription(String inStr){
	// Only the first "<meta" tag is examined; for <meta name="description" content="Hi">,
	// getLinkString starts just after "content", finds '=' followed by '"', and returns "Hi".
	int pos=indexOfIgnoreCase(inStr,"<meta");
	if (pos!=-1){
		int end1;
		if((end1=inStr.indexOf(">",pos))==-1)
			return "";
		String metaStr=inStr.substring(pos,end1);
		if((pos=indexOfIgnoreCase(metaStr,"\"description\""))!=-1){
			pos=indexOfIgnoreCase(metaStr,"content");
			if(pos !=-1){
				return getLinkString(metaStr,pos+"content".length());
			}
		}
	};
	pos=indexOfIgnoreCase(inStr,"<body");
	// With no description and no <body tag the result is the empty string, never null.
	if(pos==-1)
		return "";
	inStr=inStr.substring(pos);
	return plainText(inStr);
    };
	
    /**
     * start1 points at "<!--"; the result is the index of the final '>' of the next "-->", so
     * "<!--x-->" from 0 gives 7, and with no "-->" it is the next '>' or the last index.
     */
    public static int skipComments(String inStr,int start1){
        int start2=start1+3;
        if (inStr.indexOf("-->",start2)==-1){
            while(inStr.charAt(start2)!='>'&&start2<inStr.length()-1)
                start2++;
            return start2;
        }
        else
            return inStr.indexOf("-->",start2)+"-->".length()-1;
     };
	
	       
    public static String findBaseURLString(String urlStr){
	
	if(urlStr==null)
		return null;
	if(urlStr.indexOf("//")==-1) //discount the different slashes
		return null;
	int idx=urlStr.lastIndexOf("/");
	if(idx==-1)
		return null;
	if(urlStr.charAt(idx-1)=='/')
		return urlStr;
	return urlStr.substring(0,idx);
    };

    /**
     * Looks at the text after the last '.' of the last path segment and counts it as a page when
     * it contains htm, asp, sgm, pl, exe or cgi in any case: "x.HTML" and "x.plx" give true,
     * "x.gif" false.
     */
    public static boolean guessIsWebPage(String urlStr){
	int idx=urlStr.lastIndexOf("/");
	if(idx==-1)
		return true;
	if(idx>0 && urlStr.charAt(idx-1)=='/')
		return true;
	String subString=urlStr.substring(idx);
	idx=subString.lastIndexOf(".");
	if(idx==-1)
		return true;
	subString=subString.substring(idx+1);
	
	if(contains(subString,"htm",true))
		return true;
	if(contains(subString,"asp",true))
		return true;
	if(contains(subString,"sgm",true))
		return true;
	if(contains(subString,"pl",true))
		return true;
	if(contains(subString,"exe",true))
		return true;
	if(contains(subString,"cgi",true))
		return true;
	return false;
    };
	
    public static int skipScript(String inStr,int start1){
        String searchStr="</SCRIPT>";
        int idx=start1;
        int lenSearch=searchStr.length();
        //stop at the end of the string when the tag is never closed
        while(idx<inStr.length() && !inStr.regionMatches(true,idx++,searchStr,0,lenSearch));
        return idx;
    };
    
    public static int skipApplet(String inStr,int start1){
        String searchStr="</APPLET>";
        int idx=start1;
        int lenSearch=searchStr.length();
        //stop at the end of the string when the tag is never closed
        while(idx<inStr.length() && !inStr.regionMatches(true,idx++,searchStr,0,lenSearch));
        return idx;
    };
	
		
                         
    /**
     * Returns the text of the first <title> or <h tag longer than one character, the collected
     * text once it passes 60 characters, or at the end the stripped remains of the buffer; null
     * when the fetch fails.
     */
    public static String getTitle(String urlStr){	
	urlStr=fetchAPage(urlStr);
	if(urlStr==null)
		return null;
	StringBuffer buf=new StringBuffer("");	
	boolean parsingText=false;
	boolean parsingHeader=false;
	boolean parsingTitle=false;
    
   int idx=0;
	while(idx<urlStr.length())
    {
    //Are we a comment?
        if(urlStr.regionMatches(idx,"<!--",0,4)){
                int commentIdx=urlStr.indexOf("-->",idx);
            //still seeking end of comment
            if (commentIdx==-1){
                // A comment without "-->" ends at the next '>', and with no '>' at all the method
                // gives up with null.
                commentIdx=urlStr.indexOf(">",idx);
			    if(commentIdx==-1)
				    return null;
			    else
				    idx=commentIdx+1;
		    }//found it, we've reached the end
            else
                idx=commentIdx+3;
            continue;
        };
    //not a comment
    //am i a tag?
       	if (urlStr.charAt(idx)=='<' && idx+1 < urlStr.length() &&
           (Character.isLetter(urlStr.charAt(idx+1))  || urlStr.charAt(idx+1)=='!'))
    {
           parsingText=false;
    };
       	if(urlStr.regionMatches(true,idx,"<title>",0,7))
    {
           parsingTitle=true;
           buf=new StringBuffer();
    }
		
    else if(urlStr.regionMatches(true,idx,"</title>",0,7))
    {
           if(parsingTitle==true)
    {
               String str=buf.toString().trim();
               if(str.length()>1)
                   return str;
		    }
    }


    else if(urlStr.regionMatches(true,idx,"<h",0,2))
    {
           parsingHeader=true;
           buf=new StringBuffer();
    }
                 
    else if(urlStr.regionMatches(true,idx,"</h",0,3)&& parsingHeader)
    {
           String str=buf.toString().trim();
           if(str.length()>1)
                return str;
    };
		    	
		       

	      // The append comes before the '>' test below, so the '>' that closes a tag is never
	      // collected, and text starts with the character after it.
	      if(parsingText)
        {
                buf.append(urlStr.charAt(idx));
          };
    //give up on overlong text
          if(buf.length()>60)
                return buf.toString();
	      if(        urlStr.charAt(idx)=='>')
        {
            parsingText=true;
        };
         
	              idx++;
    };//while
    return plainText(buf.toString().trim());
} 

    public static String getLinkString(String inStr,int idx0){

	int start,end;
	start=end=0;
		

	// Only the first '=' after idx0 is used; the branches below choose how the value ends from the
	// first character after it and any whitespace.
	inStr=inStr.substring(idx0);
	int idx=inStr.indexOf("=");
	if(idx==-1)
		return null;
	int idx1=idx+1;
	// nothing after the '=' gives an empty value
	if(idx1>=inStr.length())
		return "";
	
	if(Character.isWhitespace(inStr.charAt(idx1))){
		//Whitespaces and new lines
		while(idx1<inStr.length() && Character.isWhitespace(inStr.charAt(idx1)))
			idx1++;
		
		if(idx1>=inStr.length())
			return "";
		else if(inStr.charAt(idx1)=='"'){
			inStr=inStr.substring(idx1+1);
			if(inStr.indexOf("\"")!=-1)	
				inStr=inStr.substring(0,inStr.indexOf("\""));
			return inStr.trim();
		}
		else if(inStr.charAt(idx1)=='\''){
			inStr=inStr.substring(idx1+1);
			if(inStr.indexOf("'")!=-1)	
				inStr=inStr.substring(0,inStr.indexOf("'"));
			return inStr.trim();
		}
		else{
			inStr=inStr.substring(idx1);
			int end1=inStr.indexOf(" ");
			int end2=inStr.indexOf(">");
			// An unquoted value after whitespace ends at whichever comes first, a space or '>': "=
			// x.html>" gives "x.html".
			if(end1!=-1 && (end1<end2 || end2==-1))
				return inStr.substring(0,end1);
			else if
				(end1!=-1 && end1>end2)
				return inStr.substring(0,end2);
			else if
				(end2!=-1)
				return inStr.substring(0,end2);
			else
				return inStr.substring(0);
		}
	}
	else if
		(inStr.charAt(idx1)=='#'){
		// A value starting with '#' keeps the '#' and runs up to '>'.
		if((end=inStr.indexOf(">"))==-1)
			return null;
		else
			return inStr.substring(idx1,end);
	}
	else if
		(Character.isLetterOrDigit(inStr.charAt(idx1))){
		// A bare value such as href=x.html> ends at the first space or '>', giving "x.html"; with
		// neither present the result is null.
		int end1=inStr.indexOf(" ",idx1+1);
		int end2=inStr.indexOf(">",idx1+1);
		if(end1!=-1 && end2!=-1)
			return inStr.substring(idx1,Math.min(end2,end1));
		else if (end1!=-1)
			return inStr.substring(idx1,end1);
		else if (end2!=-1)
			return inStr.substring(idx1,end2);
		else
			return null;
	}
	else{
		// Any other first character is treated as an opening quote and the value runs to its next
		// occurrence; if there is none, the value runs up to '>' and keeps that character.
		if((end=inStr.indexOf(String.valueOf(inStr.charAt(idx1)),idx1+1))==-1){
			//May not have been quoted properly
			end=inStr.indexOf(">");
			if(end==-1){
				return null;
			};
			return inStr.substring(idx1,end);
		};
		return inStr.substring((start=idx1+1),end);
	}
    };
	
    /**
     * Non-HTTP connections always count as HTTP_OK. Any exception gives -1.
     */
    public static int getReturnCode(URLConnection connection){
	int responseCode=-1;
	try{
	if(connection instanceof HttpURLConnection){
		if(connection==null)
			return -1;
		responseCode=((HttpURLConnection)connection).getResponseCode();}
	else
		responseCode=HttpURLConnection.HTTP_OK;
        }catch(Exception e){
		return -1;
	};	
	return responseCode;
    };
    
    public static int indexOfIgnoreCase(String src,String dest){
	int lenDest=dest.length();
	// Only start positions where the whole of dest still fits are tried, so a dest longer than src
	// gives -1 and an empty dest gives 0.
	for(int ii=0;ii<src.length()-dest.length()+1;ii++){
		if(src.regionMatches(true,ii,dest,0,lenDest))
			return ii;
	};
	return -1;
    };
    
};
