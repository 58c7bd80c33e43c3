package unnamed;

public final class ContinueMenuItem extends ScoreDialog {

    public ContinueMenuItem() {
        super(17, 0);
    }

    public static final ContinueMenuItem create() {
        return new ContinueMenuItem();
    }

    /**
     * Shows screen 16 when a save exists, otherwise screen 13; show() goes back instead.
     */
    public final void hide() {
        if (!GameSession.getInstance().hasSave) {
            MenuScreen3.getInstance3().push(13);
            return;
        } else {
            MenuScreen3.getInstance3().push(16);
            return;
        }
    }

    public final void show() {
        MenuScreen3.getInstance3().popState();
    }
}
