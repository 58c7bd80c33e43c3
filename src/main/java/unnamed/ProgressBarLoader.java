/*
 * Draws the loading screen's progress bar. begin paints the background, places the bar sprite
 * along the bottom edge and adds this object as a listener on ConstantCurve. update then redraws
 * the bar for the fraction it receives, and end pops the curve and detaches again. Because update
 * flushes the screen itself, each progress step becomes visible at once.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class ProgressBarLoader implements Updatable
{
    private SpriteRegion sprite;
    private Rect progressRect;
    
    /**
     * The public constructor takes a token it ignores and delegates here.
     */
    private ProgressBarLoader() {
        this.progressRect = new Rect();
    }
    
    /**
     * Draws the full bar and then paints black over its unfilled right part. For example, a
     * 100-pixel bar at 0.3 keeps 30 pixels and blacks out the other 70; at 1.0 the black rectangle
     * has zero width.
     */
    public final void update(final float progress) {
        final Graphics graphics = MainCanvas.getInstance().graphics;
        MainCanvas.getInstance().drawItem(this.sprite, this.progressRect.x, this.progressRect.y);
        graphics.setColor(0);
        // Cover the part of the bar that is not filled yet.
        final int filled = (int)(this.progressRect.width * progress);
        graphics.fillRect(this.progressRect.x + filled, this.progressRect.y, this.progressRect.width - filled, this.progressRect.height);
        GameScreen2.getGameScreen().flushGraphics();
        Thread.yield();
    }
    
    /**
     * The background is drawn first and then released, so the trim can free it before the bar
     * sprite is fetched.
     */
    public final void begin() {
        final Graphics graphics = MainCanvas.getInstance().graphics;
        final SpriteRegion sprite = ResourceBank.current().getSprite(KeyCodes.LOADING_BACKGROUND);
        graphics.setColor(0);
        graphics.fillRect(0, 0, graphics.getClipWidth(), graphics.getClipHeight());
        MainCanvas.getInstance().drawItem(sprite, 0, 0);
        ResourceBank.current().release(KeyCodes.LOADING_BACKGROUND);
        ResourceBank.current().trim();
        this.sprite = ResourceBank.current().getSprite(KeyCodes.PROGRESS_BAR);
        this.progressRect.x = GraphicsUtils.getClipX();
        // Bottom-aligns the bar inside the current clip area, starting at the clip's left edge.
        this.progressRect.y = GraphicsUtils.getClipY() + GraphicsUtils.getClipHeight() - this.sprite.height;
        this.progressRect.height = this.sprite.height;
        this.progressRect.width = this.sprite.width;
        ConstantCurve.getInstance().addListener(this);
        ConstantCurve.getInstance().reset();
    }
    
    /**
     * Pairs with the push(0) that initialize makes after begin; dropping the sprite reference lets
     * it be freed.
     */
    public final void end() {
        ConstantCurve.getInstance().pop();
        ConstantCurve.getInstance().removeListener(this);
        this.sprite = null;
    }
    
    public ProgressBarLoader(final ProgressBarLoaderToken token) {
        this();
    }
}
