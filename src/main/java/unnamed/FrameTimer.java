package unnamed;

/**
 * Reports game clock time relative to a start time, and whether the game
 * clock is paused.
 */
public final class FrameTimer implements Pausable {
	private static FrameTimer instance = new FrameTimer();
	private int startTime;
	
	public static final Pausable getInstance() {
		return instance;
	}
	
	public final boolean isPaused() {
		return GameClock.getInstance().isPaused();
	}

	/**
	 * Milliseconds of game clock since startTime; startTime is never set here, so this is the raw
	 * elapsed time.
	 */
	public final int getTimeMs() {
		return GameClock.getInstance().elapsedMs - startTime;
	}
}
