package unnamed;

/**
 * The game events that LevelManager fans out to its listeners, each listener answering the ones it
 * cares about.
 */
public interface GameListener {

    /** A mission starts. */
    void onMissionStart();

    /** The last ball is lost. */
    void onGameOver();

    /** A bonus game begins and the main table waits. */
    void onBonusStart();

    /** The mission objective is complete and the hole opens. */
    void onObjectiveComplete();

    /** The hole's time ran out: on to the next mission. */
    void onHoleTimeout();

    /** The ball went into the hole: the bonus game is next. */
    void onBallInHole();

    /** The bonus game is won. */
    void onBonusWon();

    /** The bonus game is lost. */
    void onBonusLost();

    /** The table tilts. */
    void onTilt();

    /** The table is nudged. */
    void onNudge();

    /** A ball is lost. */
    void onBallLost();

    /** The current mission target, of this kind and value, is hit. */
    void onTargetHit(int kind, int value);

    /**
     * The overload is picked by the argument's declared type at the call site, not by its runtime
     * class.
     */
    void onHit(PhysicsBody body);

    void onHit(Flipper flipper);

    void onHit(Bumper bumper);

    void onHit(MovingBody body);

    void onHit(VehicleBody vehicle);

    /**
     * EventSubscriber reports the hole through this overload, once per ball until it is reset.
     */
    void onHit(EventSubscriber subscriber);
}
