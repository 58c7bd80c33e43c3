package unnamed;

public final class KeyHandler extends Entity implements InputListener {

	public static final Entity create() {
		return new KeyHandler();
	}

	private void sendKey(int track) {
		GameController.getInstance().music.requestedTrack = track;
		GameController.getInstance().music.play();
	}

	public final void start() {
		super.start();
		MenuScreen3.getMenu().addStateChangeListener((InputListener) this);
	}

	public final void stop() {
		MenuScreen3.getMenu().removeStateChangeListener((InputListener) this);
		super.stop();
		clearKey();
	}

	/**
	 * Stops the player and then plays with track -1 requested, so nothing stays queued after stop.
	 */
	private void clearKey() {
		GameController.getInstance().music.player.stop();
		GameController.getInstance().music.requestedTrack = -1;
		GameController.getInstance().music.play();
	}

	/**
	 * When an action key is gained, track 2 is requested; when one is lost, or type is 0, track 1
	 * is requested.
	 */
	public final void onStateChange(int type, int arg) {
		if (isActionKey(arg) && !isActionKey(type)) {
			sendKey(2);
		} else if (isActionKey(type) && !isActionKey(arg)) {
			sendKey(1);
		} else if (type == 0) {
			sendKey(1);
		}
	}

	private boolean isActionKey(int code) {
		return code == 5 || code == 28 || code == 30 || code == 33 || code == 34 || code == 37;
	}

	public final int getWidth() {
		return 0;
	}

	public final int getHeight2() {
		return 0;
	}
}
