/*
 * Singleton that gives each load stage its weight: stages 0 to 4 sum to 0.05 + 0.30 + 0.05 + 0.30
 * + 0.30 = 1.0, and any other stage weighs 0.
 */
package unnamed;

public final class ProgressTracker extends ProgressTracker2  {
	private static ProgressTracker instance = 
		new ProgressTracker();

	private ProgressTracker()  {
	}

	public static final ProgressTracker getInstance() {
		return instance;
	}

	public final float getStepSize(int stage) {
		switch (stage) {
			default:
				return 0;
			case 0:
				return 0.05f;
			case 1:
				return 0.30f;
			case 2:
				return 0.05f;
			case 3:
				return 0.30f;
			case 4:
				return 0.30f;
		}
	}
}
