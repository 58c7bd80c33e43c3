/*
 * Builds a menu of four items (71, 6, 5, 12) and maps each choice to a menu-stack action. The
 * first three push states 27, 3 and 4, and 12 pops back. enter stops with false as soon as the
 * base screen or any addItem fails.
 */
package unnamed;

public final class BackMenu
extends MenuScreen2
{
    private BackMenu()
    {
    }


    public static final Entity create()
    {
        return new BackMenu();
    }


    public final boolean enter()
    {
        if (!super.enter())
            return false;

        if (!addItem(71))
            return false;

        if (!addItem(6))
            return false;

        if (!addItem(5))
            return false;

        if (!addItem(12))
            return false;

        return true;
    }


    public final void onItemChosen(int id)
    {
        switch (id)
        {
            case 71:
                MenuScreen3.getMenu().push(27);
                break;

            case 6:
                MenuScreen3.getMenu().push(3);
                break;

            case 5:
                MenuScreen3.getMenu().push(4);
                break;

            case 12:
                MenuScreen3.getMenu().popState();
                break;
        }
    }
}
