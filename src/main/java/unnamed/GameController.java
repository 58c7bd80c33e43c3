package unnamed;

import javax.microedition.m3g.World;

public final class GameController implements IntListener {

    private static GameController instance = new GameController();
    public GameScreen3 scoreboard = new GameScreen3();
    private SceneGroup menu = new SceneGroup();
    private SceneLayer2 effects = new SceneLayer2();
    private ShowAnimation input = new ShowAnimation();
    public Scene world = new Scene();
    private TableScene audio = new TableScene();
    public StateBase level = null;
    public MusicController timeline = new MusicController();
    public StatsTracker stats = new StatsTracker();
    public TimingConfig player = new TimingConfig();
    public TimerConfig enemies = new TimerConfig();

    public static final GameController getInstance() {
        return instance;
    }

    public final void onIndex(int index) {
        updateGame();
    }

    public final void updateGame() {
        if (level != null) {
            level.update();
            timeline.play();
        }
    }

    /**
     * Order matters: the step count is set first and the tracker completes after stats and timing
     * data load, before screens are set up.
     */
    public final boolean load() {
        ProgressTracker.getInstance().setStep(4);
        SceneRenderer.getInstance().clock = GameClock2.getInstance();
        GameCore.getMainMenu().register(scoreboard);
        GameCore.getSettings().register(menu);
        GameCore.getCatalog().register(effects);
        GameCore.getStage().register(input);
        GameCore.getInventory().register(world);
        GameCore.getOverlay().register(audio);
        // Every later setup step binds to nodes in this one loaded world.
        World bonusWorld = SceneRenderer.getInstance().loadWorldFrom("/bonuses.m3g",
                ProgressTracker.getInstance(), 0.0f, 1.0f, 17.0f);
        bonusWorld.setUserID(1);
        if (!stats.load()) {
            return false;
        }
        if (!player.setup(bonusWorld)) {
            return false;
        }
        if (!enemies.setup(bonusWorld)) {
            return false;
        }
        ProgressTracker.getInstance().complete();
        // Exceptions from the scoreboard are printed and loading carries on as if it succeeded.
        try {
            if (!scoreboard.loadResources()) {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!menu.setup(bonusWorld)) {
            return false;
        }
        if (!effects.setup(bonusWorld)) {
            return false;
        }
        if (!input.setup(bonusWorld)) {
            return false;
        }
        if (!world.setup(bonusWorld)) {
            return false;
        }
        if (!audio.setup(bonusWorld)) {
            return false;
        }
        return true;
    }

    /**
     * Releases in reverse order of loading, then unregisters the layers.
     */
    public final void unload() {
        enemies.release();
        player.release();
        stats.unload();
        GameCore.getMainMenu().unregister(scoreboard);
        GameCore.getSettings().unregister(menu);
        GameCore.getCatalog().unregister(effects);
        GameCore.getStage().unregister(input);
        GameCore.getInventory().unregister(world);
        GameCore.getOverlay().unregister(audio);
    }

    public final void register() {
        Scheduler.getInstance().register(this);
    }

    public final void unregister() {
        Scheduler.getInstance().unregister(this);
    }
}
