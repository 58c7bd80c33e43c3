package unnamed;

public final class Animator
        implements GameListener {

    public boolean ballWasMoving;

    /**
     * ballWasMoving is cleared so the first check after activation cannot request the jingle.
     */
    public final void activate() {
        GameCore.getEventBus().addListener(this);
        ballWasMoving = false;
    }

    public final void deactivate() {
        GameCore.getEventBus().removeListener(this);
    }

    public final void onMissionStart() {
    }

    public final void onHit(EventSubscriber eventsubscriber) {
    }

    public final void onHit(MovingBody movingbody) {
    }

    public final void onNudge() {
    }

    public final void onHit(Flipper flipper) {
    }

    public final void onObjectiveComplete() {
    }

    public final void onBallLost() {
    }

    public final void onTilt() {
    }

    public final void onHit(PhysicsBody physicsbody) {
    }

    public final void onHit(Bumper bumper) {
    }

    public final void onBonusStart() {
    }

    public final void onGameOver() {
    }

    public final void onHoleTimeout() {
    }

    public final void onHit(VehicleBody vehiclebody) {
    }

    public final void onBonusWon() {
    }

    public final void onTargetHit(int i, int j) {
        GameController.getInstance().music.requestedTrack = 0;
    }

    public final void onBallInHole() {
        GameController.getInstance().music.requestedTrack = -1;
    }

    public final void onBonusLost() {
        GameController.getInstance().music.requestedTrack = -1;
    }

    /**
     * Runs only when the event bus currentIndex is 3 or 4, and the current screen must then be a
     * ChainRig. The jingle is requested when the ball turns from moving to landed.
     */
    public final void checkBallLanded() {
        int i;
        if ((i = GameCore.getEventBus().currentIndex + 1) == 4 || i == 5) {
            boolean flag = ((ChainRig) GameCore.getCurrentScreen()).bonusBall.moving;
            if (ballWasMoving && !flag) {
                GameController.getInstance().music.requestedTrack = 0;
            }
            ballWasMoving = flag;
        }
    }
}
