package unnamed;

/**
 * Sprite shown or hidden depending on whether a flipper is at its maximum
 * angle.
 *
 */
public final class ToggleSprite extends Actor {

    /**
     * Side of the board to which the toggle sprite is attached to.
     */
    private int side;

    /**
     * Type of the toggle sprite; type 1 is shown at the maximum angle, other
     * types otherwise.
     */
    private int mode;

    /**
     * Flipper to which the sprite is attached.
     */
    private Flipper flipper;

    /**
     * The sprite index is derived from side, type and variant.
     */
    public ToggleSprite(int side, int type, int variant) {
        // For example side 1, type 1, variant 0 gives 4 + 2 + 0 = 6; variant must stay below 2 and
        // type below 2 so ids do not collide.
        super(0x00 + (side * 4) + (type * 2) + (variant));

        this.side = side;
        this.mode = type;
    }


    public final boolean load() {
        // Side 0 uses the main table's flipperLeft; any other side uses flipperRight. load must run
        // before any paint or update call.
        this.flipper = (this.side == 0 ? GameCore.getMainTable().flipperLeft : GameCore.getMainTable().flipperRight);
        return super.load();
    }


    public final void enqueueFront(Rect clip) {
        update();
        // The queue methods act only when not active, while the paint methods act only when
        // active; update runs first in each.
        if ((this.layer == typeFront) && !this.active) {
            super.enqueueFront(clip);
        }
    }


    public final void enqueueBack(Rect clip) {
        update();
        if ((this.layer == typeBack) && !this.active) {
            super.enqueueBack(clip);
        }
    }


    public final void paintFront(Rect clip) {
        update();
        if (this.active) {
            super.paintFront(clip);
        }
    }


    public final void paintBack(Rect clip) {
        update();
        if (this.active) {
            super.paintBack(clip);
        }
    }


    public final void draw(Rect clip) {
        this.paintFront(clip);
    }


    public final void render(Rect clip) {
        this.paintBack(clip);
    }


    public final void update() {
        if (this.mode == 1) {
            // An exact float comparison, so the sprite switches only when the angle equals the
            // maximum exactly.
            if (this.flipper.angle == this.flipper.getMaxAngle()) {
                activate();
            } else {
                deactivate();
            }
        } else {
            if (this.flipper.angle == this.flipper.getMaxAngle()) {
                deactivate();
            } else {
                activate();
            }
        }
    }
}
