package unnamed;

/**
 * Callback that the scheduler calls on every tick with the clock time.
 */
public interface IntListener {

	void onClockTick(int i);

}
