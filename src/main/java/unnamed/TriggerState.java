package unnamed;

// TriggerState: watches one kind of game object and fires an event on
// the event bus when that object reports the configured value.
public final class TriggerState
{
    public int kind;    // 1, 2 or 3 selects the watched source; 0 disables
    public int value;


    /**
     * Always true.
     */
    public final boolean isReady()
    {
        return true;
    }

    public final boolean resetAndSucceed()
    {
        reset();
        return true;
    }

    public final void copyFrom(Point source)
    {
        kind = source.x;
        value = source.y;
    }

    public final void reset()
    {
        kind = 0;
        value = 0;
    }

    /**
     * Fires only when kind is 1 and the hit count equals value exactly.
     */
    public final void onFirstTrigger(Bumper bumper)
    {
        if (kind != 1)
        {
            return;
        }
        if (bumper.hitCount == value)
        {
            GameCore.getEventBus().tick(1, value);
        }
    }

    public final void onSecondTrigger(MovingBody body)
    {
        if (kind != 2)
        {
            return;
        }
        if (body.pointId == value)
        {
            GameCore.getEventBus().tick(2, value);
        }
    }

    public final void onThirdTrigger(VehicleBody body)
    {
        if (kind != 3)
        {
            return;
        }
        if (body.lastSide == value)
        {
            GameCore.getEventBus().tick(3, value);
        }
    }
}
