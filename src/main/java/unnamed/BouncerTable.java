/*
 * Runs a bonus table with its own ball, a wall collision map and four round targets. loadTable()
 * builds these after the base table loads, and registerTable() registers the ball, the walls and
 * each target. onEnter() and onExit() set them up and tear them down around the base class.
 * advance() steps the targets and then the ball on each frame while the table is current and
 * playing, and unregisterTable() empties the target list.
 */
package unnamed;

import java.util.Vector;

public final class BouncerTable extends TiltControl {

    /**
     * Blinker objects, in the order loadTable() adds them.
     */
    private Vector targets;
    private Ball bonusBall;
    private TableBonusTarget walls;

    public BouncerTable() {
        targets = new Vector();
        bonusBall = new Ball();
        walls = null;
    }

    public final boolean loadTable(ProgressTracker2 progress, float progressStart, float progressEnd) {
        if (!super.loadTable(progress, progressStart, progressEnd)) {
            return false;
        }
        // The wall map is loaded with both size values at 4.2, which are passed on to GridMap.
        walls = new TableBonusTarget();
        if (walls == null || !walls.load("/table_bonus2.raw", 4.2F, 4.2F)) {
            return false;
        }
        // The ball's back-reference is set before its load() runs.
        bonusBall.tiltTable = this;
        if (!bonusBall.load()) {
            return false;
        }
        // Four targets of radius 0.34 at fixed table coordinates; a failing target aborts the load
        // and leaves the earlier targets in the Vector.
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

    /**
     * Wraps the circle in a Blinker and keeps the Blinker only if collideWith() accepts the shape.
     */
    private boolean addTarget(Circle circle) {
        Blinker blinker = new Blinker();
        if (!blinker.collideWith(circle)) {
            return false;
        }
        targets.addElement(blinker);
        return true;
    }

    /**
     * The base onEnter() runs first, then the walls join the collision world and the ball and
     * targets reset, and only after that does the ball start and the components show.
     */
    public final void onEnter() {
        super.onEnter();
        walls.activate();
        bonusBall.reset();
        for (int i = 0; i < targets.size(); i++) {
            Blinker blinker = (Blinker) targets.elementAt(i);
            blinker.reset();
        }

        bonusBall.start();
        showComponents();
    }

    /**
     * Teardown runs in the reverse order of onEnter(), with the base onExit() last.
     */
    public final void onExit() {
        hideComponents();
        bonusBall.halt();
        walls.deactivate();
        for (int i = 0; i < targets.size(); i++) {
            Blinker blinker = (Blinker) targets.elementAt(i);
            blinker.onHide();
        }
        super.onExit();
    }

    public final RigidBody getBall() {
        return bonusBall;
    }

    public final boolean registerTable() {
        if (!super.registerTable()) {
            return false;
        }
        if (!bonusBall.register()) {
            return false;
        }
        if (!walls.register()) {
            return false;
        }
        for (int i = 0; i < targets.size(); i++) {
            Blinker blinker = (Blinker) targets.elementAt(i);
            if (!blinker.register()) {
                return false;
            }
        }

        return true;
    }

    /**
     * Stops and drops every target; loadTable must run again to rebuild them.
     */
    public final void unregisterTable() {
        super.unregisterTable();
        for (int i = 0; i < targets.size(); i++) {
            Blinker blinker = (Blinker) targets.elementAt(i);
            blinker.unregister();
        }
        targets.removeAllElements();
    }

    /**
     * Index 0 to 3 follows the order the targets were added in loadTable.
     */
    public final Blinker getTarget(int i) {
        return (Blinker) targets.elementAt(i);
    }

    /**
     * Nothing moves unless the table is both current and playing; on each frame the targets update
     * before the ball steps.
     */
    public final void advance(float f) {
        if (!isCurrent || !isPlaying) {
            return;
        }
        super.advance(f);
        for (int i = 0; i < targets.size(); i++) {
            Blinker blinker = (Blinker) targets.elementAt(i);
            blinker.update(f);
        }

        bonusBall.step(f);
    }
}
