package unnamed;

import javax.microedition.m3g.Group;

public class MovingActor
extends ShadowDisplay
implements ScoreObserver
{
    private int lastTime;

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


    public void onStateEntered(PhysicsBody state) {}
    public final void onStart() {}
    public final void onStop() {}
    public final void onPause() {}
    public final void onResume() {}
    public final void onFocusGained() {}
    public final void onFocusLost() {}
    public final void onHit() {}
    public final void onMiss() {}
    public final void onPointer(int x, int y) {}
    public final void onDispose() {}
    public final void onReset() {}
    public final void onFoEvent(fo event) {}
    public final void onContactEvent(ContactBody event) {}
    public final void onSensorEvent(SensorBody event) {}
    public final void onZoneEvent(ZoneBody event) {}
    public final void onBeEvent(be event) {}


    public final boolean bind(Group parent)
    {
        if (!super.bind(parent))
            return false;

        // The node's z when bound becomes the shadow height used by syncPosition.
        this.scale = this.node.z;

        return true;
    }


    public final void syncPosition()
    {
        Vec2 offset = this.config.shadowOffset;

        TiltControl pendulum = ((Ball) this.config).pendulum;
        float pitch = pendulum.pitch;
        float roll = pendulum.roll;

        // Tilt turns the flat offset into world space, so the shadow follows board pitch and roll.
        Matrix3f rotation = new Matrix3f(pitch, roll, 0.0F);
        Vec3 worldOffset = new Vec3(offset.x, offset.y, this.scale);

        Matrix3f.transformDirection(this.node, rotation, worldOffset);
    }


    public final void beginMotion()
    {
        // A second call while moving keeps the first origin and velocity.
        if (this.moving)
            return;

        this.moving = true;

        this.origin.set(this.node);

        this.lastTime = GameClock2.getInstance().now();

        Vec2 startVelocity = ((Ball) this.config).startVelocity;

        TiltControl pendulum = ((Ball) this.config).pendulum;
        float pitch = pendulum.pitch;
        float roll = pendulum.roll;

        Vec3 localVelocity = new Vec3(startVelocity.x, startVelocity.y, 0.0F);
        Matrix3f rotation = new Matrix3f(pitch, roll, 0.0F);

        // The launch velocity is turned by the board tilt at the moment motion begins.
        Matrix3f.transformDirection(this.velocity, rotation, localVelocity);

        copyPosition();
    }


    public void copyPosition()
    {
        if (!this.moving)
        {
            syncPosition();
            return;
        }

        int currentTime = GameClock2.getInstance().now();
        float deltaSeconds = (currentTime - this.lastTime) * 0.001F;

        // Gravity is applied on z, taken from the y part of the 2D gravity vector.
        this.velocity.z += RigidBody.GRAVITY.y * deltaSeconds;

        Vec3 stepOffset = new Vec3();
        // Plain Euler step: velocity is updated first, then position by velocity times dt.
        Vec3.scaleInto(stepOffset, this.velocity, deltaSeconds);

        this.node.moveBy(stepOffset);

        this.lastTime = currentTime;
    }
}
