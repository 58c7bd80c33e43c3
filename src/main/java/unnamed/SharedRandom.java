package unnamed;

import java.util.Random;

// SharedRandom — a single Random instance shared by the whole game
// through getInstance().
public final class SharedRandom extends Random
{
    /**
     * Created once, when the class loads.
     */
    private static SharedRandom instance = new SharedRandom();


    public static final SharedRandom getInstance()
    {
        return instance;
    }
}
