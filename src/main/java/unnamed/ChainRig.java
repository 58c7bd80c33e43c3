package unnamed;

/**
 * Rig of five Swinger segments that a Mover walks through one at a time; segment 4 is the last,
 * and reaching it counts as finished.
 */
public class ChainRig extends TiltControl {
    public Mover controller;
    private Swinger[] segments;
    public int activeSegment;

    private Matrix3f offset;
    private Vec3 rotation;

    public ChainRig() {
        this.segments = new Swinger[]{
            new Swinger(), new Swinger(), new Swinger(), new Swinger(), new Swinger()
        };
        this.offset = new Matrix3f();
        this.rotation = new Vec3();
        this.controller = createController();
    }

    public Mover createController() {
        return new Mover(this);
    }

    public final boolean onTouch(ProgressTracker2 touch, float screenX, float screenY) {
        if (!super.onTouch(touch, screenX, screenY)) {
            return false;
        }

        // Anchors step down 1.5 units each while x zigzags between 0 and plus or minus 1.5; the
        // second reset argument always equals the anchor's y.
        this.segments[0].reset(new Vec2(0.0f, 0.0f), 0.0f);
        this.segments[1].reset(new Vec2(1.5f, -1.5f), -1.5f);
        this.segments[2].reset(new Vec2(0.0f, -3.0f), -3.0f);
        this.segments[3].reset(new Vec2(-1.5f, -4.5f), -4.5f);
        this.segments[4].reset(new Vec2(0.0f, -6.0f), -6.0f);

        if (!this.controller.checkSleep()) {
            return false;
        }

        return true;
    }

    /**
     * The controller is reset before super.onEnter so the base class sees a fresh controller; it
     * is started only after the first segment is targeted.
     */
    public void onEnter() {
        this.controller.reset();
        super.onEnter();
        this.activeSegment = 0;
        this.segments[0].snapToAnchor();
        this.segments[1].snapToAnchor();
        this.segments[2].snapToAnchor();
        this.segments[3].snapToAnchor();
        this.segments[4].snapToAnchor();
        setActiveSegment(this.activeSegment);
        this.controller.start();
        updateComponents();
    }

    /**
     * State is cleared before the controller halts, and the base class exits last, in the reverse
     * order of onEnter.
     */
    public final void onExit() {
        drawComponents();
        this.controller.halt();
        super.onExit();
    }

    public final RigidBody getWorld() {
        return this.controller;
    }

    public final boolean update() {
        if (!super.update()) {
            return false;
        }

        if (!this.controller.isActive()) {
            return false;
        }

        return true;
    }

    public final void onDraw() {
        super.onDraw();
    }

    public final Swinger getSegment(int index) {
        return this.segments[index];
    }

    public final boolean isFinished() {
        if (this.activeSegment == 4) {
            return true;
        }
        return false;
    }

    /**
     * Indexes the segment array directly, so index must stay in 0..4; advance only calls this with
     * activeSegment + 1 before the last segment.
     */
    public final void setActiveSegment(int index) {
        onHide();
        this.activeSegment = index;
        this.controller.setTarget(this.segments[this.activeSegment]);
        reset();
    }

    /**
     * Does nothing unless the base class has both started and is running.
     */
    public void advance(float delta) {
        if (!this.touchEnabled || !this.visible) {
            return;
        }

        super.advance(delta);
        // The moving flag is captured before step so that a transition from moving to stopped
        // fires onFinished exactly once.
        boolean wasMoving = this.controller.moving;
        this.controller.step(delta);

        if (this.controller.moving) {
            if (this.controller.reachedTarget()) {
                resumeTimer();
            }
        } else {
            onShow();
            // On the last segment the timer stays paused once the controller comes to rest.
            if (this.activeSegment == 4) {
                pauseTimer();
            }
            if (wasMoving) {
                onFinished();
            }
            // Leaving the current segment's range moves to the next one; the last segment has no
            // next.
            if (!isFinished() && !this.segments[this.activeSegment].isInRange(this.controller.position)) {
                setActiveSegment(this.activeSegment + 1);
            }
        }
    }

    public void onFinished() {
    }

    /**
     * Writes into result and returns it, so no object is allocated; pitch and roll are read
     * crosswise into the Euler angles as the code stands.
     */
    public final Vec3 computeTransform(Vec3 result, Vec2 offset, Swinger target) {
        float roll = this.pitch;
        float pitch = this.roll;
        this.offset.setEuler(roll, pitch, 0.0f);
        this.rotation.setXYZ(offset.x, offset.y, this.controller.radius);
        Matrix3f.transformDirection(result, this.offset, this.rotation);
        Vec2 position = target.position;
        result.x += position.x;
        result.y += position.y;
        // The segment length adds to z, which lifts the point along the chain.
        result.z += target.length;
        return result;
    }
}
