package unnamed;

import java.util.Vector;

/**
 * Animates the lights whenever catalog progress changes. Mode 1 sweeps a band across them, mode 2
 * fills them up to the progress level, and mode 0 is idle.
 */
public final class SequenceTimer implements IntListener
{
    private float lastProgress;
    private float progress;
    private int startTime;
    private int mode;
    private int currentStep;
    private int endStep;

    public final boolean start()
    {
        this.progress = 0.0F;
        this.mode = 0;
        this.progress = 0.0F;
        this.lastProgress = 0.0F;
        Scheduler scheduler = Scheduler.getInstance();
        scheduler.register(this);
        return true;
    }

    public final void stop()
    {
        Scheduler scheduler = Scheduler.getInstance();
        scheduler.unregister(this);
    }

    public final void onClockTick(int index)
    {
        LevelManager eventBus = GameCore.getEventBus();
        ScriptPlayer catalog = eventBus.current();
        this.progress = catalog.getProgress();

        // Any change in progress restarts the sweep and stops body sequence 4.
        if(this.progress != this.lastProgress)
        {
            startAnimation();
            this.lastProgress = this.progress;
        }

        switch(this.mode)
        {
        case 1:
        {
            animateIn();
            return;
        }

        case 2:
        {
            animateOut();
            break;
        }

        default:
            break;
        }
    }

    // Runs a band of four lit elements across all lights
    private void animateIn()
    {
        // The step runs at 20 per 1000 clock units, so 500 units give step 10.
        this.currentStep = (GameClock.getInstance().getTimeMs() - this.startTime) * 20 / 1000;
        this.endStep = this.currentStep - 4;

        // Once the band passes the last body, the fill phase starts with its own time base.
        if(this.currentStep >= getElementCount())
        {
            this.currentStep = 0;
            this.endStep = getElementCount() - 4;
            this.mode = 2;
            this.startTime = GameClock.getInstance().getTimeMs();
            return;
        }

        Vector lights = GameCore.getMainTable().progressLights;

        if(this.endStep < 0)
        {
            // A negative end is moved past the count so every position up to the current step
            // lights. With 10 lights and step 6, the end is 2 and positions 3 to 6 are lit.
            this.endStep = getElementCount();
        }

        int position = 0;

        for(int index = 0; index < lights.size(); index++)
        {
            ToggleState element = (ToggleState)lights.elementAt(index);

            if(position <= this.currentStep && (position > this.endStep || this.endStep > this.currentStep))
            {
                element.activate();
            }
            else
            {
                element.deactivate();
            }

            position++;
        }
    }

    // Fills the lights up to the current progress level
    private void animateOut()
    {
        this.currentStep = (GameClock.getInstance().getTimeMs() - this.startTime) * 20 / 1000;
        this.endStep = getElementCount() - (4 - this.currentStep);
        // The step is clamped to the progress level. With 10 lights and progress 0.5, it stops at
        // 4.
        this.currentStep = MathUtil.clampInt(0, (int) ((getElementCount() - 1) * this.progress), this.currentStep);
        Vector lights = GameCore.getMainTable().progressLights;
        int position = 0;

        for(int index = 0; index < lights.size(); index++)
        {
            ToggleState element = (ToggleState)lights.elementAt(index);

            if(position > this.currentStep && position <= this.endStep)
            {
                element.deactivate();
            }
            else if(this.progress > 0.0F)
            {
                element.activate();
            }

            position++;
        }

        if(this.currentStep == (int) ((getElementCount() - 1) * this.progress) && this.endStep >= getElementCount())
        {
            this.mode = 0;
        }
    }

    private void startAnimation()
    {
        this.mode = 1;
        this.startTime = GameClock.getInstance().getTimeMs();
        this.currentStep = 0;
        this.endStep = getElementCount();
        GameCore.getMainTable().stopTrack(4);
    }

    private int getElementCount()
    {
        return GameCore.getMainTable().progressLights.size();
    }
}
