/*
 * An eagerly created single instance that holds resource bank and localization references;
 * isEnabled always returns true.
 */
package unnamed;

public final class GameContext
{
    public ResourceBank resourceBank;
    public Localization localization;
    private static GameContext instance;
    
    public static final GameContext getInstance() {
        return GameContext.instance;
    }
    
    public static final boolean isEnabled() {
        return true;
    }
    
    static {
        GameContext.instance = new GameContext();
    }
}
