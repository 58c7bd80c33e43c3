package unnamed;

/**
 * The nickname keyboard of menu state 16. SELECT types the highlighted key; confirming an empty
 * name says one is needed (state 20), a name goes on to register it and send the score (state 11).
 */
public final class HighScoreState extends TextInputScreen implements LifecycleListener
{
    public static final Entity newInstance()
    {
        return new HighScoreState();
    }

    public final void start()
    {
        // The keyboard opens on the stored nickname so it can be edited.
        setText(GameSession.getInstance().nickname);
        // Added in start and removed in stop, so the soft keys reach this screen only while it
        // shows.
        MenuScreen3.getMenu().addSoftKeyListener(this);
        super.start();
    }

    public final void stop()
    {
        MenuScreen3.getMenu().removeSoftKeyListener(this);
        super.stop();
    }

    public final void onSelectKey()
    {
        onSelect();
    }

    public final void onBackKey()
    {
        MenuScreen3.getMenu().popState();
    }

    /**
     * CLEAR leaves the keyboard as BACK does.
     */
    public final void onClearKey()
    {
        MenuScreen3.getMenu().popState();
    }

    public final void onConfirm()
    {
        if (text.length() == 0)
        {
            MenuScreen3.getMenu().push(20);
            return;
        }
        // The nickname changes in memory only; it reaches the store with the next save.
        GameSession.getInstance().nickname = text;
        MenuScreen3.getMenu().popAndRefresh(11);
    }
}
