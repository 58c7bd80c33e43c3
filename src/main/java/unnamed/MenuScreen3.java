/*
 * Runs a single menu screen whose look and contents are driven by one flags word and a table of
 * layout rows. applyState copies a row's flags into layoutFlags, creates, enters and attaches that
 * row's components through a shared id-indexed cache, and stops cached components that are not
 * children. refresh reads the same flags to start or stop the busy frame and to paint the top bar,
 * content background, bottom bar and up to two hint labels, while onKeyDown reads them to decide
 * whether select and back keys reach the listeners. enter must run first, because it builds the
 * bars, frame and hint label and registers for key events.
 */
package unnamed;

public final class MenuScreen3 extends NavigationScreen implements KeyHandler2 {
	/**
	 * Component cache shared by all instances and indexed by component id; slots are filled on
	 * first use and kept, so ids must lie in 0 to 103.
	 */
	private static Entity components[] = new Entity[104];
	
	private static MenuScreen3 instance = new MenuScreen3();
	
	private Container frame;
	private TiledSprite topBar;
	private ScrollBar2 contentBackground;
	private TiledSprite bottomBar;
	private TextLabel hint;
	/**
	 * Low byte holds hint bits, 0x99 for the right hint and 0x66 for the left; 0x100 shows the
	 * 65-pixel frame strip, 0x200 paints the top bar over the whole screen, and 0x400 paints a
	 * 65-pixel top bar plus a white content background. Example: 1288 is 0x508, so 0x400, 0x100
	 * and the right hint 0x08.
	 */
	private int layoutFlags;
	
	/* Each row: flags, then the ids of the components to load (-1 for none) */
	private static final int layoutTable[][] = {
		{ 0, -1, -1, -1 },
		{ 801, 0, 4, -1 },
		{ 1288, 7, 4, -1 },
		{ 1288, 8, 4, -1 },
		{ 1288, 9, 4, -1 },
		{ 0, 2, 35, 4 },
		{ 0, 10, 35, -1 },
		{ 0, 11, 4, -1 },
		{ 1288, 12, 4, -1 },
		{ 0, 13, -1, -1 },
		{ 0, 14, -1, -1 },
		{ 1284, 15, 4, -1 },
		{ 1288, 16, 4, -1 },
		{ 1284, 17, 4, -1 },
		{ 1288, 18, 4, -1 },
		{ 1472, 19, 4, -1 },
		{ 771, 20, 4, -1 },
		{ 1282, 21, 4, -1 },
		{ 1298, 22, 4, -1 },
		{ 771, 23, 4, -1 },
		{ 1288, 24, 4, -1 },
		{ 771, 5, 4, -1 },
		{ 1288, 10, 25, -1 },
		{ 1288, 10, 26, -1 },
		{ 1288, 10, 27, -1 },
		{ 1288, 10, 28, -1 },
		{ 1288, 10, 29, -1 },
		{ 771, 6, 4, -1 },
		{ 771, 2, 6, 4 },
		{ 771, 10, 6, -1 },
		{ 771, 2, 30, 4 },
		{ 771, 10, 30, -1 },
		{ 1288, 1, -1, -1 },
		{ 0, 2, 36, 4 },
		{ 0, 2, 36, 4 },
		{ 0, 10, 36, -1 },
		{ 0, 36, 10, -1 },
		{ 0, 2, 36, 4 },
		{ 771, 37, 4, -1 },
		{ 0, -1, -1, -1 },
		{ 1472, 38, 4, -1 },
		{ 0, -1, -1, -1 }
	};
	
	public GameScreen gameScreen;
	
	@Override
	public final boolean onKeyDown(int key) {
		int i = this.layoutFlags;
		
		// Back becomes key 10 when a bit in 0x66 (a left hint) is set; otherwise it only calls
		// notifyClearKey and then falls through to the switch with its own code.
		if(KeyManager.isBackKey(key)) {
			if((i & 0x66) != 0)	{
				key = 10;
			}
			else {
				notifyClearKey();
			}
		}

		switch(key) {
			case 8:
			case 9:
			case 53:
				// Keys 8, 9 and 53 act only when a positive label (0x99: SELECT, OK, SYNC, YES) is set.
				if((i & 0x99) != 0)
					notifySelect();
				break;
			case 10:
				if((i & 0x66) != 0)
					notifyBack();
				break;
		}
		
		// Always returns false, even after a notify call.
		return false;
	}
	
	@Override
	public final boolean onKeyUp(int key) {
		return false;
	}
	
	public static final MenuScreen3 getMenu() {
		return instance;
	}
	
	public final int getMode() {
		return this.layoutFlags & 0xFF;
	}
	
	/**
	 * i should fit in the low byte; it is ORed in unmasked, so higher bits would switch on layout
	 * bits.
	 */
	public final void setMode(int i) {
		this.layoutFlags &= 0xFFFFFF00;
		this.layoutFlags |= i;
	}
	
	public final int getContentWidth() {
		return GraphicsUtils.getClipWidth();
	}

	/**
	 * Example: clip height 320, a bottom bar 20 high and flags 0x508 give 320 - 65 - 20 = 235.
	 * When any hint bit is set, bottomBar must already exist, so enter has to have run.
	 */
	public final int getContentHeight() {
		int height = GraphicsUtils.getClipHeight();
		int i = this.layoutFlags;
		
		// Bit 0x100 reserves a 65-pixel top strip, the same height used for frame and for topBar
		// in mode 0x400.
		if((i & 0x100) != 0)
			height -= 65;
		
		if((i & 0xFF) != 0)
			height -= bottomBar.height;
		
		return height;
	}
	
	public final int getOffset() {
		/* same as (i & 0x100) ? 65 : 0 */
		return (this.layoutFlags & 0x100) != 0 ? 65 : 0;
	}
	
	/**
	 * Only one left bit should be set: a mix such as 0x06 hits default and leaves the label with
	 * whatever text it last had. Returns the shared hint label.
	 */
	private Entity leftIcon(int i) {
		i &= (0x40 | 0x20 | 0x4 | 0x2);
		
		switch(i) {
			case 2:
				hint.updateText(GraphicsUtils.applyCase(Localization.getCurrent().getString(27)));
				break;
			case 4:
				hint.updateText(GraphicsUtils.applyCase(Localization.getCurrent().getString(28)));
				break;
			case 32:
				hint.updateText(GraphicsUtils.applyCase(Localization.getCurrent().getString(83)));
				break;
			case 64:
				hint.updateText(GraphicsUtils.applyCase(Localization.getCurrent().getString(86)));
				break;
			default:
				break;
		}
		
		return hint;
	}
	
	/**
	 * Same rule as leftIcon for the right bits; a mix such as 0x09 keeps the previous text.
	 */
	private Entity rightIcon(int i) {
		i &= (0x1 | 0x80 | 0x10 | 0x8);
		
		switch(i) {
			case 1:
				hint.updateText(GraphicsUtils
				        .applyCase(Localization.getCurrent().getString(26)));
				break;
			case 8:
				hint.updateText(GraphicsUtils.applyCase(Localization.getCurrent().getString(24)));
				break;
			case 16:
				hint.updateText(GraphicsUtils
				        .applyCase(Localization.getCurrent().getString(29)));
				break;
			case 128:
				hint.updateText(GraphicsUtils.applyCase(Localization.getCurrent().getString(85)));
				break;
			default:
				break;
		}
		
		return hint;
	}

	@Override
	public final void refresh() {
		int i = this.layoutFlags;
		boolean hasRightHint = (i & (0x1 | 0x80 | 0x10 | 0x8)) != 0;
		boolean hasLeftHint = (i & (0x2 | 0x4 | 0x20 | 0x40)) != 0;
		boolean showFrame = false;
		
		// Starts the frame when 0x100 is set and stops it otherwise, so its running state follows
		// the flags on each refresh.
		if((i & 0x100) != 0) {
			showFrame = true;
			
			if(!frame.isStarted())
				frame.start();
		}
		else {
			if(frame.isStarted())
				frame.stop();
		}
		
		if((i & 0x200) != 0) {
			topBar.setSize(maxWidth, maxHeight);
			topBar.paintAt(0, 0);
		}
		
		if((i & 0x400) != 0) {
			topBar.setSize(maxWidth, 65);
			topBar.paintAt(0, 0);
			contentBackground.setSize(this.getContentWidth(), this
			        .getContentHeight());
			contentBackground.paintAt(0, getOffset());
		}
		
		if(showFrame)
			frame.paintAt(0, 0);
		
		// One label serves both hints: each branch sets its text and paints it before the next
		// branch overwrites it. The left hint is drawn against the right edge and the right hint
		// at x = 3.
		if(hasRightHint || hasLeftHint) {
			bottomBar.paintAt(0, maxHeight - bottomBar.height);
			
			// Centres the label in the bottom bar, one pixel up; for example height 320, bar 20
			// and label 10 give 320 - 10 - 5 - 1 = 304.
			int hintY = maxHeight - (bottomBar.height / 2) - (hint.getHeight2() / 2) - 1;
			Entity hintLabel;
			
			if(hasLeftHint) {
				hintLabel = leftIcon(i);
				hintLabel.paintAt(maxWidth - hintLabel.getWidth() - 3, hintY);
			}
			
			if(hasRightHint) {
				hintLabel = rightIcon(i);
				hintLabel.paintAt(3, hintY);
			}
		}
		
		// Passes the top offset, 65 or 0, that the content area starts below.
		this.resize(0, getOffset());
	}
	
	/**
	 * Compares by identity, not equals.
	 */
	public final boolean containsComponent(Entity ui) {
		for(int i = 0; i < children.size(); i++) {
			if(children.elementAt(i) == ui)
				return true;
		}
		
		return false;
	}
	
	@Override
	public final boolean enter() {
		this.setSize(GraphicsUtils.getClipWidth(), GraphicsUtils.getClipHeight());

		frame = Container.create();
		frame.setSize(maxWidth, 65);
		
		Entity busyIconTop = SpriteItem.create(KeyCodes.BUSY_ICON_TOP);
		Entity busyIconBottom = SpriteItem.create(KeyCodes.BUSY_ICON_BOTTOM);
		
		// Both busy icons are centred horizontally; the top one starts 30 pixels above the frame's
		// mid-height and the bottom one ends 30 pixels below it.
		busyIconTop.setPosition(frame.maxWidth / 2 - busyIconTop.getWidth() / 2, frame.maxHeight / 2 - 30);
		busyIconBottom.setPosition(frame.maxWidth / 2 - busyIconBottom.getWidth() / 2, frame.maxHeight / 2 + 30 - busyIconBottom.getHeight2());
		
		frame.addChild(busyIconTop);
		frame.addChild(busyIconBottom);

		topBar = TiledSprite.create(KeyCodes.TOP_BAR);
		topBar.setSize(maxWidth, maxHeight);
		
		contentBackground = ScrollBar2.createRect(0, 0, new Color(0xFF, 0xFF, 0xFF));
		
		bottomBar = TiledSprite.create(KeyCodes.BOTTOM_BAR);
		bottomBar.setSize(maxWidth, bottomBar.height);
		
		hint = TextLabel.fromResource(26, TextFont.getCachedFont(0, new Color(0xFF, 0xFF, 0xFF)));
		
		// Until this registration, onKeyDown receives no keys.
		KeyManager.getInstance().addListener(this);
		
		return super.enter();
	}
	
	public final boolean applyState(int menuState) {
		// Column 0 of the row replaces all of layoutFlags, so any mode bits set earlier by setMode are
		// lost; menuState must be a valid row index.
		this.layoutFlags = layoutTable[menuState][0];
		
		// Columns 1 to 3 hold component ids loaded in order; a negative id is skipped, and the
		// first failed load aborts, leaving layoutFlags already changed.
		int i = 1;
		
		/* Enter UI components associated with this menu */
		while(i < layoutTable[menuState].length) {
			if(layoutTable[menuState][i] >= 0) {
				if(!loadComponent(layoutTable[menuState][i]))
					return false;
			}
			
			i++;
		}

		/* Stop any UI components not associated with this menu */
		for(i = 0; i < components.length; i++) {
			if(components[i] != null && components[i].isStarted()) {
				boolean found = false;
				
				for(int j = 0; j < this.children.size(); j++) {
					if(this.children.elementAt(j) == components[i]) {
						found = true;
						break;
					}
				}
				
				if(!found)
					components[i].stop();
			}
		}

		return true;
	}

	/**
	 * Creates and enters a component like loadComponent does, but does not add it as a child, so a
	 * later applyState stops it if it is started.
	 */
	public final boolean ensureComponent(int componentId) {
		if(components[componentId] == null)	{
			components[componentId] = createComponent(componentId);
			
			if(components[componentId] == null)
				return false;
		}
		
		if(!components[componentId].isEntered()) {
			return components[componentId].enter();
		}
		
		return true;
	}
	
	/**
	 * Ids without a case (3, 11, 13, 14, 31 to 34 and anything above 38) return null, which makes
	 * loading fail. A direct call builds a new instance every time; caching happens only in
	 * ensureComponent and loadComponent.
	 */
	public final Entity createComponent(int componentId) {
		switch(componentId) {
			case 0:
				return ReplayScreen.create();
			case 1:
				return LoadScreen.newInstance();
			case 2:
				// Also keeps a reference to the panel in gameScreen.
				return gameScreen = GameScreen.create();
			case 4:
				return KeyHandler.create();
			case 5:
				return BackMenu.create();
			case 6:
				return OptionsScreen.create();
			case 7:
				return ScoreDialog.withWidth(11);
			case 8:
				return ScoreDialog.withWidth(10);
			case 9:
				return ScoreDialog.withWidth(9);
			case 10:
				return LevelStatusScreen.create();
			case 12:
				return ScoreDialog.withWidth(14);
			case 15:
				return NetworkScreen.newInstance();
			case 16:
				return TripleButtonScreen.newInstance();
			case 17:
				return TablePlayState.newInstance();

			case 18:
				return ScoreDialog.withSize(18, 16);
			case 19:
				return ContinueMenuItem.create();
			case 20:
				return HighScoreState.newInstance();
			case 21:
				return HudPanel.create();
			// Ids 21 and 22 each get their own HudPanel instance in separate cache slots.
			case 22:
				return HudPanel.create();
			case 23:
				return ChallengeStage.create();
			case 24:
				return ScoreDialog.withWidth(37);
			case 25:
				return ScoreDialog.withSize(32, 0);
			case 26:
				return ScoreDialog.withSize(33, 0);
			case 27:
				return ScoreDialog.withWidth(34);
			case 28:
				return ScoreDialog.withWidth(35);
			case 29:
				return ScoreDialog.withWidth(36);
			case 30:
				return GameMenu.create();
			case 35:
				return CheatMenu.create();
			case 36:
				return ModeScreen.create();
			case 37:
				return ToggleMenu.create();
			case 38:
				return CreditsState.newInstance();
				
			default:
				return null;
		}
	}
	
	/**
	 * Returns false when the id has no component or its enter fails; the created component stays
	 * cached either way, so a later call retries only enter. A component already among the
	 * children is not added twice.
	 */
	public final boolean loadComponent(int componentId) {
		if(components[componentId] == null) {
			components[componentId] = createComponent(componentId);
			if(components[componentId] == null)
				return false;
		}
		
		if(!components[componentId].isEntered() && !components[componentId].enter()) {
			return false;
		}
		
		if(containsComponent(components[componentId])) return true;
		else {
			return addChild(components[componentId]);
		}
	}

}
