package unnamed;

public final class Animator
        implements GameListener {

    public boolean soundOn;

    /**
     * soundOn is cleared so the first check after activation cannot reset the tilt state.
     */
    public final void activate() {
        GameCore.getEventBus().addListener(this);
        soundOn = false;
    }

    public final void deactivate() {
        GameCore.getEventBus().removeListener(this);
    }

    public final void resetLevel() {
    }

    public final void onEvent(EventSubscriber eventsubscriber) {
    }

    public final void onHit(MovingBody movingbody) {
    }

    public final void dispatchNextRound() {
    }

    public final void onHit(Flipper flipper) {
    }

    public final void resume() {
    }

    public final void onFinish() {
    }

    public final void onCancel() {
    }

    public final void onHit(PhysicsBody physicsbody) {
    }

    public final void onHit(Bumper bumper) {
    }

    public final void pause() {
    }

    public final void onGameOver() {
    }

    public final void advanceStage() {
    }

    public final void onHit(VehicleBody vehiclebody) {
    }

    public final void pauseGame() {
    }

    public final void tick(int i, int j) {
        GameController.getInstance().timeline.requestedTrack = 0;
    }

    public final void enterBonus() {
        GameController.getInstance().timeline.requestedTrack = -1;
    }

    public final void onEnd() {
        GameController.getInstance().timeline.requestedTrack = -1;
    }

    /**
     * Runs only when the event bus currentIndex is 3 or 4, and the current screen must then be a
     * ChainRig. The tilt state resets when the controller turns from active to inactive.
     */
    public final void updateSoundState() {
        int i;
        if ((i = GameCore.getEventBus().currentIndex + 1) == 4 || i == 5) {
            boolean flag = ((ChainRig) GameCore.getCurrentScreen()).controller.moving;
            if (soundOn && !flag) {
                GameController.getInstance().timeline.requestedTrack = 0;
            }
            soundOn = flag;
        }
    }
}
