/*
 * Menu with two start choices and a back item. Items 81 and 75 reset the score, set the event bus
 * level index to 0 or 5, and give 5 balls; item 12 pops the menu. If the game screen is already
 * loaded, menu state 37 is pushed; otherwise state 32 is.
 */
package unnamed;

public final class ToggleMenu
extends MenuScreen2
{
    public static final Entity create()
    {
        return new ToggleMenu();
    }


    public final boolean enter()
    {
        if (!super.enter())
            return false;

        if (!addItem(81))
            return false;

        if (!addItem(75))
            return false;

        if (!addItem(12))
            return false;

        return true;
    }


    public final void onItemChosen(int id)
    {
        switch (id)
        {
            case 81:
                GameCore.getScoreTracker().reset();

                if (((GameScreen2) GameScreen2.getInstance()).loaded)
                {
                    GameCore.getEventBus().currentIndex = 0;
                    MenuScreen3.getMenu().push(37);
                }
                else
                {
                    MenuScreen3.getMenu().push(32);
                    GameCore.getEventBus().currentIndex = 0;
                }

                GameCore.getEventBus().ballsLeft = 5;
                break;

            case 75:
                // Same steps as item 81, except the level index becomes 5.
                GameCore.getScoreTracker().reset();

                if (((GameScreen2) GameScreen2.getInstance()).loaded)
                {
                    GameCore.getEventBus().currentIndex = 5;
                    MenuScreen3.getMenu().push(37);
                }
                else
                {
                    MenuScreen3.getMenu().push(32);
                    GameCore.getEventBus().currentIndex = 5;
                }

                GameCore.getEventBus().ballsLeft = 5;
                break;

            case 12:
                MenuScreen3.getMenu().popState();
                break;
        }
    }
}
