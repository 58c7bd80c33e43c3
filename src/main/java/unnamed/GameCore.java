/*
 * Static hub owning the six table screens, the shared event bus, the score tracker and a
 * fixed-step simulation clock. loadAssets creates and loads the screens. registerAssets registers
 * them, the main table last, and unregisterAssets undoes the score and screen registrations.
 * startGame registers StepListener, whose onClockTick calls stepSimulation; that method advances
 * the current screen and the event bus in 0.04-second steps. The typed getters cast fixed slots
 * 0-5, so the slot order set in loadAssets must hold.
 */
package unnamed;

public final class GameCore
{
    private static Screen               currentScreen;
    /**
     * Slot order set by loadAssets: 0 main table, 1 bonus, 2 bouncer, 3 obstacle, 4 chain rig, 5
     * paged menu. The slots stay empty until loadAssets runs.
     */
    private static Screen[]             subsystems          = new Screen[6];
    private static LevelManager         eventBus               = new LevelManager();
    private static ScoreTracker         scoreTracker           = new ScoreTracker();
    private static int                  lastFrameTime;
    /**
     * Simulated seconds reached so far. Zero marks a fresh start for stepSimulation.
     */
    private static float                accumulator;

    public static Class bzClass;
    public static Class eiClass;
    public static Class triggerStateClass;
    public static Class heClass;
    public static Class flipperClass;
    public static Class aaClass;
    public static Class hhClass;
    public static Class eventSubscriberClass;
    public static Class evClass;
    public static Class rigidBodyClass;
    public static Class dlClass;
    public static Class mClass;
    public static Class gameStageClass;


    public GameCore()
    {
    }


    public static final Screen getSubsystem(int id)
    {
        return subsystems[id];
    }


    public static final GameStage getMainTable()
    {
        return (GameStage) subsystems[0];
    }
    public static final BonusTable getBonusTable()
    {
        return (BonusTable) subsystems[1];
    }
    public static final BouncerTable getBouncerTable()
    {
        return (BouncerTable) subsystems[2];
    }
    public static final ObstacleStage getObstacleStage()
    {
        return (ObstacleStage) subsystems[3];
    }
    public static final ChainRig getChainRig()
    {
        return (ChainRig) subsystems[4];
    }
    public static final PagedMenu getPagedMenu()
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
    public static final ScoreTracker getScoreTracker()
    {
        return scoreTracker;
    }
    public static final RigidBody getCurrentBall()
    {
        return getCurrentScreen().getBall();
    }


    public static final void stepSimulation(int timestampMs)
    {
        int now = GameClock2.getInstance().getTimeMs();
        int i = 0;
        float fixedStep = 0.04F;

        // On the first step after startGame, the time base is set 40 ms back, so wallTime starts
        // at exactly one step (0.04 s).
        if (accumulator == 0.0F)
            lastFrameTime = now - (int) (fixedStep * 1000.0F);

        float wallTime = (float) (now - lastFrameTime) / 1000.0F;

        // Catch-up is capped at 0.25 s. With accumulator 0.3 and wallTime 1.3, accumulator jumps
        // to 1.05, and the skipped time is never simulated.
        if (wallTime > accumulator + 0.25F)
            accumulator = wallTime - 0.25F;

        // simulation runs from the time reached before this call's catch-up steps
        float simTime = accumulator;

        for (i = 0; accumulator < wallTime && i < 2; i++)
            accumulator += fixedStep;

        // Whatever lag is left after two steps is dropped rather than carried to the next call.
        if (accumulator < wallTime)
            accumulator = wallTime;

        i = 0;

        // At most two fixed steps run per call. For example, simTime 1.05 and wallTime 1.3 give
        // steps to 1.09 and 1.13, and the next call starts from 1.3. The event bus updates on
        // every step, even when no screen is current.
        while (simTime < wallTime && i < 2)
        {
            if (currentScreen != null && currentScreen.isCurrent)
                currentScreen.advance(fixedStep);

            eventBus.update();
            simTime += fixedStep;
            i++;
        }
    }


    /**
     * Runs under progress phase 1 and returns false at the first failure.
     */
    public static final boolean loadAssets()
    {
        ProgressTracker.getInstance().push(1);
        GridMap.initDirections();

        (triggerStateClass != null ? triggerStateClass : (triggerStateClass = classForName("unnamed.TriggerState"))).getClass();

        ProgressTracker.getInstance().setProgress(0.1F);
        (flipperClass != null ? flipperClass : (flipperClass = classForName("unnamed.Flipper"))).getClass();

        ProgressTracker.getInstance().setProgress(0.2F);
        (eventSubscriberClass != null ? eventSubscriberClass : (eventSubscriberClass = classForName("unnamed.EventSubscriber"))).getClass();

        ProgressTracker.getInstance().setProgress(0.3F);
        (rigidBodyClass != null ? rigidBodyClass : (rigidBodyClass = classForName("unnamed.RigidBody"))).getClass();

        ProgressTracker.getInstance().setProgress(0.4F);
        (gameStageClass != null ? gameStageClass : (gameStageClass = classForName("unnamed.GameStage"))).getClass();

        ProgressTracker.getInstance().setProgress(0.5F);

        // The main table gets its own progress band of 0.3 to 0.4.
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
            // Splits 0.6-0.85 evenly over the six slots: slot 0 gets 0.6 to about 0.642, and slot
            // 5 about 0.808 to 0.85.
            float progStart = 0.6F + 0.25F / subsystems.length * i;
            float progEnd = 0.6F + 0.25F / subsystems.length * (i + 1);

            if (!subsystems[i].loadTable(ProgressTracker.getInstance(), progStart, progEnd))
                return false;
        }

        ProgressTracker.getInstance().setProgress(0.9F);

        if (!scoreTracker.resetState())
            return false;

        ProgressTracker.getInstance().pop();
        return true;
    }


    public static final boolean registerAssets()
    {
        ProgressTracker.getInstance().push(2);
        // Cleared so stepSimulation advances no screen until one is set.
        currentScreen = null;

        if (!eventBus.init())
            return false;

        ProgressTracker.getInstance().setProgress(0.5F);

        if (!scoreTracker.subscribe())
            return false;

        // The main table registers last, after the progress phase ends, outside the loop.
        for (int i = 0; i < subsystems.length; i++)
            if (subsystems[i] != getMainTable() && !subsystems[i].registerTable())
                return false;

        ProgressTracker.getInstance().pop();

        if (!getMainTable().registerTable())
            return false;

        return true;
    }


    /**
     * Every slot, main table included, is unregistered, so loadAssets must have filled them all.
     */
    public static final void unregisterAssets()
    {
        scoreTracker.unsubscribe();

        for (int i = 0; i < subsystems.length; i++)
            subsystems[i].unregisterTable();
    }


    public static final void startGame()
    {
        Scheduler.getInstance().register(StepListener.getInstance());
        GameClock2.getInstance().reset();
        // Zero makes the next stepSimulation call reset its time base.
        accumulator = 0.0F;
    }


    public static final void stopGame()
    {
        Scheduler.getInstance().unregister(StepListener.getInstance());
    }

    public static final TriggerState getMissionTarget()
    {
        return getMainTable().missionTarget;
    }


    public static final LevelManager getEventBus()
    {
        return eventBus;
    }


    /**
     * Wraps the checked ClassNotFoundException in an unchecked NoClassDefFoundError, so the class
     * lookups in loadAssets need no try block.
     */
    public static final Class classForName(String name)
    {
        try
        {
            return Class.forName(name);
        }
        catch (ClassNotFoundException except)
        {
            throw new NoClassDefFoundError(except.getMessage());
        }
    }
}
