/*
 * A mutable 2D float vector. Its instance methods change the vector in place, and some return it
 * for chaining. The static helpers write into an out vector that the caller supplies. obtain hands
 * out one of ten shared temporaries in turn, so a returned vector stays valid only until ten more
 * obtain calls; after that the same object is reused.
 */
package unnamed;

public final class Vec2
{
    public float x;
    public float y;
    public static final Vec2 ORIGIN = new Vec2();
    private static Vec2[] pool;
    private static int poolIndex;

    public static final Vec2 obtain(final float x, final float y) {
        final Vec2 vec2 = Vec2.pool[Vec2.poolIndex];
        // The index wraps around: after slot 9 it returns to slot 0.
        Vec2.poolIndex = (Vec2.poolIndex + 1) % Vec2.pool.length;
        vec2.set(x, y);
        return vec2;
    }

    /**
     * Returns a pooled slot, not ORIGIN, so the caller may change it.
     */
    public static final Vec2 obtainZero() {
        return obtain(0.0f, 0.0f);
    }

    public Vec2() {
    }

    public Vec2(final float x, final float y) {
        this.x = x;
        this.y = y;
    }

    public final void set(final float x, final float y) {
        this.x = x;
        this.y = y;
    }

    public final void copyFrom(final Vec2 vec2) {
        this.x = vec2.x;
        this.y = vec2.y;
    }

    public final void add(final Vec2 vec2) {
        this.x += vec2.x;
        this.y += vec2.y;
    }

    public final void subtract(final Vec2 vec2) {
        this.x -= vec2.x;
        this.y -= vec2.y;
    }

    public final Vec2 scale(final float n) {
        this.x *= n;
        this.y *= n;
        return this;
    }

    /**
     * (3, 4) gives 25.
     */
    public final float lengthSquared() {
        return this.x * this.x + this.y * this.y;
    }

    public final float length() {
        return (float)Math.sqrt(lengthSquared());
    }

    /**
     * A zero vector is left as it is.
     */
    public final Vec2 normalize() {
        // (3, 4) has length 5 and becomes (0.6, 0.8); the zero check avoids dividing by zero.
        final float length = length();
        if (length > 0.0f) {
            scale(1.0f / length);
        }
        return this;
    }

    public final Vec2 negate() {
        this.x = -this.x;
        this.y = -this.y;
        return this;
    }

    public static final float dot(final Vec2 a, final Vec2 b) {
        return a.x * b.x + a.y * b.y;
    }

    /**
     * out may be vec2, because both products are computed before set writes.
     */
    public static final Vec2 scaleInto(final Vec2 out, final Vec2 vec2, final float n) {
        out.set(vec2.x * n, vec2.y * n);
        return out;
    }

    /**
     * out may be a or b.
     */
    public static final Vec2 addInto(final Vec2 out, final Vec2 a, final Vec2 b) {
        out.set(a.x + b.x, a.y + b.y);
        return out;
    }

    /**
     * As in addInto, out may be a or b, since both differences are computed before set.
     */
    public static final Vec2 subtractInto(final Vec2 out, final Vec2 a, final Vec2 b) {
        out.set(a.x - b.x, a.y - b.y);
        return out;
    }

    public final String toString() {
        return "[" + this.x + ", " + this.y + "]";
    }

    static {
        // Ten slots give the pool depth that obtain cycles through.
        Vec2.pool = new Vec2[] { new Vec2(), new Vec2(), new Vec2(), new Vec2(), new Vec2(), new Vec2(), new Vec2(), new Vec2(), new Vec2(), new Vec2() };
        Vec2.poolIndex = 0;
    }
}
