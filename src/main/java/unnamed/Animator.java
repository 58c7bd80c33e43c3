package unnamed;

public final class Animator
        implements ScoreObserver {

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

    public final void onGameStart() {
    }

    public final void onSubscribe(EventSubscriber eventsubscriber) {
    }

    public final void onMovingBody(MovingBody movingbody) {
    }

    public final void onTick() {
    }

    public final void onFlipper(Flipper flipper) {
    }

    public final void onMultiball() {
    }

    public final void onLose() {
    }

    public final void onKick() {
    }

    public final void onPhysicsBody(PhysicsBody physicsbody) {
    }

    public final void onBumper(Bumper bumper) {
    }

    public final void onPause() {
    }

    public final void onOver() {
    }

    public final void onNew() {
    }

    public final void onVehicle(VehicleBody vehiclebody) {
    }

    public final void onSave() {
    }

    public final void resetTilt(int i, int j) {
        GameController.getInstance().timeline.tiltState = 0;
    }

    public final void clearTilt() {
        GameController.getInstance().timeline.tiltState = -1;
    }

    public final void clearTiltAlt() {
        GameController.getInstance().timeline.tiltState = -1;
    }

    /**
     * Runs only when the event bus currentIndex is 3 or 4, and the current screen must then be a
     * ChainRig. The tilt state resets when the controller turns from active to inactive.
     */
    public final void updateSoundState() {
        int i;
        if ((i = GameCore.getEventBus().currentIndex + 1) == 4 || i == 5) {
            boolean flag = ((ChainRig) GameCore.getCurrentScreen()).controller.active;
            if (soundOn && !flag) {
                GameController.getInstance().timeline.tiltState = 0;
            }
            soundOn = flag;
        }
    }
}
