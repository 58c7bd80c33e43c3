package unnamed;

public final class ScoreboardFlash implements ScoreObserver
{
    /**
     * Two-step offset sequence played once per activation: first shifted right by one, then back
     * to rest.
     */
    private Point2i[] steps = new Point2i[] { new Point2i(1, 0), new Point2i(0, 0) };
    
    private int stepIndex;
    
    private boolean active;
    
    private int lastTime;
    
    public final boolean start()
    {
        GameCore.getEventBus().register(this);
        // Starts the timestamp 100 ticks in the past so the first time check sees the flash as
        // already elapsed.
        lastTime = GameClock.getInstance().getTime() - 100;
        active   = false;
        return true;
    }
    
    public final void activate()
    {
        // Vibrates for 500 ms only when the vibration setting equals 4.
        if ( Settings.getInstance().vibrationMode == 4 )
        {
            GameMidlet.getInstance().display.vibrate(500);
        }
        lastTime  = GameClock.getInstance().getTime();
        active    = true;
        // Minus one so the next update advances to step 0 and shows the first offset.
        stepIndex = -1;
    }
    
    public final void deactivate()
    {
        active = false;
    }
    
    public final void onGameStart()
    {
    }
    
    public final void onGameOver()
    {
    }
    
    public final void onPause()
    {
    }
    
    public final void onResume()
    {
    }
    
    public final void onLevelUp()
    {
    }
    
    public final void onBonus()
    {
    }
    
    public final void onPenalty()
    {
    }
    
    public final void onTimeUp()
    {
    }
    
    public final void onReset()
    {
    }
    
    public final void onContact(final Flipper flipper)
    {
    }
    
    public final void onContact(final PhysicsBody physicsBody)
    {
    }
    
    public final void onScore(final int points, final int total)
    {
    }
    
    public final void onContact(final Bumper bumper)
    {
    }
    
    public final void onContact(final MovingBody movingBody)
    {
    }
    
    public final void onContact(final VehicleBody vehicleBody)
    {
    }
    
    public final void onContact(final EventSubscriber eventSubscriber)
    {
    }
    
    /**
     * Advances one step per call; once the index stops changing at the last step, or the flash is
     * inactive, it turns the box fill off and deactivates.
     */
    @Override
	public final void update()
    {
        // Clamped to the last step, so after the final step the index stays put and the equality
        // below ends the flash.
        final int clampInt = MathUtil.clampInt(0, this.steps.length - 1, this.stepIndex + 1);
        
        if ( ( this.stepIndex == clampInt ) || ( !this.active ) )
        {
            this.active = false;
            
            Hud.getInstance().scoreboard.fillBox = false;
        }
        else
        {
            Hud.getInstance().scoreboard.setOffset(this.steps[clampInt]);
            
            Hud.getInstance().scoreboard.fillBox = true;
        }
        this.stepIndex = clampInt;
    }
}
