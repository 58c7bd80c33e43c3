/*
 * Draws a vertical scroll bar for a ContainerGroup and scrolls it from key input. Key down and up
 * events from KeyManager start or stop a timed scroll, and each scheduler tick turns the hold time
 * into an offset at 60 pixels per second. The new offset is clamped and written to the target, and
 * the navigation screen is marked dirty. start must run before keys or ticks arrive, since it
 * registers both listeners and resets the scroll base.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Simple layout renderer for a scroll bar that attaches to a scrolling container.
 */
public final class ScrollBar extends Entity implements KeyHandler2, IntListener {

    public short width;
    private short height;
    public ContainerGroup target;
    /**
     * Despite the names, left tracks the up keys and right the down keys.
     */
    private boolean leftHeld;
    private boolean rightHeld;
    private int leftStartTime;
    private int rightStartTime;
    private int leftDelta;
    private int rightDelta;
    /**
     * Target offset at the start of the current hold; the deltas are added to it.
     */
    private int baseOffset;
    private Color fillColor = new Color();
    private Color borderColor = new Color();
    private Color barColor = new Color();

    public ScrollBar(Color fill, Color border, Color bar) {
        fillColor.copyFrom(fill);
        borderColor.copyFrom(border);
        barColor.copyFrom(bar);
    }

    public static final ScrollBar create(Color fill, Color border, Color bar) {
        return new ScrollBar(fill, border, bar);
    }

    public final void setSize(int inWidth, int inHeight) {
        width = (short) inWidth;
        height = (short) inHeight;
    }

    public final int getWidth() {
        return width;
    }

    public final int getHeight2() {
        return height;
    }

    public final void start() {
        KeyManager.getInstance().addListener(this);
        Scheduler.getInstance().register(this);
        baseOffset = 0;
        rightHeld = false;
        leftHeld = false;
        super.start();
    }

    public final void stop() {
        super.stop();
        Scheduler.getInstance().unregister(this);
        KeyManager.getInstance().removeListener(this);
    }

    public final void paintAt(int viewX, int viewY) {
        Graphics g = MainCanvas.getInstance().graphics;
        g.setColor(borderColor.toRgb());
        g.drawRect(viewX + posX, viewY + posY, width, height);
        g.setColor(barColor.toRgb());
        g.fillRect(viewX + posX + 1, viewY + posY + 1, width - 1, height - 1);
        g.setColor(fillColor.toRgb());
        // Thumb height is the bar's inner height times the visible-to-content ratio, and it slides
        // down by the scrolled fraction. E.g. height 101, ratio 0.25 gives ry 25; with thumb ratio
        // 0.5 it starts (100-25)·0.5+1 = 38.5 below posY.
        int ry = (int) ((height - 1) * getScrollRatio());
        g.fillRect(viewX + posX + 1, (int) (viewY + posY + (height - 1 - ry) * getThumbRatio() + 1), width - 1, ry);
    }

    public final boolean onKeyDown(int keyCode) {
        if (keyCode == 1 || keyCode == 50) // up
        {
            leftHeld = true;
            // Restarts the hold timer from the current offset, so each press measures its own hold
            // time.
            resetScrollBase();
        }
        if (keyCode == 6 || keyCode == 56) // down
        {
            rightHeld = true;
            resetScrollBase();
        }
        return true;
    }

    public final boolean onKeyUp(int keyCode) {
        if (keyCode == 1 || keyCode == 50) // up
        {
            // One last tick before the flag is cleared applies the final hold time, including the
            // minimum step for a quick tap.
            onClockTick(-1);
            leftHeld = false;
            resetScrollBase();
        }
        if (keyCode == 6 || keyCode == 56) // down
        {
            onClockTick(-1);
            rightHeld = false;
            resetScrollBase();
        }
        return true;
    }

    public final void onClockTick(int param) {
        int now = FrameTimer.getInstance().getTimeMs();
        if (leftHeld) {
            // Pixels scrolled so far in this hold at 60 per second; e.g. a 500 ms hold gives 30.
            leftDelta = (int) ((now - leftStartTime) / (float) 1000 * (float) 60);
            // if we let off the key real quick,
            if (param == -1 && (now - leftStartTime) < 150) {
                // A release within 150 ms still moves 9 pixels, so a tap is never lost.
                leftDelta = 9;
            }
        }
        if (rightHeld) {
            rightDelta = (int) (-(now - rightStartTime) / (float) 1000 * (float) 60);
            // if we let off the key real quick,
            if (param == -1 && (now - rightStartTime) < 150) {
                rightDelta = -9;
            }
        }
        int newOffset = baseOffset + leftDelta + rightDelta;
        // The offset ranges from maxHeight minus getMaxHeight, which is negative when the content
        // is taller, up to 0.
        int minOffset = target.maxHeight - target.getMaxHeight();
        if (newOffset < minOffset) {
            newOffset = minOffset;
            // Hitting a limit rebases the hold, so a key held past the end does not build up extra
            // delta.
            resetScrollBase();
        }
        if (newOffset > 0) {
            newOffset = 0;
            resetScrollBase();
        }
        target.setOffset(target.offsetX, newOffset);
        NavigationScreen.getInstance().markDirty();
    }

    private float getScrollRatio() {
        return MathUtil.clampFloat(0, 1, target.maxHeight / (float) target.getMaxHeight());
    }

    private float getThumbRatio() {

        int hiddenContentHeight = target.getMaxHeight() - target.maxHeight;
        // Fraction of the hidden part already scrolled past; e.g. offsetY -75 with 150 hidden
        // gives 0.5.
        return MathUtil.clampFloat(0, 1, -target.offsetY / (float) hiddenContentHeight);


    }

    private void resetScrollBase() {
        baseOffset = target.offsetY;
        rightStartTime = leftStartTime = FrameTimer.getInstance().getTimeMs();
        leftDelta = rightDelta = 0;
    }

    /**
     * amount is a 0..1 fraction of the hidden height, e.g. 0.5 with 150 hidden gives -75. Only
     * baseOffset changes here; the target moves on the next clock tick.
     */
    public final void scrollBy(float amount) {
        // amount is scroll target
        baseOffset = (int) MathUtil.clampFloat(target.maxHeight - target.getMaxHeight(), 0, -(target.getMaxHeight() - target.maxHeight) * amount);
    }
}
