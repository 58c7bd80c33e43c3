package unnamed;

public final class be
extends PhysicsBody
{
    private boolean registered;

    public be()
    {
    }


    public final void applyStyle(RigidBody rigidBody, CollisionInfo col)
    {
        // Velocity is cleared and the body placed at the collision's velocity field as it stands.
        rigidBody.setVelocity(Vec2.ORIGIN);
        rigidBody.setPosition(col.velocity);
    }

    public final void onAttach()
    {
        match();
    }


    public final boolean onEvent(Event event)
    {
        collider.moveTo(event.x, event.y);

        // Clearing the flag lets match add the listener again on the next attach.
        this.registered = false;
        return true;
    }


    private void match()
    {
        // The flag guards against adding the same listener twice.
        if (!this.registered)
            GameCore.getEventBus().addListener(this);

        this.registered = true;
    }


    public final boolean activate2()
    {
        activate();

        GameCore.getMainMenu().cameraRig.addListener(this);
        return true;
    }


    public final void reset()
    {
        this.registered = false;
        this.active = false;
    }
}
