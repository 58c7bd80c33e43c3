/*
 * Singleton that forwards clock ticks to registered listeners while enabled. disable, clear and
 * suspend each only clear the enabled flag; none of them removes a listener.
 */
package unnamed;

import java.util.Enumeration;

public final class Scheduler {

	private static Scheduler instance = new Scheduler();
	private RefCountedList listeners = new RefCountedList();
	/**
	 * Starts false, so ticks are ignored until enable is called.
	 */
	private boolean enabled;

	public static final Scheduler getInstance() {
		return instance;
	}

	public final void disable() {
		enabled = false;
	}

	public final void clear() {
		enabled = false;
	}

	public final void register(IntListener listener) {
		listeners.addItem(listener);
	}

	public final void tick(int index) {
		if (!enabled) {
			return;
		}
		Enumeration it = listeners.iterate();
		while (it.hasMoreElements()) {
			IntListener listener = (IntListener) it.nextElement();
			try {
				listener.onClockTick(index);
			} catch (NullPointerException e) {
				e.printStackTrace();
			}
		}
	}

	public final void enable() {
		enabled = true;
	}

	public final void suspend() {
		enabled = false;
	}

	public final void unregister(IntListener listener) {
		listeners.removeItem(listener);
	}
}
