/*
 * Singleton step curve with all its weight on the first step: getStepSize returns 1.0 for index 0
 * and 0.0 for any other index.
 */
package unnamed;

public final class ConstantCurve extends ProgressTracker2 {

	private static ConstantCurve INSTANCE = new ConstantCurve();

	private ConstantCurve() {
	}

	public static final ConstantCurve getInstance() {
		return INSTANCE;
	}

	public final float getStepSize(int i) {
		switch (i) {
			case 0:
				return 1.0f;
			default:
				return 0.0f;
		}
	}

}
