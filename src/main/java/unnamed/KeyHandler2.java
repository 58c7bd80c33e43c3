package unnamed;

/**
 * A key state query by key code.
 */
public abstract interface KeyHandler2
{
    boolean isKeyDown(int keycode);
    boolean isKeyUp(int keycode);
}
