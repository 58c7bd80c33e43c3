/*
 * A solid rectangle entity with a given width and height, filled with one color and drawn at its
 * position offset by the paint origin.
 */
package unnamed;

public final class ScrollBar2 extends Entity {

    public short width;
    public short height;
    /**
     * A new Color of its own, filled by copyFrom() in the constructor rather than pointing at the
     * caller's object.
     */
    public Color fillColor = new Color();

    public ScrollBar2(int i, int j, Color color) {
        // Sizes are stored as shorts, so values above 32767 wrap around.
        width = (short) i;
        height = (short) j;
        fillColor.copyFrom(color);
    }

    public static final Entity create(int i, int j, Color color) {
        return createRect(i, j, color);
    }

    public static final ScrollBar2 createRect(int i, int j, Color color) {
        return new ScrollBar2(i, j, color);
    }

    public final int getWidth() {
        return width;
    }

    public final int getHeight2() {
        return height;
    }

    public final void setSize(int i, int j) {
        width = (short) i;
        height = (short) j;
    }

    public final void paintAt(int i, int j) {
        MainCanvas.getInstance().graphics.setColor(fillColor.toRgb());
        // Example: with posX 5 and i 10, the fill starts at x 15.
        MainCanvas.getInstance().graphics.fillRect(i + posX, j + posY, width, height);
    }
}
