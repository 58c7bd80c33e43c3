/*
 * A zero-sized entity that handles keys while the menu is in state 5 or 6. A special key or key
 * code 10 pushes the next menu state. Key 49 fires a hit on the event bus with a null subscriber,
 * but only in state 5 and only when the "cheats" app property is "enabled". It listens on
 * KeyManager and MainCanvas between start() and stop().
 */
package unnamed;

public final class CheatMenu extends Entity
        implements KeyHandler2, Activatable {

    private boolean cheatsEnabled;

    private CheatMenu() {
    }

    public static final Entity create() {
        return new CheatMenu();
    }

    public final boolean enter() {
        String s = GameScreen2.getGameScreen().getAppProperty("cheats");
        // The property is read again on each enter(), and "enabled" matches in any letter case.
        cheatsEnabled = s != null && s.equalsIgnoreCase("enabled");
        return super.enter();
    }

    public final void start() {
        super.start();
        KeyManager.getInstance().addListener(this);
        MainCanvas.getInstance().addListener(this);
    }

    public final void stop() {
        KeyManager.getInstance().removeListener(this);
        MainCanvas.getInstance().removeListener(this);
        super.stop();
    }

    public final int getWidth() {
        return 0;
    }

    public final int getHeight2() {
        return 0;
    }

    public final boolean onKeyDown(int i) {
        // The method returns true for every key, even outside states 5 and 6.
        if ((MenuScreen3.getMenu().peek() == 5) || (MenuScreen3.getMenu().peek() == 6)) {
            if (KeyManager.isSpecialKey(i)) {
                advanceLevel();
            }
            switch (i) {
                case 10:
                    advanceLevel();
                    break;

                case 49:
                    if (cheatsEnabled && MenuScreen3.getMenu().peek() == 5) {
                        GameCore.getEventBus().onHit((EventSubscriber) null);
                    }
                    break;

                default:
                    break;
            }
        }

        return true;
    }

    public final boolean onKeyUp(int i) {
        return false;
    }

    public final void advanceLevel() {
        // From state 5 this pushes 30; from any other state, including 6, it pushes 31.
        MenuScreen3.getMenu().push(MenuScreen3.getMenu().peek() != 5 ? 31 : 30);
    }

    public final void activate() {
        advanceLevel();
    }

    public final void deactivate() {
    }
}
