/*
 * Invisible entity of zero size that switches music tracks as the menu changes state, and silences
 * the music when it stops.
 */
package unnamed;

public final class KeyHandler extends Entity implements InputListener {

	public static final Entity create() {
		return new KeyHandler();
	}

	private void playTrack(int track) {
		GameController.getInstance().music.requestedTrack = track;
		GameController.getInstance().music.play();
	}

	public final void start() {
		super.start();
		// Registers only once started, so state changes before start are not seen.
		MenuScreen3.getMenu().addStateChangeListener(this);
	}

	public final void stop() {
		MenuScreen3.getMenu().removeStateChangeListener(this);
		super.stop();
		// Runs after unregistering, so no later state change can request a new track.
		silenceMusic();
	}

	private void silenceMusic() {
		// Stops the player directly, then sets the requested track to -1 and calls play.
		GameController.getInstance().music.player.stop();
		GameController.getInstance().music.requestedTrack = -1;
		GameController.getInstance().music.play();
	}

	/**
	 * Entering a game state requests track 2 (the game music); leaving one, or coming from state
	 * 0, requests track 1 (the menu music).
	 */
	public final void onStateChange(int previousState, int newState) {
		if (isGameState(newState) && !isGameState(previousState)) {
			playTrack(2);
		} else if (isGameState(previousState) && !isGameState(newState)) {
			playTrack(1);
		} else if (previousState == 0) {
			playTrack(1);
		}
	}

	private boolean isGameState(int state) {
		// The six states in which the game music plays.
		return state == 5 || state == 28 || state == 30 || state == 33 || state == 34 || state == 37;
	}

	public final int getWidth() {
		return 0;
	}

	public final int getHeight2() {
		return 0;
	}
}
