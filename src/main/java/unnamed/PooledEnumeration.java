/*
 * Wraps an Enumeration so that its RefCountedList can count open iterations. obtain() takes the
 * next instance from a ring, and init() marks the instance as iterating and raises the owner's
 * depth. When the source runs out, hasMoreElements() lowers that depth exactly once. An
 * enumeration that is dropped before it reports false keeps the owner's depth raised and its ring
 * slot marked busy.
 */
package unnamed;

import java.util.Enumeration;

public final class PooledEnumeration implements Enumeration
{
    public Enumeration source;
    public RefCountedList owner;
    /**
     * True from init() until hasMoreElements() first finds the source empty; obtain() reads it to
     * decide whether a ring instance can be reused.
     */
    public boolean iterating;
    /**
     * This is a fixed ring of 15 instances, reused in turn once their iteration has run out.
     */
    private static PooledEnumeration[] POOL;
    private static int nextSlot;

    static
    {
        PooledEnumeration[] pool = new PooledEnumeration[15];
        pool[0] = new PooledEnumeration();
        pool[1] = new PooledEnumeration();
        pool[2] = new PooledEnumeration();
        pool[3] = new PooledEnumeration();
        pool[4] = new PooledEnumeration();
        pool[5] = new PooledEnumeration();
        pool[6] = new PooledEnumeration();
        pool[7] = new PooledEnumeration();
        pool[8] = new PooledEnumeration();
        pool[9] = new PooledEnumeration();
        pool[10] = new PooledEnumeration();
        pool[11] = new PooledEnumeration();
        pool[12] = new PooledEnumeration();
        pool[13] = new PooledEnumeration();
        pool[14] = new PooledEnumeration();
        PooledEnumeration.POOL = pool;
        PooledEnumeration.nextSlot = 0;
    }

    private PooledEnumeration()
    {
    }

    private void init(RefCountedList owner, Enumeration source)
    {
        this.source = source;
        this.owner = owner;
        this.owner.beginIteration();
        this.iterating = true;
    }

    public final boolean hasMoreElements()
    {
        if(this.source.hasMoreElements())
        {
            return true;
        }

        // Release the owner once, when the iteration runs out
        if(this.iterating)
        {
            this.iterating = false;
            this.owner.endIteration();
        }

        return false;
    }

    public final Object nextElement()
    {
        return this.source.nextElement();
    }

    public static final Enumeration obtain(RefCountedList owner, Enumeration source)
    {
        PooledEnumeration enumeration = PooledEnumeration.POOL[PooledEnumeration.nextSlot];
        // The slot index wraps around the ring: after slot 14 the next call takes slot 0.
        PooledEnumeration.nextSlot = (PooledEnumeration.nextSlot + 1) % PooledEnumeration.POOL.length;
        // A slot whose iteration is still running is not taken over: a busy frame gets a new one.
        if (enumeration.iterating)
        {
            // The replacement instance is not stored in the ring, so the busy instance keeps its
            // slot.
            enumeration = new PooledEnumeration();
        }
        // Owner and source are set on every call, so a reused instance no longer refers to its
        // previous list.
        enumeration.init(owner, source);
        return enumeration;
    }
}
