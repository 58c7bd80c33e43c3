package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

// SpriteRegion: a rectangular region of an image, drawn with a
// top-left anchor. drawAt draws a sub-rectangle relative to the
// region's own offset.
public final class SpriteRegion
{
    public Image image;
    public int width;
    public int height;
    private int srcX;
    private int srcY;


    public SpriteRegion(Image image, int srcX, int srcY, int width, int height)
    {
        this.image = image;
        this.srcX = srcX;
        this.srcY = srcY;
        this.width = width;
        this.height = height;
    }

    public final void draw(Graphics graphics, int x, int y)
    {
        graphics.drawRegion(image, srcX, srcY, width, height, Sprite.TRANS_NONE, x, y, Graphics.TOP | Graphics.LEFT);
    }

    /**
     * srcX and srcY are offsets within this region. width and height are not checked against the
     * region's own size.
     */
    public final void drawAt(Graphics graphics, int srcX, int srcY, int width, int height, int x, int y)
    {
        graphics.drawRegion(image, this.srcX + srcX, this.srcY + srcY, width, height, Sprite.TRANS_NONE, x, y, Graphics.TOP | Graphics.LEFT);
    }
}
