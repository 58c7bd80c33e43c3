package unnamed;

/**
 * Callback for an event id and its state value.
 */
public interface InputListener
{
    void onEvent2(int eventId, int state);
}
