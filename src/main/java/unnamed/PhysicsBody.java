/*
 * Circular collider that answers swept-motion tests for a moving point. sweep reports a hit at
 * time zero if the start point is already inside the circle. Otherwise it intersects the circle
 * with the path segment and gives the time, contact point and normal of the hit. collideWith moves
 * and resizes the circle to match another circle.
 */
package unnamed;

public abstract class PhysicsBody implements Collider {
    public boolean active = true;
    public Circle collider = new Circle();
    public Vec2 offset = new Vec2();
    public Vec2 axis = new Vec2();
    public Vec2 scratch = new Vec2();
    private LineSegment solver = new LineSegment();

    public final void activate() {
        active = true;
    }

    public final void deactivate() {
        active = false;
    }

    /**
     * Returns true with out filled when a move from 'from' along 'to' for dt would hit the
     * collider; an inactive body never reports a hit.
     */
    public final boolean sweep(Vec2 from, Vec2 to, float dt, CollisionInfo out) {
        if (!active) {
            return false;
        }
        // Starting inside gives time 0 and a normal from the centre to the start point; this
        // normal is not normalized.
        if (collider.contains(from)) {
            out.body = this;
            out.time = 0.0f;
            out.contactPoint.copyFrom(from);
            out.normal.copyFrom(from);
            out.normal.subtract(collider.center);
            return true;
        }
        // scratch becomes the path's end point from + to * dt, and fullLen is the path length.
        Vec2.scaleInto(scratch, to, dt);
        float fullLen = scratch.length();
        scratch.add(from);
        solver.set(from, scratch);
        // A result of 0 means no intersection; otherwise the hit point is written into axis.
        if (collider.intersectSegment(solver, axis, offset) == 0) {
            return false;
        }
        Vec2.subtractInto(scratch, axis, from);
        float hitLen = scratch.length();
        Vec2.subtractInto(scratch, axis, collider.center);
        // The normal is the unit vector from the centre to the contact point.
        scratch.normalize();
        out.body = this;
        // The hit time is dt scaled by the fraction of the path travelled; example: dt 0.02,
        // fullLen 10 and hitLen 4 give 0.008.
        out.time = (dt * hitLen) / fullLen;
        out.contactPoint.copyFrom(axis);
        out.normal.copyFrom(scratch);
        return true;
    }

    public final boolean collideWith(Circle other) {
        // Copies the other circle's centre and radius and always reports true.
        collider.set(other.center, other.radius);
        return true;
    }
}
