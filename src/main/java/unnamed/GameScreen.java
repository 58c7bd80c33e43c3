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

        GameCore.getEventBus().current().start();

        GameCore.getSubsystem(0).onEnter();

        GameCore.getMainMenu().getWorld().reset();
        GameCore.getEventBus().resetLevel();

        GameCore.getMainMenu().hud.listener = this;

        lastHealth = GameCore.getResourceCache().score;
        timing = false;
        lastTimerValue = 0;
        // -1 is never a selection index, so the first refresh always redraws.
        lastSelection = -1;


    }

    public final void stop() {
        GameCore.getMainMenu().hud.listener = null;

        GameCore.getSubsystem(0).onExit();
        super.stop();

        GameCore.getEventBus().current().deactivate();
    }

    public final void onPrepare() {
        int newHealth = GameCore.getResourceCache().score;
        if (newHealth != lastHealth) {
            lastHealth = newHealth;
            mainLayer.onEvent(0, 0);
        }
    }

    public final void onLayout() {
        // The timer is shown only while timing is set, which resume turns on and advanceStage
        // turns off.
        if (timing) {
            int newTimerValue = GameCore.getEventBus().current().getRemainingMs();
            if (newTimerValue != lastTimerValue) {
                lastTimerValue = newTimerValue;
                mainLayer.onEvent(0, 0);
            }
        }
    }

    public final void onRefresh() {
        int newSelection = GameCore.getEventBus().remaining;
        if (newSelection != lastSelection) {
            lastSelection = newSelection;
            mainLayer.onEvent(0, 0);
        }
    }

    public final int getTimeLeft() {
        return GameCore.getEventBus().current().getRemainingMs();
    }

    public final void onFinish() {
        setHudFrame(52);
    }

    public final void resume() {
        timing = true;
        super.resume();
    }

    public final void advanceStage() {
        timing = false;
        super.advanceStage();
        MenuScreen3.getInstance3().refresh();
    }

    public final void onEvent2(int itemId, int selectedItemIndex) {
        switch (selectedItemIndex) {
            // Selection 5 has the table redrawn whole; item 30 skips pausing subsystem 0.
            case 5:

                GameController.getInstance().scoreboard.scrolling = true;

                if (itemId != 30) {
                    GameCore.getSubsystem(0).onPause();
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
