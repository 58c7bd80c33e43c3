package unnamed;

import java.util.Enumeration;
import java.util.Vector;

// FilteredDispatcher: collision listener that keeps only the bumpers
// lying inside its bounding box and forwards a collision to them when
// either end of the movement is inside that box.
public final class FilteredDispatcher implements CollisionListener
{
    public BoundingBox filter;
    private Vector items;


    /**
     * Copies the box so later changes to the caller's box have no effect. Bumper positions are
     * tested once, here, and never again.
     */
    public FilteredDispatcher(BoundingBox filter, Vector source)
    {
        items = new Vector<>();
        this.filter = new BoundingBox(filter);
        Vec2 pos = new Vec2();
        for (Enumeration iter = source.elements(); iter.hasMoreElements();)
        {
            Bumper bumper = (Bumper)iter.nextElement();
            bumper.getCenter(pos);
            if (this.filter.containsPoint(pos))
            {
                items.addElement(bumper);
            }
        }

    }

    /**
     * Forwards only when an endpoint lies in the box. A move that crosses the box with both ends
     * outside is ignored.
     */
    public final void onCollide(Vec2 from, Vec2 to)
    {
        boolean inBounds = false;
        if (filter.containsPoint(from) || filter.containsPoint(to))
        {
            inBounds = true;
        }
        if (!inBounds)
        {
            return;
        }
        for (int i = 0; i < items.size(); i++)
        {
            Bumper bumper = (Bumper)items.elementAt(i);
            bumper.onCollide(from, to);
        }

    }

    /**
     * Always reports true.
     */
    public final boolean register()
    {
        GameCore.getMainTable().tableBall.addListener(this);
        return true;
    }

    public final void unregister()
    {
        GameCore.getMainTable().tableBall.removeListener(this);
    }
}
