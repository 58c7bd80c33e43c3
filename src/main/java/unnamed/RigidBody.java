/*
 * Base for a moving body that steps through a frame by sweeping its velocity against the current
 * screen's collision world. Each sweep either moves the body by the whole step or lets the hit
 * collider respond and use up part of the time. After every sweep the registered listeners get the
 * old and new positions. Subclasses supply update, which is given the time each sweep consumed,
 * and isFinished, which pauses the body at the end of a step.
 */
package unnamed;

import java.util.Vector;

/*
 * Base type for a moving body that sweeps against the collision world on
 * every step and reports its movement to registered listeners.
 */
public abstract class RigidBody {

    /**
     * Same starting point that reset restores.
     */
    public Vec2 position = new Vec2(4.21f, 2.5f);
    public Vec2 velocity = new Vec2(0, 0);
    private Vec2 tempVector = new Vec2();
    private CollisionInfo collisionInfo = new CollisionInfo();
    private Vector listeners = new Vector(); // of CollisionListener
    private Vec2 previousPosition = new Vec2();

    public boolean running;
    public float radius;
    public static final Vec2 GRAVITY = new Vec2(0, -10.0f);

    public final boolean load() {
        radius = 0.24f;
        return true;
    }

    public final boolean register() {
        return true;
    }

    public void reset() {
        running = false;
        position.set(4.21f, 2.5f);
        velocity.set(0, 0);
    }

    public void halt() {
        running = false;
    }

    public final void setPosition(Vec2 inPos) {
        position.copyFrom(inPos);
    }

    /**
     * Removes the part of the velocity along the normal that falls below splitVel and reflects it
     * with the given restitution. E.g. v=(0,-5), n=(0,1), splitVel 0, restitution 0.5: deg=-5, v
     * gains 7.5·n, giving (0,2.5).
     */
    public final void applyImpulse(float splitVel, Vec2 surfNormal, float restitution) {

        float oldLen = 0.0f;
        // The speed check only runs when splitVel is 0, since a non-zero splitVel can add speed on
        // purpose.
        if (splitVel == 0.0F) {
            oldLen = velocity.lengthSquared();
        }

        // nothing to do if the body is already moving away from the surface
        float deg = Vec2.dot(velocity, surfNormal) - splitVel;
        if (deg >= 0.0F) {
            return;

        }

        // then add the incoming proportion to the surface normal
        Vec2.scaleInto(tempVector, surfNormal, -(1 + restitution) * deg);
        velocity.add(tempVector);

        if (splitVel == 0.0F) {
            float newLen = velocity.lengthSquared();
            if (newLen > oldLen) {
                System.err.println("after applyImplulse speed is increased " + oldLen + " " + newLen);
            }
        }

    }

    public final void applyDrag(float slide, Vec2 surfNormal) {
        // replace the velocity component along the surface normal with the given slide value
        Vec2.scaleInto(tempVector, surfNormal, slide - Vec2.dot(velocity, surfNormal));
        velocity.add(tempVector);

    }

    public abstract void update(float delta);

    private float resolveCollisions(float timestep) {
        if (timestep < 0) {
            System.err.println("resolveCollisions dt < 0");
        }
        // Sweeps the path position + velocity·timestep; on a hit, collisionInfo holds the
        // collider, normal, contact point and hit time.
        boolean hit = GameCore.getCurrentScreen().getCollisionWorld().intersect(position, velocity, timestep, collisionInfo);
        previousPosition.copyFrom(position);
        float timeUsed = timestep;
        if (hit) {
            // On a hit the body is not advanced here; the collider's applyCollision decides the
            // new position and velocity, then detach is called on it.
            collisionInfo.body.applyCollision(this, collisionInfo);
            collisionInfo.body.detach();
            // Only the time up to the hit is consumed, and step sweeps again with the remainder.
            timeUsed = collisionInfo.time;
        } else {
            Vec2.scaleInto(tempVector, velocity, timestep);
            position.add(tempVector);
        }
        notifyListeners(previousPosition, position);
        return timeUsed;
    }

    public void start() {
        running = true;
    }

    public void pause() {
        running = false;
    }

    public abstract boolean isFinished();

    /**
     * A frame may be split into several sweeps, one per collision, until the time is used up or
     * running is cleared.
     */
    public void step(float delta) {

        if (!running) {
            return;

        }


        int numSep = 0;
        int numStuck = 0;
        while (delta > 0.0F && running) {
            float timeUsed = resolveCollisions(delta);
            update(timeUsed);

            delta -= timeUsed;

            // if we have collided enough times without moving, stop for this frame
            if (timeUsed < 0.001) {
                if (++numStuck > 3) {
                    break;
                }
            }

        }
        // Checked after the loop, even when the loop ended early.
        if (isFinished()) {
            pause();
        }
    }

    public final void setVelocity(Vec2 vel) {
        velocity.copyFrom(vel);
    }

    public final void addListener(CollisionListener listener) {
        listeners.addElement(listener);
    }

    public final void removeListener(CollisionListener listener) {
        listeners.removeElement(listener);
    }

    private void notifyListeners(Vec2 previousPosition, Vec2 position) {
        for (int i = 0; i < listeners.size(); ++i) {

            CollisionListener listener = (CollisionListener) listeners.elementAt(i);
            listener.onCollide(previousPosition, position);
        }
    }
}
