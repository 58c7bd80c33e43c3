/*
 * Wraps a Hashtable of string keys and values with typed lookup.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Hashtable;

public final class StringMap
{
	private Hashtable map;
	
	public StringMap()
	{
		this(new Hashtable());
	}
	
	/**
	 * Keeps the given table itself, so later changes to it show through.
	 */
	public StringMap(Hashtable settings){
		map = settings;
	}
	
	public final String get(String word){
		return (String)map.get(word);
	}
	
	public final String[] keys(){
		String result[] = new String[map.size()];
		int i = 0;
		String key;
		// Key order follows the Hashtable's enumeration.
		for(Enumeration keys = map.keys(); keys.hasMoreElements(); result[i++] = key){
			key = (String)keys.nextElement();
		}
		return result;
	}
}
