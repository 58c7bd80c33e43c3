package unnamed;

/**
 * The game events that LevelManager fans out to its listeners, each listener answering the ones it
 * cares about.
 */
public interface GameListener {

    /** A mission starts. */
    void resetLevel();

    /** The last ball is lost. */
    void onGameOver();

    /** A bonus game begins and the main table waits. */
    void pause();

    /** The mission objective is complete and the hole opens. */
    void resume();

    /** The hole's time ran out: on to the next mission. */
    void advanceStage();

    /** The ball went into the hole: the bonus game is next. */
    void enterBonus();

    /** The bonus game is won. */
    void pauseGame();

    /** The bonus game is lost. */
    void onEnd();

    /** The table tilts. */
    void onCancel();

    /** The table is nudged. */
    void dispatchNextRound();

    /** A ball is lost. */
    void onFinish();

    /** The current mission target, of this kind and value, is hit. */
    void tick(int kind, int value);

    void onHit(PhysicsBody body);

    void onHit(Flipper flipper);

    void onHit(Bumper bumper);

    void onHit(MovingBody body);

    void onHit(VehicleBody vehicle);

    void onEvent(EventSubscriber subscriber);
}
