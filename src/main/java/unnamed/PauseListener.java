package unnamed;

/**
 * A body that switches the stage between paused and resumed on each tick.
 */
public final class PauseListener extends PhysicsBody
{
    private boolean paused;

    public PauseListener()
    {
        this.paused = false;
    }

    public final boolean activate3()
    {
        this.active = true;
        GameCore.getStage().pauseRegistry.add(this);
        return true;
    }

    public final void render(RigidBody body, CollisionInfo info)
    {
        body.setPosition(info.velocity);
    }

    public final void tick()
    {
        ObstacleLevel stage = GameCore.getStage();
        GameEventBus eventBus = GameCore.getEventBus();
        // It registers with the event bus on every tick.
        eventBus.register(this);
        if(this.paused)
        {
            stage.pause();
            return;
        }

        stage.resume();
    }

    /**
     * There is no call here that clears the flag, so the stage is paused on every later tick.
     */
    public final void pause()
    {
        this.paused = true;
    }
}
