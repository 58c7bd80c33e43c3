/*
 * Draws text with a device proportional font in a single colour. Instances are shared through a
 * registry keyed by size, style and colour. getCachedFont builds a FontKey and returns the stored
 * TextFont on a match; otherwise it creates one and stores it, so equal requests share one font.
 */
package unnamed;

import javax.microedition.lcdui.Font;

public final class TextFont
extends TextRenderer
{
    private static final class FontKey
    {
        private int    size;
        private int    style;
        private Color  color    = new Color();


        FontKey(int size, int style, Color color)
        {
            this.size = size;
            this.style = style;
            this.color.copyFrom(color);
        }


        public final boolean equals(Object obj)
        {
            FontKey other = (FontKey) obj;

            if (this.size == other.size && this.style == other.style && this.color.equals(other.color))
                return true;

            return false;
        }


        public final int hashCode()
        {
            // Every key hashes to 0, so only equals tells keys apart in any hash lookup.
            return 0;
        }
    }

    public Font         font;
    public Color        color    = new Color();


    public TextFont(int size, int style, Color color)
    {
        // Size and style are passed on as given; the face is always proportional.
        this.font = Font.getFont(Font.FACE_PROPORTIONAL, style, size);
        this.color.copyFrom(color);
    }


    public static final TextRenderer getCachedFont(int size, Color color)
    {
        // Style 0 is Font.STYLE_PLAIN.
        return getCachedFont(size, 0, color);
    }

    public static final TextRenderer getCachedFont(int size, int style, Color color)
    {
        Object key = new FontKey(size, style, color);
        TextFont cachedFont;

        if ((cachedFont = (TextFont) Registry.getInstance().lookup(key)) != null)
            return cachedFont;

        cachedFont = new TextFont(size, style, color);
        Registry.getInstance().store(key, cachedFont);
        return cachedFont;
    }


    public final void drawClipped(String text, int start, int length, int screenX, int screenY)
    {
        MainCanvas.getInstance().graphics.setColor(this.color.toRgb());
        MainCanvas.getInstance().graphics.setFont(this.font);
        // Anchor 20 is TOP|LEFT (16|4), so screenX, screenY mark the top-left corner of the text.
        MainCanvas.getInstance().graphics.drawSubstring(
            text, start, length, screenX,
            screenY, 20
        );
    }

    public final int measureRange(String text, int start, int length)
    {
        // Width in pixels as the device font measures it, unlike the fixed width per character in
        // BitmapFont.
        return this.font.substringWidth(text, start, length);
    }

    public final int getFontHeight()
    {
        return this.font.getHeight();
    }
}
