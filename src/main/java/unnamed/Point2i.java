/*
 * An integer 2D point stored as two shorts, with a static pool of twelve reusable instances handed
 * out by obtain().
 */
package unnamed;

public final class Point2i {

    static {
        new Point2i(0, 0);
        pool = (new Point2i[]{
            new Point2i(), new Point2i(), new Point2i(), new Point2i(), new Point2i(), new Point2i(), new Point2i(), new Point2i(), new Point2i(), new Point2i(),
            new Point2i(), new Point2i()
        });
        poolIndex = 0;
    }
    public short x;
    public short y;
    // Ring buffer of reusable points handed out by obtain()
    private static Point2i pool[];
    private static int poolIndex;

    /**
     * Hands out pool slots in turn, so the thirteenth call returns the same object as the first
     * and overwrites it; a result that must outlive twelve more calls has to be copied with
     * copyFrom().
     */
    public static final Point2i obtain(int k, int l) {
        Point2i point2i = pool[poolIndex];
        poolIndex = (poolIndex + 1) % pool.length;
        point2i.assign(k, l);
        return point2i;
    }

    public final void copyFrom(Point2i point2i) {
        x = point2i.x;
        y = point2i.y;
    }

    public Point2i() {
    }

    public Point2i(int i, int j) {
        // Casting to short keeps only the low 16 bits, so 70000 becomes 4464.
        x = (short) i;
        y = (short) j;
    }

    public final void set(short newX, short newY) {
        x = newX;
        y = newY;
    }

    private void assign(int i, int j) {
        x = (short) i;
        y = (short) j;
    }

    public final String toString() {
        // Formats through Float, so the point (3, -2) prints as "[3.0, -2.0]".
        return (new StringBuffer()).append("[").append((new Float(x)).toString()).append(", ").append((new Float(y)).toString()).append("]").toString();
    }
}
