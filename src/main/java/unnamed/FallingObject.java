package unnamed;

/**
 * The main table's ball. It falls under gravity; when it drains past the bottom edge of the table
 * it stops, and the rules hear that the ball is lost.
 */
public final class FallingObject extends RigidBody
{
    /**
     * The table's bottom edge in table units; LevelLayout spans y -6.5..6.5.
     */
    private static final float BOTTOM = -6.5f;

    private Vec2 fall = new Vec2();

    /**
     * A ball put back in the plunger lane is live at once: it drops onto the plunger.
     */
    public final void reset()
    {
        super.reset();
        start();
    }

    public final void update(float delta)
    {
        // Gravity times delta is added to velocity each update; fall is reused so nothing is
        // allocated per frame.
        Vec2.scaleInto(fall, GRAVITY, delta);
        velocity.add(fall);
    }

    public final boolean isFinished()
    {
        // The main ball never ends by itself; draining halts it instead.
        return false;
    }

    public final void step(float delta)
    {
        super.step(delta);
        // The running check makes a drained ball report its loss only once.
        if (running && position.y < BOTTOM)
        {
            halt();
            GameCore.getEventBus().onBallLost();
        }
    }
}
