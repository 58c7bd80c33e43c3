/*
 * A circular bumper. init sets the circle's centre and radius, and onCollide tests each movement
 * from start to end against that circle. A movement that ends inside the circle or crosses it
 * calls toggle, which flips the inherited active flag and reports this bumper through the
 * LevelManager event bus.
 */
package unnamed;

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

	public final void toggle() {
		if (!enabled) return;
		super.toggle();
		// The hit is still reported when paused has blocked the flip in super.toggle.
		LevelManager eb = GameCore.getEventBus();
		eb.onHit(this);
	}


	public final void onCollide(Vec2 start, Vec2 end) {
		boolean inA = circle.contains(start);
		boolean inB = circle.contains(end);
		// A movement that starts inside the circle never counts, so only entering the circle
		// triggers a hit.
		if (inA) return;

		segment.set(start, end);
		if (inB || circle.intersectSegment(segment, tmpA, tmpB) > 0) {
			toggle();
		}
	}

	public final boolean init(ScaledEmitter flash) {
		this.hitCount = flash.index;
		circle.set(flash.point, flash.depth);
		return true;
	}

	public final void onTableEnter() {
		super.onTableEnter();
	}

	public final void onTableExit() {
		super.onTableExit();
	}

	public final boolean register() {
		return true;
	}
}
