/*
 * Turns four direction keys into press and release calls on a TiltControl. Each key code pair
 * (1/50, 2/52, 5/54, 6/56) maps to one action slot from 0 to 3. pressedKeys makes a press act only
 * once until the matching release, and a release act only after a press. target must be set before
 * keys arrive, and registerListener clears held keys before it starts listening.
 */
package unnamed;

public final class DirectionKeyHandler
implements KeyHandler2
{
    public TiltControl    target;
    /**
     * One flag per action slot 0-3, shared by pressAction and releaseAction.
     */
    private boolean[]      pressedKeys    = new boolean[4];


    public DirectionKeyHandler()
    {
    }


    public final boolean isActive()
    {
        return true;
    }


    public final void registerListener()
    {
        for (int i = 0; i < this.pressedKeys.length; i++)
            this.pressedKeys[i] = false;

        KeyManager.getInstance().addListener(this);
    }


    public final void unregisterListener()
    {
        KeyManager.getInstance().removeListener(this);
    }

    public final boolean onKeyDown(int keyCode)
    {
        switch (keyCode)
        {
            case 1:
            case 50:
                pressAction(3);
                return false;

            case 2:
            case 52:
                pressAction(1);
                return false;

            case 5:
            case 54:
                pressAction(0);
                return false;

            case 6:
            case 56:
                pressAction(2);
                return false;
        }

        // Returns false for the eight handled codes and true for any other code.
        return true;
    }


    public final boolean onKeyUp(int keyCode)
    {
        switch (keyCode)
        {
            case 1:
            case 50:
                releaseAction(3);
                return false;

            case 2:
            case 52:
                releaseAction(1);
                return false;

            case 5:
            case 54:
                releaseAction(0);
                return false;

            case 6:
            case 56:
                releaseAction(2);
                return false;
        }

        return true;
    }


    private void pressAction(int action)
    {
        // Key repeat, or the second key of the same pair, does nothing while the action is held.
        // For example, pressing 2 and then 52 calls pitchMinus only once.
        if (this.pressedKeys[action])
            return;

        this.pressedKeys[action] = true;

        switch (action)
        {
            case 0:
                this.target.rollPlus();
                break;

            case 1:
                this.target.pitchMinus();
                break;

            case 2:
                this.target.rollMinus();
                break;

            case 3:
                this.target.pitchPlus();
                break;
        }
    }


    private void releaseAction(int action)
    {
        // A release with no matching press is ignored, so plus and minus calls on the target stay
        // paired with their releases.
        if (!this.pressedKeys[action])
            return;

        this.pressedKeys[action] = false;

        switch (action)
        {
            case 0:
                this.target.rollDecrease();
                break;

            case 1:
                this.target.pitchIncrease();
                break;

            case 2:
                this.target.rollIncrease();
                break;

            case 3:
                this.target.pitchDecrease();
                break;
        }
    }
}
