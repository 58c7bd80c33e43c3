package unnamed;

public final class StartableState
extends Ball
{
    public StartableState()
    {
    }


    public final void onCrash()
    {
        this.crashed = true;
        // Events are dispatched before the bonus is lost, so handlers see the crashed state first.
        GameCore.getEventBus().onBallLost();
        this.tiltTable.loseBonus();
    }
}
