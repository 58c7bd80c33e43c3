/*
 * Reacts to table events by looking for completed cell patterns. register builds four fixed cell
 * groups and subscribes to the event bus, after which the bus calls the onHit handlers. Each
 * handler maps its hit to a cell at (row, id) and asks findPattern for a pattern that contains
 * that cell and whose cells are all lit. consumePattern then turns those cells off and starts the
 * pattern's track, after which the handler pays the reward. Only the bumper, pop bumper and
 * vehicle hits are acted on; every other callback is empty.
 */
package unnamed;

import java.util.Vector;

/**
 * Matches fixed groups of toggle cells when rollovers, pop bumpers or kickers are hit, and pays
 * out a reward once a whole group is complete.
 */
public final class PatternWatcher implements GameListener
{
    public Vector patterns;
    /**
     * Bonus messages are shown only when a screen is set; the rewards themselves are paid either
     * way.
     */
    public GameScreen screen;
    
    public PatternWatcher() {
        this.patterns = new Vector();
        this.screen = null;
    }
    
    /**
     * Pattern ids double as main-table track ids. Each call adds four more patterns and subscribes
     * again, so this should be called once, with unregister as its pair.
     */
    public final boolean register() {
        final Vector vector;
        (vector = new Vector()).addElement(new Point(3, 3));
        vector.addElement(new Point(3, 4));
        vector.addElement(new Point(3, 5));
        this.patterns.addElement(new Pattern(vector, 0));
        final Vector vector2;
        (vector2 = new Vector()).addElement(new Point(3, 0));
        vector2.addElement(new Point(3, 1));
        vector2.addElement(new Point(3, 2));
        this.patterns.addElement(new Pattern(vector2, 1));
        final Vector vector3;
        (vector3 = new Vector()).addElement(new Point(2, 0));
        vector3.addElement(new Point(2, 1));
        vector3.addElement(new Point(2, 2));
        this.patterns.addElement(new Pattern(vector3, 2));
        final Vector vector4;
        (vector4 = new Vector()).addElement(new Point(1, 1));
        vector4.addElement(new Point(1, 2));
        vector4.addElement(new Point(1, 3));
        vector4.addElement(new Point(1, 4));
        this.patterns.addElement(new Pattern(vector4, 3));
        GameCore.getEventBus().addListener(this);
        return true;
    }
    
    public final void unregister() {
        GameCore.getEventBus().removeListener(this);
    }
    
    /**
     * True only when a pattern was found and consumed, so the callers pay out only once per
     * completed pattern.
     */
    private boolean tryMatch(final int x, final int y) {
        final Pattern pattern;
        if ((pattern = this.findPattern(x, y)) != null) {
            this.consumePattern(pattern);
            return true;
        }
        return false;
    }
    
    @Override
    public final void onMissionStart() {
    }
    
    @Override
    public final void onGameOver() {
    }
    
    @Override
    public final void onBonusStart() {
    }
    
    @Override
    public final void onObjectiveComplete() {
    }
    
    @Override
    public final void onNudge() {
    }
    
    @Override
    public final void onBonusWon() {
    }
    
    @Override
    public final void onBonusLost() {
    }
    
    @Override
    public final void onTilt() {
    }
    
    @Override
    public final void onBallLost() {
    }
    
    @Override
    public final void onTargetHit(final int n, final int n2) {
    }
    
    @Override
    public final void onHoleTimeout() {
    }
    
    @Override
    public final void onBallInHole() {
    }
    
    @Override
    public final void onHit(final PhysicsBody physicsBody) {
    }
    
    @Override
    public final void onHit(final Flipper flipper) {
    }
    
    @Override
    public final void onHit(final Bumper bumper) {
        // The bumper's hitCount is used as the row-1 column, and only pattern 3, with cells (1,1)
        // to (1,4), lies on row 1.
        if (this.tryMatch(1, bumper.hitCount)) {
            final LevelManager eventBus;
            // Extra balls are capped at 5. With 4 balls left the count goes to 5 and the message
            // shows; at 5 the pattern is still consumed, but nothing is added or shown.
            if ((eventBus = GameCore.getEventBus()).ballsLeft < 5) {
                ++eventBus.ballsLeft;
                if (this.screen != null) {
                    this.screen.showEvelBonus(1);
                }
            }
        }
    }
    
    @Override
    public final void onHit(final MovingBody movingBody) {
        // Pop bumpers match on row 2 using their id and always add 10000 points.
        if (this.tryMatch(2, movingBody.id)) {
            GameCore.getScoreTracker().addPoints(10000);
            if (this.screen != null) {
                this.screen.showBumperBonus(10000);
            }
        }
    }
    
    @Override
    public final void onHit(final VehicleBody vehicleBody) {
        // Row 3 holds patterns 1 and 0. For example, id 4 hits cell (3,4), and if (3,3), (3,4) and
        // (3,5) are all lit and unpaused, pattern 0 pays 10000 points.
        if (this.tryMatch(3, vehicleBody.id)) {
            GameCore.getScoreTracker().addPoints(10000);
            if (this.screen != null) {
                this.screen.showReboundBonus(10000);
            }
        }
    }
    
    @Override
    public final void onHit(final EventSubscriber eventSubscriber) {
    }
    
    // Returns a not yet running pattern that contains the given cell and whose cells are all active and not paused.
    public final Pattern findPattern(final int x, final int y) {
        for (int i = 0; i < this.patterns.size(); ++i) {
            final Pattern pattern;
            final Sequencer sequencer;
            // A pattern whose track is still running is skipped, so it cannot pay out again during
            // its own light show.
            if (!(sequencer = GameCore.getMainTable().getTrack((pattern = (Pattern)this.patterns.elementAt(i)).id)).running) {
                int allActive = 1;
                boolean containsCell = false;
                for (int j = 0; j < pattern.cells.size(); ++j) {
                    final Point point;
                    if ((point = (Point)pattern.cells.elementAt(j)).x == x && point.y == y) {
                        containsCell = true;
                    }
                    final ToggleState toggle;
                    // Stops at the first unlit or paused cell, because the pattern then fails
                    // whether or not the hit cell came earlier.
                    if (!(toggle = GameCore.getMainTable().getElement(point)).active || toggle.paused) {
                        allActive = 0;
                        break;
                    }
                }
                if (allActive != 0 && containsCell) {
                    return pattern;
                }
            }
        }
        return null;
    }
    
    /**
     * Deactivates every cell, then starts the main table's light show for this pattern id.
     */
    public final void consumePattern(final Pattern pattern) {
        for (int i = 0; i < pattern.cells.size(); ++i) {
            final Point point = (Point)pattern.cells.elementAt(i);
            final ToggleState toggle;
            (toggle = GameCore.getMainTable().getElement(point)).deactivate();
        }
        // After its cells are turned off, the pattern cannot match again until all of them are lit
        // once more.
        GameCore.getMainTable().startTrack(pattern.id);
    }
}
