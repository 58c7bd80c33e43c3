// Stand-in for M3G (JSR 184): an active interval and a reference point of sequence time.
package javax.microedition.m3g;

public class AnimationController extends Object3D
{
    private int activeStart;
    private int activeEnd;
    private float refSequenceTime;
    private int refWorldTime;

    /** start == end means always active; otherwise active for start <= worldTime < end. */
    public void setActiveInterval(int start, int end)
    {
        if (start > end)
        {
            throw new IllegalArgumentException();
        }
        activeStart = start;
        activeEnd = end;
    }

    public void setPosition(float sequenceTime, int worldTime)
    {
        refSequenceTime = sequenceTime;
        refWorldTime = worldTime;
    }

    /** Time until this controller turns on or off: 0 while active, Integer.MAX_VALUE once over. */
    int validity(int worldTime)
    {
        if (activeStart == activeEnd || (worldTime >= activeStart && worldTime < activeEnd))
        {
            return 0;
        }
        return worldTime < activeStart ? activeStart - worldTime : Integer.MAX_VALUE;
    }
}
