/*
 * Runs the gameplay screen. start wires the event bus, subsystem 0, the ball and the table's
 * pattern watcher to this screen and seeds the cached HUD values, and stop undoes that wiring.
 * Each refresh method compares one live value with its cached copy and repaints the whole main
 * layer only when the value has changed. The bonus and objective callbacks forward to LevelScreen
 * with fixed text or frame codes.
 */
package unnamed;

/*
 * Screen that runs the gameplay and refreshes its HUD when the tracked values change.
 */
public final class GameScreen extends LevelScreen {

    /**
     * Last score painted, seeded in start with the current score so the first refreshScore does
     * not repaint an unchanged value.
     */
    private int lastScore;
    private int lastTimerValue;
    private boolean timing;
    /**
     * Seeded with -1 in start, so the first refreshBalls repaints unless ballsLeft is itself -1.
     */
    private int lastBallsLeft;

    public static final GameScreen create() {
        return new GameScreen();
    }

    public final void start() {
        super.start();

        GameCore.getEventBus().current().start();

        GameCore.getSubsystem(0).onEnter();

        GameCore.getMainTable().getBall().reset();
        GameCore.getEventBus().onMissionStart();

        // Registers this screen with the table's pattern watcher; stop sets it back to null before
        // the subsystem and the base screen shut down.
        GameCore.getMainTable().patternWatcher.screen = this;

        lastScore = GameCore.getScoreTracker().score;
        timing = false;
        lastTimerValue = 0;
        // The timer stays hidden and its cache is zero until onObjectiveComplete sets timing.
        lastBallsLeft = -1;


    }

    /**
     * Tears down in roughly the reverse order of start: watcher link, subsystem 0, base screen,
     * then the current event-bus entry.
     */
    public final void stop() {
        GameCore.getMainTable().patternWatcher.screen = null;

        GameCore.getSubsystem(0).onExit();
        super.stop();

        GameCore.getEventBus().current().deactivate();
    }

    public final void refreshScore() {
        int newScore = GameCore.getScoreTracker().score;
        if (newScore != lastScore) {
            lastScore = newScore;
            // Any tracked change repaints the whole main layer from the origin, not only the
            // changed field.
            mainLayer.paintAt(0, 0);
        }
    }

    public final void refreshTimer() {
        // The timer is shown only while timing is set, which onObjectiveComplete turns on and
        // onHoleTimeout turns off.
        if (timing) {
            int newTimerValue = GameCore.getEventBus().current().getRemainingMs();
            if (newTimerValue != lastTimerValue) {
                lastTimerValue = newTimerValue;
                mainLayer.paintAt(0, 0);
            }
        }
    }

    public final void refreshBalls() {
        int newBallsLeft = GameCore.getEventBus().ballsLeft;
        if (newBallsLeft != lastBallsLeft) {
            lastBallsLeft = newBallsLeft;
            mainLayer.paintAt(0, 0);
        }
    }

    public final int getTimeLeft() {
        // Reads the event bus directly, so unlike refreshTimer it returns a value even while
        // timing is off.
        return GameCore.getEventBus().current().getRemainingMs();
    }

    public final void onBallLost() {
        setHudFrame(52);
    }

    public final void onObjectiveComplete() {
        timing = true;
        super.onObjectiveComplete();
    }

    public final void onHoleTimeout() {
        timing = false;
        super.onHoleTimeout();
        // After the base timeout handling, the menu from MenuScreen3 is refreshed.
        MenuScreen3.getMenu().refresh();
    }

    public final void onStateChange(int previousState, int newState) {
        switch (newState) {
            // State 5 has the table redrawn whole; coming from 30 does not start play of subsystem 0.
            case 5:

                GameController.getInstance().tableView.scrolling = true;

                if (previousState != 30) {
                    GameCore.getSubsystem(0).startPlay();
                }

                break;
        }

    }

    public final void showEvelBonus(int view) {
        setScoreText(78, view);
    }

    public final void showBumperBonus(int view) {
        setScoreText(80, view);
    }

    public final void showReboundBonus(int view) {
        setScoreText(79, view);
    }
}
