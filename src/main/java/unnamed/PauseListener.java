package unnamed;

/**
 * A hole of the third bonus board: a ball in the winning hole wins the bonus, in any other it loses.
 */
public final class PauseListener extends PhysicsBody
{
    private boolean winning;

    public PauseListener()
    {
        this.winning = false;
    }

    public final boolean register()
    {
        this.active = true;
        GameCore.getObstacleStage().collisionWorld.addShape(this);
        return true;
    }

    public final void applyCollision(RigidBody body, CollisionInfo info)
    {
        body.setPosition(info.contactPoint);
    }

    public final void detach()
    {
        ObstacleStage stage = GameCore.getObstacleStage();
        LevelManager eventBus = GameCore.getEventBus();
        // It reports itself to the event bus on every hit.
        eventBus.onHit(this);
        if(this.winning)
        {
            stage.winBonus();
            return;
        }

        stage.loseBonus();
    }

    /**
     * There is no call here that clears the flag, so every later ball in this hole wins.
     */
    public final void markWinning()
    {
        this.winning = true;
    }
}
