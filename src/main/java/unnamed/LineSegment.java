package unnamed;

// LineSegment: 2D line segment that also keeps its implicit line
// equation normalX * x + normalY * y + offset = 0 (normal not
// normalized), computed in set.
public final class LineSegment
{
    public Vec2 start;
    public Vec2 end;
    public float normalX;
    public float normalY;
    public float offset;


    // Initialize = set endpoint coordinates and precompute line
    public final void set(Vec2 src, Vec2 dst)
    {
        start.x = src.x;
        start.y = src.y;
        end.x = dst.x;
        end.y = dst.y;
        // The normal is the direction rotated -90 degrees. For (0,0)-(2,0) this gives normal
        // (0,-2) and offset 0.
        normalX = end.y - start.y;
        normalY = -(end.x - start.x);
        offset = -start.x * end.y
            + end.x * start.y;
    }

    // True when first is closer to start than second along x or along y.
    public final boolean isCloserToStart(Vec2 first, Vec2 second)
    {
        // True if either axis is closer; the other axis may be farther.
        if (!(Math.abs(start.x - first.x) < Math.abs(start.x - second.x))
            && !(Math.abs(start.y - first.y) < Math.abs(start.y - second.y)))
        {
            return false;
        }
        return true;
    }

    // True when (tx, ty) lies inside the axis-aligned box spanned by
    // start and end, edges included.
    public final boolean contains(float tx, float ty)
    {
        // A product <= 0 means the coordinate lies between the endpoints, edges included.
        if ((tx - start.x) * (tx - end.x) <= 0.0f
            && (ty - start.y) * (ty - end.y) <= 0.0f)
        {
            return true;
        }
        return false;
    }

    // Evaluates the line equation at pt; the sign tells which side of
    // the line the point is on (0 means on the line). The value is
    // scaled by the length of the unnormalized normal.
    public final float signedDistance(Vec2 pt)
    {
        return normalX * pt.x + normalY * pt.y + offset;
    }

    // True when both points lie strictly on the same side of the line.
    public final boolean separatesPoints(Vec2 p, Vec2 q)
    {
        // A point on the line gives 0, so this returns false. The name says separates, but true
        // means same side.
        float productOfDistances = signedDistance(p) * signedDistance(q);
        if (productOfDistances > 0.0f)
        {
            return true;
        }
        return false;
    }

    // Intersects the lines of both segments; when the intersection lies
    // within both segments it is written to out and true is returned.
    // Nearly parallel lines report no intersection.
    public final boolean intersect(LineSegment other, Vec2 out)
    {
        float det = normalX * other.normalY - other.normalX * normalY;
        // Lines whose normals have a cross product below 1e-4 are treated as parallel.
        if (Math.abs(det) < 1e-4f)
        {
            return false;
        }
        float x2 = -(offset * other.normalY - other.offset * normalY) / det;
        float y2 = (offset * other.normalX - other.offset * normalX) / det;
        if (contains(x2, y2) && other.contains(x2, y2))
        {
            out.set(x2, y2);
            return true;
        }
        return false;
    }

    // Writes the unit normal of the line into dir, flipped so that it
    // points towards the side of pos.
    public final void reflectOff(Vec2 dir, Vec2 pos)
    {
        dir.set(normalX, normalY);
        dir.normalize();
        // Takes a shared zero vector from Vec2, which is filled in here.
        Vec2 velocity = Vec2.obtainZero();
        Vec2.subtractInto(velocity, pos, start);
        if (Vec2.dot(dir, velocity) < 0.0f)
        {
            dir.negate();
        }
    }

    public final String toString()
    {
        return new StringBuffer().append("<").append(start).append(", ").append(end).append(">").toString();
    }

    public LineSegment()
    {
        start = new Vec2();
        end = new Vec2();
    }
}
