package unnamed;

// Game time that excludes the intervals spent between pause() and resume()
public final class GameClock2
  implements Pausable
{

  private static GameClock2 instance = new GameClock2();
  private long baseTime;
  private int accumulated;
  private int segmentStart;
  private int nestLevel;

  public static final GameClock2 getInstance()
  {
    return instance;
  }

  public final void reset()
  {
    baseTime = GameClock.getInstance().elapsedMs;
    accumulated = 0;
    segmentStart = 0;
    nestLevel = 0;
  }

  /**
   * Returns unpaused game time since reset(); while paused it stays frozen. Example: base 1000,
   * paused from 3000 to 4500, now 6000 gives 3500.
   */
  public final int getTimeMs()
  {
    if(nestLevel > 0)
      return(int)((long)segmentStart - baseTime - (long)accumulated);
    else
      return(int)(GameClock.getInstance().elapsedMs - baseTime - (long)accumulated);
  }

  public final void pause()
  {
    // Calls nest; only the outermost pause() and its matching resume() record a paused interval.
    if(nestLevel++ == 0)
      segmentStart = (int)GameClock.getInstance().elapsedMs;
  }

  public final void resume()
  {
    if(--nestLevel == 0)
      accumulated += (int)(GameClock.getInstance().elapsedMs - (long)segmentStart);
  }

  public final boolean isPaused()
  {
    if(nestLevel > 0)
      return true;
    else
      return false;
  }
}
