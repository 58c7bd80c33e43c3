package unnamed;

import java.util.Vector;

public final class ObstacleStage extends TiltControl
{
    private Vector pockets;

    private CircleBody walls;

    public int winningHole;

    private StartableState bonusBall;

    public ObstacleStage() {
this.pockets = new Vector();
this.bonusBall = new StartableState();
        this.walls = new CircleBody(4.2f, 4.2f);
    }

    @Override
	public final boolean loadTable(final ProgressTracker2 progress, final float progressStart, final float progressEnd) {
        // Setup stops at the first failure and returns false; holes added before that stay in the
        // list.
        if (!super.loadTable(progress, progressStart, progressEnd)) {
            return false;
        }
        // The ball's table is set to this stage before load sets the ball up.
        this.bonusBall.tiltTable = this;
        if (!this.bonusBall.load()) {
            return false;
        }
        // Seven holes of radius 0.34; their order fixes the indices, so index 4 in
        // selectWinningHole is the circle at (-0.248, -0.596).
        if (!this.addHole(new Circle(new Vec2(-1.41f, 0.298f), 0.34f))) {
            return false;
        }
        if (!this.addHole(new Circle(new Vec2(-0.584f, 1.413f), 0.34f))) {
            return false;
        }
        if (!this.addHole(new Circle(new Vec2(0.839f, 1.178f), 0.34f))) {
            return false;
        }
        if (!this.addHole(new Circle(new Vec2(1.021f, -0.116f), 0.34f))) {
            return false;
        }
        if (!this.addHole(new Circle(new Vec2(-0.248f, -0.596f), 0.34f))) {
            return false;
        }
        if (!this.addHole(new Circle(new Vec2(-1.357f, -1.508f), 0.34f))) {
            return false;
        }
        if (!this.addHole(new Circle(new Vec2(1.434f, -1.528f), 0.34f))) {
            return false;
        }
        // Runs only after all seven are added, otherwise elementAt(4) would throw.
        this.selectWinningHole();
        return true;
    }

    // Selects the fifth hole and marks it as the winning one
    private void selectWinningHole()
	{
        this.winningHole = 4;

        ( (PauseListener)this.pockets.elementAt(this.winningHole) ).markWinning();
    }

    // Sets up a hole for the circle and keeps it only on success
    private boolean addHole(final Circle circle) {
        final PauseListener hole = new PauseListener();
        if (!hole.collideWith(circle)) {
            return false;
        }
        this.pockets.addElement(hole);
        return true;
    }

    @Override
	public final void onEnter() {
        // Base onEnter makes this screen the current one before the ball is reset and started.
        super.onEnter();
        this.bonusBall.reset();
        this.bonusBall.start();
        this.showComponents();
    }

    @Override
	public final void onExit() {
        // Components are hidden before the ball stops and the base clears the current screen.
        this.hideComponents();
        this.bonusBall.halt();
        super.onExit();
    }

    @Override
	public final RigidBody getBall() {
        return this.bonusBall;
    }

    @Override
	public final boolean registerTable() {
        // Any hole or ball failure aborts the registration before the walls are added, so they
        // are added only on full success.
        if (!super.registerTable()) {
            return false;
        }
        for (int i = 0; i < this.pockets.size(); ++i) {
            final PauseListener hole = (PauseListener)this.pockets.elementAt(i);
            
            if (!hole.register()) {
                return false;
            }
        }
        
        if (!this.bonusBall.register()) {
            return false;
        }
        
        // Added here and removed in unregisterTable, so the walls are registered only between
        // a registerTable and the next unregisterTable.
        this.collisionWorld.addShape(this.walls);
        return true;
    }

    @Override
	public final void unregisterTable() {
        super.unregisterTable();
        
        this.collisionWorld.removeShape(this.walls);
    }

    @Override
	public final void advance(final float dt) {
        // Advances only while the screen is current and playing.
        if ((!this.isCurrent) || (!this.isPlaying)) {
            return;
        }
        
        super.advance(dt);
        
        this.bonusBall.step(dt);
    }
}
