/*
 * A 3D float vector with in-place operations and a static ring of ten reusable instances that
 * obtain hands out.
 */
package unnamed;

public final class Vec3
{
    public float x;
    public float y;
    public float z;
    private static Vec3[] pool;
    private static int poolIndex;
    
    public static final Vec3 obtain(final float n, final float n2, final float n3) {
        // Returns the next pooled vector and advances the index modulo 10. The eleventh call
        // returns the first vector again and overwrites it, so a result must be used or copied
        // before ten more obtains. With the index at 9, pool[9] is returned and the index wraps to
        // 0.
        final Vec3 vec3 = Vec3.pool[Vec3.poolIndex];
        Vec3.poolIndex = (Vec3.poolIndex + 1) % Vec3.pool.length;
        vec3.setXYZ(n, n2, n3);
        return vec3;
    }
    
    public static final Vec3 obtainZero() {
        return obtain(0.0f, 0.0f, 0.0f);
    }
    
    public final void set(final Vec3 vec3) {
        this.x = vec3.x;
        this.y = vec3.y;
        this.z = vec3.z;
    }
    
    public Vec3() {
    }
    
    public Vec3(final float x, final float y, final float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
    
    public final void setXYZ(final float x, final float y, final float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
    
    /**
     * Writes into the first argument, which may be the same object as the second.
     */
    public static final Vec3 scaleInto(final Vec3 vec3, final Vec3 vec4, final float n) {
        vec3.setXYZ(vec4.x * n, vec4.y * n, vec4.z * n);
        return vec3;
    }
    
    public final void add(final Vec3 vec3) {
        this.x += vec3.x;
        this.y += vec3.y;
        this.z += vec3.z;
    }
    
    /**
     * Returns this so that calls can be chained.
     */
    public final Vec3 negate() {
        this.x = -this.x;
        this.y = -this.y;
        this.z = -this.z;
        return this;
    }
    
    public final String toString() {
        return "[" + this.x + ", " + this.y + ", " + this.z + "]";
    }
    
    static {
        new Vec3(0.0f, 0.0f, 0.0f);
        Vec3.pool = new Vec3[] { new Vec3(), new Vec3(), new Vec3(), new Vec3(), new Vec3(), new Vec3(), new Vec3(), new Vec3(), new Vec3(), new Vec3() };
        Vec3.poolIndex = 0;
    }
}
