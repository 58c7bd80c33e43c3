package unnamed;

import java.util.Vector;

public final class BouncerTable extends TiltControl {

    private Vector targets;
    private Ball bounce;
    private TableBonusTarget bonusTable;

    public BouncerTable() {
        targets = new Vector();
        bounce = new Ball();
        bonusTable = null;
    }

    /**
     * Builds the bonus collision model, the ball and four round targets of radius 0.34, returning
     * false at the first part that fails.
     */
    public final boolean onTouch(ProgressTracker2 progresstracker, float f, float f1) {
        if (!super.onTouch(progresstracker, f, f1)) {
            return false;
        }
        bonusTable = new TableBonusTarget();
        if (bonusTable == null || !bonusTable.load("/table_bonus2.raw", 4.2F, 4.2F)) {
            return false;
        }
        // The ball's back-reference is set before its checkSleep() runs.
        bounce.pendulum = this;
        if (!bounce.checkSleep()) {
            return false;
        }
        if (!addTarget(new Circle(new Vec2(-1.62F, 1.17F), 0.34F))) {
            return false;
        }
        if (!addTarget(new Circle(new Vec2(-0.03F, 1.54F), 0.34F))) {
            return false;
        }
        if (!addTarget(new Circle(new Vec2(0.8F, 1.63F), 0.34F))) {
            return false;
        }
        if (!addTarget(new Circle(new Vec2(1.61F, -0.83F), 0.34F))) {
            return false;
        }

        return true;
    }

    private boolean addTarget(Circle circle) {
        Blinker blinker = new Blinker();
        if (!blinker.collideWith(circle)) {
            return false;
        }
        targets.addElement(blinker);
        return true;
    }

    /**
     * The bonus collider is registered and all parts are reset before the ball starts and play
     * begins.
     */
    public final void onEnter() {
        super.onEnter();
        bonusTable.activate();
        bounce.reset();
        for (int i = 0; i < targets.size(); i++) {
            Blinker blinker = (Blinker) targets.elementAt(i);
            blinker.reset();
        }

        bounce.start();
        updateComponents();
    }

    /**
     * Play ends and the ball halts before the collider is removed, the reverse of onEnter.
     */
    public final void onExit() {
        drawComponents();
        bounce.halt();
        bonusTable.deactivate();
        for (int i = 0; i < targets.size(); i++) {
            Blinker blinker = (Blinker) targets.elementAt(i);
            blinker.onHide();
        }
        super.onExit();
    }

    public final RigidBody getWorld() {
        return bounce;
    }

    /**
     * False as soon as the base, the ball, the bonus target or any target is not valid.
     */
    public final boolean update() {
        if (!super.update()) {
            return false;
        }
        if (!bounce.isActive()) {
            return false;
        }
        if (!bonusTable.isEnabled()) {
            return false;
        }
        for (int i = 0; i < targets.size(); i++) {
            Blinker blinker = (Blinker) targets.elementAt(i);
            if (!blinker.start()) {
                return false;
            }
        }

        return true;
    }

    /**
     * Stops and drops every target; onTouch must run again to rebuild them.
     */
    public final void onDraw() {
        super.onDraw();
        for (int i = 0; i < targets.size(); i++) {
            Blinker blinker = (Blinker) targets.elementAt(i);
            blinker.stop();
        }
        targets.removeAllElements();
    }

    /**
     * Index 0 to 3 follows the order the targets were added in onTouch.
     */
    public final Blinker getTarget(int i) {
        return (Blinker) targets.elementAt(i);
    }

    public final void advance(float f) {
        if (!touchEnabled || !visible) {
            return;
        }
        super.advance(f);
        // Targets advance before the ball steps.
        for (int i = 0; i < targets.size(); i++) {
            Blinker blinker = (Blinker) targets.elementAt(i);
            blinker.update(f);
        }

        bounce.step(f);
    }
}
