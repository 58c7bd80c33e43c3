/*
 * A text entity that draws a substring (offset plus length) of its string with a given renderer,
 * and takes its size from that range and the font height. The factories return null instead of a
 * label when the text or renderer is missing.
 */
package unnamed;

public class TextLabel extends Entity
{
    public TextRenderer font;
    public String text;
    private int textOffset;
    private int textLength;
    
    public static final TextLabel fromResource(final int n, final TextRenderer textRenderer) {
        final TextLabel textLabel = new TextLabel();
        if (textLabel.setResource(n, textRenderer)) {
            return textLabel;
        }
        return null;
    }
    
    public static final TextLabel fromText(final String s, final int n, final int n2, final TextRenderer textRenderer) {
        final TextLabel textLabel = new TextLabel();
        if (textLabel.setText(s, n, n2, textRenderer)) {
            return textLabel;
        }
        return null;
    }
    
    public static final TextLabel fromString(final String s, final TextRenderer textRenderer) {
        if (s == null || textRenderer == null) {
            return null;
        }
        return fromText(s, 0, s.length(), textRenderer);
    }
    
    public final boolean setResource(final int n, final TextRenderer font) {
        // The font is stored before the lookup, so a failed lookup still replaces it while
        // returning false.
        this.font = font;
        this.text = Localization.getCurrent().getString(n);
        if (this.text == null) {
            return false;
        }
        this.textOffset = 0;
        this.textLength = this.text.length();
        return true;
    }
    
    public final boolean setText(final String text, final int n, final int textLength, final TextRenderer font) {
        if (text == null || font == null) {
            return false;
        }
        this.font = font;
        this.text = text;
        // A negative offset becomes 0, and a negative length means up to the end: for hello with
        // offset 2 and length -1, the label shows 3 characters.
        if (n < 0) {
            this.textOffset = 0;
        }
        else {
            this.textOffset = n;
        }
        if (textLength < 0) {
            this.textLength = text.length() - this.textOffset;
        }
        else {
            this.textLength = textLength;
        }
        return true;
    }
    
    public final void updateText(final String text) {
        // Unlike setText, this keeps the font and resets the range to the whole new string.
        this.text = text;
        this.textOffset = 0;
        this.textLength = text.length();
    }
    
    public int getWidth() {
        // Only the chosen range is measured, not the whole string.
        return this.font.measureRange(this.text, this.textOffset, this.textLength);
    }
    
    public int getHeight2() {
        return this.font.getFontHeight();
    }
    
    public void paintAt(final int n, final int n2) {
        // The range is drawn at the parent's origin plus this label's position.
        this.font.drawClipped(this.text, this.textOffset, this.textLength, n + this.posX, n2 + this.posY);
    }
}
