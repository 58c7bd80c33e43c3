/*
 * Axis-aligned box with min and max corners, set from copies on construction. It offers a
 * point-inside test and a test of whether a line segment crosses its edges. The segment test works
 * from the segment's start along a direction made by rotating its normal. It checks the one
 * vertical edge facing that direction, then the one horizontal edge.
 */
package unnamed;

public final class BoundingBox
{
    public Vec2 min       = new Vec2();
    public Vec2 max       = new Vec2();
    /**
     * Scratch vector reused by every intersectsRay call instead of allocating a new one.
     */
    private Vec2 direction = new Vec2();

    public BoundingBox(BoundingBox other)
    {
        copyFrom(other);
    }

    public BoundingBox(Vec2 min, Vec2 max)
    {
        this.min.copyFrom(min);
        this.max.copyFrom(max);
    }


    public final void copyFrom(BoundingBox other)
    {
        this.min.copyFrom(other.min);
        this.max.copyFrom(other.max);
    }


    public final boolean containsPoint(Vec2 p)
    {
        // Edges count as inside: a point lying exactly on min or max returns true.
        if (p.x <= this.max.x
                && p.y <= this.max.y
                && p.x >= this.min.x
                && p.y >= this.min.y
        )
            return true;
        else
            return false;
    }


    public final boolean intersectsRay(LineSegment segment)
    {
        float edgeOffset = -1.0F;

        // The normal (nx, ny) becomes the direction (-ny, nx). Only offsets from 0 to 1 along it
        // are accepted, so the direction's length sets how far from start the test reaches.
        this.direction.set(-segment.normalY, segment.normalX);

        Vec2 origin = segment.start;

        if (this.direction.x > 0.0F)
        {
            // Moving right, the ray can only cross the min.x edge. For example, start x 0,
            // direction x 4 and min.x 2 give offset 0.5. Offsets outside 0..1 become -1, marking a
            // miss.
            edgeOffset = (this.min.x - origin.x) / this.direction.x;

            if ((edgeOffset > 1.0F) || (edgeOffset < 0.0F))
                edgeOffset = -1.0F;
        }
        else if (this.direction.x < 0.0F)
        {
            edgeOffset = (this.max.x - origin.x) / this.direction.x;

            if ((edgeOffset > 1.0F) || (edgeOffset < 0.0F))
                edgeOffset = -1.0F;
        }

        // Only the nearer vertical edge is tested; a miss there falls through to the horizontal
        // edges.
        if (edgeOffset != -1.0F)
        {
            // The crossing must fall strictly between min.y and max.y, so grazing a corner does
            // not count.
            float yHit = origin.y + edgeOffset * this.direction.y;

            if (!(yHit <= this.min.y) && !(yHit >= this.max.y))
                return true;
        }

        // Reset so the vertical result does not carry into the horizontal test.
        edgeOffset = -1.0F;

        if (this.direction.y > 0.0F)
        {
            edgeOffset = (this.min.y - origin.y) / this.direction.y;

            if ((edgeOffset > 1.0F) || (edgeOffset < 0.0F))
                edgeOffset = -1.0F;
        }
        else if (this.direction.y < 0.0F)
        {
            edgeOffset = (this.max.y - origin.y) / this.direction.y;

            if ((edgeOffset > 1.0F) || (edgeOffset < 0.0F))
                edgeOffset = -1.0F;
        }

        if (edgeOffset != -1.0F)
        {
            float xHit = origin.x + edgeOffset * this.direction.x;

            if (!(xHit <= this.min.x) && !(xHit >= this.max.x))
                return true;
            else
                return false;
        }

        return false;
    }
}
