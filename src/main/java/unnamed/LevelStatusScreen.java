package unnamed;

public final class LevelStatusScreen
extends LevelScreen
{
    private int  savedLevel;
    private int[] levelIds   = { 42, 44, 46, 48, 50 };


    public static final LevelStatusScreen create()
    {
        LevelStatusScreen screen = new LevelStatusScreen();

        return screen;
    }


    public final boolean enter()
    {
        return super.enter();
    }


    public final void start()
    {
        super.start();

        // The level index is saved so stop ends that level even if the index changes meanwhile.
        this.savedLevel = GameCore.getEventBus().currentIndex;
        GameCore.getEventBus().current().beginBonus();
        SceneRenderer.getInstance().addListener(this);
    }


    public final void stop()
    {
        SceneRenderer.getInstance().removeListener(this);
        GameCore.getEventBus().levelAt(this.savedLevel).endBonus();
        super.stop();
    }


    public final void onStateChange(int previousState, int newState)
    {
        // Entering state 6 from anything but 31 starts the bonus play and shows its name.
        if (previousState != 31 && newState == 6)
        {
            GameCore.getEventBus().current().startBonusPlay();

            int currentLevel = GameCore.getEventBus().currentIndex;
            // levelIds has five entries, so the index must stay in 0 to 4.
            setHudFrame(this.levelIds[currentLevel]);
        }
    }


    public final void onBallLost() {}
    public final void onFrameRendered(int tick) { paintAt(0, 0); }


    public final void paintAt(int x, int y)
    {
        // The HUD is painted only while the menu is in state 6 or 35.
        if (MenuScreen3.getMenu().peek() == 6 || MenuScreen3.getMenu().peek() == 35)
            super.paintAt(x, y);
    }


    public final int getTimeLeft()
    {
        TiltControl controller;

        // The current level's id is used as a subsystem slot; -1 means no controller there.
        if ((controller = (TiltControl) GameCore.getSubsystem(GameCore.getEventBus().current().bonusIndex)) == null)
            return -1;
        else
            return controller.remainingTime();
    }
}
