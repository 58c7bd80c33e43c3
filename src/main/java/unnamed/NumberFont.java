/*
 * Digit font drawn from a single strip of sprites, where glyph n starts at n * charWidth. getGlyph
 * moves the shared sprite's source rectangle to that offset, and integers are drawn as their plain
 * decimal string.
 */
package unnamed;

public final class NumberFont extends BitmapFont {

	public SpriteRenderer style;

	public final SpriteRenderer getGlyph(char c) {
		// Example: '7' selects source x 7 * charWidth.
		style.drawState.x = ((c & 0xff) - '0') * charWidth;
		return style;
	}

	public static final TextRenderer create(int asset) {
		// Uses a default size of 10.
		return createSized(asset, 10);
	}

	public static final TextRenderer createSized(int asset, int size) {
		NumberFont font = new NumberFont();
		if (font.load(asset, size)) {
			return font;
		}
		// Returns null if the font fails to load.
		return null;
	}

	public NumberFont() {
		style = new SpriteRenderer();
	}

	public final void drawInt(int value, int x, int y) {
		// Draws the plain decimal string, without the zero padding the base class uses.
		drawText(String.valueOf(value), x, y);
	}

	public final int measureInt(int value) {
		return measureText(String.valueOf(value));
	}

	public final boolean load(int asset, int size) {
		if (!super.load(asset, size)) {
			return false;
		}
		// Sets the source rectangle to one glyph at the strip's origin; getGlyph later moves only
		// x.
		style.drawState.x = 0;
		style.drawState.y = 0;
		style.drawState.width = charWidth;
		style.drawState.height = charHeight;
		return true;
	}
}
