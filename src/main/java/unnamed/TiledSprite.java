/*
 * Entity that fills a rectangle of its own size by repeating one sprite, cutting off the last row
 * and column of tiles. The size defaults to the sprite's size on load and can be changed with
 * setSize; create returns null when the resource is not found.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class TiledSprite extends Entity {
    public SpriteRegion sprite;
    private short width;
    public short height;

    public static final TiledSprite create(int resourceId) {
        TiledSprite sprite = new TiledSprite();
        if (sprite.load(resourceId)) {
            return sprite;
        }
        return null;
    }

    public final boolean load(int resourceId) {
        this.sprite = ResourceBank.current().getSprite(resourceId);
        if (this.sprite == null) {
            return false;
        }
        this.width = (short)this.sprite.width;
        this.height = (short)this.sprite.height;
        return true;
    }

    public final void setSize(int width, int height) {
        this.width = (short)width;
        this.height = (short)height;
    }

    public final int getWidth() {
        return this.width;
    }

    public final int getHeight2() {
        return this.height;
    }

    public final void paintAt(int originX, int originY) {
        Graphics graphics = MainCanvas.getInstance().graphics;
        int clipX = graphics.getClipX();
        int clipY = graphics.getClipY();
        int clipWidth = graphics.getClipWidth();
        int clipHeight = graphics.getClipHeight();

        // Draws only where its own rectangle meets the current clip, and returns early when they
        // do not overlap.
        int left = Math.max(clipX, originX + this.posX);
        int right = Math.min(clipX + clipWidth, originX + this.posX + this.width);
        int drawWidth = right - left;
        if (drawWidth <= 0) {
            return;
        }

        int top = Math.max(clipY, originY + this.posY);
        int bottom = Math.min(clipY + clipHeight, originY + this.posY + this.height);
        int drawHeight = bottom - top;
        if (drawHeight <= 0) {
            return;
        }

        // The clip cuts the partial last tiles: width 50 with a 20-pixel sprite draws at 0, 20 and
        // 40, the last tile showing 10 pixels. The caller's clip is restored afterwards.
        graphics.setClip(left, top, drawWidth, drawHeight);

        for (int x = originX + this.posX; x < originX + this.posX + this.width; x += this.sprite.width) {
            for (int y = originY + this.posY; y < originY + this.posY + this.height; y += this.sprite.height) {
                MainCanvas.getInstance().drawItem(this.sprite, x, y);
            }
        }

        graphics.setClip(clipX, clipY, clipWidth, clipHeight);
    }
}
