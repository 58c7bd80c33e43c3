/*
 * A timed tilt bonus in which direction-key calls shift the pitch and roll accelerations. advance
 * turns these into velocities, damps the velocities when there is no input, and clamps both angles
 * to 0.2617994 radians (15 degrees). It raises bonus lost once the time runs out. controlsEnabled
 * makes sure the key handler's listener is registered or unregistered only on a real change. The
 * timer runs from markStart, and stopPlay freezes the elapsed time that remainingTime reports
 * while not playing.
 */
package unnamed;

public abstract class TiltControl extends Screen
{
    private boolean controlsEnabled;
    public float pitch;
    public float roll;
    private float pitchVelocity;
    private float rollVelocity;
    private float pitchAccel;
    private float rollAccel;
    private DirectionKeyHandler keyHandler;
    public CollisionWorld collisionWorld;
    private int startTime;
    /**
     * Play time frozen by stopPlay; remainingTime uses it while not playing.
     */
    private int elapsed;
    private int durationMs;


    public boolean loadTable(ProgressTracker2 progress, float progressStart, float progressEnd)
    {
        disableControls();
        // Points the key handler at this screen before any listener is registered.
        keyHandler.target = this;
        return true;
    }

    public void onEnter()
    {
        super.onEnter();
        reset();
        elapsed = 0;
    }

    public void onExit()
    {
        if (isPlaying)
        {
            stopPlay();
        }
        super.onExit();
    }

    /**
     * Enables the controls and zeroes both accelerations so no tilt carries over from before.
     */
    public final void startPlay()
    {
        enableControls();
        pitchAccel = 0.0F;
        rollAccel = 0.0F;
        super.startPlay();
    }

    public final void markStart()
    {
        startTime = GameClock2.getInstance().getTimeMs();
        elapsed = 0;
    }

    public final void stopPlay()
    {
        elapsed = GameClock2.getInstance().getTimeMs() - startTime;
        disableControls();
        super.stopPlay();
    }

    public final void winBonus()
    {
        disableControls();
        GameCore.getEventBus().onBonusWon();
    }

    public final void loseBonus()
    {
        disableControls();
        GameCore.getEventBus().onBonusLost();
    }

    /**
     * While playing, e.g. duration 60000, start 1000 and now 21000 give 40000, clamped to
     * 0..60000; while not playing, durationMs minus the frozen elapsed time is returned without
     * clamping.
     */
    public final int remainingTime()
    {
        if (!isPlaying)
        {
            return durationMs - elapsed;
        }
        int remaining = durationMs - (GameClock2.getInstance().getTimeMs() - startTime);
        return MathUtil.clampInt(0, durationMs, remaining);
    }

    public final void reset()
    {
        pitchVelocity = 0.0F;
        rollVelocity = 0.0F;
        pitchAccel = 0.0F;
        rollAccel = 0.0F;
        pitch = 0.0F;
        roll = 0.0F;
    }

    public boolean registerTable()
    {
        if (!super.registerTable())
        {
            return false;
        }
        if (!keyHandler.isActive())
        {
            return false;
        }
        elapsed = 0;
        return true;
    }

    public void unregisterTable()
    {
        super.unregisterTable();
    }

    public void advance(float delta)
    {
        if (isCurrent && isPlaying)
        {
            float MAX_ANGLE = 0.2617994F;
            float dampFactor = 10.0f;
            // With no input, velocity decays by dampFactor per second; Math.min keeps the step at
            // most |v|, so it stops at zero and never changes sign.
            if (pitchAccel != 0.0f)
            {
                // Acceleration accumulates into velocity; e.g. pitchAccel 5 and delta 0.1 add 0.5.
                pitchVelocity += pitchAccel * delta;
            }
            else
            {
                // E.g. velocity 2 with delta 0.05 takes a step of min(2, 1) = 1 and drops to 1,
                // while delta 0.2 gives min(2, 4) = 2 and stops at 0.
                pitchVelocity += -MathUtil.sign(pitchVelocity)
                    * Math.min(
                        Math.abs(pitchVelocity),
                        Math.abs(pitchVelocity) * dampFactor * delta);
            }
            if (rollAccel != 0.0f)
            {
                rollVelocity += rollAccel * delta;
            }
            else
            {
                rollVelocity += -MathUtil.sign(rollVelocity)
                    * Math.min(
                        Math.abs(rollVelocity),
                        Math.abs(rollVelocity) * dampFactor * delta);
            }
            pitch = MathUtil.clampFloat(
                -MAX_ANGLE,
                MAX_ANGLE,
                pitch + pitchVelocity * delta);
            roll = MathUtil.clampFloat(
                -MAX_ANGLE,
                MAX_ANGLE,
                roll + rollVelocity * delta);
            // At a limit the velocity is zeroed, so reversed input starts from rest instead of
            // first cancelling velocity stored against the stop.
            if (pitch != MAX_ANGLE && pitch != -MAX_ANGLE)
            {
                // still within range
            }
            else
            {
                pitchVelocity = 0.0f;
            }
            if (roll == MAX_ANGLE || roll == -MAX_ANGLE)
            {
                rollVelocity = 0.0f;
            }
            // While still current and playing with no time left, this fires on every advance call.
            if (remainingTime() <= 0)
            {
                GameCore.getEventBus().onBonusLost();
                return;
            }
            return;
        }
    }

    /**
     * Each call moves the acceleration by 5; a matching opposite call returns it to zero, and
     * startPlay and reset also zero it.
     */
    public final void rollPlus()
    {
        rollAccel += 5.0f;
    }

    public final void rollMinus()
    {
        rollAccel += -5.0f;
    }

    public final void pitchPlus()
    {
        pitchAccel += 5.0f;
    }

    public final void pitchMinus()
    {
        pitchAccel += -5.0f;
    }

    public final void rollDecrease()
    {
        rollAccel -= 5.0f;
    }

    public final void rollIncrease()
    {
        rollAccel += 5.0f;
    }

    public final void pitchDecrease()
    {
        pitchAccel -= 5.0f;
    }

    /**
     * Subtracting -5 adds 5, the same as pitchPlus.
     */
    public final void pitchIncrease()
    {
        pitchAccel -= -5.0f;
    }

    public final CollisionWorld getCollisionWorld()
    {
        return collisionWorld;
    }

    public final void disableControls()
    {
        // Unregisters only when enabled, so repeated calls do not unregister twice.
        if (controlsEnabled)
        {
            keyHandler.unregisterListener();
        }
        controlsEnabled = false;
    }

    public final void enableControls()
    {
        if (!controlsEnabled)
        {
            keyHandler.registerListener();
        }
        controlsEnabled = true;
    }

    public TiltControl()
    {
        keyHandler = new DirectionKeyHandler();
        collisionWorld = new CollisionWorld();
        durationMs = 60000;
    }
}
