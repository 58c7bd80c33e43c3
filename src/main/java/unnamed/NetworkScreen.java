package unnamed;

/**
 * Dialog whose responses depend on the current game state and request type.
 */
public final class NetworkScreen extends ScoreDialog implements IntListener {

    /**
     * Are we currently waiting for the game state?
     */
    private boolean waiting;

    /**
     * Create the dialog.
     */
    public NetworkScreen() {
        // The argument meanings are not shown here; 20 and 0 are passed through to ScoreDialog
        // unchanged.
        super(20, 0);
    }

    /**
     * Entity factory method.
     */
    public static final Entity newInstance() {
        return new NetworkScreen();
    }

    /**
     * Copy the session slots into the game state and register for updates.
     */
    public final void start() {
        super.start();

        waiting = false;

        // Session slots are copied into the game state before the ready check, which relies on
        // them.
        GameState.getInstance().nickname = GameSession.getInstance().nickname;
        GameState.getInstance().password = GameSession.getInstance().password;

        this.waiting = !GameState.getInstance().register();

        // Registered after setup, so onClockTick never runs before waiting has its value.
        Scheduler.getInstance().register(this);
    }

    /**
     * De-register from the scheduling system.
     */
    public final void stop() {
        Scheduler.getInstance().unregister(this);
        super.stop();
    }

    /**
     * Select the next screen depending on the game state.
     */
    public final void onClockTick(int param) {
        // Go to screen 12 while still waiting.
        if (waiting) {
            // While waiting, every scheduled tick navigates to screen 12 again.
            MenuScreen3.getMenu().popAndRefresh(12);
            return;
        }

        if (GameState.getInstance().state == 1) {
            switch (GameState.getInstance().requestType) {
                case 1:
                case 2: {
                    // The best score must be prepared before takeUnsentScore hands it to the game state.
                    GameSession.getInstance().prepareUnsentScore();

                    GameState.getInstance().rank = GameSession.getInstance().takeUnsentScore();
                    // If saveRank fails, waiting is set and the next tick goes to screen 12.
                    this.waiting = !GameState.getInstance().saveRank();
                    return;
                }

                case 4: {
                    GameSession.getInstance().markScoreSent();

                    MenuScreen3.getMenu().popAndRefresh(13);
                    return;
                }
            }
        }

        if (GameState.getInstance().state == 2) {
            switch (GameState.getInstance().requestType) {
                case 1: {
                    // Result code -5 goes to screen 14; any other value goes to screen 12.
                    if (GameState.getInstance().resultCode == -5) {
                        MenuScreen3.getMenu().popAndRefresh(14);
                    } else {
                        MenuScreen3.getMenu().popAndRefresh(12);
                    }
                    return;
                }

                case 2: {
                    if (GameState.getInstance().resultCode == -3) {
                        // Only result code -3 logs in; a failed login falls back to waiting.
                        this.waiting = !GameState.getInstance().login();
                    } else {
                        MenuScreen3.getMenu().popAndRefresh(12);
                    }
                    return;
                }

                case 4: {
                    MenuScreen3.getMenu().popAndRefresh(12);
                    return;
                }
            }

            // Any other request type in state 2 goes to screen 12; other states do nothing on this
            // tick.
            MenuScreen3.getMenu().popAndRefresh(12);
        }
    }

    /**
     * Same as {@link #onBackKey()}.
     */
    public final void onClearKey() {
        this.onBackKey();
    }

    /**
     * Leave this screen.
     */
    public final void onBackKey() {
        MenuScreen3.getMenu().popState();
    }
}
