/*
 * Serves sprites cut from four images. An id names an image bank and a region within it; the image
 * is loaded on first use, and each region becomes a SpriteRegion cached per bank. release drops
 * one cached region, and trim drops any image whose bank holds no cached region, so that image is
 * reloaded on next use.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Image;

public final class SpriteBank extends ResourceBank {
	/**
	 * Puts the bank number above bit 16, e.g. tagBank3(5) = 196608 | 5 = 196613; indices must stay
	 * below 65536 or they spill into the bank bits.
	 */
	private static final int tagBank1(int spriteIdx) {
		return spriteIdx | (1 << 16);
	}

	private static final int tagBank2(int spriteIdx) {
		return spriteIdx | (2 << 16);
	}

	private static final int tagBank0(int spriteIdx) {
		return spriteIdx | 0;
	}

	private static final int tagBank3(int spriteIdx) {
		return spriteIdx | (3 << 16);
	}

	// Sprite ids carry the image bank in the upper bits and the region index in the lower 16 bits
	private static final int bankIndex(int spriteIdx) {
		// Keeps bits 16-30, so 196613 yields bank 3.
		return (spriteIdx & (0x7FFF << 16)) >> 16;
	}

	private static final int spriteIndex(int spriteIdx) {
		return spriteIdx & 0xffff;
	}

	/**
	 * The image stays loaded until trim finds its bank empty.
	 */
	public final void release(int id) {
		int sprite = spriteIndex(id);
		int img = bankIndex(id);
		sprites[img][sprite] = null;
	}

	public final SpriteRegion getSprite(int id) {
		int sprite = spriteIndex(id);
		int img = bankIndex(id);
		SpriteRegion data = null;

		// A cached region is returned as it is; otherwise the image is loaded and the region is
		// cut and cached.
		if (sprites[img][sprite] != null)
			data = sprites[img][sprite];
		else {
			Image image = loadImage(img);
			int x = regions[img][sprite][0];
			int y = regions[img][sprite][1];
			int s = regions[img][sprite][2];
			int t = regions[img][sprite][3];
			// A negative region means the whole image
			if (x < 0 || y < 0 || s < 0 || t < 0) {
				x = 0;
				y = 0;
				s = image.getWidth();
				t = image.getHeight();
			}
			sprites[img][sprite] = new SpriteRegion(image, x, y, s, t);
			data = sprites[img][sprite];
		}

		return data;
	}

	/**
	 * The labeled continue jumps to the next image as soon as a cached region is found, so only
	 * images with no cached region are released.
	 */
	public final void trim() {
		loop:
				for (int i = 0; i < images.length; i++) {
					int a;
					for (a = 0; a < sprites[i].length; a++) {
						if (sprites[i][a] == null)
							continue;
						else
							continue loop;
					}
					images[i] = null;
				}
	}

	private Image loadImage(int image) {
		// On IOException the stack trace is printed and the slot stays null, so null is returned
		// and the next call tries again.
		if (images[image] == null) {
			try {
				images[image] = Image.createImage(imagePaths[image]); 
			} catch (IOException ess) {
				ess.printStackTrace();
			} 
		}

		return images[image];
	}

	/**
	 * Indexed by bank, then region; each entry is x, y, width and height within that bank's image.
	 */
	private static final int[][][] regions = {
		{ { 0, 0, 176, 203 }, {0, 203, 101, 89 } },
		{ { 0, 0, 18, 15 } },
		{ { 0, 0, 18, 15 } },
		{ 
			{ 0, 0, 176, 5 },
			{ 0, 5, 176, 2 },
			{ 0, 7, 176, 4 },
			{ 0, 11, 153, 168 },
			{ 0, 179, 140, 39 },
			{ 0, 218, 132, 2 },
			{ 0, 220, 121, 15 },
			{ 0, 235, 100, 48 },
			{ 0, 283, 97, 33 },
			{ 100, 235, 90, 9 },
			{ 121, 220, 69, 12 },
			{ 0, 316, 67, 69 },
			{ 100, 244, 66, 22 },
			{ 67, 316, 55, 64 },
			{ 122, 266, 46, 52 },
			{ 153, 11, 35, 19 },
			{ 153, 30, 30, 53 },
			{ 153, 83, 27, 21 },
			{ 153, 104, 27, 21 },
			{ 153, 125, 26, 33 },
			{ 153, 158, 25, 20 },
			{ 140, 179, 25, 20 },
			{ 165, 178, 24, 25 },
			{ 97, 283, 24, 25 },
			{ 122, 318, 24, 25 },
			{ 146, 318, 24, 25 },
			{ 168, 244, 22, 56 },
			{ 140, 199, 19, 20 },
			{ 170, 300, 19, 20 },
			{ 159, 203, 19, 11 },
			{ 170, 320, 17, 31 },
			{ 100, 266, 16, 13 },
			{ 122, 343, 15, 20 },
			{ 137, 343, 15, 20 },
			{ 152, 343, 14, 22 },
			{ 122, 363, 13, 22 },
			{ 179, 125, 11, 30 },
			{ 180, 83, 10, 9 },
			{ 180, 92, 9, 8 },
			{ 180, 104, 8, 15 },
			{ 178, 158, 8, 8 },
			{ 178, 166, 8, 11 },
			{ 183, 30, 7, 6 },
			{ 183, 36, 6, 5 },
			{ 183, 41, 6, 6 },
			{ 183, 47, 6, 5 },
			{ 183, 52, 6, 5 },
			{ 183, 57, 6, 5 },
			{ 176, 7, 6, 4 },
			{ 182, 1, 6, 4 },
			{ 182, 5, 6, 4 },
			{ 183, 62, 6, 11 },
			{ 183, 73, 5, 4 },
			{ 183, 77, 5, 3 },
			{ 166, 343, 4, 20 },
			{ 135, 363, 4, 20 },
			{ 186, 155, 4, 15 },
			{ 180, 119, 3, 6 },
			{ 178, 203, 3, 14 },
			{ 181, 203, 3, 14 }
		}
	};

	private static final String[] imagePaths = new String[] { 
		"/title.png", 
		"/bonus_background.png",
		"/table_background.png", 
		"/all.png"
	};
	private Image[] images = new Image[4];
	/**
	 * Each bank's row is as long as all banks' regions together, so any region index of any bank
	 * fits.
	 */
	private SpriteRegion[][] sprites =
		new SpriteRegion[4][regions[0].length + regions[1].length + regions[2].length + regions[3].length];
	
	/**
	 * Public forms of the tag helpers, for building ids outside this class.
	 */
	public static final int spriteBank1(int i) {
		return tagBank1(i);
	}

	public static final int spriteBank2(int i) {
		return tagBank2(i);
	}

	public static final int spriteBank0(int i) {
		return tagBank0(i);
	}

	public static final int spriteBank3(int i) {
		return tagBank3(i);
	}

}
