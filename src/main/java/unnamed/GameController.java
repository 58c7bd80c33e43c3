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
        ProgressTracker.getInstance().push(4);
        SceneRenderer.getInstance().clock = GameClock2.getInstance();
        GameCore.getMainTable().addComponent(scoreboard);
        GameCore.getBonusTable().addComponent(menu);
        GameCore.getBouncerTable().addComponent(effects);
        GameCore.getObstacleStage().addComponent(input);
        GameCore.getChainRig().addComponent(world);
        GameCore.getPagedMenu().addComponent(audio);
        // Every later setup step binds to nodes in this one loaded world.
        World bonusWorld = SceneRenderer.getInstance().loadWorldFrom("/bonuses.m3g",
                ProgressTracker.getInstance(), 0.0f, 1.0f, 17.0f);
        bonusWorld.setUserID(1);
        if (!stats.load()) {
            return false;
        }
        if (!player.bind(bonusWorld)) {
            return false;
        }
        if (!enemies.bind(bonusWorld)) {
            return false;
        }
        ProgressTracker.getInstance().pop();
        // Exceptions from the scoreboard are printed and fail the load.
        try {
            if (!scoreboard.load()) {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        if (!menu.loadGroup(bonusWorld)) {
            return false;
        }
        if (!effects.loadGroup(bonusWorld)) {
            return false;
        }
        if (!input.loadGroup(bonusWorld)) {
            return false;
        }
        if (!world.loadGroup(bonusWorld)) {
            return false;
        }
        if (!audio.loadGroup(bonusWorld)) {
            return false;
        }
        return true;
    }

    /**
     * Releases in reverse order of loading, then unregisters the layers.
     */
    public final void unload() {
        enemies.clear();
        player.clear();
        stats.unload();
        GameCore.getMainTable().removeComponent(scoreboard);
        GameCore.getBonusTable().removeComponent(menu);
        GameCore.getBouncerTable().removeComponent(effects);
        GameCore.getObstacleStage().removeComponent(input);
        GameCore.getChainRig().removeComponent(world);
        GameCore.getPagedMenu().removeComponent(audio);
    }

    public final void register() {
        Scheduler.getInstance().register(this);
    }

    public final void unregister() {
        Scheduler.getInstance().unregister(this);
    }
}
