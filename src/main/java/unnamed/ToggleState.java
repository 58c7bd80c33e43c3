/*
 * Base for table parts with an active flag. Subclasses inherit toggle and both table enter and
 * exit hooks, and those hooks switch the flag off. activate and deactivate do nothing when the
 * flag is already in the requested state. pause blocks toggle without changing active.
 */
package unnamed;

/**
 * Two-state flag with a pause gate; toggle flips active unless paused.
 */
public abstract class ToggleState {

	public boolean active;
	public boolean paused = false;

	public final void activate() {
		if (active) return;
		active = true;
	}

	public final void deactivate() {
		if (!active) return;
		active = false;
	}


	public void toggle() {
		if (paused) return;
		if (active) deactivate();
		else activate();
	}

	public void onTableEnter() {
		deactivate();
	}

	public void onTableExit() {
		deactivate();
	}

	public final void pause() {
		paused = true;
	}

	public final void resume() {
		paused = false;
	}

}
