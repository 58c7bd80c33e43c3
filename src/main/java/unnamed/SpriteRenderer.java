package unnamed;

/**
 * Utility functions for rendering 2D graphics.
 */
public final class SpriteRenderer {

    /**
     * Source region of the sprite to draw.
     */
    public Rect drawState = new Rect();

    /**
     * Draws the region of the given sprite at the given position.
     * 
     * @param sprite target sprite
     * @param x horizontal target position
     * @param y vertical target position
     */
    public final void drawSprite(SpriteRegion sprite, int x, int y) {
        // The region stored in drawState is drawn at x, y; set drawState before each call.
        MainCanvas.getInstance().drawItemScaled(sprite,
            this.drawState.x, this.drawState.y, this.drawState.width, this.drawState.height, x, y);
    }
}
