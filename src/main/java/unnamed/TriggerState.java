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
    public final boolean load()
    {
        return true;
    }

    public final boolean register()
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
    public final void checkHit(Bumper bumper)
    {
        if (kind != 1)
        {
            return;
        }
        if (bumper.hitCount == value)
        {
            GameCore.getEventBus().onTargetHit(1, value);
        }
    }

    public final void checkHit(MovingBody body)
    {
        if (kind != 2)
        {
            return;
        }
        if (body.id == value)
        {
            GameCore.getEventBus().onTargetHit(2, value);
        }
    }

    public final void checkHit(VehicleBody body)
    {
        if (kind != 3)
        {
            return;
        }
        if (body.id == value)
        {
            GameCore.getEventBus().onTargetHit(3, value);
        }
    }
}
