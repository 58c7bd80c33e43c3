/*
 * Draws text from one sprite strip of equal-width glyph frames, and subclasses map each character
 * to a renderer through getGlyph. load must run before drawing or measuring, since sprite,
 * charWidth and charHeight are set only there. From then on every character takes the same width.
 */
package unnamed;

public abstract class BitmapFont
extends TextRenderer
{
    public int             charWidth;
    public int             charHeight;

    public SpriteRegion sprite;

    public BitmapFont()
    {
    }


    public boolean load(int resourceId, int numFrames)
    {
        this.sprite = ResourceBank.current().getSprite(resourceId);

        if (this.sprite == null)
            return false;

        // The strip is split evenly: a 100-pixel strip with 10 frames gives charWidth 10. A
        // numFrames of zero throws ArithmeticException.
        this.charWidth = this.sprite.width / numFrames;
        this.charHeight = this.sprite.height;
        return true;
    }


    public final void drawClipped(String text, int start, int length, int screenX, int screenY)
    {
        for (int i = 0; i < length; i++)
        {
            SpriteRenderer renderer = getGlyph(text.charAt(i + start));

            renderer.drawSprite(this.sprite, screenX, screenY);
            screenX += this.charWidth;
        }
    }

    public final void drawNumber(int number, int digits, int screenX, int screenY)
    {
        // Drawing starts at the rightmost digit and moves left, so numbers come out right-aligned
        // and zero-padded. For example, 42 with 4 digits draws 0, 0, 4, 2. Digits beyond the count
        // are dropped, so 12345 with 3 digits draws 345.
        screenX += (short) ((digits - 1) * this.charWidth);

        for (int i = 0; i < digits; i++)
        {
            SpriteRenderer renderer = getDigitGlyph(number % 10);

            renderer.drawSprite(this.sprite, screenX, screenY);
            number /= 10;
            screenX -= this.charWidth;
        }
    }


    public final int measureIntFormat(int number, int digits)
    {
        // The width depends only on the digit count, matching drawNumber's fixed layout.
        return this.charWidth * digits;
    }


    public final int measureRange(String text, int start, int length)
    {
        return length * this.charWidth;
    }

    public final int getFontHeight()
    {
        return this.charHeight;
    }


    public final SpriteRenderer getDigitGlyph(int digit)
    {
        return getGlyph((char) ('0' + digit));
    }


    public abstract SpriteRenderer getGlyph(char ch);
}
