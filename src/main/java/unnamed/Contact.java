/*
 * Holds one contact as an index, a point and a depth.
 */
package unnamed;

public class Contact
{
    public int index;

    public Vec2 point;

    public float depth;

    public Contact(final int index, final Vec2 point, final float depth) {
        this.index = index;
        // Stores the caller's Vec2 reference, so later changes to that vector show here.
        this.point = point;
        this.depth = depth;
    }
}
