package unnamed;

public final class EventSubscriber
extends PhysicsBody
{
    private boolean registered;

    public EventSubscriber()
    {
    }


    public final void applyCollision(RigidBody rigidBody, CollisionInfo col)
    {
        // Velocity is cleared and the body placed at the collision's velocity field as it stands.
        rigidBody.setVelocity(Vec2.ORIGIN);
        rigidBody.setPosition(col.velocity);
    }

    public final void detach()
    {
        match();
    }


    public final boolean onEvent(SmallBall event)
    {
        collider.set(event.point, event.depth);

        // Clearing the flag lets match add the listener again on the next attach.
        this.registered = false;
        return true;
    }


    private void match()
    {
        // The flag guards against adding the same listener twice.
        if (!this.registered)
            GameCore.getEventBus().onEvent(this);

        this.registered = true;
    }


    public final boolean activate2()
    {
        activate();

        GameCore.getMainMenu().pauseOverlay.addShape(this);
        return true;
    }


    public final void reset()
    {
        this.registered = false;
        this.active = false;
    }
}
