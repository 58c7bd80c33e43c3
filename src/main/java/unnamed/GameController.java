/*
 * Singleton that connects the game's scene components to the GameCore tables, loads them and
 * drives them each frame. load adds each component to its table, loads the bonuses world, binds
 * stats and the intro and outro timings to it, then loads the table view and each scene from that
 * world. It stops at the first failure. After register, each Scheduler tick calls updateGame,
 * which updates the active view and music. unload clears the bindings and removes the components.
 */
package unnamed;

import javax.microedition.m3g.World;

public final class GameController implements IntListener {

    private static GameController instance = new GameController();
    public GameScreen3 tableView = new GameScreen3();
    private SceneGroup bonusTableScene = new SceneGroup();
    private SceneLayer2 bouncerTableScene = new SceneLayer2();
    private ShowAnimation obstacleStageScene = new ShowAnimation();
    public Scene chainRigScene = new Scene();
    private TableScene pagedMenuScene = new TableScene();
    public StateBase activeView = null;
    public MusicController music = new MusicController();
    public StatsTracker stats = new StatsTracker();
    public TimingConfig bonusIntro = new TimingConfig();
    public TimerConfig bonusOutro = new TimerConfig();

    public static final GameController getInstance() {
        return instance;
    }

    /**
     * The tick index is not used; every tick runs one game update.
     */
    public final void onClockTick(int index) {
        updateGame();
    }

    public final void updateGame() {
        // With no active view, neither the view nor the music is advanced.
        if (activeView != null) {
            activeView.update();
            music.play();
        }
    }

    public final boolean load() {
        // Paired with the pop below, which brackets the world load and the stats and timing binds.
        ProgressTracker.getInstance().push(4);
        SceneRenderer.getInstance().clock = GameClock2.getInstance();
        GameCore.getMainTable().addComponent(tableView);
        GameCore.getBonusTable().addComponent(bonusTableScene);
        GameCore.getBouncerTable().addComponent(bouncerTableScene);
        GameCore.getObstacleStage().addComponent(obstacleStageScene);
        GameCore.getChainRig().addComponent(chainRigScene);
        GameCore.getPagedMenu().addComponent(pagedMenuScene);
        World bonusWorld = SceneRenderer.getInstance().loadWorldFrom("/bonuses.m3g",
                ProgressTracker.getInstance(), 0.0f, 1.0f, 17.0f);
        bonusWorld.setUserID(1);
        // Each step returns false as soon as it fails; later steps are skipped, and components
        // already added stay in their tables.
        if (!stats.load()) {
            return false;
        }
        if (!bonusIntro.bind(bonusWorld)) {
            return false;
        }
        if (!bonusOutro.bind(bonusWorld)) {
            return false;
        }
        ProgressTracker.getInstance().pop();
        // Exceptions from the table view are printed and fail the load.
        try {
            if (!tableView.load()) {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        // All five scenes load their groups from the same bonus world.
        if (!bonusTableScene.loadGroup(bonusWorld)) {
            return false;
        }
        if (!bouncerTableScene.loadGroup(bonusWorld)) {
            return false;
        }
        if (!obstacleStageScene.loadGroup(bonusWorld)) {
            return false;
        }
        if (!chainRigScene.loadGroup(bonusWorld)) {
            return false;
        }
        if (!pagedMenuScene.loadGroup(bonusWorld)) {
            return false;
        }
        return true;
    }

    public final void unload() {
        // Clears in the reverse of the order in which load bound them.
        bonusOutro.clear();
        bonusIntro.clear();
        stats.unload();
        GameCore.getMainTable().removeComponent(tableView);
        GameCore.getBonusTable().removeComponent(bonusTableScene);
        GameCore.getBouncerTable().removeComponent(bouncerTableScene);
        GameCore.getObstacleStage().removeComponent(obstacleStageScene);
        GameCore.getChainRig().removeComponent(chainRigScene);
        GameCore.getPagedMenu().removeComponent(pagedMenuScene);
    }

    public final void register() {
        // Updates arrive only while registered and while the Scheduler is enabled.
        Scheduler.getInstance().register(this);
    }

    public final void unregister() {
        Scheduler.getInstance().unregister(this);
    }
}
