package unnamed;

public final class Blinker extends PhysicsBody
{
    private int lastToggleTime;
    
    public final void onShow() {
        GameCore.getEventBus().add(this);
        final Catalog catalog = GameCore.getCatalog();
        catalog.begin();
    }
    
    public final void render(final RigidBody rigidBody, final CollisionInfo collisionInfo) {
        rigidBody.setVelocity(Vec2.ORIGIN);
        rigidBody.setPosition(collisionInfo.velocity);
    }
    
    public final boolean start() {
        this.active = false;
        GameCore.getCatalog().scheduler.add(this);
        return true;
    }
    
    public final void stop() {
        GameCore.getCatalog().scheduler.remove(this);
    }
    
    public final void reset() {
        // A random phase of up to about 5 s stops all blinkers from toggling together.
        this.lastToggleTime = GameClock2.getInstance().getTime() - SharedRandom.getInstance().nextInt(4999);
        this.activate();
    }
    
    public final void onHide() {
        this.deactivate();
    }
    
    public final void update(final float n) {
        final int time;
        // Toggle every five seconds.
        if ((time = GameClock2.getInstance().getTime()) - this.lastToggleTime >= 5000) {
            this.active = !this.active;
            // Advancing by a fixed 5000 rather than to the current time keeps the period steady;
            // after a long pause it catches up one toggle per update.
            this.lastToggleTime += 5000;
        }
    }
}
