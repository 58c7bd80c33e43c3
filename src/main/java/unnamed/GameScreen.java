package unnamed;

/*
 * Screen that runs the gameplay and refreshes its HUD when the tracked values change.
 */
public final class GameScreen extends LevelScreen {

    private int lastHealth;
    private int lastTimerValue;
    private boolean timing;
    private int lastSelection;

    public static final GameScreen create6() {
        return new GameScreen();
    }

    public final void start() {
        super.start();

        GameCore.getEventBus().getTimer().start();

        GameCore.getSubsystem(0).enter();

        GameCore.getMainMenu().getScroller().reset();
        GameCore.getEventBus().resetLevel();

        GameCore.getMainMenu().statusPanel.screen = this;

        lastHealth = GameCore.getResourceCache().health;
        timing = false;
        lastTimerValue = 0;
        // -1 is never a selection index, so the first refresh always redraws.
        lastSelection = -1;


    }

    public final void stop() {
        GameCore.getMainMenu().statusPanel.screen = null;

        GameCore.getSubsystem(0).leave();
        super.stop();

        GameCore.getEventBus().getTimer().stop();
    }

    public final void onPrepare() {
        int newHealth = GameCore.getResourceCache().health;
        if (newHealth != lastHealth) {
            lastHealth = newHealth;
            mainLayer.onEvent(0, 0);
        }
    }

    public final void onLayout() {
        // The timer is shown only while timing is set, which showPause turns on and restartLevel
        // turns off.
        if (timing) {
            int newTimerValue = GameCore.getEventBus().getTimer().getTimeLeft();
            if (newTimerValue != lastTimerValue) {
                lastTimerValue = newTimerValue;
                mainLayer.onEvent(0, 0);
            }
        }
    }

    public final void onRefresh() {
        int newSelection = GameCore.getEventBus().selectedIndex;
        if (newSelection != lastSelection) {
            lastSelection = newSelection;
            mainLayer.onEvent(0, 0);
        }
    }

    public final int getTimeLeft() {
        return GameCore.getEventBus().getTimer().getTimeLeft();
    }

    public final void onAction() {
        setHudFrame(52);
    }

    public final void showPause() {
        timing = true;
        super.showPause();
    }

    public final void restartLevel() {
        timing = false;
        super.restartLevel();
        MenuScreen3.getInstance3().refresh();
    }

    public final void onEvent2(int itemId, int selectedItemIndex) {
        switch (selectedItemIndex) {
            // Selection 5 marks the level complete; item 30 skips finishing subsystem 0.
            case 5:

                GameController.getInstance().scoreboard.levelComplete = true;

                if (itemId != 30) {
                    GameCore.getSubsystem(0).finish();
                }

                break;
        }

    }

    public final void onLeftKey(int view) {
        setScoreText(78, view);
    }

    public final void onRightKey(int view) {
        setScoreText(80, view);
    }

    public final void onUpKey(int view) {
        setScoreText(79, view);
    }
}
