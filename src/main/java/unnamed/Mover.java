/*
 * Ball that is either falling along z onto a target Swinger or rolling in the plane under the
 * table's tilt. step performs one phase per call. While moving it falls under constant downward
 * acceleration until it lands on the target's surface within range. Otherwise tilt accelerates it
 * in the plane, its speed is capped, and its 3D position is recomputed through the owner's
 * transform. setTarget switches targets and keeps the ball in place, then starts a new fall.
 */
package unnamed;

public class Mover extends RigidBody {

    private Vec2 scratch = new Vec2();
    public float angularVelocity;
    public Vec3 position2 = new Vec3();
    public ChainRig owner;
    public boolean moving;
    public Swinger target;

    public Mover(ChainRig chain) {
        owner = chain;
    }

    public final boolean reachedTarget() {
        // True once the ball is below the target's surface height.
        if (position2.z < target.length) {
            return true;
        }
        return false;
    }

    public final void halt() {
        super.halt();
        target = null;
    }

    public final void setTarget(Swinger swinger) {
        if (target != null) {
            // Turns the plane position into 3D using the old target, then re-expresses it relative
            // to the new swinger so the ball does not jump.
            owner.computeTransform(position2, position, target);
            position.set(position2.x, position2.y);
            position.subtract(swinger.position);
        }
        target = swinger;
        moving = true;
    }

    public void step(float dt) {
        if (moving) {
            // Lands once it falls onto the target's surface within range.
            if (position2.z <= target.length + radius
                    && position2.z >= target.length
                    && target.isInRange(position)) {
                // Snaps the ball so it rests exactly one radius above the surface.
                position2.z = target.length + radius;
                // Landing halves the in-plane speed.
                velocity.scale(0.5f);
                // The fall ends here, so the next one starts from rest.
                angularVelocity = 0.0f;
                moving = false;
                return;
            }
            // angularVelocity serves as vertical speed, accelerated downward at 4 units per second
            // squared; example: dt 0.1 gives -0.4, lowering z by 0.04.
            angularVelocity += -4.0f * dt;
            position2.z += angularVelocity * dt;
            return;
        }
        float pitch = owner.pitch;
        float roll = owner.roll;
        // Roll tilts the x axis and pitch tilts the y axis; the sines are scaled by GRAVITY.y and
        // dt to give this step's change in velocity.
        scratch.set((float) Math.sin(roll), (float) Math.sin(pitch));
        scratch.scale(GRAVITY.y);
        scratch.scale(dt);
        velocity.add(scratch);
        // Caps speed at 2, since a squared length of 4 means a length of 2.
        if (velocity.lengthSquared() > 4.0f) {
            velocity.normalize().scale(2.0f);
        }
        scratch.copyFrom(velocity);
        scratch.scale(dt);
        position.add(scratch);
        owner.computeTransform(position2, position, target);
    }

    public final boolean isFinished() {
        return false;
    }

    public final void start() {
        super.start();
        velocity.set(0.0f, 0.0f);
        position.set(0.0f, 0.0f);
        // Starts at rest, one radius above zero height, not falling.
        position2.setXYZ(0.0f, 0.0f, radius);
        moving = false;
        angularVelocity = 0.0f;
    }

    public final void update(float dt) {
    }

    public final void pause() {
        super.pause();
    }
}
