package unnamed;

/**
 * A collider that can also be given a target point.
 */
public interface TargetListener extends Collider {

    public abstract void setTarget(Vec2 vec2);
}
