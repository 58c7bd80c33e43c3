/*
 * Key press and release callbacks, each returning a boolean result.
 */
package unnamed;

public abstract interface KeyHandler2
{
    boolean onKeyDown(int keycode);
    boolean onKeyUp(int keycode);
}
