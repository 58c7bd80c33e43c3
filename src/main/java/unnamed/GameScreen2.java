/*
 * Runs the game's full-screen canvas through startup, pausing, per-frame ticking and teardown.
 * initialize works in a fixed order. It first blocks on the loading text until loadingDone is set,
 * then plays the splash and the 3D logo intro. After that it loads the world, sprites, session,
 * controller and menu while stepping ConstantCurve's progress from 0 up to 0.995 before calling
 * finish. load brings in game assets once, releaseResources undoes initialize's setup, and
 * renderFrame advances GameClock, Scheduler and the menu by one elapsed step. showNotify and
 * hideNotify go through setPaused, and while the canvas is paused or hidden every flushGraphics
 * call is dropped.
 */
package unnamed;

import com.alvazo.pinball.GameMIDlet;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.m3g.Graphics3D;
import javax.microedition.m3g.World;

public final class GameScreen2 extends MainCanvas {
    /**
     * When false, logMemory returns at once and does nothing.
     */
    private static boolean memDebug = false;
    private GameMIDlet midlet;
    private boolean appPaused;
    /**
     * Volatile so that a write from another thread is seen by the polling loop in showLoadingText,
     * which spins until this turns true.
     */
    public static volatile boolean loadingDone = false;
    /**
     * The token argument is ignored, so null is enough here; startProgress and stopProgress attach
     * this loader to ConstantCurve and detach it again.
     */
    public ProgressBarLoader worldLoader = new ProgressBarLoader((ProgressBarLoaderToken)null);
    /**
     * Set only after every step of load succeeds, which makes later load calls return true at
     * once.
     */
    public boolean loaded = false;
    // Class references resolved during loading so the classes get loaded up front; only
    // gameSessionClass, gameControllerClass, textFontClass and containerClass still are.
    public static Class gameSessionClass;
    public static Class classR;
    public static Class classCc;
    public static Class classEa;
    public static Class classHk;
    public static Class classGo;
    public static Class classFz;
    public static Class classAl;
    public static Class classCh;
    public static Class classGx;
    public static Class classDu;
    public static Class classFu;
    public static Class gameControllerClass;
    public static Class classEf;
    public static Class classAz;
    public static Class classB;
    public static Class classFr;
    public static Class classCe;
    public static Class textFontClass;
    public static Class containerClass;
    public static Class classFp;
    public static Class classDs;
    public static Class classFf;
    
    /**
     * The Display is taken from the owning MIDlet, which also answers getAppProperty.
     */
    public GameScreen2(final GameMIDlet midlet) {
        super();
        this.appPaused = false;
        this.midlet = midlet;
        this.display = Display.getDisplay(this.midlet);
    }
    
    /**
     * Casts the shared MainCanvas instance, so this throws ClassCastException if that instance is
     * some other MainCanvas subclass.
     */
    public static final GameScreen2 getGameScreen() {
        return (GameScreen2)MainCanvas.getInstance();
    }
    
    public final String getAppProperty(final String s) {
        return this.midlet.getAppProperty(s);
    }
    
    /**
     * Coming back into view refreshes graphics and unpauses (the host has already made this view
     * current, and setting it again would queue a stray hideNotify); an exception
     * here is printed and swallowed so the callback never throws.
     */
    @Override
    public final synchronized void showNotify() {
        try {
            this.refreshGraphics();
            this.setPaused(false);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    
    @Override
    public final synchronized void hideNotify() {
        // Pausing is idempotent through setPaused, so repeated hide callbacks freeze the clock
        // only once.
        this.setPaused(true);
    }
    
    /**
     * The guard makes repeated calls with the same value no-ops. Pausing freezes the clock before
     * pause(), and resuming unfreezes it before resume(), so no time builds up while paused.
     * GameClock may not exist yet, hence the null checks.
     */
    public final void setPaused(final boolean paused) {
        if (this.appPaused != paused) {
            this.appPaused = paused;
            if (this.appPaused) {
                if (GameClock.getInstance() != null) {
                    GameClock.getInstance().freeze();
                }
                this.pause();
            }
            else {
                if (GameClock.getInstance() != null) {
                    GameClock.getInstance().unfreeze();
                }
                this.resume();
            }
        }
    }
    
    /**
     * Returns false as soon as GameSession, the menu's enter or ranking setup reports failure, and
     * true after the progress bar has been stopped. The steps depend on each other: the text
     * resources must exist before the loading text is drawn, and the sprite bank must exist before
     * the intro and progress bar fetch sprites.
     */
    public final boolean initialize(final boolean b) {
        this.logMemory("Mem/before initialize");
        GameClock.getInstance().reset();
        Localization.setCurrent(new TextResources());
        Localization.getCurrent().isReady();
        // Makes the game view current before anything is drawn, so that the flushGraphics calls
        // below are not skipped because the canvas is hidden.
        GameMIDlet.getInstance().display.setCurrent(GameMIDlet.getInstance().gameView);
        final Graphics graphics;
        (graphics = MainCanvas.getInstance().graphics).setClip(0, 0, GraphicsUtils.getClipWidth(), GraphicsUtils.getClipHeight());
        // Blocks here until loadingDone becomes true.
        this.showLoadingText();
        // The scheduler stays off during the intro and is switched back on only after the world
        // and keys are set up.
        Scheduler.getInstance().disable();
        ResourceBank.setCurrent(new SpriteBank());
        // Fetches the progress bar sprite before the intro runs, so it can be drawn as soon as
        // startProgress begins.
        ResourceBank.current().getSprite(KeyCodes.PROGRESS_BAR);
        this.showIntro();
        try {
            // begin draws the background and then hooks the bar into ConstantCurve, so the
            // setProgress steps below redraw it.
            this.startProgress();
            ResourceBank.current().trim();
            // This push is balanced by the pop in stopProgress through ProgressBarLoader.end.
            ConstantCurve.getInstance().push(0);
            ConstantCurve.getInstance().setProgress(0.025f);
            SceneRenderer.getInstance().load("/world.m3g");
            ConstantCurve.getInstance().setProgress(0.05f);
            KeyManager.getInstance().register();
            ConstantCurve.getInstance().setProgress(0.075f);
            ConstantCurve.getInstance().setProgress(0.1f);
            Scheduler.getInstance().enable();
            ConstantCurve.getInstance().setProgress(0.125f);
            ResourceBank.current().getSprite(KeyCodes.PRELOAD_INITIAL);
            for (int spriteId = KeyCodes.PRELOAD_RANGE_FIRST; spriteId <= KeyCodes.PRELOAD_RANGE_LAST; ++spriteId) {
                // Spreads the preload range evenly over 0.125 to 0.25. For example, if the range
                // holds five ids, each id adds 0.125/4 = 0.03125, so the third id reports 0.1875.
                ConstantCurve.getInstance().setProgress(0.125f + 0.125f / (KeyCodes.PRELOAD_RANGE_LAST - KeyCodes.PRELOAD_RANGE_FIRST) * (spriteId - KeyCodes.PRELOAD_RANGE_FIRST));
                ResourceBank.current().getSprite(spriteId);
            }
            ConstantCurve.getInstance().setProgress(0.25f);
            ResourceBank.current().getSprite(KeyCodes.PRELOAD_LATE);
            ConstantCurve.getInstance().setProgress(0.26f);
            ResourceBank.current().getSprite(KeyCodes.PRELOAD_FINAL);
            ConstantCurve.getInstance().setProgress(0.27f);
            (GameScreen2.gameSessionClass = ((GameScreen2.gameSessionClass == null) ? classForName("unnamed.GameSession") : GameScreen2.gameSessionClass)).getName();
            ConstantCurve.getInstance().setProgress(0.275f);
            ConstantCurve.getInstance().setProgress(0.3f);
            // GameSession must be ready before the later classes load; failure aborts startup with the
            // progress bar still running.
            if (!GameSession.getInstance().isReady()) {
                return false;
            }
            ConstantCurve.getInstance().setProgress(0.325f);
            ConstantCurve.getInstance().setProgress(0.35f);
            ConstantCurve.getInstance().setProgress(0.375f);
            ConstantCurve.getInstance().setProgress(0.4f);
            ConstantCurve.getInstance().setProgress(0.425f);
            ConstantCurve.getInstance().setProgress(0.45f);
            ConstantCurve.getInstance().setProgress(0.475f);
            ConstantCurve.getInstance().setProgress(0.5f);
            ConstantCurve.getInstance().setProgress(0.525f);
            ConstantCurve.getInstance().setProgress(0.55f);
            ConstantCurve.getInstance().setProgress(0.575f);
            ConstantCurve.getInstance().setProgress(0.59f);
            (GameScreen2.gameControllerClass = ((GameScreen2.gameControllerClass == null) ? classForName("unnamed.GameController") : GameScreen2.gameControllerClass)).getName();
            ConstantCurve.getInstance().setProgress(0.6f);
            ConstantCurve.getInstance().setProgress(0.625f);
            ConstantCurve.getInstance().setProgress(0.65f);
            // The music is started here and halted again in releaseResources.
            GameController.getInstance().music.init();
            ConstantCurve.getInstance().setProgress(0.675f);
            ConstantCurve.getInstance().setProgress(0.7f);
            ConstantCurve.getInstance().setProgress(0.725f);
            // The menu must enter successfully before its components are built below; if it fails,
            // startup stops with the progress bar still attached.
            if (!MenuScreen3.getMenu().enter()) {
                return false;
            }
            ConstantCurve.getInstance().setProgress(0.75f);
            ConstantCurve.getInstance().setProgress(0.775f);
            ConstantCurve.getInstance().setProgress(0.8f);
            ConstantCurve.getInstance().setProgress(0.81f);
            ConstantCurve.getInstance().setProgress(0.82f);
            ConstantCurve.getInstance().setProgress(0.83f);
            (GameScreen2.textFontClass = ((GameScreen2.textFontClass == null) ? classForName("unnamed.TextFont") : GameScreen2.textFontClass)).getName();
            ConstantCurve.getInstance().setProgress(0.835f);
            (GameScreen2.containerClass = ((GameScreen2.containerClass == null) ? classForName("unnamed.Container") : GameScreen2.containerClass)).getName();
            ConstantCurve.getInstance().setProgress(0.84f);
            ConstantCurve.getInstance().setProgress(0.845f);
            ConstantCurve.getInstance().setProgress(0.85f);
            ConstantCurve.getInstance().setProgress(0.855f);
            ConstantCurve.getInstance().setProgress(0.86f);
            ConstantCurve.getInstance().setProgress(0.89f);
            ConstantCurve.getInstance().setProgress(0.9f);
            // Builds menu components in this order, then leaves the menu on state 1 through
            // popAndRefresh.
            MenuScreen3.getMenu().ensureComponent(4);
            ConstantCurve.getInstance().setProgress(0.92f);
            MenuScreen3.getMenu().ensureComponent(0);
            ConstantCurve.getInstance().setProgress(0.94f);
            MenuScreen3.getMenu().ensureComponent(1);
            ConstantCurve.getInstance().setProgress(0.945f);
            ConstantCurve.getInstance().setProgress(0.95f);
            MenuScreen3.getMenu().ensureComponent(0);
            ConstantCurve.getInstance().setProgress(0.955f);
            ConstantCurve.getInstance().setProgress(0.96f);
            MenuScreen3.getMenu().ensureComponent(2);
            ConstantCurve.getInstance().setProgress(0.98f);
            MenuScreen3.getMenu().popAndRefresh(1);
            ConstantCurve.getInstance().setProgress(0.985f);
            if (!GameState.getInstance().configureRanking()) {
                return false;
            }
            ConstantCurve.getInstance().setProgress(0.995f);
            // finish completes the curve, and stopProgress then pops it and detaches the bar.
            ConstantCurve.getInstance().finish();
            this.stopProgress();
        }
        catch (NullPointerException ex) {
            ex.printStackTrace();
        }
        return true;
    }
    
    /**
     * Tears down roughly in reverse of initialize: stop the scheduler, unload GameController, render once,
     * then release keys, scene and scheduler, and finally halt the music.
     */
    public final void releaseResources() {
        Scheduler.getInstance().suspend();
        GameController.getInstance().unload();
        GameCore.unregisterAssets();
        KeyManager.getInstance().unregister();
        SceneRenderer.getInstance().dispose();
        Scheduler.getInstance().clear();
        GameController.getInstance().music.stop();
    }
    
    /**
     * The argument is not used. The steps run in order and the first failure returns false. loaded
     * stays false in that case, so a later call repeats every step from loadAssets onward.
     */
    public final boolean load(final int n) {
        if (this.loaded) {
            return true;
        }
        this.logMemory("Mem/before load");
        if (!GameCore.loadAssets()) {
            return false;
        }
        if (!GameCore.registerAssets()) {
            return false;
        }
        if (!GameController.getInstance().load()) {
            return false;
        }
        this.logMemory("Mem/after load");
        this.loaded = true;
        return true;
    }
    
    /**
     * Skipped while paused or hidden, so no frame is ticked or drawn in the background.
     */
    public final void refresh() {
        if (this.appPaused || !this.isShown()) {
            return;
        }
        this.renderFrame(null);
        try {
            this.flushGraphics();
        }
        catch (NullPointerException ex) {
            ex.printStackTrace();
        }
    }
    
    @Override
    public final void flushGraphics() {
        if (!this.appPaused && this.isShown()) {
            super.flushGraphics();
        }
    }
    
    /**
     * The graphics argument is not used. The clock is snapshotted once, so the scheduler and the
     * menu both advance by the same elapsedMs.
     */
    public final void renderFrame(final Graphics graphics) {
        GameClock.getInstance().snapshot();
        Scheduler.getInstance().tick(GameClock.getInstance().elapsedMs);
        MenuScreen3.getMenu().onClockTick(GameClock.getInstance().elapsedMs);
    }
    
    /**
     * The message is not printed; with memDebug set, this only runs ten rounds of garbage
     * collection.
     */
    public final void logMemory(final String s) {
        if (!GameScreen2.memDebug) {
            return;
        }
        for (int i = 0; i < 10; ++i) {
            System.gc();
            Runtime.getRuntime().gc();
        }
    }
    
    private void showSplash() {
        // Clears the whole canvas to white (RGB 0xFFFFFF).
        this.clearScreen(16777215);
        final SpriteRegion sprite = ResourceBank.current().getSprite(KeyCodes.SPLASH_LOGO);
        // Centres the logo. For example, a 100 by 40 sprite on a 240 by 320 screen is drawn at
        // (70, 140).
        MainCanvas.getInstance().drawItem(sprite, this.getWidth() / 2 - sprite.width / 2, this.getHeight() / 2 - sprite.height / 2);
        this.flushGraphics();
        // The logo is already on screen, so its sprite can be released before the 1.5 second hold.
        ResourceBank.current().release(KeyCodes.SPLASH_LOGO);
        // Busy-waits with yields rather than sleeping, holding the splash for 1500 ms.
        this.waitMillis(1500);
        System.gc();
        Thread.yield();
    }
    
    private void playIntroVideo() {
        SceneRenderer.getInstance().ensureGraphics();
        final Graphics3D graphics3d = Graphics3D.getInstance();
        try {
            final World logoWorld;
            // If the logo world does not load, the intro is skipped entirely.
            if ((logoWorld = SceneRenderer.getInstance().loadWorld("/swerve_logo.m3g")) != null) {
                logoWorld.setUserID(2);
                TextUtil.applyCamera(logoWorld.getActiveCamera());
                long introStart = 0L;
                long now = 0L;
                introStart = System.currentTimeMillis();
                // Animate the logo world for about 3.3 seconds.
                while (true) {
                    now = System.currentTimeMillis();
                    final Graphics graphics = MainCanvas.getInstance().graphics;
                    // Animates by milliseconds since the intro began, so playback follows
                    // wall-clock time whatever the frame rate.
                    logoWorld.animate((int)(now - introStart));
                    final int width = GraphicsUtils.getClipWidth();
                    final int height = GraphicsUtils.getClipHeight();
                    graphics3d.bindTarget(graphics);
                    graphics3d.setViewport(0, 0, width, height);
                    graphics3d.render(logoWorld);
                    graphics3d.releaseTarget();
                    this.flushGraphics();
                    Thread.yield();
                    // The time check comes after rendering, so at least one frame is always shown
                    // and the last one is at 3333 ms or later.
                    if (now - introStart >= 3333L) {
                        break;
                    }
                }
                // The logo world is cleared and collected before loading continues, freeing its
                // memory for the main world.
                SceneRenderer.getInstance().clearWorld(logoWorld);
                System.gc();
                Thread.yield();
            }
        }
        catch (IllegalStateException ex) {
            // An IllegalStateException from the 3D rendering is printed and ends the intro early;
            // startup goes on.
            ex.printStackTrace();
        }
    }
    
    /**
     * Also resets the clip to the full canvas, so the fill is not cut short by a clip left by
     * earlier drawing.
     */
    private void clearScreen(final int color) {
        final int width = this.getWidth();
        final int height = this.getHeight();
        final Graphics graphics;
        (graphics = MainCanvas.getInstance().graphics).setClip(0, 0, width, height);
        graphics.setColor(color);
        graphics.fillRect(0, 0, width, height);
    }
    
    /**
     * The text is wrapped once, before the loop, to eleven twelfths of the width; for example, 240
     * pixels give a line width of 220.
     */
    private void showLoadingText() {
        GameSession.getInstance().prepare();
        final Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
        final String[] lines = TextUtil.wrapText(Localization.getCurrent().getString(87), font, this.getWidth() - this.getWidth() / 12);
        // Redraw the text until loading is flagged as done.
        do {
            // Both soft-key labels sit 3 pixels in from the sides, on the bottom row.
            final int bottom = this.getHeight() - 1;
            final int right = this.getWidth() - 3;
            this.clearScreen(16777215);
            final Graphics graphics;
            (graphics = MainCanvas.getInstance().graphics).setFont(font);
            // Draws the text in blue (RGB 0x0000FF).
            graphics.setColor(255);
            for (int i = 0; i < lines.length; ++i) {
                // Line i is drawn at centre + (i - 1) line heights, so the first line sits one line
                // above the middle.
                graphics.drawString(lines[i], this.getWidth() / 2, this.getHeight() / 2 - font.getHeight() * (1 - i), Graphics.HCENTER | Graphics.TOP);
            }
            // The soft-key labels sit in the two bottom corners.
            graphics.drawString(GraphicsUtils.applyCase(Localization.getCurrent().getString(85)), 3, bottom, Graphics.LEFT | Graphics.BOTTOM);
            graphics.drawString(GraphicsUtils.applyCase(Localization.getCurrent().getString(86)), right, bottom, Graphics.RIGHT | Graphics.BOTTOM);
            this.flushGraphics();
            Thread.yield();
        } while (!GameScreen2.loadingDone);
    }
    
    /**
     * Spins with Thread.yield instead of sleeping. Zero or negative values return after a single
     * check.
     */
    private void waitMillis(final int millis) {
        final long start = System.currentTimeMillis();
        long now;
        do {
            now = System.currentTimeMillis();
            Thread.yield();
        } while (now - start < millis);
    }
    
    private void startProgress() {
        this.worldLoader.begin();
    }
    
    private void stopProgress() {
        this.worldLoader.end();
    }
    
    private void showIntro() {
        this.showSplash();
        this.playIntroVideo();
    }
    
    /**
     * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError that keeps
     * the same message, so the field initialisers in initialize need no try block.
     */
    public static final Class classForName(final String s) {
        try {
            return Class.forName(s);
        }
        catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
}
