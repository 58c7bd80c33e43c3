package unnamed;

/**
 * Told of every move of the ball it listens to, whether or not the move hit anything.
 */
public interface CollisionListener {

    /**
     * Called even when the move hit nothing, so a call is no proof of contact.
     */
    void onCollide(Vec2 from, Vec2 to);
}
