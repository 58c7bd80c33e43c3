/*
 * A collision shape backed by a GridMap raycast model. sweep() casts a body's step against the map
 * and reports what fraction of the step passed before the hit. applyCollision() then pushes the
 * body along the hit normal and moves it to the contact point. activate() loads the map again and
 * adds the shape to the current screen's collision world, and deactivate() removes it.
 */
package unnamed;

public final class TableBonusTarget
        implements Collider {

    private float x;
    private float y;
    private GridMap collisionModel;
    private Vec2 position = new Vec2();
    private Vec2 tmpDelta = new Vec2();
    private Vec2 tmpVector = new Vec2();
    private String modelPath;

    /**
     * The path and size are kept because activate() loads the map again from them.
     */
    public final boolean load(String s, float f, float f1) {
        x = f;
        y = f1;
        modelPath = s;
        collisionModel = GridMap.getInstance();
        if (!collisionModel.load(modelPath, x, y)) {
            return false;
        }
        return true;
    }

    public final void activate() {
        collisionModel.load(modelPath, x, y);
        GameCore.getCurrentScreen().getCollisionWorld().addShape(this);
    }

    public final void deactivate() {
        GameCore.getCurrentScreen().getCollisionWorld().removeShape(this);
    }

    public final boolean register() {
        return true;
    }

    public final void detach() {
    }

    public final void applyCollision(RigidBody rigidbody, CollisionInfo collisioninfo) {
        rigidbody.applyImpulse(0.0F, collisioninfo.normal, 0.3F);
        rigidbody.setPosition(collisioninfo.contactPoint);
    }

    public final boolean sweep(Vec2 vec2, Vec2 vec21, float f, CollisionInfo collisioninfo) {
        // The end point is the start plus the velocity times the step time f.
        Vec2.scaleInto(position, vec21, f);
        Vec2.addInto(position, vec2, position);
        if (collisionModel.raycast(vec2, position, collisioninfo)) {
            Vec2.subtractInto(tmpDelta, position, vec2);
            Vec2.subtractInto(tmpVector, collisioninfo.contactPoint, vec2);
            // Fraction of the step travelled before the hit
            collisioninfo.time = f * Math.min((float) Math.sqrt(tmpVector.lengthSquared() / tmpDelta.lengthSquared()), 1.0F);
            collisioninfo.body = this;
            return true;
        }
        return false;
    }
}
