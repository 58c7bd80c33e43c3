package unnamed;

public final class ReplayScreen extends MenuScreen2
{
    public static final Entity create()
    {
        return new ReplayScreen();
    }
    
    public final void start() {
        Thread.yield();
        KeyManager.getInstance().reset();
        super.start();
    }
    
    /**
     * The screen can be entered only when all five menu items are ready.
     */
    public final boolean enter() {
        if (!super.enter()) {
            return false;
        }
        if (!this.isItemReady(0) || !this.isItemReady(1) || !this.isItemReady(2) || !this.isItemReady(3) || !this.isItemReady(4)) {
            return false;
        }
        return true;
    }
    
    /**
     * Showing and disposing both send key 40, the same key as item 4.
     */
    public final void show() {
        MenuScreen3.getInstance3().sendKey(40);
    }
    
    public final void dispose() {
        MenuScreen3.getInstance3().sendKey(40);
    }
    
    /**
     * Each menu item forwards a fixed key to MenuScreen3; indices outside 0..4 are ignored.
     */
    public final void onItemChosen(final int n) {
        switch (n) {
            case 0: {
                MenuScreen3.getInstance3().sendKey(38);
                break;
            }
            case 1: {
                MenuScreen3.getInstance3().sendKey(21);
                break;
            }
            case 2: {
                MenuScreen3.getInstance3().sendKey(2);
                break;
            }
            case 3: {
                MenuScreen3.getInstance3().sendKey(18);
                break;
            }
            case 4: {
                MenuScreen3.getInstance3().sendKey(40);
                break;
            }
        }
    }
}
