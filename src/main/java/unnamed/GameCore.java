package unnamed;

public final class GameCore
{
    private static Screen               currentScreen;
    /**
     * Indexes 0 to 5 match the typed getters below; loadAssets fills all six.
     */
    private static Screen[]             subsystems          = new Screen[6];
    private static LevelManager         eventBus               = new LevelManager();
    private static ScoreTracker         resourceCache           = new ScoreTracker();
    private static int                  lastFrameTime;
    private static float                accumulator;

    public static Class bzClass;
    public static Class eiClass;
    public static Class auClass;
    public static Class heClass;
    public static Class foClass;
    public static Class aaClass;
    public static Class hhClass;
    public static Class beClass;
    public static Class evClass;
    public static Class cmClass;
    public static Class dlClass;
    public static Class mClass;
    public static Class hgClass;


    public GameCore()
    {
    }


    public static final Screen getSubsystem(int id)
    {
        return subsystems[id];
    }


    public static final GameStage getMainMenu()
    {
        return (GameStage) subsystems[0];
    }
    public static final BonusTable getSettings()
    {
        return (BonusTable) subsystems[1];
    }
    public static final BouncerTable getCatalog()
    {
        return (BouncerTable) subsystems[2];
    }
    public static final ObstacleStage getStage()
    {
        return (ObstacleStage) subsystems[3];
    }
    public static final ChainRig getInventory()
    {
        return (ChainRig) subsystems[4];
    }
    public static final PagedMenu getOverlay()
    {
        return (PagedMenu) subsystems[5];
    }


    public static final void setCurrentScreen(Screen screen)
    {
        currentScreen = screen;
    }
    public static final Screen getCurrentScreen()
    {
        return currentScreen;
    }
    public static final ScoreTracker getResourceCache()
    {
        return resourceCache;
    }
    /**
     * Throws if no screen is current.
     */
    public static final RigidBody getCurrentScene()
    {
        return getCurrentScreen().getWorld();
    }


    public static final void stepSimulation(int timestampMs)
    {
        int now = GameClock2.getInstance().getPauseState();
        int i = 0;
        float fixed_step = 0.04F;

        // A zero accumulator marks a fresh start (set by startGame); backdating one step makes the
        // first call run exactly one step.
        if (accumulator == 0.0F)
            lastFrameTime = now - (int) (fixed_step * 1000.0F);

        float wall_dt = (float) (now - lastFrameTime) / 1000.0F;

        // Caps catch-up at 0.25 s of lag so a long stall does not replay every missed step.
        if (wall_dt > accumulator + 0.25F)
            accumulator = wall_dt - 0.25F;

        // simulation runs from the time reached before this call's catch-up steps
        float sim_time = accumulator;

        // At most two fixed 0.04 s steps per call.
        for (i = 0; accumulator < wall_dt && i < 2; i++)
            accumulator += fixed_step;

        // Any time left over after two steps is dropped, not carried to the next call.
        if (accumulator < wall_dt)
            accumulator = wall_dt;

        i = 0;

        // Advances the screen and event bus by the same steps counted above, at most two.
        while (sim_time < wall_dt && i < 2)
        {
            if (currentScreen != null && currentScreen.touchEnabled)
                currentScreen.advance(fixed_step);

            eventBus.update();
            sim_time += fixed_step;
            i++;
        }
    }


    public static final boolean loadAssets()
    {
        ProgressTracker.getInstance().push(1);
        GridMap.initDirections();

        (auClass != null ? auClass : (auClass = classForName("unnamed.TriggerState"))).getClass();

        ProgressTracker.getInstance().setProgress(0.1F);
        (foClass != null ? foClass : (foClass = classForName("unnamed.Flipper"))).getClass();

        ProgressTracker.getInstance().setProgress(0.2F);
        (beClass != null ? beClass : (beClass = classForName("unnamed.EventSubscriber"))).getClass();

        ProgressTracker.getInstance().setProgress(0.3F);
        (cmClass != null ? cmClass : (cmClass = classForName("unnamed.RigidBody"))).getClass();

        ProgressTracker.getInstance().setProgress(0.4F);
        (hgClass != null ? hgClass : (hgClass = classForName("unnamed.GameStage"))).getClass();

        ProgressTracker.getInstance().setProgress(0.5F);

        // The main menu gets its own progress band of 0.3 to 0.4.
        subsystems[0] = new GameStage(
                ProgressTracker.getInstance(),
                0.3F,
                0.4F
        );
        subsystems[1] = new BonusTable();

        ProgressTracker.getInstance().setProgress(0.6F);
        subsystems[2] = new BouncerTable();
        subsystems[3] = new ObstacleStage();
        subsystems[4] = new ChainRig();

        ProgressTracker.getInstance().setProgress(0.7F);
        subsystems[5] = new PagedMenu();

        if (!eventBus.isReady())
            return false;

        ProgressTracker.getInstance().setProgress(0.8F);

        for (int i = 0; i < subsystems.length; i++)
        {
            // Each of the six subsystems gets an equal slice of 0.6 to 0.85; for i = 0 that is
            // about 0.6 to 0.642.
            float progStart = 0.6F + 0.25F / subsystems.length * i;
            float progEnd = 0.6F + 0.25F / subsystems.length * (i + 1);

            if (!subsystems[i].onTouch(ProgressTracker.getInstance(), progStart, progEnd))
                return false;
        }

        ProgressTracker.getInstance().setProgress(0.9F);

        if (!resourceCache.resetState())
            return false;

        ProgressTracker.getInstance().pop();
        return true;
    }


    public static final boolean unloadAssets()
    {
        ProgressTracker.getInstance().push(2);
        currentScreen = null;

        if (!eventBus.init())
            return false;

        ProgressTracker.getInstance().setProgress(0.5F);

        if (!resourceCache.subscribe())
            return false;

        // The main menu is updated last, after finish, outside the loop.
        for (int i = 0; i < subsystems.length; i++)
            if (subsystems[i] != getMainMenu() && !subsystems[i].update())
                return false;

        ProgressTracker.getInstance().pop();

        if (!getMainMenu().update())
            return false;

        return true;
    }


    public static final void renderAll()
    {
        resourceCache.unsubscribe();

        for (int i = 0; i < subsystems.length; i++)
            subsystems[i].onDraw();
    }


    public static final void startGame()
    {
        Scheduler.getInstance().register(StepListener.getInstance());
        GameClock2.getInstance().reset();
        accumulator = 0.0F;
    }


    public static final void stopGame()
    {
        Scheduler.getInstance().unregister(StepListener.getInstance());
    }

    public static final TriggerState getMainMenuLayout()
    {
        return getMainMenu().dispatcher;
    }


    public static final LevelManager getEventBus()
    {
        return eventBus;
    }


    public static final Class classForName(String name)
    {
        try
        {
            return Class.forName(name);
        }
        catch (ClassNotFoundException except)
        {
            // A missing class becomes an Error, so callers need not catch a checked exception.
            throw new NoClassDefFoundError(except.getMessage());
        }
    }
}
