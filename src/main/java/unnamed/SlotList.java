/*
 * List in which removal leaves a null hole instead of shifting, so the remaining entries keep
 * their indices. add refills the first hole, and elements() enumerates the list while skipping
 * holes.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Vector;

public final class SlotList {
	public void add(Object pick) {
		if (holes == 0)
			items.addElement(pick);
		else {
			for (int i = 0; i < items.size(); i++) 
				if (items.elementAt(i) == null) {
					items.setElementAt(pick, i);
					holes--;
					break;
				}
		}
	}

	/**
	 * Marks only the first equal entry as a hole; returns false when pick isn't present.
	 */
	public boolean remove(Object pick) {
		int index =
			items.indexOf(pick);
		if (index == -1)
			return false;
		items.setElementAt(null, index);
		holes++;
		return true;
	}

	public Enumeration elements() {
		return SlotListEnumeration.of(items);
	}
	
	private int holes = 
		0;
	private Vector items =
		new Vector();
		
}
