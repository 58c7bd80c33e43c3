/*
 * Holds items whose additions wait in a pending Vector and move into the active list only when an
 * iteration opens at depth 0. Items added while an iteration runs are therefore not added to the
 * active list until a later outermost iteration starts. Iteration goes through PooledEnumeration,
 * which calls beginIteration() and endIteration().
 */
package unnamed;

import java.util.Enumeration;
import java.util.Vector;

public final class RefCountedList
{
    /**
     * Number of iterations still open; flushPending() runs only when this is 0.
     */
    private int depth;
    private SlotList activeList;
    private Vector pendingItems;

    public RefCountedList()
    {
        this.depth = 0;
        this.activeList = new SlotList();
        this.pendingItems = new Vector();
    }

    public final void addItem(Object item)
    {
        this.pendingItems.addElement(item);
    }

    public final void removeItem(Object item)
    {
        // An item still waiting in pending is taken out there if the active list does not hold it.
        if(!this.activeList.remove(item))
        {
            this.pendingItems.removeElement(item);
        }
    }

    public final Enumeration iterate()
    {
        return PooledEnumeration.obtain(this, this.activeList.elements());
    }

    private void flushPending()
    {
        if(this.pendingItems.size() == 0)
        {
            return;
        }

        Enumeration pending = this.pendingItems.elements();

        while(pending.hasMoreElements())
        {
            this.activeList.add(pending.nextElement());
        }

        this.pendingItems.removeAllElements();
    }

    public final void beginIteration()
    {
        // Only the outermost iteration merges pending items; nested ones leave the active list as
        // it is.
        if(this.depth == 0)
        {
            flushPending();
        }

        this.depth += 1;
    }

    public final void endIteration()
    {
        this.depth -= 1;
    }
}
