package unnamed;

public abstract class StateBase
{
    public abstract void update();
    
    /**
     * Registers this state as the controller's active view; exit clears it.
     */
    public void enter() {
        GameController.getInstance().activeView = this;
    }
    
    public void exit() {
        GameController.getInstance().activeView = null;
    }
    
    public final boolean isActive() {
        return true;
    }
    
    public final void onShow() {
        this.enter();
    }
    
    public final void onHide() {
        this.exit();
    }
}
