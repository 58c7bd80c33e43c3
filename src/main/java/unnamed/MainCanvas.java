/*
 * Full-screen GameCanvas that owns the shared Graphics and turns device key events into KeyManager
 * presses and releases. Before GameScreen2.loadingDone is set, only the two soft keys are
 * accepted; one of them ends loading and picks a sound mode. While paused, key events are ignored,
 * and pause and resume fan out to the registered Activatable listeners.
 */
package unnamed;

import java.util.Enumeration;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;

public class MainCanvas extends GameCanvas {

    public Display display;
    public Graphics graphics; // shortcuts to system resources
    private boolean paused;
    /**
     * Set by the constructor, so getInstance returns null until a MainCanvas has been built.
     */
    private static MainCanvas instance = null;
    private RefCountedList listeners = new RefCountedList();

    public static final MainCanvas getInstance() {
        return instance;
    }

    public MainCanvas() {
        // Passing false to GameCanvas keeps the normal keyPressed and keyReleased callbacks.
        super(false);
        instance = this;
        refreshGraphics();
        setFullScreenMode(true);
        paused = false;
    }

    public final void drawItem(SpriteRegion item, int toX, int toY) {
        item.draw(graphics, toX, toY);
    }

    public final void drawItemScaled(SpriteRegion item, int toX, int toY, int fromX, int fromY, int areaWidth, int areaHeight) {
        item.drawAt(graphics, toX, toY, fromX, fromY, areaWidth, areaHeight);
    }

    public final void refreshGraphics() {
        // Re-fetches the GameCanvas graphics into the cached field; drawItem, drawItemScaled and
        // the getGraphics override all use the cached object.
        graphics = super.getGraphics();
    }

    public final Graphics getGraphics() {
        return graphics;
    }

    /**
     * Positive codes pass through unchanged; the soft key -7 becomes 10 and -6 becomes 9, and
     * other negative codes go to GameCanvas's mapping.
     */
    public final int getGameAction(int keyCode) {
        if (keyCode > 0) {
            return keyCode;
        }
        switch (keyCode) {
            case -7:
                return 10;
            case -6:
                return 9;
            default:
                return super.getGameAction(keyCode);
        }
    }

    public final void keyPressed(int keyCode) {

        if (paused) {
            return;
        }

        // until loading is done, only the soft keys are handled
        if (!GameScreen2.loadingDone) {
            // The assignment sets loadingDone only for -6 or -7; any other key leaves it false and
            // is dropped.
            if (GameScreen2.loadingDone = (keyCode == -6 || keyCode == -7)) {
                // -6 sets sound mode 4 and -7 sound mode 3.
                GameSession.getInstance().setSoundMode(keyCode == -6 ? 4 : 3);

                return;
            }

        } else {
            // let special keys into the input manager unmapped
            if (KeyManager.isSpecialKey(keyCode)) {
                KeyManager.getInstance().pressKey(keyCode);
                return;
            }
            keyCode = getGameAction(keyCode);

            KeyManager.getInstance().pressKey(keyCode);

        }
    }

    /**
     * Unlike keyPressed, releases are forwarded whether or not loading is done.
     */
    public final void keyReleased(int keyCode) {
        if (paused) {
            return;
        }
        if (KeyManager.isSpecialKey(keyCode)) {
            KeyManager.getInstance().releaseKey(keyCode);
            return;
        }
        keyCode = getGameAction(keyCode);

        KeyManager.getInstance().releaseKey(keyCode);

    }

    /**
     * Sets paused before notifying, so key events are already blocked while the listeners react;
     * each listener gets activate.
     */
    public final void pause() {
        paused = true;
        Activatable anActivatable;
        Enumeration iter = listeners.iterate();
        while (iter.hasMoreElements()) {
            anActivatable = (Activatable) iter.nextElement();
            anActivatable.activate();

        }
    }

    /**
     * Listeners get deactivate first, and key input is accepted again only after all of them have
     * run.
     */
    public final void resume() {
        Activatable anActivatable;
        Enumeration iter = listeners.iterate();
        while (iter.hasMoreElements()) {
            anActivatable = (Activatable) iter.nextElement();
            anActivatable.deactivate();
        }
        paused = false;
    }

    public final void removeListener(Activatable activatable) {
        listeners.removeItem(activatable);
    }

    public final void addListener(Activatable activatable) {
        listeners.addItem(activatable);
    }
}
