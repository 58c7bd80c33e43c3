package unnamed;

public abstract class Localization
{
    public static final Localization getCurrent()
    {
        // The current Localization lives in the shared context's bitmaps field.
        return GameContext.getInstance().bitmaps;
    }

    public static final void setCurrent(Localization localization)
    {
        GameContext.getInstance().bitmaps = localization;
    }


    public abstract boolean isReady();
    public abstract String getString(int id);
}
