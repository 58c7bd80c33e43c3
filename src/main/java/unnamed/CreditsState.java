package unnamed;

import com.alvazo.pinball.GameMIDlet;

/**
 * The "exit game?" question of menu state 40: YES ends the program, NO goes back.
 */
public final class CreditsState extends ScoreDialog
{
    private CreditsState()
    {
        super(84, 0);
    }

    /**
     * Each entry into state 40 gets a fresh dialog.
     */
    public static final Entity newInstance()
    {
        return new CreditsState();
    }

    /**
     * SELECT is YES: the whole program stops, with no return to the menu.
     */
    public final void onSelectKey()
    {
        GameMIDlet.getInstance().stopGame();
    }
}
