package unnamed;

public final class EventSubscriber
extends PhysicsBody
{
    private boolean reported;

    public EventSubscriber()
    {
    }


    public final void applyCollision(RigidBody rigidBody, CollisionInfo col)
    {
        // Velocity is cleared and the body placed at the contact point as it stands.
        rigidBody.setVelocity(Vec2.ORIGIN);
        rigidBody.setPosition(col.contactPoint);
    }

    /**
     * Detaching reports the ball to the event bus, once until the flag is reset.
     */
    public final void detach()
    {
        report();
    }


    public final boolean init(SmallBall event)
    {
        collider.set(event.point, event.depth);

        // Clearing the flag lets the next hit report the ball again.
        this.reported = false;
        return true;
    }


    private void report()
    {
        // The flag makes the hole report a ball only once until it is reset.
        if (!this.reported)
            GameCore.getEventBus().onHit(this);

        this.reported = true;
    }


    /**
     * The hole is activated before it joins the main table's collision world.
     */
    public final boolean register()
    {
        activate();

        GameCore.getMainTable().collisionWorld.addShape(this);
        return true;
    }


    /**
     * Both flags cleared: the hole is inactive and will report its next ball again.
     */
    public final void reset()
    {
        this.reported = false;
        this.active = false;
    }
}
