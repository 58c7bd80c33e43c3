/*
 * Enumerator over a Vector that skips null entries, handed out from a fixed pool of seven
 * instances.
 */
package unnamed;

import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.Vector;

public final class SlotListEnumeration implements Enumeration {
	private Vector source;
	private int index;

	private SlotListEnumeration() {
	}

	private void reset(Vector source) {
		this.source = source;
		index = 0;
	}

	public boolean hasMoreElements() {
		return hasNext();
	}

	/**
	 * Throws NoSuchElementException once only nulls or nothing remain.
	 */
	public Object nextElement() {
		if (!hasNext())
			throw new NoSuchElementException();
		Object object = source.elementAt(index);
		index++;
		return object;
	}

	// Skips the removed (null) entries
	private boolean hasNext() {
		while (index < source.size() && source.elementAt(index) == null)
			index++;
		return index < source.size();
	}

	private static SlotListEnumeration[] pool = new SlotListEnumeration[] {
		new SlotListEnumeration(),
		new SlotListEnumeration(),
		new SlotListEnumeration(),
		new SlotListEnumeration(),
		new SlotListEnumeration(),
		new SlotListEnumeration(),
		new SlotListEnumeration()
	};
	
	private static int nextPool = 0;
		
	/**
	 * Instances rotate, so the eighth call resets and returns the same object as the first
	 * (nextPool 6 wraps to 0). An enumeration must be finished before seven more are requested.
	 */
	public static final Enumeration of(Vector vector) {
		SlotListEnumeration enumerator = pool[nextPool];
		nextPool = (nextPool + 1) % pool.length;
		enumerator.reset(vector);
		return enumerator;
	}

}
