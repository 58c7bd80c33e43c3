package unnamed;

import java.util.Vector;

public final class ObstacleStage extends TiltControl
{
    private Vector obstacles;

    private CircleBody collider;

    public int currentObstacle;

    private StartableState carScene;

    public ObstacleStage() {
this.obstacles = new Vector();
this.carScene = new StartableState();
        this.collider = new CircleBody(4.2f, 4.2f);
    }

    @Override
	public final boolean onTouch(final ProgressTracker2 touchAxis, final float n, final float n2) {
        // Setup stops at the first failure and returns false; obstacles added before that stay in
        // the list.
        if (!super.onTouch(touchAxis, n, n2)) {
            return false;
        }
        // The body's pendulum is set to this stage before checkSleep sets the body up.
        this.carScene.pendulum = this;
        if (!this.carScene.checkSleep()) {
            return false;
        }
        // Seven obstacles of radius 0.34; their order fixes the indices, so index 4 in
        // selectObstacle is the circle at (-0.248, -0.596).
        if (!this.addObstacle(new Circle(new Vec2(-1.41f, 0.298f), 0.34f))) {
            return false;
        }
        if (!this.addObstacle(new Circle(new Vec2(-0.584f, 1.413f), 0.34f))) {
            return false;
        }
        if (!this.addObstacle(new Circle(new Vec2(0.839f, 1.178f), 0.34f))) {
            return false;
        }
        if (!this.addObstacle(new Circle(new Vec2(1.021f, -0.116f), 0.34f))) {
            return false;
        }
        if (!this.addObstacle(new Circle(new Vec2(-0.248f, -0.596f), 0.34f))) {
            return false;
        }
        if (!this.addObstacle(new Circle(new Vec2(-1.357f, -1.508f), 0.34f))) {
            return false;
        }
        if (!this.addObstacle(new Circle(new Vec2(1.434f, -1.528f), 0.34f))) {
            return false;
        }
        // Runs only after all seven are added, otherwise elementAt(4) would throw.
        this.selectObstacle();
        return true;
    }

    // Selects the fifth obstacle and pauses it
    private void selectObstacle()
	{
        this.currentObstacle = 4;

        ( (PauseListener)this.obstacles.elementAt(this.currentObstacle) ).pause();
    }

    // Sets up an obstacle for the circle and keeps it only on success
    private boolean addObstacle(final Circle circle) {
        final PauseListener obstacle = new PauseListener();
        if (!obstacle.collideWith(circle)) {
            return false;
        }
        this.obstacles.addElement(obstacle);
        return true;
    }

    @Override
	public final void onEnter() {
        // Base onEnter registers this screen as current and enables touch before the scene is
        // reset and started.
        super.onEnter();
        this.carScene.reset();
        this.carScene.start();
        this.updateComponents();
    }

    @Override
	public final void onExit() {
        // Components are disabled before the scene stops and the base clears the current screen.
        this.drawComponents();
        this.carScene.halt();
        super.onExit();
    }

    @Override
	public final RigidBody getWorld() {
        return this.carScene;
    }

    @Override
	public final boolean update() {
        // Any obstacle or scene failure aborts the update before the collider is added, so it is
        // added only on full success.
        if (!super.update()) {
            return false;
        }
        for (int i = 0; i < this.obstacles.size(); ++i) {
            final PauseListener obstacle = (PauseListener)this.obstacles.elementAt(i);
            
            if (!obstacle.activate3()) {
                return false;
            }
        }
        
        if (!this.carScene.isActive()) {
            return false;
        }
        
        // Added here and removed in onDraw, so the collider is registered only between an update
        // and the next draw.
        this.cameraState.addShape(this.collider);
        return true;
    }

    @Override
	public final void onDraw() {
        super.onDraw();
        
        this.cameraState.removeShape(this.collider);
    }

    @Override
	public final void advance(final float dt) {
        // Advances only while touch is enabled and the screen is not visible.
        if ((!this.touchEnabled) || (!this.visible)) {
            return;
        }
        
        super.advance(dt);
        
        this.carScene.step(dt);
    }
}
