/*
 * Ring of 16 reusable key events. obtain hands out the next slot in turn and overwrites its
 * fields, so a key event causes no allocation. An event stays valid only until 16 more have been
 * obtained; after that, whoever still holds it sees new values.
 */
package unnamed;

public final class InputEvent {

	private static InputEvent[] POOL = new InputEvent[]{
			new InputEvent(),
			new InputEvent(),
			new InputEvent(),
			new InputEvent(),
			new InputEvent(),
			new InputEvent(),
			new InputEvent(),
			new InputEvent(),
			new InputEvent(),
			new InputEvent(),
			new InputEvent(),
			new InputEvent(),
			new InputEvent(),
			new InputEvent(),
			new InputEvent(),
			new InputEvent()
	};
	private static int poolIndex = 0;

	public boolean pressed;
	public int keyCode;

	private InputEvent() {
	}

	public final void init(boolean p, int code) {
		pressed = p;
		keyCode = code;
	}

	public static final InputEvent obtain(boolean p, int code) {
		InputEvent e = POOL[poolIndex];
		poolIndex = (poolIndex + 1) % POOL.length;
		e.init(p, code);
		return e;
	}

}
