/*
 * When started, picks a mode from the menu's current entry and runs either the stats slide (modes
 * below 3) or one of two bonus timers, taking its size from the menu. It listens for keys while
 * running; two key codes end the mode, stop the screen and pop the menu. enter must succeed first,
 * because it fetches the three mode objects from the controller.
 */
package unnamed;

public final class ModeScreen extends Entity implements KeyHandler2
{
    public StatsTracker tableSlide;
    public TimingConfig bonusIntro;
    public TimerConfig bonusOutro;
    private int modeIndex;
    
    public static final Entity create()
    {
        return new ModeScreen();
    }
    
    public final boolean enter() {
        // Fails before the base enter if the controller lacks any of the three objects.
        this.tableSlide = GameController.getInstance().stats;
        this.bonusIntro = GameController.getInstance().bonusIntro;
        this.bonusOutro = GameController.getInstance().bonusOutro;
        if (this.tableSlide == null || this.bonusIntro == null || this.bonusOutro == null) {
            return false;
        }
        return super.enter();
    }
    
    public final void start() {
        // Any running screen is stopped from playing before this one takes over.
        if (GameCore.getCurrentScreen() != null) {
            GameCore.getCurrentScreen().stopPlay();
        }
        // Maps the selected menu key to a mode. Modes 0..2 run the table slide, 3 the bonus
        // intro and 4 the bonus outro. An unknown key gives -1, which goes down the table path
        // because -1 < 3.
        switch (MenuScreen3.getMenu().peek()) {
            case 33: {
                this.modeIndex = 2;
                break;
            }
            case 34: {
                this.modeIndex = 1;
                break;
            }
            case 35: {
                this.modeIndex = 3;
                break;
            }
            case 36: {
                this.modeIndex = 4;
                break;
            }
            case 37: {
                this.modeIndex = 0;
                break;
            }
            default: {
                this.modeIndex = -1;
                break;
            }
        }
        // The key listener is added before the mode starts, and the renderer is ticked with the
        // current time afterwards.
        KeyManager.getInstance().addListener(this);
        super.start();
        this.startMode(this.modeIndex);
        SceneRenderer.getInstance().onClockTick(GameClock2.getInstance().getTimeMs());
    }
    
    public final void stop() {
        this.stopMode(this.modeIndex);
        KeyManager.getInstance().removeListener(this);
        // For modes 0 and 2 tracks 0..4 are fetched on stop, with their results discarded.
        if (this.modeIndex == 0 || this.modeIndex == 2) {
            GameCore.getMainTable().getTrack(0);
            GameCore.getMainTable().getTrack(1);
            GameCore.getMainTable().getTrack(2);
            GameCore.getMainTable().getTrack(3);
            GameCore.getMainTable().getTrack(4);
        }
        super.stop();
    }
    
    private void startMode(final int n) {
        if (n < 3) {
            this.tableSlide.attach(this);
            // The slide receives the field's mode index itself, so an unknown key passes it -1.
            this.tableSlide.setIndex(this.modeIndex);
            this.tableSlide.start();
            return;
        }
        // Both bonus timers start from the event bus's current index.
        final int time = GameCore.getEventBus().currentIndex;
        switch (n) {
            case 3: {
                this.bonusIntro.listener = this;
                this.bonusIntro.start(time);
                break;
            }
            case 4: {
                this.bonusOutro.listener = this;
                this.bonusOutro.start(time);
                break;
            }
        }
    }
    
    private void stopMode(final int n) {
        if (n < 3) {
            this.tableSlide.finish();
            return;
        }
        switch (n) {
            case 3: {
                this.bonusIntro.stop();
                break;
            }
            case 4: {
                this.bonusOutro.stop();
                break;
            }
        }
    }
    
    public final int getWidth() {
        return MenuScreen3.getMenu().maxWidth;
    }
    
    public final int getHeight2() {
        return MenuScreen3.getMenu().maxHeight;
    }
    
    public final boolean onKeyUp(final int n) {
        return false;
    }
    
    public final boolean onKeyDown(final int n) {
        // Codes 8 and 10 finish the mode and return false; every other key returns true.
        switch (n) {
            case 8:
            case 10: {
                this.finishMode();
                return false;
            }
            default: {
                return true;
            }
        }
    }
    
    /**
     * Stops first, then leaves the menu: modes 0 and 2 call popAndRefresh with 5, modes 1, 3 and 4
     * pop the state, and mode -1 leaves the menu as it is.
     */
    public final void finishMode() {
        this.stop();
        switch (this.modeIndex) {
            case 0:
            case 2: {
                MenuScreen3.getMenu().popAndRefresh(5);
                break;
            }
            case 1:
            case 3:
            case 4: {
                MenuScreen3.getMenu().popState();
                break;
            }
        }
    }
}
