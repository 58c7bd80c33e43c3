/*
 * Contract to sweep a circle from start to end, apply the resulting collision to a RigidBody, and
 * detach.
 */
package unnamed;

public interface Collider {

	boolean sweep(Vec2 start, Vec2 end, float radius, CollisionInfo out);

	void applyCollision(RigidBody body, CollisionInfo info);

	void detach();

}
