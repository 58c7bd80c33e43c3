package unnamed;

/**
 * A collider that can report where it stands.
 */
public interface TargetListener extends Collider {

    public abstract void getPosition(Vec2 out);
}
