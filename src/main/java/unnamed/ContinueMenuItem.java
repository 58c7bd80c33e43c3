package unnamed;

public final class ContinueMenuItem extends ScoreDialog {

    public ContinueMenuItem() {
        super(17, 0);
    }

    public static final ContinueMenuItem create() {
        return new ContinueMenuItem();
    }

    /**
     * Shows screen 16 when a score waits to be sent, otherwise screen 13; onBackKey() goes back instead.
     */
    public final void onSelectKey() {
        if (!GameSession.getInstance().hasUnsentScore) {
            MenuScreen3.getMenu().push(13);
            return;
        } else {
            MenuScreen3.getMenu().push(16);
            return;
        }
    }

    public final void onBackKey() {
        MenuScreen3.getMenu().popState();
    }
}
