package unnamed;

import java.util.Enumeration;
import java.util.Vector;

/**
 * A collision shape composed of multiple collision primitives; also knows
 * about a bounding box for the shape, so that we avoid testing the parts
 * when the segment does not touch the box at all.
 */
public final class CompoundShape implements Collider {
	/**
	 * The bounding box that represents the region within which the
	 * shape may exist.
	 */
	public BoundingBox region;
	
	/**
	 * The parts whose position lies within the region.
	 */
	private Vector shapes;

	/**
	 * Shared scratch objects; not thread safe.
	 */
	private static Vec2 scratchVector = new Vec2();
	/**
	 * Shared by every instance, so sweep must not run on two threads at once or nest.
	 */
	private static CollisionInfo bestHit = new CollisionInfo();
	private LineSegment scratchRay;
	
	/**
	 * Constructs a new CompoundShape with a given bounding box.
	 * All parts whose position lies within the region are included in the
	 * CompoundShape.
	 *
	 * @param region the region within which shapes may exist
	 * @param parts the candidate shape primitives; some may be included in this
	 * shape, and some may be ignored as being outside the specified region.
	 */ 
	public CompoundShape(final BoundingBox region, final Vector parts) {
		this.shapes = new Vector();
		this.scratchRay = new LineSegment();
		
		/* Keeps a copy of the region. */
		this.region = new BoundingBox(region);
		
		final Vec2 tempVec = new Vec2();

		for (final Enumeration potentialParts = parts.elements(); potentialParts
				.hasMoreElements();) {
			final TargetListener shape = (TargetListener) potentialParts.nextElement();
			shape.getPosition(tempVec);
			if (this.region.containsPoint(tempVec)) {
				/* Keeps the parts whose position is inside the region. */
				this.shapes.addElement(shape);
			}
		}
	}
	
	/**
	 * Tests if the segment starting at start, going along direction for the
	 * given length, intersects the contained shapes; on a hit, colisionInfo
	 * holds the data of the earliest hit.
	 *
	 * @param start the starting point of the segment
	 * @param direction the direction of the segment
	 * @param length the length of the segment
	 * @param colisionInfo used to return the collision data
	 * @returns true if any contained shape was hit
	 */
	public final boolean sweep(final Vec2 start, final Vec2 direction,
			final float length, final CollisionInfo colisionInfo) {
		
		scratchVector.copyFrom(direction);
		scratchVector.scale(length);
		scratchVector.add(start);
		
		/* If the segment does not touch the region, nothing is hit. */
		this.scratchRay.set(start, scratchVector);
		
		// The whole-region test is done first so the parts are only tested when the segment
		// reaches the region.
		if (!this.region.containsPoint(start)
				&& !this.region.containsPoint(scratchVector)
				&& !this.region.intersectsRay(scratchRay)) {
			return false;
		}
		
		/* Otherwise, tests each contained shape and keeps the earliest hit.*/
		boolean intersects = false;
		for (int i = 0; i < shapes.size() ; i++) {
			final TargetListener stepShape = (TargetListener) shapes
					.elementAt(i);
			// Each part writes into colisionInfo, so the best hit is saved aside and copied back
			// at the end; on a miss colisionInfo may still hold the last part's data.
			if (stepShape.sweep(start, direction,
					length, colisionInfo)) {
				// The first hit is kept, and after that only a strictly earlier time replaces it.
				if (!intersects || colisionInfo.time < bestHit.time) {
					intersects = true;
					bestHit.copyFrom(colisionInfo);
				}
			}
		}

		if (intersects) {
			colisionInfo.copyFrom(bestHit);
		}

		return intersects;
	}
	
	/**
	 * Empty (no side effect) implementation to conform to/satisfy the interface.
	 */
	public final void detach() {
	}
	
	/**
	 * Empty (no side effect) implementation to conform to/satisfy the interface.
	 */
	public final void applyCollision(final RigidBody body,
			final CollisionInfo colisionInfo) {
	}
	
	/**
	 * Registers this shape.
	 */
	public final boolean register() {
		GameCore.getMainTable().collisionWorld.addShape(this);
		return true;
	}
}
