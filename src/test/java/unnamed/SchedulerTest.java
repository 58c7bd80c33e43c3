/*
 * Checks that a listener which runs many iterations over another list during a tick, and then
 * registers a new listener, does not stop later ticks. The first listener runs on all three ticks,
 * and the late one only on the two ticks after it was added.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.Enumeration;

import org.junit.Test;

public class SchedulerTest
{
    @Test
    public void aBusyTickDoesNotKeepLaterListenersWaiting()
    {
        final RefCountedList other = new RefCountedList();
        other.addItem("item");
        // Index 0 counts the first listener's calls and index 1 the late one's.
        final int[] ticks = new int[2];
        final IntListener late = index -> ticks[1]++;
        Scheduler scheduler = Scheduler.getInstance();
        scheduler.enable();
        scheduler.register(index -> {
            if (ticks[0]++ == 0)
            {
                // A frame full of events: more iterations than the enumeration pool holds.
                for (int i = 0; i < 20; i++)
                {
                    for (Enumeration e = other.iterate(); e.hasMoreElements(); e.nextElement())
                    {
                    }
                }
                Scheduler.getInstance().register(late);
            }
        });
        scheduler.tick(0);
        scheduler.tick(1);
        scheduler.tick(2);
        assertEquals(3, ticks[0]);
        assertEquals(2, ticks[1]);
    }
}
