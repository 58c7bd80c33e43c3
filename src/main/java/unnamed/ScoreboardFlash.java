/*
 * Runs a short scroll sequence on the table view as a GameListener whose event callbacks all do
 * nothing. start registers it on the event bus; activate may vibrate, marks it active and rewinds
 * the step index. Each update call then scrolls the table view to the next entry of steps. It
 * turns scrolling off once the last step repeats or the flash is inactive.
 */
package unnamed;

import com.alvazo.pinball.GameMIDlet;

public final class ScoreboardFlash implements GameListener
{
    /**
     * The offsets scrolled to in order.
     */
    private Point[] steps = new Point[] { new Point(1, 0), new Point(0, 0) };
    
    private int stepIndex;
    
    private boolean active;
    
    private int lastTime;
    
    public final boolean start()
    {
        GameCore.getEventBus().addListener(this);
        // Sets the time 100 ms in the past and leaves the flash inactive until activate.
        lastTime = GameClock.getInstance().getTimeMs() - 100;
        active   = false;
        return true;
    }
    
    public final void activate()
    {
        // Vibrates for 500 ms only when the session's vibration mode is 4.
        if ( GameSession.getInstance().vibrationMode == 4 )
        {
            GameMIDlet.getInstance().display.vibrate(500);
        }
        lastTime  = GameClock.getInstance().getTimeMs();
        active    = true;
        // -1 makes the next update start at step 0.
        stepIndex = -1;
    }
    
    public final void deactivate()
    {
        active = false;
    }
    
    public final void onMissionStart()
    {
    }
    
    public final void onGameOver()
    {
    }
    
    public final void onBallInHole()
    {
    }
    
    public final void onBallLost()
    {
    }
    
    public final void onBonusStart()
    {
    }
    
    public final void onObjectiveComplete()
    {
    }
    
    public final void onHoleTimeout()
    {
    }
    
    public final void onBonusWon()
    {
    }
    
    public final void onBonusLost()
    {
    }
    
    public final void onTilt()
    {
    }
    
    public final void onNudge()
    {
    }
    
    public final void onHit(final Flipper flipper)
    {
    }
    
    public final void onHit(final PhysicsBody physicsBody)
    {
    }
    
    public final void onTargetHit(final int points, final int total)
    {
    }
    
    public final void onHit(final Bumper bumper)
    {
    }
    
    public final void onHit(final MovingBody movingBody)
    {
    }
    
    public final void onHit(final VehicleBody vehicleBody)
    {
    }
    
    public final void onHit(final EventSubscriber eventSubscriber)
    {
    }
    
    /**
     * Advances one step per call; once the index stops changing at the last step, or the flash is
     * inactive, it ends the table's whole redraw and deactivates.
     */
	public final void update()
    {
        // After activate: the first call gives 0 and scrolls to (1, 0); the second gives 1 and
        // scrolls to (0, 0); the third clamps 2 to 1, matches stepIndex, and ends.
        final int clampInt = MathUtil.clampInt(0, this.steps.length - 1, this.stepIndex + 1);
        
        if ( ( this.stepIndex == clampInt ) || ( !this.active ) )
        {
            this.active = false;
            
            GameController.getInstance().tableView.scrolling = false;
        }
        else
        {
            GameController.getInstance().tableView.scroll(this.steps[clampInt]);
            
            GameController.getInstance().tableView.scrolling = true;
        }
        this.stepIndex = clampInt;
    }
}
