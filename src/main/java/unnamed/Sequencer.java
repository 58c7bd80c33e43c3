/*
 * Timeline that switches main-table toggles on or off at set delays. start pauses and switches off
 * every target, then registers for Scheduler ticks. Each update measures elapsed time scaled by
 * speed and fires each entry whose delay has passed, once per play. When a pass finds every entry
 * done, the sequence either replays from the start or stops, which resumes the toggles.
 */
package unnamed;

import java.util.Vector;

public final class Sequencer implements IntListener {

	public Vector entries = new Vector();
	public boolean running = false;
	public int startTime;
	public float speed;
	/**
	 * Counts how many replays have started since start.
	 */
	public int playCount = 0;
	// A negative count repeats forever.
	public int repeatCount = 1;

	private static final class Entry {

		Point target;
		int delay;
		boolean forward;
		boolean done;

		Entry(Point ref, int d, boolean f) {
			target = ref;
			delay = d;
			forward = f;
			done = false;
		}
	}

	public Sequencer() {
		speed = 1.0f;
	}

	public final void addForward(Point ref, int time) {
		entries.addElement(new Entry(ref, time, true));
	}

	public final void addBackward(Point ref, int time) {
		entries.addElement(new Entry(ref, time, false));
	}

	public final void start() {
		if (running) {
			return;
		}
		// Records the start time and pauses every toggle before they are switched off.
		resetTimes();
		pauseAll();
		Scheduler.getInstance().register(this);
		running = true;
		playCount = 0;
	}

	public final void stop() {
		if (!running) {
			return;
		}
		pauseAll();
		Scheduler.getInstance().unregister(this);
		// Resumes the toggles only after unregistering, so no further update can fire.
		unpauseAll();
		running = false;
	}

	private void resetTimes() {
		startTime = GameClock2.getInstance().getTimeMs();
		for (int i = 0; i < entries.size(); i++) {
			Entry entry = (Entry) entries.elementAt(i);
			entry.done = false;
			// A target without a toggle is skipped, as in update and pauseAll.
			ToggleState toggle = GameCore.getMainTable().getElement(entry.target);
			if (toggle != null) {
				toggle.pause();
			}
		}
	}

	private void unpauseAll() {
		for (int i = 0; i < entries.size(); i++) {
			Entry entry = (Entry) entries.elementAt(i);
			ToggleState toggle = GameCore.getMainTable().getElement(entry.target);
			if (toggle != null) {
				toggle.resume();
			}
		}
	}

	public final void onClockTick(int index) {
		update();
	}

	public final void update() {
		if (!running) {
			return;
		}
		int pending = 0;
		// Example: with speed 2, 500 ms of real time counts as 1000.
		int elapsed = (int) ((GameClock2.getInstance().getTimeMs() - startTime) * speed);
		for (int i = 0; i < entries.size(); i++) {
			Entry entry = (Entry) entries.elementAt(i);
			if (entry.done) {
				continue;
			}
			// Set when any entry was still pending at the start of this pass, so the end of the
			// sequence is noticed on the following tick.
			pending = 1;
			if (entry.delay <= elapsed) {
				ToggleState toggle = GameCore.getMainTable().getElement(entry.target);
				if (toggle != null) {
					if (entry.forward) {
						toggle.activate();
					} else {
						toggle.deactivate();
					}
				}
				entry.done = true;
			}
		}
		if (pending == 0) {
			// Example: repeatCount 1 replays once (playCount goes from 0 to 1), then stops after
			// the second play; repeatCount 0 plays once.
			if (repeatCount < 0 || (repeatCount >= 0 && playCount < repeatCount)) {
				playCount++;
				// Resumes, then resetTimes pauses again and restarts the clock for the next play.
				unpauseAll();
				resetTimes();
				return;
			}
			stop();
		}
	}

	public final void pauseAll() {
		for (int i = 0; i < entries.size(); i++) {
			Entry entry = (Entry) entries.elementAt(i);
			ToggleState toggle = GameCore.getMainTable().getElement(entry.target);
			if (toggle != null) {
				toggle.deactivate();
			}
		}
	}
}
