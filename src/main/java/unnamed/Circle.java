/*
 * Circle with a public centre and radius, used for point-in-circle tests and for segment
 * intersection. intersectSegment solves a quadratic for the points where start + t·d meets the
 * circle, and writes up to two of them into vectors the caller supplies.
 */
package unnamed;

public final class Circle {

	private Vec2 tempCenter = new Vec2();
	private Vec2 tempDelta = new Vec2();

	public Vec2 center = new Vec2();
	public float radius;

	public Circle() {
	}

	public Circle(Vec2 center, float radius) {
		set(center, radius);
	}

	public final void set(Vec2 pos, float r) {
		center.copyFrom(pos);
		radius = r;
	}

	public final boolean contains(Vec2 point) {
		float distSq = (point.x - center.x) * (point.x - center.x) + (point.y - center.y) * (point.y - center.y);
		final float rSq = radius * radius;
		// The test is strict, so a point exactly on the edge counts as outside.
		if (distSq < rSq) return true;
		return false;
	}

	public final int intersectSegment(LineSegment seg, Vec2 outA, Vec2 outB) {
		tempDelta.copyFrom(seg.start);
		tempDelta.subtract(center);
		// The code takes (-normalY, normalX) as the direction d, so t = 0 is seg.start and t = 1
		// is start + d.
		tempCenter.x = -seg.normalY;
		tempCenter.y = seg.normalX;
		float aSq = tempCenter.x * tempCenter.x + tempCenter.y * tempCenter.y;
		float b = tempCenter.x * tempDelta.x + tempCenter.y * tempDelta.y;
		float cSq = tempDelta.x * tempDelta.x + tempDelta.y * tempDelta.y - radius * radius;

		// Example: centre (0,0), r = 1, start (-2,0) and d = (4,0) give a = 16, b = -8, c = 3 and
		// q = 16, so t1 = 0.25 and t2 = 0.75, which are the points (-1,0) and (1,0).
		float q = b * b - aSq * cSq;
		if (q < 0) return 0;
		q = (float) Math.sqrt(q);
		aSq = 1.0f / aSq;
		float t1 = (-b - q) * aSq;
		float t2 = (-b + q) * aSq;

		int foundCts = 0;

		if (t1 >= 0.0f && t1 <= 1.0f) {
			outA.copyFrom(tempCenter);
			outA.scale(t1);
			outA.add(seg.start);
			foundCts++;
		}
		if (t2 >= 0.0f && t2 <= 1.0f) {
			// Because t1 ≤ t2, outA receives the nearer hit. A tangent gives q = 0, so the same
			// point is counted twice.
			Vec2 pt2 = (foundCts == 0) ? outA : outB;
			pt2.copyFrom(tempCenter);
			pt2.scale(t2);
			pt2.add(seg.start);
			foundCts++;
		}

		return foundCts;
	}


	public final String toString() {
		return "(" + radius + ", " + center + ")";
	}

}
