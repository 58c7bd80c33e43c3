package unnamed;

/**
 * Holds the global redraw flag.
 */
public final class ScreenState {

	public static boolean dirty;

	public static final void reset() {
		dirty = false;
		MainCanvas.getInstance().graphics.getClipWidth();
		MainCanvas.getInstance().graphics.getClipHeight();
	}

}
