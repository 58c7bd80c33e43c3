package unnamed;

public abstract class Localization
{
    public static final Localization getCurrent()
    {
        // The current Localization lives in the shared context's localization field.
        return GameContext.getInstance().localization;
    }

    public static final void setCurrent(Localization localization)
    {
        GameContext.getInstance().localization = localization;
    }


    public abstract boolean isReady();
    public abstract String getString(int id);
}
