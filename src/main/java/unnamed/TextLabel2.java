/*
 * Entity that draws an integer with a TextRenderer, zero-padded to a fixed number of digits when
 * digits is nonzero, or at its natural width when digits is 0.
 */
package unnamed;

public final class TextLabel2 extends Entity {

	private TextRenderer font;
	private int value;
	private int digits;

	public final int getWidth() {
		if (digits == 0) {
			// Natural width uses the renderer's own measure of the integer.
			return font.measureInt(value);
		}
		return font.measureIntFormat(value, digits);
	}

	public final int getHeight2() {
		return font.getFontHeight();
	}

	public final void paintAt(int x, int y) {
		if (digits == 0) {
			// Draws at the parent origin plus this label's position.
			font.drawInt(value, x + posX, y + posY);
			return;
		}
		font.drawNumber(value, digits, x + posX, y + posY);
	}

	public final boolean init(int value, int digits, TextRenderer font) {
		// A null font is rejected, so create returns null.
		if (font == null) {
			return false;
		}
		this.font = font;
		this.value = value;
		this.digits = digits;
		return true;
	}

	public final void setValue(int value) {
		// Clears any padding as well as setting the value.
		setValueFormat(value, 0);
	}

	public final void setValueFormat(int value, int digits) {
		this.value = value;
		this.digits = digits;
	}

	public static final TextLabel2 create(int value, int digits, TextRenderer font) {
		TextLabel2 label = new TextLabel2();
		if (label.init(value, digits, font)) {
			return label;
		}
		return null;
	}

	public static final TextLabel2 createDefault(int value, TextRenderer font) {
		return create(value, 0, font);
	}
}
