/*
 * Cuts a sprite strip into equal frames and draws the selected one at a set offset. The
 * constructor lays frames out horizontally when the frame is narrower than the sprite and
 * vertically when it is shorter, vertical winning if both. setFrameIndices remaps which strip
 * frame each logical index selects.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class SpriteFrames {
    private SpriteRegion sprite;
    private int offsetX;
    private int offsetY;
    public int frameWidth;
    public int frameHeight;
    private int frameCount;
    private int stepX;
    private int stepY;
    private int currentFrame;
    private int[] frameIndices;
    public SpriteFrames(SpriteRegion sprite, int frameWidth, int frameHeight) {
        this.offsetX = 0;
        this.offsetY = 0;
        this.currentFrame = 0;
        this.frameIndices = null;
        this.frameWidth = frameWidth;
        this.frameHeight = frameHeight;
        this.sprite = sprite;
        // A 64-pixel-wide sprite with 16-pixel frames gives 4 frames stepping 16 in x, so frame 2
        // is drawn from x 32.
        if (this.frameWidth < sprite.width) {
            this.frameCount = sprite.width / this.frameWidth;
            this.stepX = this.frameWidth;
            this.stepY = 0;
        }
        if (this.frameHeight < sprite.height) {
            this.frameCount = sprite.height / this.frameHeight;
            this.stepX = 0;
            this.stepY = this.frameHeight;
        }
        this.frameIndices = new int[this.frameCount];
        int i = 0;
        while (i < this.frameCount) {
            // Starts as the identity mapping 0, 1, 2 and so on.
            this.frameIndices[i] = i++;
        }
    }

    public final void setOffset(int offsetX, int offsetY) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    public final void selectFrame(int index) {
        this.currentFrame = this.frameIndices[index];
    }

    public final void draw(Graphics graphics) {
        MainCanvas.getInstance().drawItemScaled(this.sprite, this.currentFrame * this.stepX, this.currentFrame * this.stepY, this.frameWidth, this.frameHeight, this.offsetX, this.offsetY);
    }

    public final void setFrameIndices(int[] indices) {
        // Copies the given array, so later changes by the caller do not affect the mapping.
        this.frameIndices = new int[indices.length];
        for (int i = 0; i < indices.length; ++i) {
            this.frameIndices[i] = indices[i];
        }
    }
}
