package unnamed;

import java.util.function.BooleanSupplier;

import org.microemu.app.Headless;

/**
 * Starts the MIDlet once per test JVM in MicroEmulator's headless mode, on the test's own classes,
 * answers the sound question and waits for the main menu; keys go in as the host sends them.
 */
final class Emulator
{
    static final String JAD = "src/main/jad/Pinball.jad";

    private static boolean started;

    static synchronized void start(final String jad)
    {
        if (started)
        {
            return;
        }
        started = true;
        System.setProperty("microedition.locale", "en");
        Thread host = new Thread(() -> Headless.main(new String[] { "--usesystemclassloader", "com.alvazo.pinball.GameMIDlet", "--propertiesjad", jad }));
        host.setDaemon(true);
        host.start();
        waitFor(() -> MainCanvas.getInstance() != null && GameSession.getInstance().isReady(), 20000);
        MainCanvas.getInstance().keyPressed(-6);
        waitFor(() -> MenuScreen3.getInstance3().peek() == 1, 20000);
    }

    /** A key pressed and let go on the phone; the game sees it on its next frames. */
    static void press(int keyCode)
    {
        MainCanvas.getInstance().keyPressed(keyCode);
        pause(100);
        MainCanvas.getInstance().keyReleased(keyCode);
        pause(100);
    }

    static void waitFor(BooleanSupplier condition, long millis)
    {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean())
        {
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
            Thread.currentThread().interrupt();
        }
    }
}
