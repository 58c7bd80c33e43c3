/*
 * Global map from any key to a TextFont; lookup returns null for an absent key, store replaces an
 * existing entry, and Hashtable rejects null keys and values.
 */
package unnamed;

import java.util.Hashtable;

public final class Registry  {
	public static Registry instance = new Registry();

	public static final Registry getInstance() {
		return instance;
	}

	public final TextFont lookup(Object key) {
		return (TextFont)entries.get(key);
	}

	public final void store(Object key, TextFont object) {
		entries.put(key, object);
	}

	private Hashtable entries =
		new Hashtable();
	
}
