package unnamed;

/**
 * The main table's side of the transitions that ModeScreen runs in modes 0 to 2: the table slides
 * in at the start of a game (0) and on the way back from a bonus (2), and slides out towards a
 * bonus (1); then the owner hears that the mode is over.
 */
public final class StatsTracker implements IntListener
{
    /**
     * Length of each slide in milliseconds.
     */
    private static final int DURATION = 1000;

    private ModeScreen owner;
    private int index;
    private int startTime;
    private boolean running;

    public final boolean load()
    {
        return true;
    }

    public final void unload()
    {
        // Unloading mid-slide stops the slide and puts the table back at offset 0.
        finish();
    }

    public final void attach(ModeScreen owner)
    {
        this.owner = owner;
    }

    public final void setIndex(int index)
    {
        this.index = index;
    }

    public final void start()
    {
        startTime = GameClock.getInstance().getTimeMs();
        running = true;
        Scheduler.getInstance().register(this);
    }

    public final void finish()
    {
        // Repeated calls are harmless: only a running slide is stopped and reset.
        if (!running)
        {
            return;
        }
        running = false;
        Scheduler.getInstance().unregister(this);
        slide(0);
    }

    public final void onClockTick(int tick)
    {
        if (!running)
        {
            return;
        }
        int elapsed = GameClock.getInstance().getTimeMs() - startTime;
        if (elapsed >= DURATION)
        {
            // At or past the duration the owner ends the mode; the offset is reset only by finish.
            owner.finishMode();
            return;
        }
        int height = MenuScreen3.getMenu().maxHeight;
        // Mode 1 slides out from 0 to the full height, the others slide in; with height 320 at 250
        // ms, out gives 80 and in gives 240.
        slide(index == 1 ? height * elapsed / DURATION : height * (DURATION - elapsed) / DURATION);
    }

    private void slide(int offset)
    {
        GameScreen3 board = GameController.getInstance().tableView;
        board.scroll(new Point(0, offset));
        board.scrolling = true;
    }
}
