package unnamed;

/**
 * A body that switches the stage between paused and resumed on each hit.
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
        GameCore.getStage().cameraState.addShape(this);
        return true;
    }

    public final void applyCollision(RigidBody body, CollisionInfo info)
    {
        body.setPosition(info.velocity);
    }

    public final void detach()
    {
        ObstacleStage stage = GameCore.getStage();
        LevelManager eventBus = GameCore.getEventBus();
        // It reports itself to the event bus on every hit.
        eventBus.onHit(this);
        if(this.paused)
        {
            stage.pauseTimer();
            return;
        }

        stage.resumeTimer();
    }

    /**
     * There is no call here that clears the flag, so the stage is paused on every later hit.
     */
    public final void pause()
    {
        this.paused = true;
    }
}
