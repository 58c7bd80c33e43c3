/*
 * Callback taking a state change as the previous and the new state value.
 */
package unnamed;

public interface InputListener
{
    void onStateChange(int previousState, int newState);
}
