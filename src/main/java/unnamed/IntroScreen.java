/*
 * Animated sprite that is shown while the main table's hole is active and hidden otherwise. It
 * loops the frames 0, 1, 2, 1 at ten frames per second.
 */
package unnamed;

public final class IntroScreen extends Actor {

	private EventSubscriber hole;
	private SpriteFrames animator;

	public IntroScreen() {
		super(38);
	}

	public final boolean load() {
		hole = GameCore.getMainTable().hole;
		if (!super.load()) {
			return false;
		}
		// The image is a strip of three frames of equal width.
		animator = new SpriteFrames(image, image.width / 3, image.height);
		if (animator == null) {
			return false;
		}
		int[] frames = {0, 1, 2, 1};
		animator.setFrameIndices(frames);
		// Screen and position sizes are set to one frame, not the whole strip.
		screenPos.width = animator.frameWidth;
		screenPos.height = animator.frameHeight;
		position.width = screenPos.width;
		position.height = screenPos.height;
		return true;
	}

	public final void paintFront(Rect clip) {
		animator.setOffset(screenPos.x, screenPos.y);
		// Time in 100 ms units; example: 1250 ms gives 12, and 12 % 4 = 0 selects the first entry
		// of the frame sequence.
		int elapsed = GameClock2.getInstance().getTimeMs() / 100;
		animator.selectFrame(elapsed % 4);
		animator.draw(MainCanvas.getInstance().graphics);
	}

	public final void update() {
		// Visible only while the main table's hole is open.
		if (hole.active) {
			activate();
			return;
		}
		deactivate();
	}
}
