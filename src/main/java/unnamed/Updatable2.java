/*
 * Marker interface that adds no members to CollisionListener.
 */
package unnamed;

public interface Updatable2 extends CollisionListener {
}
