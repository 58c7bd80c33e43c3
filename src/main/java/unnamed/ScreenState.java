package unnamed;

/**
 * Holds the flag for a screen turned sideways (landscape), which rotates the camera and the keys.
 */
public final class ScreenState {

	public static boolean landscape;

	public static final void reset() {
		landscape = false;
		MainCanvas.getInstance().graphics.getClipWidth();
		MainCanvas.getInstance().graphics.getClipHeight();
	}

}
