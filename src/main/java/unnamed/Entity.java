package unnamed;

/**
 * 2D screen entity with entered and started state flags and a screen
 * position.
 */
public abstract class Entity {

    /**
     * Bit 0 means started and bit 1 means entered; no method clears the entered bit.
     */
    private byte flags = 0;

    /**
     * Screen placement.
     *
     */
    public short posX = 0;

    /**
     * Screen placement.
     *
     */
    public short posY = 0;

    /**
     * Marks the entity as entered and not started.
     *
     * @return entering
     */
    public boolean enter() {
        // Entering clears started and sets entered, so start must follow enter to make the entity
        // active.
        this.flags &= ~(1 << 0);
        this.flags |= (1 << 1);
        return true;
    }

    /**
     * Marks the entity as started.
     */
    public void start() {
        this.flags |= (1 << 0);
    }

    /**
     * Clears the started flag.
     */
    public void stop() {
        this.flags &= ~(1 << 0);
    }


    public final boolean isEntered() {
        return (this.flags & (1 << 1)) != 0;
    }


    public final boolean isStarted() {
        return (this.flags & (1 << 0)) != 0;
    }


    public final void setPosition(int x, int y) {
        // Coordinates are cut to short, so values beyond ±32767 wrap.
        this.posX = (short) x;
        this.posY = (short) y;
    }

    /**
     * Callback for a user input event at the given position. Does nothing by
     * default.
     *
     * @param x absolute x coordinate of the screen event
     * @param y absolute y coordinate of the screen event
     */
    public void paintAt(int x, int y) {
    }

    /**
     * Implemented by subclasses, such as MenuScreen with its setSize values.
     */
    public abstract int getWidth();


    public abstract int getHeight2();
}
