package unnamed;

/**
 * Simple physics for the pinball ball. The table tilt is applied as gravity
 * to the ball's velocity, and the ball is lost when it leaves the table.
 */
public class Ball extends RigidBody {

    /**
     * Tilt control giving the table angles.
     */
    public TiltControl tiltTable;

    /**
     * Scratch 2D gravity vector used in physical integration.
     */
    private Vec2 gravity = new Vec2();


    /**
     * State indicating whether the ball has left the table.
     */
    public boolean crashed = false;

    /**
     * Reset the ball.
     */
    public final void reset() {
        // The crash flag is cleared before the base reset runs, so a reset ball can be lost again.
        crashed = false;
        super.reset();
    }

    /**
     * Start the ball at rest at its launch position.
     */
    public final void start() {
        super.start();

        this.velocity.set(0.0f, 0.0f);
        // The start position is fixed at (1.6, 1.7), inside the ±2.1 bound checked in step.
        this.position.set(1.60f, 1.70f);
    }

    /**
     * Pause physics.
     */
    public final void pause() {
        super.pause();
    }

    /**
     * Apply the gravity of the tilted table to the velocity.
     *
     * @param span physics step
     */
    public final void update(float span) {
        float r0 = tiltTable.pitch;
        float r1 = tiltTable.roll;

        // Roll drives x and pitch drives y; the angles are taken as radians by sin.
        gravity.set((float) Math.sin(r1), (float) Math.sin(r0));
        // Both components use GRAVITY.y, so gravity is g*sin(angle) per axis and then scaled by
        // span, adding g*sin*dt to velocity.
        gravity.scale(GRAVITY.y);
        gravity.scale(span);

        this.velocity.add(gravity);
    }

    public final boolean isFinished() {
        return false;
    }

    /**
     * Move the ball forward by given interval.
     *
     * @param span interval to move
     */
    public final void step(float span) {
        super.step(span);

        Vec2 position = this.position;

        if (!crashed) {
            // The ball is lost once it leaves the table area.
            float max = 2.1f;
            // Leaving the square of half-size 2.1 on either axis counts as lost; the crashed flag
            // makes onCrash run at most once until reset.
            if ((Math.abs(position.x) > max) || (Math.abs(position.y) > max)) {
                onCrash();
            }
        }
    }

    /**
     * Default handler for ball exit.
     */
    public void onCrash() {
        crashed = true;

        // Notify the game about the lost ball.
        GameCore.getEventBus().onBallLost();

        // The bonus is won after the crash has been announced.
        tiltTable.winBonus();
    }
}
