/*
 * Animates the actor's shadow offset after its first hit instead of letting it follow its normal
 * position. onHit freezes the tilt controls and records three keyframes: the current offset, the
 * hit body's centre turned by the table's pitch and roll, and that same point pushed down along z
 * and turned the same way. Once triggered, copyPosition hands each frame to animate, which blends
 * between the keyframes over one second. start clears the trigger so the next hit runs it again.
 */
package unnamed;

public class BounceEffect extends MovingActor {

    private boolean triggered = false;
    private Vec3 keyframeA = new Vec3();
    private Vec3 keyframeB = new Vec3();
    private Vec3 keyframeC = new Vec3();
    private int startTime;
    private Vec2 origin2 = new Vec2();

    public final void start() {
        triggered = false;
        super.start();
    }

    public final void onHit(PhysicsBody body) {
        // Later hits during the bounce are ignored, so the keyframes and start time stay fixed.
        if (triggered) {
            return;
        }
        startTime = GameClock2.getInstance().getTimeMs();
        triggered = true;
        origin2.copyFrom(body.collider.center);
        // Refreshes shadowOffset first so keyframeA is the position the shadow holds at the moment
        // of the hit.
        super.copyPosition();
        keyframeA.set(shadowOffset);
        TiltControl tiltTable = ((Ball) trackedBall).tiltTable;
        tiltTable.disableControls();
        float pitch = tiltTable.pitch;
        float roll = tiltTable.roll;
        Matrix3f orientation = new Matrix3f(pitch, roll, 0.0f);
        Vec3 rotated = new Vec3(origin2.x, origin2.y, 0.0f);
        Matrix3f.transformDirection(keyframeB, orientation, rotated);
        // Only z changes, so after the same rotation keyframeC lies below keyframeB in the table's
        // tilted frame.
        rotated.z = -scale * 1.41f;
        Matrix3f.transformDirection(keyframeC, orientation, rotated);
    }

    public final void copyPosition() {
        if (!triggered) {
            super.copyPosition();
            return;
        }
        animate();
    }

    // Interpolates A -> B over the first half second, then B -> C over the second.
    public final void animate() {
        int now = GameClock2.getInstance().getTimeMs();
        int elapsed = now - startTime;
        // Past one second nothing is written, so shadowOffset keeps the last blended value.
        if (elapsed > 1000) {
            return;
        }
        float t = elapsed / 1000.0f;
        Vec3 temp = new Vec3();
        // Example: elapsed 250 gives t 0.25, doubled to 0.5, halfway from A to B; elapsed 750
        // gives (0.75 - 0.5) * 2 = 0.5, halfway from B to C.
        if (t <= 0.5f) {
            t *= 2.0f;
            Vec3.scaleInto(shadowOffset, keyframeA, 1.0f - t);
            Vec3.scaleInto(temp, keyframeB, t);
            shadowOffset.add(temp);
            return;
        }
        t = (t - 0.5f) * 2.0f;
        Vec3.scaleInto(shadowOffset, keyframeB, 1.0f - t);
        Vec3.scaleInto(temp, keyframeC, t);
        shadowOffset.add(temp);
    }
}
