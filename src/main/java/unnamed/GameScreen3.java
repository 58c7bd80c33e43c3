/*
 * Runs the table screen: load() fetches sprites and fills a 52-entry actor array, enter()
 * registers a listener, resets the scroll and repaints everything, and update() repaints each
 * frame. Each repaint draws in a fixed layer order through drawBackground, drawSlotsUnder,
 * drawButtons and drawSlotsOver. When scrolling is set, update() repaints the whole viewport.
 * Otherwise it repaints the union of the board's old and new rectangles, the cursor rectangle and
 * the areas queued through invalidateFront or invalidateBack, which it then empties. load() must
 * succeed before enter() or update(), because the drawing helpers read the sprites and slots it
 * sets.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class GameScreen3 extends StateBase {
	/**
	 * Scratch rectangle that drawBackground and drawButtons overwrite with each intersection; its
	 * contents hold only until the next such call.
	 */
	private Rect tempRect = new Rect();

	public GameScreen3()  {
	}

	public final void update() {
		// Nothing is drawn and the nudge shake is not updated while the table isn't current or the
		// clock is paused.
		if (!GameCore.getMainTable().isCurrent) 
			return;
		if (GameClock2.getInstance().isPaused())
			return;

		if (scrolling)  {
			// The scrolling path repaints the whole play area below the viewport top, minus the
			// game screen's banner height, because every element has moved.
			drawTiledBackground(Rect.obtain(0,
				viewport.y,
				MenuScreen3.getMenu().maxWidth,
				MenuScreen3.getMenu().maxHeight - viewport.y - 
					MenuScreen3.getMenu().gameScreen.hud.maxHeight));
			drawBackground(viewport);
			drawSlotsUnder(viewport);
			ballMarker.tick();
			// The board offset is read from the ball marker between tick and draw, so the
			// value used is the one for the current frame.
			boardOffset.copyFrom(ballMarker.screenPos); 
			ballMarker.draw();
			drawButtons(viewport);
			drawSlotsOver(viewport);
			cursor.draw(); 
		} else {
			// Captured before the ball marker ticks, so it holds the board's previous rectangle;
			// each side is 21 - 3 - 3 = 15 pixels.
			Rect origin = Rect.obtain(boardOffset.x,
					boardOffset.y,
					(21 - 3 - 3),
					(21 - 3 - 3));

			ballMarker.tick();
			boardOffset.copyFrom(ballMarker.screenPos); 
			Rect bounds = Rect.obtain(boardOffset.x,
					boardOffset.y,
					(21 - 3 - 3),
					(21 - 3 - 3));

			Rect union = Rect.obtain();
			// Redraw the area covered by the board's old and new position
			Rect.union(union, origin, bounds); 

			// Layers are painted in a fixed order: background, under-slots, ball marker,
			// buttons, then over-slots. Reordering them changes what covers what. The areas
			// that the last frame's inactive actors gave back are redrawn first.
			for (int i = 0; i < invalidated.size(); i++) {
				drawBackground((Rect)invalidated.elementAt(i));
				drawButtons((Rect)invalidated.elementAt(i));
			}
			// Emptied here, so each queued area is repainted once; areas queued later in this
			// frame wait for the next one.
			invalidated.removeAllElements();
			drawBackground(union);
			// The union covers only the board, so the cursor's rectangle gets its own background
			// and button repaint.
			drawBackground(cursor.cursorRect);
			drawSlotsUnder(union);
			ballMarker.draw();
			drawButtons(union);
			drawButtons(cursor.cursorRect);
			drawSlotsOver(union);
			cursor.draw();
		}

		nudgeShake.update();
	}

	/**
	 * Saves the clip, clips to view, tiles the sprite over the whole menu area from (0, 0), then
	 * restores the clip. Tiles outside view are discarded, and starting at the origin keeps the
	 * tile pattern fixed on screen whatever view is passed.
	 */
	public final void drawTiledBackground(Rect view) {
		Graphics graphics = MainCanvas.getInstance().graphics;
		int clipX = graphics.getClipX();
		int clipY = graphics.getClipY();
		int clipWidth = graphics.getClipWidth();
		int clipHeight = graphics.getClipHeight();
		graphics.setClip(view.x, view.y, view.width, view.height);
		int tileHeight = tileSprite.height;
		int tileWidth = tileSprite.width;
		for (int y = 0; y < MenuScreen3.getMenu().maxHeight; y += tileHeight)
			for (int x = 0; x < MenuScreen3.getMenu().maxWidth; x+= tileWidth)
				MainCanvas.getInstance().drawItem(tileSprite, x, y);
		graphics.setClip(clipX, clipY, clipWidth, clipHeight);
	}

	/**
	 * Reports progress as stage 3 of the tracker and returns false on the first resource that
	 * fails. The slot assignments fill all 52 indices once: 0-7 layout, 8-24 (17), 25-29 (5),
	 * 30-37 (8, reversed), 38, 39-50 (12) and 51, so the load loop meets no empty slot. Each
	 * entity vector must hold at least as many elements as its count.
	 */
	public final boolean load() {
		mainTable = GameCore.getMainTable();

		ProgressTracker.getInstance().push(3);

		if (!loadSprites())
			return false;

		ProgressTracker.getInstance().setProgress(0.2F);

		if (!ballMarker.loadSprite()) 
			return false; 

		ProgressTracker.getInstance().setProgress(0.3F);

		createLayoutSlots();

		ProgressTracker.getInstance().setProgress(0.4F);

		slots[51] =
			new ProgressWidget();

		slots[38] =
			new IntroScreen();

		addEntitySlots(mainTable.rollovers, 8, 17);

		addEntitySlots(mainTable.progressLights, 39, 12);
		addEntitySlots(mainTable.popBumpers, 25, 5);
		addEntitySlots(mainTable.kickers, 30, 8);

		ProgressTracker.getInstance().setProgress(0.5F);

		for (int i = 0; i < slots.length; i++) 
			if (!slots[i].load())
				return false;

		ProgressTracker.getInstance().setProgress(0.6F);

		if (!cursor.init()) 
			return false;

		ProgressTracker.getInstance().setProgress(0.7F);

		if (!nudgeShake.start()) 
			return false; 

		ProgressTracker.getInstance().setProgress(0.8F);

		// Loaded last; drawTiledBackground, used by enter() and by scrolling frames, needs it.
		tileSprite = ResourceBank.current().getSprite(KeyCodes.TABLE_TILE);
		if (tileSprite == null) 
			return false;

		ProgressTracker.getInstance().setProgress(0.9F);
		ProgressTracker.getInstance().pop();

		return true;
	}

	public final void enter() {
		GameCore.getEventBus()
			.addListener(jingle);

		// layoutButtons inside scroll puts the viewport and buttons back at their base position,
		// so a zero offset resets them; the slots move by zero and stay where they are.
		scroll(new Point(0, 0));

		ballMarker.init();

		super.enter();

		// The first draw after activation repaints the whole screen from the menu origin down to
		// the game screen's banner.
		drawTiledBackground(new Rect(MenuScreen3.getMenu().posX, 
			MenuScreen3.getMenu().posY, 
			MenuScreen3.getMenu().maxWidth, 
			MenuScreen3.getMenu().maxHeight - 
				MenuScreen3.getMenu().gameScreen.hud.maxHeight));

		drawBackground(viewport);
		drawSlotsUnder(viewport);
		drawButtons(viewport);
		drawSlotsOver(viewport);

		for (int i = 0; i < slots.length; i++) 
			slots[i].activate();
	}

	/**
	 * Reverses enter(): the listener is removed first, then the base exit runs, then the ball
	 * marker is refreshed.
	 */
	public final void exit() {
		GameCore.getEventBus()
			.removeListener(jingle);

		super.exit();

		ballMarker.refresh();
	}

	/**
	 * The viewport and buttons end at their base position plus offset, because layoutButtons
	 * resets them first. Each slot, though, moves by offset from where it already is. For offset
	 * (0, 5) applied twice, the viewport ends at y = 19 + 5 = 24 while the slots move 10.
	 */
	public final void scroll(Point offset) {
		layoutButtons();
		viewport.x += offset.x;
		viewport.y += offset.y;
		for (int i = 0; i < buttons.length; i++)  {
			buttons[i].x += offset.x;
			buttons[i].y += offset.y;
		}
		for (int i = 0; i < slots.length; i++) 
			slots[i].moveBy(Point2i.obtain(offset.x, offset.y));
	}

	/**
	 * For base 30, slot 0 maps to index 37 and slot 7 to 30, matching how addEntitySlots stores
	 * that group; other bases index directly, e.g. base 8, slot 3 gives 11.
	 */
	public final Actor getSlot(int base, int slot) {
		// The slots starting at 30 are stored in reverse order
		if (base == 30)
			return slots[base + 8 - 1 - slot];
		return slots[base + slot];
	}

	/**
	 * An element that is off gives back its area: the table is drawn there again at the start of
	 * the next frame.
	 */
	public final void invalidateFront(Rect area) {
		// Vector.contains compares with equals, so an area already queued is not added twice.
		if (!invalidated.contains(area))
			invalidated.addElement(area);
	}

	/**
	 * Back and front areas share one queue, so both get a background and button repaint in the
	 * next frame.
	 */
	public final void invalidateBack(Rect area) {
		invalidateFront(area);
	}

	/**
	 * The areas that widgets such as the plunger gauge draw themselves on.
	 */
	public final void addItem(Rect area) {
		if (!items.contains(area))
			items.addElement(area);
	}

	/**
	 * Removes only the first match found by equals; an absent area is ignored.
	 */
	public final void removeItem(Rect area) {
		items.removeElement(area);
	}

	/**
	 * Copies the part of area that overlaps the viewport from the background sprite, whose
	 * top-left sits at the viewport origin. Example: a viewport at (11, 19) and an area at (20,
	 * 30, 10, 10) take the sprite's pixels from (9, 11) and draw them at (20, 30). Nothing is
	 * drawn when they don't overlap.
	 */
	public final void drawBackground(Rect area) {
		Rect clipped = tempRect;

		if (viewport.intersect(clipped, area)) {
			MainCanvas.getInstance().drawItemScaled(backgroundSprite, 
				clipped.x - viewport.x, 
				clipped.y - viewport.y,
				clipped.width,
				clipped.height, 
				clipped.x,
				clipped.y);
		}
	}

	/**
	 * Uses the same clipping as drawBackground, once per button, with each button sprite anchored
	 * at its rectangle's top-left.
	 */
	public final void drawButtons(Rect area) {
		Rect clipped = tempRect;
		for (int i = 0; i < buttons.length; i++) 
			if (buttons[i].intersect(clipped, area)) 
				MainCanvas.getInstance().drawItemScaled(buttonSprites[i], 
					clipped.x - buttons[i].x, 
					clipped.y - buttons[i].y,
					clipped.width,
					clipped.height, 
					clipped.x,
					clipped.y);
	}

	/**
	 * The eight layout slots first queue their back layer for area, then every slot renders;
	 * drawSlotsOver does the same with the front layer and draw.
	 */
	public final void drawSlotsUnder(Rect area) {
		for (int i = 0; i < 8; i++)  
			slots[i].enqueueBack(area);
		for (int i = 0; i < slots.length; i++) 
			slots[i].render(area);	
	}

	public final void drawSlotsOver(Rect area) {
		for (int i = 0; i < 8; i++)  
			slots[i].enqueueFront(area);
		for (int i = 0; i < slots.length; i++) 
			slots[i].draw(area);
	}

	private void createLayoutSlots() {
		for (int i = 0; i < slotLayout.length; i++) 
			slots[0 + i] = new ToggleSprite(slotLayout[i][0], slotLayout[i][1],
					slotLayout[i][2]);
	}

	/**
	 * Wraps the first size elements of parts as ConditionalAction. The group at 30 is stored back
	 * to front: with size 8, element 0 goes to 37 and element 7 to 30. Each element still gets idx
	 * + i as its second argument, so element 0 gets 30.
	 */
	private void addEntitySlots(Vector parts, int idx, int size) {
		for (int i = 0; i < size; i++) {
			if (idx==30)
				slots[idx + size-i-1] = new ConditionalAction((ToggleState)parts.elementAt(i),(idx + i));
			else
				slots[idx + i] = new ConditionalAction((ToggleState)parts.elementAt(i), (idx + i));
		}
	}

	/**
	 * The background loads first because layoutButtons sizes the viewport from it; all nine button
	 * sprites are checked before layout reads their sizes.
	 */
	private boolean loadSprites() {
		backgroundSprite = ResourceBank.current().getSprite(KeyCodes.BACKGROUND);
		if (backgroundSprite == null) 
			return false;

		buttonSprites[0] = ResourceBank.current().getSprite(KeyCodes.BUTTON_0);
		buttonSprites[1] = ResourceBank.current().getSprite(KeyCodes.BUTTON_1);
		buttonSprites[2] = ResourceBank.current().getSprite(KeyCodes.BUTTON_2);
		buttonSprites[3] = ResourceBank.current().getSprite(KeyCodes.BUTTON_3);
		buttonSprites[4] = ResourceBank.current().getSprite(KeyCodes.BUTTON_4);
		buttonSprites[5] = ResourceBank.current().getSprite(KeyCodes.BUTTON_5);
		buttonSprites[6] = ResourceBank.current().getSprite(KeyCodes.BUTTON_6);
		buttonSprites[7] = ResourceBank.current().getSprite(KeyCodes.BUTTON_7);
		buttonSprites[8] = ResourceBank.current().getSprite(KeyCodes.BUTTON_8);

		for (int i = 0; i < buttonSprites.length; i++)
			if (buttonSprites[i] == null)
				return false;

		layoutButtons();

		return true;
	}

	/**
	 * Resets the viewport to (11, 19) at the background's size and places each button at a fixed
	 * offset from it, e.g. button 3 at (115, 42); button sizes come from their sprites.
	 */
	private void layoutButtons() {
		viewport.set(
			11, 
			19,
			backgroundSprite.width, 
			backgroundSprite.height);

		buttons[0].x = viewport.x + 16;
		buttons[0].y = viewport.y + 0;
		buttons[1].x = viewport.x + 12;
		buttons[1].y = viewport.y + 15;
		buttons[2].x = viewport.x + 47;
		buttons[2].y = viewport.y + 19;
		buttons[3].x = viewport.x + 104;
		buttons[3].y = viewport.y + 23;
		buttons[4].x = viewport.x + 124;
		buttons[4].y = viewport.y + 15;
		buttons[5].x = viewport.x + 6;
		buttons[5].y = viewport.y + 48;
		buttons[6].x = viewport.x + 116;
		buttons[6].y = viewport.y + 46;
		buttons[7].x = viewport.x + 0;
		buttons[7].y = viewport.y + 104;
		buttons[8].x = viewport.x + 86;
		buttons[8].y = viewport.y + 99;

		for (int i = 0; i < buttonSprites.length; i++) {
			buttons[i].width = buttonSprites[i].width;
			buttons[i].height = buttonSprites[i].height;
		}
	}

	/**
	 * Each row holds two coordinates and a layer type: one front row and one back row for each of
	 * the pairs (0,0), (0,1), (1,0) and (1,1).
	 */
	private static final int[][] slotLayout = new int[][] {
		{0, 0, Actor.typeFront},
		{0, 0, Actor.typeBack},
		{0, 1, Actor.typeFront},
		{0, 1, Actor.typeBack},
		{1, 0, Actor.typeFront},
		{1, 0, Actor.typeBack},
		{1, 1, Actor.typeFront},
		{1, 1, Actor.typeBack}
	};

	/**
	 * Indexed by the group bases used in load and getSlot; every entry must be filled before
	 * drawing or scrolling.
	 */
	private Actor[] slots = new Actor[52];
	private GameStage mainTable;
	/**
	 * Registered with the event bus only between enter() and exit().
	 */
	private GameListener jingle = 
		new Animator();
	private CameraRig ballMarker = 
		new CameraRig();
	public ScoreboardFlash nudgeShake = 
		new ScoreboardFlash();
	private CursorSprite cursor = 
		new CursorSprite();
	public Rect viewport = 
		new Rect();
	private Rect[] buttons = new Rect[] { 
		new Rect(),
		new Rect(),
		new Rect(),
		new Rect(),
		new Rect(),
		new Rect(),
		new Rect(),
		new Rect(),
		new Rect()
	};
	private SpriteRegion tileSprite;
	private SpriteRegion backgroundSprite;
	private SpriteRegion[] buttonSprites = new SpriteRegion[] { 
		null, null, null, null, null, null, null, null, null,
	}; 
	/**
	 * Top-left of the board's 15-pixel rectangle; it starts at (10, 10) and is then copied from
	 * the ball marker every frame.
	 */
	public Point2i boardOffset = new Point2i(10, 10);
	public boolean scrolling;
	public Vector items = new Vector();
	/**
	 * Areas queued by invalidateFront and invalidateBack, drained by each non-scrolling frame.
	 */
	private Vector invalidated = new Vector();

}
