/*
 * Loading screen: init() builds a randomly titled dialog, a progress bar and a black backdrop.
 * start() then runs the game screen's load on the calling thread while the tracker reports
 * progress to update(float), which widens the bar and repaints at once.
 */
package unnamed;

public final class LoadScreen extends Container implements LifecycleListener, Updatable {
	public TiledSprite progressBar;
	public Entity backdrop;
	public int barWidth;

	private LoadScreen()  {
	}

	public static final Entity newInstance() {
		LoadScreen loader = 
			new LoadScreen();
		if (!loader.init())
			return null;

		return loader;
	}

	public final void start() {
		progressBar.setPosition(0, MenuScreen3.getMenu().getContentHeight());
		backdrop.setPosition(0, MenuScreen3.getMenu().getContentHeight());

		super.start();

		// The listener is attached only for the blocking load, so update(float) redraws between
		// load steps.
		ProgressTracker.getInstance().addListener(this);
		ProgressTracker.getInstance().reset();
		((GameScreen2)GameScreen2.getInstance()).load(0);
		ProgressTracker.getInstance().finish();
		ProgressTracker.getInstance().removeListener(this);

		progressBar.stop();
		backdrop.stop();
		
		Thread.yield();
		KeyManager.getInstance().reset();
	}

	/**
	 * Width scales with progress, e.g. 0.5 of a 176-pixel bar gives 88; the flush is needed
	 * because the load holds the thread.
	 */
	public final void update(float progress) {
		progressBar.setSize((int)(barWidth * progress), progressBar.height);
		MenuScreen3.getMenu().refresh();
		MainCanvas.getInstance().flushGraphics();
	}

	public final void onClearKey() {
		MenuScreen3.getMenu().popState();
	}

	private boolean init() {
		int title = 0;
		// nextInt() % 3 ranges from -2 to 2, so -2 and -1 join 2 in the default case.
		switch (SharedRandom.getInstance().nextInt() % 3) {
			case 0:
				title = 72;
				break;
			case 1: 
				title = 73;
				break; 
			default:
				title = 74;
				break;
		}

		ScoreDialog dialog =
			ScoreDialog.withSize(title, 37);
		if (dialog == null)
			return false;

		progressBar = 
			TiledSprite.create(KeyCodes.PROGRESS_BAR);
		if (progressBar == null)
			return false;

		barWidth = 
			MenuScreen3.getMenu().maxWidth;

		backdrop = 
			ScrollBar2.create(
				barWidth,
				progressBar.height, 
				new Color(0, 0, 0));
		if (backdrop == null)
			return false;

		if (!addChild(dialog))
			return false;
		if (!addChild(backdrop))
			return false;
		if (!addChild(progressBar))
			return false;
		return true;	
	}

	public final void onBackKey() {
	}

	public final void onSelectKey() {
	}

}
