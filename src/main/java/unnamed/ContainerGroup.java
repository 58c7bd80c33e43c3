/*
 * Container that paints its children shifted by a scroll offset and clipped to its own rectangle,
 * and reports the tallest child's height.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class ContainerGroup extends Container {

	public short offsetX;
	public short offsetY;

	public static final ContainerGroup create() {
		return new ContainerGroup();
	}

	public final void start() {
		// Each start resets the scroll offset to zero.
		offsetY = offsetX = 0;
		super.start();
	}

	public final void setOffset(int x, int y) {
		// Values are cast to short, so anything outside the short range wraps.
		offsetX = (short) x;
		offsetY = (short) y;
	}

	public final int getMaxHeight() {
		// With no children the result is 0.
		int max = 0;
		for (int i = 0; i < children.size(); i++) {
			int h = ((Entity) children.elementAt(i)).getHeight2();
			if (max < h) {
				max = h;
			}
		}
		return max;
	}

	// Draws the children shifted by the offset, clipped to this group's bounds.
	public final void paintAt(int x, int y) {
		Graphics gfx = MainCanvas.getInstance().graphics;
		int clipX = gfx.getClipX();
		int clipY = gfx.getClipY();
		int clipW = gfx.getClipWidth();
		int clipH = gfx.getClipHeight();
		// Graphics.setClip replaces the current clip, so children are confined to this group's
		// rectangle in parent coordinates.
		gfx.setClip(x + posX, y + posY, maxWidth, maxHeight);
		for (int i = 0; i < children.size(); i++) {
			((Entity) children.elementAt(i)).paintAt(x + posX + offsetX, y + posY + offsetY);
		}
		// Restores the saved clip so later drawing is not confined to this group.
		gfx.setClip(clipX, clipY, clipW, clipH);
	}
}
