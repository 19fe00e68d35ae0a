/*
 * Extends File with copying of a file or a whole directory tree and with recursive deletion. copy
 * looks at whether the source and target exist and what kind they are, then skips, overwrites,
 * copies into a target directory, or replaces a directory. copyFile moves the bytes, and copyDir
 * recurses by wrapping each child in an EnhancedFile so the child can call its own copy methods.
 * Each listing loop runs until the array index overflows, and the catch block is the loop's exit.
 */
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Vector;

public class EnhancedFile extends File {

	private static java.util.Vector files;
	public EnhancedFile(File directory, String fileName)
	{
		super(directory, fileName);
	}
	public EnhancedFile(String path)
	{
		super(path);
	}
	public EnhancedFile(String parent, String fileName)
	{
		super(parent, fileName);
	}
	/**
	 * Returns 0 when nothing is copied and 1 otherwise. Nothing is copied for the same path, a
	 * missing source, an existing target without overWrite, or a SecurityException while clearing
	 * the target. Example: file a.txt with existing directory d, d/a.txt present, and overWrite
	 * false gives 0.
	 */
	public int copy(File f, boolean overWrite) throws IOException, FileNotFoundException
	{
		// File.equals compares path names, so only an identical path is treated as copying onto
		// itself.
		if (equals(f))
			return 0;
		if(!exists())
		{
			return 0;
		}
		else if(isFile())
		{
			if(f.exists())
			{
				if(f.isFile())
				{
					if(!overWrite)
						return 0;
					else
						copyFile(f);
				}
				else
				{
					// When the target is a directory, the file goes inside it under its own name,
					// and overWrite is checked against that inner path.
					File tempFile = new File(f, this.getName());
					if(tempFile.exists() && !overWrite)
					{
						return 0;
					}
					else
					{
						copyFile(tempFile);
					}
				}
			}
			else
			{
				copyFile(f);
			}
					
		}
		else if (isDirectory())
		{
			if(f.exists() && !overWrite)
			{
				return 0;
			}
			else 
			{
				try
				{
					if(f.exists())
					{
						
						// The old tree is removed first, so the result holds only the source's
						// entries and not a merge.
						deleteDir(f);
					}
				}
				catch (SecurityException e)
				{
					return 0;
				}
				copyDir(f);
			}
		}
		return 1;
	}
	/**
	 * Deletes depth first, with children before their directory. File.delete results are not
	 * checked, so an entry that stays in place causes no error.
	 */
	public static void deleteDir(File fileName) throws SecurityException
	{
		int i = 0;
		if(fileName.exists() && fileName.isDirectory())
		{
			String [] tempStrings = fileName.list();			
			try
			{
				// runs until the index passes the end of the list
				while (true)
				{
					File tempFile = new File(fileName, tempStrings[i]);
					i++;
					deleteDir(tempFile);
				}
			}
			catch (ArrayIndexOutOfBoundsException  e)
			{	
				// i still 0 means the listing was empty. Otherwise the directory is tried again only
				// if some child went, so an entry that cannot be deleted ends the recursion.
				if (i == 0)
					fileName.delete();
				else if (fileName.list().length < i)
					deleteDir(fileName);
			}
		}
		else
			fileName.delete();
	}
	private void enumerateFiles(File directory)	
	{
		
	}
	/**
	 * When f is a directory, the copy goes to f/<this name>. FileOutputStream creates or truncates
	 * the target, and the buffers batch the single-byte reads and writes.
	 */
	private void copyFile(File f) throws IOException, FileNotFoundException
	{
		if (f.isDirectory())
			f = new File(f, this.getName());
		java.io.BufferedInputStream in = new java.io.BufferedInputStream(new java.io.FileInputStream(this));
		java.io.BufferedOutputStream out = new java.io.BufferedOutputStream(new java.io.FileOutputStream(f));
		int i;
		while ((i = in.read()) != -1)
		{
			out.write(i);
		}
		in.close();out.close();
	}
	/**
	 * mkdirs creates f and any missing parents. Files are copied into f, and subdirectories
	 * recurse into f/<name>.
	 */
	private void copyDir(File f) throws IOException, FileNotFoundException
	{	
		f.mkdirs();
		int i = 0;
		if(this.isDirectory())
		{
			String [] tempStrings = list();
			try 
			{
				while (true)
				{
					EnhancedFile tempFile = new EnhancedFile(this, tempStrings[i++]);
					if (tempFile.isFile())
					{
						tempFile.copyFile(f);
					}
					else
					{
						// i was already post-incremented, so tempStrings[i-1] is the current
						// child's name.
						File t = new File(f, tempStrings[i-1]);
						tempFile.copyDir(t);
					}
				}
			}
			catch (ArrayIndexOutOfBoundsException e)
			{	
				return;
			}		
		}
	}
	public static void main (String [] args)
	{
		EnhancedFile f1 = new EnhancedFile("c:\\windows\\desktop\\test");
		File f2 = new File("c:\\windows\\desktop\\test1");
		try
		{
			f1.copy(f2, true);
		}
		catch (IOException e)
		{
			System.out.println("IOEXCEPTION ");
		}
	}
	
}
