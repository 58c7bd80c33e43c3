/*
 * A tilt table variant that owns its own ball and a wall target loaded from a raw grid file. Load,
 * register and enter run the base table's step first and then the walls and ball, exit undoes them
 * in reverse, and each advance steps the base table and then the ball.
 */
package unnamed;

public final class BonusTable extends TiltControl
{
    private Ball bonusBall;
    private TableBonusTarget walls;
    
    public BonusTable() {
        this.bonusBall = new Ball();
        this.walls = null;
    }
    
    public final boolean loadTable(final ProgressTracker2 progress, final float progressStart, final float progressEnd) {
        if (!super.loadTable(progress, progressStart, progressEnd)) {
            return false;
        }
        this.walls = new TableBonusTarget();
        // The wall grid is loaded at 4.2 by 4.2; if that load fails, the whole table load fails.
        if ((this.walls == null) | !this.walls.load("/table_bonus1.raw", 4.2f, 4.2f)) {
            return false;
        }
        this.bonusBall.tiltTable = this;
        // The ball is linked back to this table before load.
        if (!this.bonusBall.load()) {
            return false;
        }
        return true;
    }
    
    public final void onEnter() {
        super.onEnter();
        this.walls.activate();
        this.bonusBall.reset();
        this.bonusBall.start();
        this.showComponents();
    }
    
    public final void onExit() {
        this.hideComponents();
        // The ball is reset on exit as well as on enter, so it leaves in its initial state.
        this.bonusBall.reset();
        this.walls.deactivate();
        super.onExit();
    }
    
    public final RigidBody getBall() {
        return this.bonusBall;
    }
    
    public final boolean registerTable() {
        if (!super.registerTable()) {
            return false;
        }
        // Stops at the first failure, so a failed ball registration leaves the walls unregistered.
        if (!this.bonusBall.register()) {
            return false;
        }
        if (!this.walls.register()) {
            return false;
        }
        return true;
    }
    
    public final void unregisterTable() {
        super.unregisterTable();
    }
    
    public final void advance(final float n) {
        // Stepping is skipped until the table is both current and playing.
        if (!this.isCurrent || !this.isPlaying) {
            return;
        }
        super.advance(n);
        this.bonusBall.step(n);
    }
}
