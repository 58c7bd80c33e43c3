/*
 * The single instance is created when the class loads and forwards each tick index to
 * GameCore.stepSimulation. GameCore adds it to the Scheduler and removes it again.
 */
package unnamed;

public final class StepListener
implements IntListener
{
    private static StepListener instance = new StepListener();


    private StepListener()
    {
    }


    public static final StepListener getInstance()
    {
        return instance;
    }


    public final void onClockTick(int index)
    {
        GameCore.stepSimulation(index);
    }
}
