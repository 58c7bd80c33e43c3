package unnamed;

/**
 * A round kick pad at a fixed point that sets the ball's velocity along a fixed direction when
 * the ball moves into it.
 */
public final class BounceBody implements CollisionListener
{
    private Vec2 endpointA = new Vec2();
    private Vec2 endpointB = new Vec2();
    private Circle sensor;
    private Vec2 scratch = new Vec2();

    public BounceBody(Vec2 start, Vec2 direction)
    {
        this.endpointA.copyFrom(start);
        this.endpointB.copyFrom(direction);
        // The sensor radius is 0.28 around the start point.
        this.sensor = new Circle(start, 0.28F);
    }

    /**
     * Reacts only when a move starts outside the circle and ends inside it. A move that starts
     * inside, or never enters, is ignored.
     */
    public final void onCollide(Vec2 from, Vec2 to)
    {
        boolean fromInside = this.sensor.contains(from);
        boolean toInside = this.sensor.contains(to);
        if(fromInside != false)
        {
            return;
        }

        if(toInside != false)
        {
            reflectVelocity(from, to);
        }
    }

    public final boolean register()
    {
        GameCore.getMainTable().tableBall.addListener(this);
        return true;
    }

    public final void unregister()
    {
        GameCore.getMainTable().tableBall.removeListener(this);
    }

    private void reflectVelocity(Vec2 from, Vec2 to)
    {
        RigidBody ball = GameCore.getMainTable().tableBall;
        // movement and velocity are the same scratch vector, so the dot product must be taken
        // before the vector is overwritten.
        Vec2 movement = this.scratch;
        movement.copyFrom(to);
        movement.subtract(from);
        float dot = Vec2.dot(movement, this.endpointB);
        Vec2 velocity = this.scratch;
        velocity.copyFrom(this.endpointB);
        // Push along the bumper direction, signed by the entry direction
        velocity.scale(20.0F * (dot > 0.0F ? 1 : -1));
        ball.setVelocity(velocity);
    }
}
