package unnamed;

/**
 * Result of a sweep: the surface normal, the contact point and the hit time.
 */
public final class CollisionInfo {

    public Collider body;
    public Vec2 normal = new Vec2();
    public Vec2 contactPoint = new Vec2();
    public float time;

    public final void copyFrom(CollisionInfo copied) {
        body = copied.body;
        normal.copyFrom(copied.normal);
        contactPoint.copyFrom(copied.contactPoint);
        time = copied.time;
    }
}
