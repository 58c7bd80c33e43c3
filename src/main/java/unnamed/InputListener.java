package unnamed;

/**
 * Callback for an event id and its state value.
 */
public interface InputListener
{
    void onStateChange(int eventId, int state);
}
