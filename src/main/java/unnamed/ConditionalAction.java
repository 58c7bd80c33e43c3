/*
 * Actor that, on each update, activates while the owner's active flag is set and deactivates
 * otherwise.
 */
package unnamed;

public final class ConditionalAction
extends Actor
{
    private ToggleState owner;


    public ConditionalAction(ToggleState owner, int slot)
    {
        super(slot);
        this.owner = owner;
    }


    public final void update()
    {
        if (this.owner.active)
            activate();
        else
            deactivate();
    }
}
