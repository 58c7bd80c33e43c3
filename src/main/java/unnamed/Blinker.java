/*
 * A bouncer-table collision shape whose active flag flips every 5000 ms from a randomised phase. A
 * body that hits it is stopped dead at the contact point, and detaching it posts a hit event and
 * takes away the table's bonus.
 */
package unnamed;

public final class Blinker extends PhysicsBody
{
    private int lastToggleTime;
    
    public final void detach() {
        GameCore.getEventBus().onHit(this);
        final BouncerTable catalog = GameCore.getBouncerTable();
        catalog.loseBonus();
    }
    
    public final void applyCollision(final RigidBody rigidBody, final CollisionInfo collisionInfo) {
        rigidBody.setVelocity(Vec2.ORIGIN);
        rigidBody.setPosition(collisionInfo.contactPoint);
    }
    
    public final boolean register() {
        this.active = false;
        GameCore.getBouncerTable().collisionWorld.addShape(this);
        return true;
    }
    
    public final void unregister() {
        GameCore.getBouncerTable().collisionWorld.removeShape(this);
    }
    
    public final void reset() {
        // Back-dates the last toggle by 0 to 4998 ms, so the first flip comes 2 to 5000 ms after
        // reset and separate blinkers fall out of step.
        this.lastToggleTime = GameClock2.getInstance().getTimeMs() - SharedRandom.getInstance().nextInt(4999);
        this.activate();
    }
    
    public final void onHide() {
        this.deactivate();
    }
    
    public final void update(final float n) {
        final int time;
        // Toggle every five seconds.
        if ((time = GameClock2.getInstance().getTimeMs()) - this.lastToggleTime >= 5000) {
            this.active = !this.active;
            // Advancing by the period instead of jumping to the current time keeps the phase;
            // after a long stall it flips once per update until it has caught up.
            this.lastToggleTime += 5000;
        }
    }
}
