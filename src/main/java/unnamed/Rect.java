/*
 * Integer rectangle with intersection and union helpers, plus a small static ring of reusable
 * instances handed out by obtain.
 */
package unnamed;

public final class Rect {

    /**
     * obtain cycles through these six objects, so a returned Rect is overwritten by the sixth
     * obtain call after it; e.g. the seventh call returns the same object as the first.
     */
    private static Rect[] pool = {
        new Rect(), new Rect(), new Rect(), new Rect(), new Rect(), new Rect()
    };
    private static int poolIndex = 0;
    public int x = 0, y = 0, width = 0, height = 0;

    public static final Rect obtain() {
        return obtain(0, 0, 0, 0);
    }

    public static final Rect obtain(int x, int y, int width, int height) {
        final Rect r = pool[poolIndex];
        poolIndex = (poolIndex + 1) % pool.length;
        r.set(x, y, width, height);
        return r;
    }

    public Rect() {
    }

    public Rect(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public final void set(int inX, int inY, int inWidth, int inHeight) {
        x = inX;
        y = inY;
        width = inWidth;
        height = inHeight;
    }

    public final void copyFrom(Rect a) {
        x = a.x;
        y = a.y;
        width = a.width;
        height = a.height;
    }

    /**
     * Writes the overlap into i and reports whether it is non-empty; e.g. (0,0,10,10) with
     * (5,5,10,10) gives (5,5,5,5). Rectangles that only touch give width or height 0 and return
     * false, and i may be partly written when false is returned.
     */
    public final boolean intersect(Rect i, Rect b) {
        i.x = Math.max(x, b.x);
        i.width = Math.min(x + width, b.x + b.width) - i.x;
        if (i.width <= 0) {
            return false;
        }
        i.y = Math.max(y, b.y);
        i.height = Math.min(y + height, b.y + b.height) - i.y;
        if (i.height <= 0) {
            return false;
        }
        return true;
    }

    /**
     * Smallest rectangle containing both; e.g. (0,0,2,2) and (5,5,1,1) give (0,0,6,6).
     */
    public static final void union(Rect u, Rect a, Rect b) {
        u.x = Math.min(a.x, b.x);
        u.y = Math.min(a.y, b.y);
        u.width = Math.max(a.x + a.width, b.x + b.width) - u.x;
        u.height = Math.max(a.y + a.height, b.y + b.height) - u.y;
    }

    public final String toString() {
        return "(" + x + ", " + y + ", " + width + ", " + height + ")";
    }
}
