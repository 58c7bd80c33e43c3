/*
 * Keeps a shadow offset tied to the tracked ball, then lets it fly off under gravity once the ball
 * is lost. While not moving, copyPosition recomputes the offset from the ball's position rotated
 * by the tilt table's pitch and roll. onBallLost calls beginMotion, which captures the ball's
 * velocity rotated by the same tilt. From then on copyPosition integrates that velocity instead.
 * start clears the motion and subscribes to the event bus, and deactivate unsubscribes.
 */
package unnamed;

import javax.microedition.m3g.Group;

public class MovingActor
extends ShadowDisplay
implements GameListener
{
    private int lastTime;

    /**
     * False means the offset follows the ball. True means it drifts on its own until start clears
     * the flag.
     */
    private boolean moving = false;

    private Vec3 origin = new Vec3();
    private Vec3 velocity = new Vec3();

    public float scale;

    public MovingActor()
    {
    }


    public void start()
    {
        this.moving = false;

        GameCore.getEventBus().addListener(this);
        super.start();
    }


    public final void deactivate()
    {
        GameCore.getEventBus().removeListener(this);
        super.deactivate();
    }


    public void onHit(PhysicsBody state) {}
    public final void onMissionStart() {}
    public final void onGameOver() {}
    public final void onBonusStart() {}
    public final void onObjectiveComplete() {}
    public final void onHoleTimeout() {}
    public final void onBallInHole() {}
    public final void onBonusWon() {}
    public final void onBonusLost() {}
    public final void onTargetHit(int x, int y) {}
    public final void onTilt() {}
    public final void onNudge() {}
    public final void onBallLost() { beginMotion(); }
    public final void onHit(Flipper event) {}
    public final void onHit(Bumper event) {}
    public final void onHit(MovingBody event) {}
    public final void onHit(VehicleBody event) {}
    public final void onHit(EventSubscriber event) {}


    public final boolean bind(Group parent)
    {
        if (!super.bind(parent))
            return false;

        // The z of the bound shadow offset becomes the fixed height used by every later
        // syncPosition.
        this.scale = this.shadowOffset.z;

        return true;
    }


    public final void syncPosition()
    {
        Vec2 offset = this.trackedBall.position;

        TiltControl tiltTable = ((Ball) this.trackedBall).tiltTable;
        float pitch = tiltTable.pitch;
        float roll = tiltTable.roll;

        Matrix3f rotation = new Matrix3f(pitch, roll, 0.0F);
        Vec3 worldOffset = new Vec3(offset.x, offset.y, this.scale);

        // Rotates (ball x, ball y, scale) by pitch and roll and writes the result into
        // shadowOffset.
        Matrix3f.transformDirection(this.shadowOffset, rotation, worldOffset);
    }


    public final void beginMotion()
    {
        // A further ball-lost event while moving keeps the first launch.
        if (this.moving)
            return;

        this.moving = true;

        this.origin.set(this.shadowOffset);

        this.lastTime = GameClock2.getInstance().getTimeMs();

        Vec2 startVelocity = ((Ball) this.trackedBall).velocity;

        TiltControl tiltTable = ((Ball) this.trackedBall).tiltTable;
        float pitch = tiltTable.pitch;
        float roll = tiltTable.roll;

        Vec3 localVelocity = new Vec3(startVelocity.x, startVelocity.y, 0.0F);
        Matrix3f rotation = new Matrix3f(pitch, roll, 0.0F);

        Matrix3f.transformDirection(this.velocity, rotation, localVelocity);

        // Runs the moving branch right away, with almost no time elapsed yet.
        copyPosition();
    }


    public void copyPosition()
    {
        if (!this.moving)
        {
            syncPosition();
            return;
        }

        int currentTime = GameClock2.getInstance().getTimeMs();
        float deltaSeconds = (currentTime - this.lastTime) * 0.001F;

        // Gravity's y component acts on z alone. After 0.5 s, the z speed has changed by half of
        // GRAVITY.y.
        this.velocity.z += RigidBody.GRAVITY.y * deltaSeconds;

        Vec3 stepOffset = new Vec3();
        Vec3.scaleInto(stepOffset, this.velocity, deltaSeconds);

        this.shadowOffset.add(stepOffset);

        // Each call covers only the time since the previous call.
        this.lastTime = currentTime;
    }
}
