package unnamed;

/**
 * Mutable integer pair; Sequencer keeps a reference to it to look up its toggle.
 */
public final class Point {

	public int x;
	public int y;

	public Point(int px, int py) {
		x = px;
		y = py;
	}
}
