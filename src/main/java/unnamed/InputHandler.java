/*
 * Turns key presses into table actions in two stages. onKeyDown and onKeyUp only queue pooled
 * InputEvents, and each dispatchPending call applies the oldest queued event through pressAction
 * or releaseAction. keyDown records which of the four actions is held, so startAction and
 * stopAction each act once per press and release. reset registers with KeyManager and sets active;
 * release unregisters and lets go of every held action.
 */
package unnamed;

/**
 * Maps device keys to four actions: 0 right flipper, 1 left flipper, 2 plunger, 3 nudge.
 */
public final class InputHandler implements KeyHandler2 {

	private boolean[] keyDown = new boolean[4];
	public java.util.Vector pending = new java.util.Vector();
	private boolean active;

	public final boolean load() {
		return true;
	}

	/**
	 * This only stops dispatch. The listener stays registered, so keys keep being queued.
	 */
	public final boolean deactivate() {
		active = false;
		return true;
	}

	/**
	 * Held flags and queued events are cleared before registering, so events from before the reset
	 * are never dispatched.
	 */
	public final void reset() {
		for (int i = 0; i < keyDown.length; i++) {
			keyDown[i] = false;
		}
		pending.removeAllElements();
		KeyManager.getInstance().addListener(this);
		active = true;
	}

	public final void release() {
		active = false;
		KeyManager.getInstance().removeListener(this);
		for (int i = 0; i < keyDown.length; i++) {
			// Any flipper or plunger still held is let go, so nothing stays pressed once input
			// stops.
			stopAction(i);
		}
	}

	/**
	 * Releases held actions the same way as release, but the handler stays registered and active.
	 */
	public final void flush() {
		for (int i = 0; i < keyDown.length; i++) {
			stopAction(i);
		}
	}

	// game keys are queued here and handled one at a time in dispatchPending
	public final boolean onKeyDown(int keyCode) {
		switch (keyCode) {
			case 1:
			case 2:
			case 5:
			case 6:
			case 52:
			case 53:
			case 54:
			case 56:
				// Only these eight codes are queued. Any other key is ignored and answers true.
				pending.addElement(InputEvent.obtain(true, keyCode));
				return false;
		}
		return true;
	}

	private void pressAction(int keyCode) {
		switch (keyCode) {
			case 1:
			case 53:
				startAction(3);
				return;

			case 2:
			case 52:
				startAction(1);
				return;

			case 5:
			case 54:
				startAction(0);
				return;

			case 6:
			case 56:
				startAction(2);
				return;
		}
	}

	public final boolean onKeyUp(int keyCode) {
		switch (keyCode) {
			case 1:
			case 2:
			case 5:
			case 6:
			case 52:
			case 53:
			case 54:
			case 56:
				pending.addElement(InputEvent.obtain(false, keyCode));
				return false;
		}
		return true;
	}

	private void releaseAction(int keyCode) {
		switch (keyCode) {
			case 1:
			case 53:
				stopAction(3);
				return;

			case 2:
			case 52:
				stopAction(1);
				return;

			case 5:
			case 54:
				stopAction(0);
				return;

			case 6:
			case 56:
				stopAction(2);
				return;
		}
	}

	public final void dispatchPending() {
		if (!active) return;
		if (!pending.isEmpty()) {
			// One event is handled per call, in arrival order. Entries are pooled InputEvents, so
			// they stay valid only while fewer than 16 newer ones have been obtained.
			InputEvent e = (InputEvent) pending.firstElement();
			if (e.pressed) {
				pressAction(e.keyCode);
			} else {
				releaseAction(e.keyCode);
			}
			pending.removeElementAt(0);
		}
	}

	/**
	 * Ignored while the game clock is paused or the table is tilted. Repeats are dropped
	 * until the action is released.
	 */
	private void startAction(int idx) {
		if (GameClock2.getInstance().isPaused()) return;
		if (GameCore.getMainTable().tapDetector.active) return;
		if (keyDown[idx]) return;
		keyDown[idx] = true;
		switch (idx) {
			case 1:
				GameCore.getMainTable().flipperLeft.press();
				return;
			case 0:
				GameCore.getMainTable().flipperRight.press();
				return;
			case 3:
				GameCore.getMainTable().tapDetector.requestTap();
				return;
			case 2:
				GameCore.getMainTable().plunger.activate();
				return;
		}
	}

	private void stopAction(int idx) {
		if (!keyDown[idx]) return;
		keyDown[idx] = false;
		// Action 3 has no case here. The tap is requested once on press, and release only clears
		// its keyDown flag.
		switch (idx) {
			case 1:
				GameCore.getMainTable().flipperLeft.letGo();
				return;
			case 0:
				GameCore.getMainTable().flipperRight.letGo();
				return;
			case 2:
				GameCore.getMainTable().plunger.deactivate();
				return;
		}
	}


}
