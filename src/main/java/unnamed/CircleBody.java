/*
 * Keeps a moving point inside an axis-aligned box centred on the origin, shrunk to 90% of the
 * given size. sweep projects the point along velocity for time n and, if that overshoots a side,
 * scales the time back to the moment of crossing. resolveContact then fills the shared
 * CollisionInfo with that time, a contact point clamped into the box and an inward normal.
 * applyCollision applies an impulse along that normal and moves the body to the contact point.
 */
package unnamed;

public final class CircleBody implements Collider
{
    private float halfWidth;

    private float halfHeight;

    private Vec2 tmp;

    public CircleBody(final float width, final float height) {
        this.tmp = new Vec2();
        // Half extents are 90% of half the size, so a width of 4.2 gives 1.89.
        this.halfWidth = 0.9f * width / 2.0f;
        this.halfHeight = 0.9f * height / 2.0f;
    }

    private void resolveContact(final float time, final Vec2 position, final Vec2 velocity, final CollisionInfo info) {
        // Times under 0.01 snap to zero, so a near-instant hit reports contact at the start
        // position.
        if (time < 0.01f) {
            info.time = 0.0f;
        } else {
            info.time = time;
        }
        info.body = this;
        info.contactPoint.copyFrom(velocity);
        info.contactPoint.scale(info.time);
        info.contactPoint.add(position);
        // Clamping keeps the contact point on or inside the box even if rounding put it slightly
        // outside.
        info.contactPoint.x = MathUtil.clampFloat(-this.halfWidth, this.halfWidth, info.contactPoint.x);
        info.contactPoint.y = MathUtil.clampFloat(-this.halfHeight, this.halfHeight, info.contactPoint.y);
    }

    @Override
	public final boolean sweep(final Vec2 position, final Vec2 velocity, final float n, final CollisionInfo info) {
        Vec2.scaleInto(this.tmp, velocity, n);
        this.tmp.add(position);
        float a = n;
        float a2 = n;
        
        if (Math.abs(this.tmp.x) > this.halfWidth) {
            // Shrinks the time by the overshoot's share of the x movement: from x 1.5 with
            // velocity 1 and n 1, tmp.x is 2.5, the overshoot is 0.61, and a becomes 0.39, where x
            // reaches 1.89.
            a *= 1.0f - (Math.abs(this.tmp.x) - this.halfWidth) / Math.abs(this.tmp.x - position.x);
        }
        
        if (Math.abs(this.tmp.y) > this.halfHeight) {
            a2 *= 1.0f - (Math.abs(this.tmp.y) - this.halfHeight) / Math.abs(this.tmp.y - position.y);
        }
        
        // Neither axis overshot, so the path stays inside and there is no contact.
        if (a == n && a2 == n) {
            return false;
        }
        
        // The earlier crossing wins; on a tie the x side is used.
        if (a <= a2) {
            this.resolveContact(a, position, velocity, info);
            
            // The normal points back into the box: -1 when the point left past +halfWidth, +1 past
            // -halfWidth.
            info.normal.set( (this.tmp.x > this.halfWidth) ? -1.0f : 1.0f, 0.0f);
        } else {
            this.resolveContact(a2, position, velocity, info);
            
            info.normal.set(0.0f, (this.tmp.y > this.halfHeight) ? -1.0f : 1.0f);
        }
        
        return true;
    }

    @Override
	public final void applyCollision(final RigidBody rigidBody, final CollisionInfo collisionInfo) {
        rigidBody.applyImpulse(0.0f, collisionInfo.normal, 0.1f);
        
        rigidBody.setPosition(collisionInfo.contactPoint);
    }

    @Override
	public final void detach() {
    }
}
