package unnamed;

/**
 * Rig of five Swinger segments that a Mover walks through one at a time; segment 4 is the last,
 * and reaching it counts as finished.
 */
public class ChainRig extends TiltControl {
    public Mover bonusBall;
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
        this.bonusBall = createBall();
    }

    public Mover createBall() {
        return new Mover(this);
    }

    public final boolean loadTable(ProgressTracker2 progress, float progressStart, float progressEnd) {
        if (!super.loadTable(progress, progressStart, progressEnd)) {
            return false;
        }

        // Anchors step down 1.5 units each while x zigzags between 0 and plus or minus 1.5; the
        // second reset argument always equals the anchor's y.
        this.segments[0].reset(new Vec2(0.0f, 0.0f), 0.0f);
        this.segments[1].reset(new Vec2(1.5f, -1.5f), -1.5f);
        this.segments[2].reset(new Vec2(0.0f, -3.0f), -3.0f);
        this.segments[3].reset(new Vec2(-1.5f, -4.5f), -4.5f);
        this.segments[4].reset(new Vec2(0.0f, -6.0f), -6.0f);

        if (!this.bonusBall.load()) {
            return false;
        }

        return true;
    }

    /**
     * The ball is reset before super.onEnter so the base class sees a fresh ball; it is started
     * only after the first segment is targeted.
     */
    public void onEnter() {
        this.bonusBall.reset();
        super.onEnter();
        this.activeSegment = 0;
        this.segments[0].snapToAnchor();
        this.segments[1].snapToAnchor();
        this.segments[2].snapToAnchor();
        this.segments[3].snapToAnchor();
        this.segments[4].snapToAnchor();
        setActiveSegment(this.activeSegment);
        this.bonusBall.start();
        showComponents();
    }

    /**
     * The components are hidden before the ball halts, and the base class exits last, in the
     * reverse order of onEnter.
     */
    public final void onExit() {
        hideComponents();
        this.bonusBall.halt();
        super.onExit();
    }

    public final RigidBody getBall() {
        return this.bonusBall;
    }

    public final boolean registerTable() {
        if (!super.registerTable()) {
            return false;
        }

        if (!this.bonusBall.register()) {
            return false;
        }

        return true;
    }

    public final void unregisterTable() {
        super.unregisterTable();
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
        disableControls();
        this.activeSegment = index;
        this.bonusBall.setTarget(this.segments[this.activeSegment]);
        reset();
    }

    /**
     * Does nothing unless the base class has both started and is running.
     */
    public void advance(float delta) {
        if (!this.isCurrent || !this.isPlaying) {
            return;
        }

        super.advance(delta);
        // The moving flag is captured before step so that a transition from moving to stopped
        // fires onFinished exactly once.
        boolean wasMoving = this.bonusBall.moving;
        this.bonusBall.step(delta);

        if (this.bonusBall.moving) {
            if (this.bonusBall.reachedTarget()) {
                loseBonus();
            }
        } else {
            enableControls();
            // On the last segment the bonus is won once the ball comes to rest.
            if (this.activeSegment == 4) {
                winBonus();
            }
            if (wasMoving) {
                onFinished();
            }
            // Leaving the current segment's range moves to the next one; the last segment has no
            // next.
            if (!isFinished() && !this.segments[this.activeSegment].isInRange(this.bonusBall.position)) {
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
        this.rotation.setXYZ(offset.x, offset.y, this.bonusBall.radius);
        Matrix3f.transformDirection(result, this.offset, this.rotation);
        Vec2 position = target.position;
        result.x += position.x;
        result.y += position.y;
        // The segment length adds to z, which lifts the point along the chain.
        result.z += target.length;
        return result;
    }
}
