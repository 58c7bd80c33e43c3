package unnamed;

import java.util.Vector;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.microemu.app.Headless;

/**
 * Starts the MIDlet once per test JVM in MicroEmulator's headless mode, on the test's own classes,
 * answers the sound question and waits for the main menu; keys go in as the host sends them.
 */
final class Emulator
{
    static final String JAD = "src/main/jad/Pinball.jad";

    /**
     * This is set once, under the class lock, and later starts return at once whatever JAD they
     * name.
     */
    private static boolean started;

    /** Runs the test's jobs on the game thread, between two frames. */
    private static final class Pump implements IntListener
    {
        /**
         * The test thread adds to this Vector and the game thread removes from it.
         */
        final Vector jobs = new Vector();

        public void onClockTick(int index)
        {
            // This drains every queued job, so a job queued while another runs still runs in this
            // tick.
            while (!jobs.isEmpty())
            {
                ((Runnable) jobs.remove(0)).run();
            }
        }
    }

    private static final Pump pump = new Pump();

    static synchronized void start(final String jad)
    {
        if (started)
        {
            return;
        }
        started = true;
        // The forced locale has to be set before the host thread starts the MIDlet.
        System.setProperty("microedition.locale", "en");
        // With the system class loader the MIDlet runs on the test's classpath, so the tests see
        // the same static game state.
        Thread host = new Thread(() -> Headless.main(new String[] { "--usesystemclassloader", "com.alvazo.pinball.GameMIDlet", "--propertiesjad", jad }));
        // As a daemon, the host thread doesn't keep the JVM alive once the tests end.
        host.setDaemon(true);
        host.start();
        waitFor(() -> MainCanvas.getInstance() != null && GameSession.getInstance().isReady(), 20000);
        // This soft key answers the sound question shown at startup.
        MainCanvas.getInstance().keyPressed(-6);
        waitFor(() -> MenuScreen3.getMenu().peek() == 1, 20000);
        // The pump is registered only once the main menu shows; the empty job returns after the
        // first tick, so the pump is known to run.
        Scheduler.getInstance().register(pump);
        onGameThread(() -> { });
    }

    /** From the main menu: Start game, Normal or Instant, OK on the loading tip, FIRE to skip the intro. */
    static void startGame(boolean instant)
    {
        press(-5);
        waitFor(() -> MenuScreen3.getMenu().peek() == 38, 5000);
        if (instant)
        {
            press(-2);
        }
        press(-5);
        // Loading may take long, and the tip screen 32 may or may not come before the intro screen
        // 37.
        waitFor(() -> MenuScreen3.getMenu().peek() == 32 || MenuScreen3.getMenu().peek() == 37, 60000);
        if (MenuScreen3.getMenu().peek() == 32)
        {
            press(-5);
        }
        waitFor(() -> MenuScreen3.getMenu().peek() == 37, 5000);
        press(-5);
        waitFor(() -> MenuScreen3.getMenu().peek() == 5, 5000);
    }

    /** Back to the main menu with the phone's back key. */
    static void backToMainMenu()
    {
        // There are at most ten back presses; the wait below fails if the menu is still elsewhere.
        for (int i = 0; i < 10 && MenuScreen3.getMenu().peek() != 1; i++)
        {
            press(-8);
        }
        waitFor(() -> MenuScreen3.getMenu().peek() == 1, 3000);
    }

    /** Runs the job on the game thread and waits for it; its failure is the test's. */
    static void onGameThread(Runnable job)
    {
        // FutureTask keeps the job's exception; get wraps it in ExecutionException, and its cause
        // is rethrown.
        FutureTask<Void> task = new FutureTask<Void>(job, null);
        pump.jobs.addElement(task);
        try
        {
            // Without a tick within ten seconds this fails, and the job stays queued.
            task.get(10, TimeUnit.SECONDS);
        }
        catch (Exception e)
        {
            throw new AssertionError(e.getCause() != null ? e.getCause() : e);
        }
    }


    /** A key pressed and let go on the phone; the game sees it on its next frames. */
    static void press(int keyCode)
    {
        MainCanvas.getInstance().keyPressed(keyCode);
        // The pauses let the game see the key down and the key up on separate frames.
        pause(100);
        MainCanvas.getInstance().keyReleased(keyCode);
        pause(100);
    }

    static void waitFor(BooleanSupplier condition, long millis)
    {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean())
        {
            // The condition is checked first, so one that is already true never times out, even
            // with millis 0.
            if (System.currentTimeMillis() > end)
            {
                throw new AssertionError("timed out");
            }
            pause(20);
        }
    }

    static void pause(long millis)
    {
        try
        {
            Thread.sleep(millis);
        }
        catch (InterruptedException e)
        {
            // This keeps the interrupt flag; later sleeps then end at once, so waitFor polls
            // without pausing until its deadline.
            Thread.currentThread().interrupt();
        }
    }
}
