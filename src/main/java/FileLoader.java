/*
 * Copies a local file or the contents of a URL to one fixed destination, provided the name's
 * extension passes an optional filter. Local files go through EnhancedFile.copy with overwrite on.
 * URLs are streamed byte by byte into the destination file. Each transfer reports its outcome as a
 * boolean instead of throwing.
 */
import java.io.BufferedInputStream;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Vector;

public class FileLoader {
	/**
	 * Extensions without the dot, compared without case. A null or empty filter accepts every
	 * name.
	 */
	private Vector filter;
	private File destination;
	public FileLoader (File f)
	{
		destination = f;
	}
	public FileLoader (File f, Vector filter)
	{
		destination = f;
		this.filter = filter;
	}
	/**
	 * Gives true only when copy returns 1. A rejected name, a skipped copy or an IOException gives
	 * false.
	 */
	public boolean transfer (File source)
	{
		if(isCorrectFormat(source.getName()))
		{
			EnhancedFile file = new EnhancedFile(source.getAbsolutePath());
			try 
			{
				if (file.copy(destination, true) == 1)
					return true;
				else
					return false;
			}
			catch (IOException e)
			{
				return false;
			}
			
		}
		else 
		{
			return false;
		}
	}
	public boolean transfer (URL url)
	{
		BufferedInputStream in = null;
		java.io.BufferedOutputStream out = null;
		// url.getFile() keeps any query string, so "/a.gif?x=1" yields the extension "gif?x=1" and
		// fails a gif filter.
		if(isCorrectFormat(url.getFile()))
		{
			try 
			{
				try 
				{
					in = new BufferedInputStream(url.openStream());
					out = new java.io.BufferedOutputStream(new java.io.FileOutputStream(destination));
					int b;
					while ((b = in.read()) != -1)
					{
						out.write(b);
					}
				}
				catch (IOException e)
				{ 
					return false;
				}
				// The finally block runs after either return and closes both streams. Errors from
				// close are swallowed, so they cannot change the result.
				return true;
			}
			finally 
			{
				try 
				{
					if (in != null) in.close();
					if(out != null) out.close();
				}
				catch (IOException e) {}
			}
		}
		else
		{
			return false;
		}
		
	}
	public boolean isCorrectFormat(String fileName)
	{
		if (filter == null || filter.size() == 0)
			return true;
		else
		{
			// Example: "map.tar.gif" gives "gif". With a filter set, a name with no dot is
			// rejected.
			int i = fileName.lastIndexOf('.');
			if (i == -1)
				return false;
			String extension = fileName.substring(i+1);
			Enumeration e = filter.elements();
			while (e.hasMoreElements())
			{
				if (extension.equalsIgnoreCase((String)e.nextElement()))
					return true;
			}
		}
		
			return false;
	}
	/**
	 * Accepts every URL without consulting the filter.
	 */
	public boolean isCorrectFormat(URL url)
	{
		return true;
	}
	public static void main (String []a){
		Vector filter = new Vector();
		filter.addElement("gif");
		filter.addElement("jpg");
		filter.addElement("bmp");
		filter.addElement("jpeg");
		File f = new File("c:\\windows\\desktop\\test.gif");
		try 
		{
		
		URL url = new URL("http://www.mapvendor.example/image/topnav.gif");
		
			FileLoader fl = new FileLoader(f, filter);
		fl.transfer(url);
		}
		catch (java.net.MalformedURLException e) {}
		
	}
}
