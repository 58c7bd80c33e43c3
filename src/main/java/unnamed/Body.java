package unnamed;

/**
 * One of the main table's twelve progress lights: a lamp with no part in the physics.
 */
public final class Body extends ToggleState
{
    /**
     * The definition is ignored: a lamp needs no collider, so setup never fails.
     */
    public final boolean init(LargeBall definition)
    {
        return true;
    }

    public final boolean register()
    {
        return true;
    }
}
