/*
 * A five-item menu screen where each choice pushes a menu state. Back and clear both push 40, the
 * same state as the last item.
 */
package unnamed;

public final class ReplayScreen extends MenuScreen2
{
    public static final Entity create()
    {
        return new ReplayScreen();
    }
    
    public final void start() {
        // Yields the thread and clears key state before the base start.
        Thread.yield();
        KeyManager.getInstance().reset();
        super.start();
    }
    
    public final boolean enter() {
        if (!super.enter()) {
            return false;
        }
        // Items 0 to 4 are added in order, and the first failure fails the whole enter.
        if (!this.addItem(0) || !this.addItem(1) || !this.addItem(2) || !this.addItem(3) || !this.addItem(4)) {
            return false;
        }
        return true;
    }
    
    public final void onBackKey() {
        MenuScreen3.getMenu().push(40);
    }
    
    public final void onClearKey() {
        MenuScreen3.getMenu().push(40);
    }
    
    public final void onItemChosen(final int n) {
        // Items map to states 38, 21, 2, 18 and 40; any other index does nothing.
        switch (n) {
            case 0: {
                MenuScreen3.getMenu().push(38);
                break;
            }
            case 1: {
                MenuScreen3.getMenu().push(21);
                break;
            }
            case 2: {
                MenuScreen3.getMenu().push(2);
                break;
            }
            case 3: {
                MenuScreen3.getMenu().push(18);
                break;
            }
            case 4: {
                MenuScreen3.getMenu().push(40);
                break;
            }
        }
    }
}
