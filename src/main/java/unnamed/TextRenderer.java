/*
 * Base text renderer: subclasses supply the height, and the measuring and drawing of a substring.
 * Whole strings and integers go through those, and integers are zero-padded by ZeroPad to their
 * own or a given number of digits.
 */
package unnamed;

public abstract class TextRenderer {

	public abstract int getFontHeight();

	public abstract int measureRange(String str, int from, int to);

	public abstract void drawClipped(String str, int from, int to, int x, int y);

	public final void drawText(String str, int x, int y) {
		// Covers the whole string, from 0 to its length.
		drawClipped(str, 0, str.length(), x, y);
	}

	public final int measureText(String str) {
		return measureRange(str, 0, str.length());
	}

	private int countDigits(int value) {
		// Example: 0 to 9 give 1, 12345 gives 5; any negative value gives 1.
		int digits = 1;
		for (int n = value; n >= 10; n /= 10) {
			digits++;
		}
		return digits;
	}

	public void drawInt(int value, int x, int y) {
		// Pads to the value's own digit count.
		drawNumber(value, countDigits(value), x, y);
	}

	public int measureInt(int value) {
		return measureIntFormat(value, countDigits(value));
	}

	public void drawNumber(int value, int digits, int x, int y) {
		drawText(ZeroPad.pad(value, digits), x, y);
	}

	public int measureIntFormat(int value, int digits) {
		return measureText(ZeroPad.pad(value, digits));
	}
}
