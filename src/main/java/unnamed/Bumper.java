package unnamed;

/**
 * Circular trigger that toggles when a path enters it from outside.
 */
public final class Bumper extends ToggleState implements Updatable2 {

	private Circle circle = new Circle();
	private boolean enabled;
	private LineSegment segment = new LineSegment();
	private Vec2 tmpA = new Vec2();
	private Vec2 tmpB = new Vec2();
	public int hitCount;

	public Bumper() {
		enabled = true;
	}

	public final void getCenter(Vec2 out) {
		out.copyFrom(circle.center);
	}

	/**
	 * Registers with the event bus on every toggle.
	 */
	public final void update() {
		if (!enabled) return;
		super.update();
		LevelManager eb = GameCore.getEventBus();
		eb.onHit(this);
	}


	/**
	 * A path that starts inside is ignored, so lingering inside does not toggle again.
	 */
	public final void onCollide(Vec2 start, Vec2 end) {
		boolean inA = circle.contains(start);
		boolean inB = circle.contains(end);
		if (inA) return;

		segment.set(start, end);
		if (inB || circle.intersectSegment(segment, tmpA, tmpB) > 0) {
			update();
		}
	}

	public final boolean applyEmitter(ScaledEmitter flash) {
		this.hitCount = flash.index;
		circle.set(flash.point, flash.depth);
		return true;
	}

	public final void onEnd() {
		super.onEnd();
	}

	public final void onCancel() {
		super.onCancel();
	}

	public final boolean canCollide() {
		return true;
	}
}
