// Stand-in for M3G (JSR 184), which no registry serves: only the members the game calls, with the
// scene-graph behaviour it relies on. Nothing is drawn.
package javax.microedition.m3g;

import java.util.Vector;

public abstract class Object3D
{
    int userID;
    private Object userObject;
    private final Vector tracks = new Vector();

    public void setUserID(int userID)
    {
        this.userID = userID;
    }

    public Object getUserObject()
    {
        return userObject;
    }

    public void setUserObject(Object userObject)
    {
        this.userObject = userObject;
    }

    /**
     * This is package-private and unchecked; M3G's public method refuses null and a track already
     * added.
     */
    void addAnimationTrack(AnimationTrack track)
    {
        tracks.addElement(track);
    }

    public int getAnimationTrackCount()
    {
        return tracks.size();
    }

    public AnimationTrack getAnimationTrack(int index)
    {
        return (AnimationTrack)tracks.elementAt(index);
    }

    public void removeAnimationTrack(AnimationTrack track)
    {
        tracks.removeElement(track);
    }

    /** The objects this one refers to: its animation tracks, then what the subclass adds. */
    void collectReferences(Vector out)
    {
        for (int i = 0; i < tracks.size(); i++)
        {
            out.addElement(tracks.elementAt(i));
        }
    }

    /**
     * An array that is too short throws IndexOutOfBoundsException here, where M3G throws
     * IllegalArgumentException.
     */
    public int getReferences(Object3D[] references)
    {
        Vector refs = new Vector();
        collectReferences(refs);
        if (references != null)
        {
            refs.copyInto(references);
        }
        return refs.size();
    }

    /** Depth-first through this object and everything it refers to; the first match wins. */
    public Object3D find(int userID)
    {
        if (this.userID == userID)
        {
            return this;
        }
        Vector refs = new Vector();
        collectReferences(refs);
        for (int i = 0; i < refs.size(); i++)
        {
            Object3D found = ((Object3D)refs.elementAt(i)).find(userID);
            if (found != null)
            {
                return found;
            }
        }
        return null;
    }

    /**
     * Applies the tracks whose controller is active at worldTime. With no keyframes there is no
     * value to set, so what remains is the validity: the time until a controller of this subtree
     * changes state, 0 while one is active, Integer.MAX_VALUE when none will.
     */
    public int animate(int worldTime)
    {
        int validity = Integer.MAX_VALUE;
        Vector refs = new Vector();
        collectReferences(refs);
        for (int i = 0; i < refs.size(); i++)
        {
            validity = Math.min(validity, ((Object3D)refs.elementAt(i)).animate(worldTime));
        }
        return validity;
    }
}
