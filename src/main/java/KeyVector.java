/*
 * Pairs a URL key with a lazily created vector of distinct added objects.
 */
import java.util.Vector;

public class KeyVector
{
	public String key;
	public Vector vec;

	public KeyVector(String URLKey)
	{
		this.key = URLKey;
	}

	public void add(Object o)
	{
		if(vec == null)
			vec = new Vector();

		if(!vec.contains(o)) vec.addElement(o);

	}
}
