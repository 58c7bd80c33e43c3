package unnamed;

/**
 * Result of a sweep: position holds the surface normal and velocity the contact point.
 */
public final class CollisionInfo {

    public Collider body;
    public Vec2 position = new Vec2();
    public Vec2 velocity = new Vec2();
    public float time;

    public final void copyFrom(CollisionInfo copied) {
        body = copied.body;
        position.copyFrom(copied.position);
        velocity.copyFrom(copied.velocity);
        time = copied.time;
    }
}
