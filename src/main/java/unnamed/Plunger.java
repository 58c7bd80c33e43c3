package unnamed;

/**
 * The ball plunger physics and ball launching.
 */
public final class Plunger implements Collider {

    /**
     * Plunger rest point.
     */
    private static final Vec2 restPoint = new Vec2(4.213f, -5.385f);

    /**
     * Rest height.
     */
    private static final float restHeight = 0.9f;

    /**
     * Platform owner.
     */
    private Object owner = null;

    /**
     * Current intersection point.
     */
    private Vec2 tipPosition = new Vec2();

    /**
     * Current height.
     */
    public float height = 0.0f;

    /**
     * Controls whether the ball is being launched.
     */
    public boolean active = false;

    /**
     * Publicly readable plunger velocity, used as the impulse applied to the
     * ball on collision.
     */
    public float velocity = 0.0f;

    /**
     * Attach the plunger to the board.
     */
    public final boolean register() {
        // Registration goes through the main table's collision world, not through any owner field.
        GameCore.getMainTable().collisionWorld.addShape(this);
        return true;
    }

    /**
     * Called after each hit; nothing to do.
     */
    public final void detach() {
    }

    /**
     * From the perspective of the ball, we need to apply the launch impulse
     * to it when it hits the plunger.
     * 
     * @param body physical object body
     * @param info collision data
     */
    public final void applyCollision(RigidBody body, CollisionInfo info) {
        // The ball is moved to the contact point that sweep put into info.contactPoint, just above
        // the plunger tip.
        body.setPosition(info.contactPoint);

        // A factor of 0.2 is used while the plunger velocity is zero or positive, and 0.75 while
        // it is negative.
        float mass = (this.velocity >= 0.0f ? 0.2f : 0.75f);

        // The impulse is applied along the contact normal (0, 1) that sweep set, with the sign
        // of the plunger velocity reversed.
        body.applyImpulse(-this.velocity, info.normal, mass);
    }

    /**
     * Test for intersection against the plunger piece. Only objects on the
     * right side of the board that move below the plunger tip collide.
     * 
     * @param start starting position of the ball
     * @param delta movement of the ball
     * @param step distance at which to test for
     * @param info collision data
     * @return whether there is a ball near the plunger
     */
    public final boolean sweep(Vec2 start, Vec2 delta, float step, CollisionInfo info) {
        // Only a ball whose x is at least restPoint.x - 0.25, about 3.963, can collide.
        if (start.x < (restPoint.x - 0.25f)) {
            return false;
        }

        // tipPosition becomes start + delta * step, the ball position at the end of the tested
        // distance.
        tipPosition.copyFrom(delta);
        tipPosition.scale(step);
        tipPosition.add(start);

        // Tip y is restPoint.y - height + 0.9; at height 0 this is -4.485, and at full height 0.9
        // it is -5.385.
        float threshold = restPoint.y - this.height + 0.9f;
        if (tipPosition.y > threshold) {
            return false;
        }

        info.normal.set(0.0f, 1.0f);
        info.body = this;
        // Fraction of the step taken before crossing the tip, clamped at 0; if start.y equals the
        // end y the division is by zero.
        info.time = step * Math.max((start.y - threshold) / Math.abs(start.y - tipPosition.y), 0.0f);
        // The contact point sits 0.01 above the tip so that the ball starts outside the plunger
        // after the hit.
        info.contactPoint.set(restPoint.x, threshold + 0.01f);
        return true;
    }

    /**
     * Update launch state.
     * 
     * @param step physical integration factor
     */
    public final void update(float step) {
        if (this.active) {
            float acceleration = 1.0f;
            // While active the height grows by step per update at a constant rate of 1, up to
            // restHeight.
            float adjusted = acceleration * step;

            if (this.height < restHeight) {
                this.velocity = acceleration;
                this.height = Math.min(this.height + adjusted, restHeight);
            } else {
                this.velocity = 0.0f;
            }
        } else {
            if (this.height > 0.0f) {
                // When released it acts as a spring with k=800 and unit mass, integrated as h +
                // v*dt + a*dt²/2 and clamped at 0.
                final float kSpring = 800.0f;

                float force = -kSpring * this.height;
                float update = force * step;

                // The height is clamped at 0, but velocity keeps its last value; the else branch
                // zeroes it on the next update.
                this.height = Math.max(0.0f, this.height + this.velocity * step + force * step * step * 0.5f);
                this.velocity += update;
            } else {
                this.velocity = 0.0f;
            }
        }
    }

    /**
     * Retrieve the rest height of the plunger.
     * 
     * @return height
     */
    public final float getRestHeight() {
        return restHeight;
    }

    /**
     * Enable the plunger.
     */
    public final void activate() {
        this.active = true;
    }

    /**
     * Disable the plunger.
     */
    public final void deactivate() {
        this.active = false;
    }

    /**
     * Is the plunger actively listening for collision.
     */
    public final boolean load() {
        return true;
    }
}
