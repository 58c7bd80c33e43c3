/*
 * Places fixed table sprites on screen from a per-type table of sprite id, viewport offset and
 * layer, and paints or invalidates them by layer. The constructor picks a table row, load()
 * fetches the sprite from the current resource bank and sets screenPos and position from the
 * offset plus the table view's viewport, and moveBy shifts screenPos away from that stored
 * position. draw serves front-layer actors and render serves back-layer ones: an active actor is
 * painted on the main canvas, an inactive one has its rectangle invalidated on the table view.
 * load must succeed before drawing, because painting reads image and screenPos.
 */
package unnamed;

public abstract class Actor {
	/**
	 * Layer values stored in column 3 of stats and compared against layer; each actor takes part
	 * in exactly one of the front and back paths.
	 */
	public static int typeFront = 0;
	public static int typeBack = 1;

	/**
	 * Rows are indexed by the constructor's type argument; the x and y columns are offsets from
	 * the table view's viewport origin, not sizes.
	 */
	private final static int stats[][] = {
			/*
			 * sprite, x, y, layer
			 */
			{ KeyCodes.ACTOR_SPRITE_0, 41, 142, typeFront },
			{ KeyCodes.ACTOR_SPRITE_1, 41, 142, typeBack },
			{ KeyCodes.ACTOR_SPRITE_2, 43, 129, typeFront },
			{ KeyCodes.ACTOR_SPRITE_3, 43, 129, typeBack },
			{ KeyCodes.ACTOR_SPRITE_4, 75, 142, typeFront },
			{ KeyCodes.ACTOR_SPRITE_5, 75, 142, typeBack },
			{ KeyCodes.ACTOR_SPRITE_6, 76, 129, typeFront },
			{ KeyCodes.ACTOR_SPRITE_7, 76, 129, typeBack },

			{ KeyCodes.ACTOR_SPRITE_8, 68, 135, typeFront },
			{ KeyCodes.ACTOR_SPRITE_9, 49, 114, typeFront },
			{ KeyCodes.ACTOR_SPRITE_10, 63, 114, typeFront },
			{ KeyCodes.ACTOR_SPRITE_11, 73, 114, typeFront },
			{ KeyCodes.ACTOR_SPRITE_12, 84, 114, typeFront },
			{ KeyCodes.ACTOR_SPRITE_13, 15, 104, typeFront },
			{ KeyCodes.ACTOR_SPRITE_14, 122, 104, typeFront },
			{ KeyCodes.ACTOR_SPRITE_15, 45, 88, typeFront },
			{ KeyCodes.ACTOR_SPRITE_16, 91, 88, typeFront },
			{ KeyCodes.ACTOR_SPRITE_17, 104, 65, typeFront },
			{ KeyCodes.ACTOR_SPRITE_18, 30, 53, typeFront },
			{ KeyCodes.ACTOR_SPRITE_19, 40, 27, typeFront },
			{ KeyCodes.ACTOR_SPRITE_20, 95, 27, typeFront },
			{ KeyCodes.ACTOR_SPRITE_21, 60, 13, typeFront },
			{ KeyCodes.ACTOR_SPRITE_22, 76, 14, typeFront },
			{ KeyCodes.ACTOR_SPRITE_23, 68, 18, typeFront },
			{ KeyCodes.ACTOR_SPRITE_24, 68, 9, typeFront },
			{ KeyCodes.ACTOR_SPRITE_25, 67, 58, typeBack },
			{ KeyCodes.ACTOR_SPRITE_26, 51, 44, typeBack },
			{ KeyCodes.ACTOR_SPRITE_27, 80, 38, typeBack },
			{ KeyCodes.ACTOR_SPRITE_28, 82, 21, typeBack },
			{ KeyCodes.ACTOR_SPRITE_29, 56, 21, typeBack },

			{ KeyCodes.ACTOR_SPRITE_30, 111, 67, typeFront },
			{ KeyCodes.ACTOR_SPRITE_31, 115, 76, typeFront },
			{ KeyCodes.ACTOR_SPRITE_32, 119, 85, typeFront },
			{ KeyCodes.ACTOR_SPRITE_33, 24, 67, typeFront },
			{ KeyCodes.ACTOR_SPRITE_34, 20, 76, typeFront },
			{ KeyCodes.ACTOR_SPRITE_35, 16, 85, typeFront },
			{ KeyCodes.ACTOR_SPRITE_36, 32, 105, typeBack },
			{ KeyCodes.ACTOR_SPRITE_37, 98, 105, typeBack },

			{ KeyCodes.ACTOR_SPRITE_38, 60, 84, typeFront },
			/* the same sprite placed around a ring */
			{ KeyCodes.RING_SEGMENT, 53, 88, typeFront },
			{ KeyCodes.RING_SEGMENT, 56, 82, typeFront },
			{ KeyCodes.RING_SEGMENT, 62, 79, typeFront },
			{ KeyCodes.RING_SEGMENT, 69, 78, typeFront },
			{ KeyCodes.RING_SEGMENT, 76, 78, typeFront },
			{ KeyCodes.RING_SEGMENT, 82, 81, typeFront },
			{ KeyCodes.RING_SEGMENT, 85, 87, typeFront },
			{ KeyCodes.RING_SEGMENT, 81, 93, typeFront },
			{ KeyCodes.RING_SEGMENT, 75, 96, typeFront },
			{ KeyCodes.RING_SEGMENT, 68, 98, typeFront },
			{ KeyCodes.RING_SEGMENT, 60, 98, typeFront },
			{ KeyCodes.RING_SEGMENT, 54, 94, typeFront },
			{ KeyCodes.ACTOR_SPRITE_51, 140, 138, typeBack },
	};

	public boolean active;
	private int spriteIndex;

	/**
	 * Stays null until load finds the sprite.
	 */
	public SpriteRegion image;
	/**
	 * Holds the x and y offset columns from stats, not the sprite's size; the sprite's width and
	 * height go into screenPos instead.
	 */
	public Point2i size = new Point2i();
	public int layer;

	/**
	 * The rectangle set by load; moveBy measures from it and never changes it.
	 */
	public Rect position = new Rect();
	public Rect screenPos = new Rect();

	private boolean dirtyDraw;
	private boolean dirtyUpdate;

	/**
	 * type must be a row of stats, 0 to 51; rows 39 to 50 share one sprite at different offsets.
	 * The actor starts inactive and unloaded.
	 */
	public Actor(int type) {
		this.spriteIndex = stats[type][0];
		this.size.set((short) stats[type][1], (short) stats[type][2]);
		this.layer = stats[type][3];
		this.active = false;
	}

	public final void activate() {
		if (!active) {
			active = true;
			dirtyDraw = true;
			dirtyUpdate = true;
		}
	}

	public final void deactivate() {
		if (active) {
			active = false;
			dirtyDraw = true;
			dirtyUpdate = true;
		}
	}

	/**
	 * Always ends inactive with both dirty flags set: on an inactive actor activate turns it on
	 * and deactivate turns it off again; on an active one activate does nothing and deactivate
	 * turns it off.
	 */
	public final void refresh() {
		this.activate();
		this.deactivate();
	}

	/**
	 * The offset is taken from the loaded position each time, so two calls with (5, 0) leave
	 * screenPos 5 pixels right of it, not 10.
	 */
	public final void moveBy(final Point2i diff) {
		screenPos.copyFrom(position);
		screenPos.x += diff.x;
		screenPos.y += diff.y;
	}

	/**
	 * Returns false and leaves both rectangles untouched when the bank has no sprite for
	 * spriteIndex.
	 */
	public boolean load() {
		image = ResourceBank.current().getSprite(spriteIndex);
		if (image == null)
			return false;

		// Example: row 0 with the viewport at (10, 20) gives screenPos (51, 162).
		screenPos.x = this.size.x
				+ GameController.getInstance().tableView.viewport.x;
		screenPos.y = this.size.y
				+ GameController.getInstance().tableView.viewport.y;
		screenPos.width = image.width;
		screenPos.height = image.height;

		// Saves the loaded rectangle as the base that moveBy works from.
		position.copyFrom(screenPos);

		return true;
	}

	public void update() {
	}

	/**
	 * An inactive actor is not painted; instead its area is invalidated on the table view so it
	 * can be redrawn without it.
	 */
	public void draw(Rect clipRect) {
		update();

		if (this.active) {
			paintFront(clipRect);
		} else {
			enqueueFront(clipRect);
		}

		this.dirtyDraw = false;
	}

	/**
	 * Back-layer counterpart of draw; unlike draw it does not call update.
	 */
	public void render(Rect clipRect) {
		if (this.active) {
			this.paintBack(clipRect);
		} else {
			enqueueBack(clipRect);
		}

		this.dirtyUpdate = false;
	}

	/**
	 * On a back-layer actor this does nothing, so draw on such an actor only clears dirtyDraw.
	 */
	public void paintFront(Rect clipRect) {
		if (layer == typeFront) {
			MainCanvas.getInstance().drawItem(image, screenPos.x, screenPos.y);
		}
	}

	public void paintBack(Rect clipRect) {
		if (layer == typeBack) {
			MainCanvas.getInstance().drawItem(image, screenPos.x, screenPos.y);
		}
	}

	public void enqueueFront(Rect clipRect) {
		if (layer == typeFront) {
			GameController.getInstance().tableView.invalidateFront(screenPos);
		}
	}

	public void enqueueBack(Rect clipRect) {
		if (layer == typeBack) {
			GameController.getInstance().tableView.invalidateBack(screenPos);
		}
	}

}
