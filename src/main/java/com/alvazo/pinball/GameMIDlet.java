package com.alvazo.pinball;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

import unnamed.GameScreen2;
import unnamed.Labels;
import unnamed.MenuScreen3;
import unnamed.ScreenState;

/**
 * This class extends {@link javax.microedition.midlet.MIDlet} and is
 * responsible for setting up the application. It holds the singleton
 * instance, the display and the game screen, and runs the game loop on its
 * own thread.
 */
public class GameMIDlet extends MIDlet implements Runnable, CommandListener {

    /**
     * Set only when startApp runs for the first time and never cleared, so later resumes reuse the
     * same loop thread.
     */
    private static Thread gameThread;
    
    /**
     * The application's game screen.
     */
    public GameScreen2 gameView;

    /** Handle to the main MIDlet display for showing displayables. */
    public Display display;

    /** Indicates whether or not the initialization of the game has run yet. */
    private boolean firstStart = true;
    
    /** Whether the game loop keeps running. */
    private volatile boolean running = false;

    //-----------------------------------------------------------------------
    // singleton
    //-----------------------------------------------------------------------

    /** the single game instance (self). */
    private static GameMIDlet instance;
    /**
     * Returns the singleton game instance.
     *
     * @return the game instance.
     */
    public static final GameMIDlet getInstance() {
        // Null until the constructor has run; statics such as TextResources.getLocale read it, so
        // they must not run before the MIDlet is built.
        return instance;
    }
    
    //-----------------------------------------------------------------------
    // constructor
    //-----------------------------------------------------------------------

    /**
     * Constructor.
     * <p>
     * Creates the game screen, gets the {@link javax.microedition.lcdui.Display}
     * instance and stores the MIDlet version label.
     */
    public GameMIDlet() {
        // set instance
        instance = this;
        // The instance is assigned before the game screen is built, so the GameScreen2 constructor
        // can already reach this MIDlet through getInstance.
        gameView = new GameScreen2(this);
        // setup display
        display = Display.getDisplay(this);
        // setup loader version label
        Labels.midletVersion = getProperty("MIDlet-Version");
    } // public GameMIDlet()

    /**
     * Makes the game screen the current displayable, refreshing the display
     * handle first if it has changed.
     */
    final public void showGameView() {
        // The display handle is fetched again on every call and replaces the stored one if it
        // differs.
        Display newDisplay = Display.getDisplay(this);        
        if (display != newDisplay) {
            display = newDisplay;
        }
        // setCurrent is skipped when the game screen is already shown, so repeated calls cause no
        // extra display switch.
        if (display.getCurrent() != gameView) {
            display.setCurrent(gameView);
        }
    } // public void showGameView()
    
    /**
     * Indicates that the application state has changed to active. On the
     * first call the game thread is started; afterwards the paused game view
     * is resumed.
     */
    public final void startApp() {
        // Later activations only unpause, because the loop thread from the first start keeps
        // running across pause and resume.
        if (!firstStart) {
            gameView.setPaused(false);
            return;
        }
        firstStart = false;
        running = true;
        gameThread = new Thread(this);
        // The loop only yields between frames, so at maximum priority it takes most of the CPU.
        gameThread.setPriority(Thread.MAX_PRIORITY);
        gameThread.start();
    } // public void startApp()

    /**
     * Indicates that the application state changed to inactive and pauses
     * the game view.
     */
    public final void pauseApp() {
        gameView.setPaused(true);
    } // public void pauseApp()

    /**
     * Indicates that the application state has changed to destroyed and stops
     * the game.
     *
     * @param unconditional ignored, the game is always stopped.
     */
    public final void destroyApp(boolean unconditional) {
        stopGame();
    }

    /**
     * Ends the game loop, going to menu state 41 first if it was running.
     */
    final public void stopGame() {
        // Navigation to state 41 happens only while the loop still runs, so a second stop call
        // does not navigate again.
        if (running) {
            MenuScreen3.getMenu().popAndRefresh(41);       
        }
        // The loop thread sees this flag at its next check, finishes the current refresh and then
        // calls shutdown.
        running = false;
    }

    /**
     * Exceptions thrown while releasing resources are swallowed so that notifyDestroyed is always
     * reached.
     */
    private synchronized void shutdown() {
        try {
            Thread.yield();
            gameView.releaseResources();
        } catch (Exception e) {}
        notifyDestroyed();
    }

    /**
     * Because run is synchronized on this MIDlet, shutdown's lock is reentrant here, and other
     * synchronized calls block for as long as the loop runs.
     */
    public final synchronized void run() {
        // Screen state is reset before initialization, so each run starts from a known state.
        ScreenState.reset();
        // Initialize the game. If this fails cleanup and exit the game.
        if (!gameView.initialize(false)) {
            shutdown();
            return;
        }

        while (running) {
            try {
                gameView.refresh();
                Thread.yield();
            } catch (Exception e) {
                // An exception in one frame is printed and the loop goes on; only clearing running
                // ends it.
                e.printStackTrace();
            }
        }
        shutdown();
    } // public void run()

    /**
     * Implementation of the
     * {@link javax.microedition.lcdui.CommandListener#commandAction}
     * method which elects which command was pressed and executes the
     * appropriate action.
     *
     * @param cmd     the command which was pressed.
     * @param display the displayable that was active when pressing the command.
     */
    public final void commandAction(Command cmd, Displayable display) {
        // STOP and EXIT commands both stop the game; all other command types are ignored.
        switch (cmd.getCommandType()) {
            case Command.STOP:
            case Command.EXIT: {
                stopGame();
                break;
            }
        }
    }
    
    /**
     * Retrieves a property from the JAD file.
     *
     * @param name name of the property.
     * @return the property or null if the property doesn't exist.
     */
    final public String getProperty(String name) {
        return getAppProperty(name);
    } //  getProperty()

    /**
     * Retrieves a property of type integer from the JAD file.
     *
     * @param name name of the property.
     * @return the property, or 0 if it is not a number.
     */
    final public int getIntProperty(String name) {
        // Stays 0 when parsing fails; a missing property passes null to parseInt, which throws
        // NumberFormatException and also yields 0.
        int p = 0;
        try {
            p = Integer.parseInt(getAppProperty(name));
        } catch (NumberFormatException e) {
            // ignore execption
        }
        return p;
    } // getIntProperty()
    
} // class GameMIDlet
