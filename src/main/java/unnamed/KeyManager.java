package unnamed;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * KeyManager tracks the key state and queues key changes, dispatching them
 * to the registered key handlers on each scheduler tick.  Key events are
 * only queued when they actually change the key state, and a repeated
 * event is dropped once it has been queued more than twice.
 */
public final class KeyManager implements IntListener {

    private static KeyManager instance = new KeyManager();
    private boolean dispatching = false;
    private SlotList keyListeners = new SlotList();
    private RefCountedList observers = new RefCountedList();
    private Hashtable pressedKeys = new Hashtable();
    private Vector pendingEvents = new Vector();
    private int timestamp;

    public static final KeyManager getInstance() {
        return instance;
    }

    public static final boolean isSpecialKey(int keyCode) {
        if (keyCode == -1111111 || isBackKey(keyCode)) {
            return true;
        }
        return false;
    }

    /**
     * The device's back (clear) key; like a special key it is passed on unmapped.
     */
    public static final boolean isBackKey(int keyCode) {
        return keyCode == -8;
    }

    public final boolean register() {
        Scheduler.getInstance().register(this);
        timestamp = 0;

        return true;
    }

    public final void unregister() {
        Scheduler.getInstance().unregister(this);
    }

    public final void addListener(KeyHandler2 listener) {
        observers.addItem(listener);
    }

    public final void removeListener(KeyHandler2 listener) {
        observers.removeItem(listener);
    }

    // check to see if the keycode is allowed by this manager's filtering; currently every key is.
    private boolean isKeyAllowed(int keyCode) {
        return true;
    }

    /**
     * While ScreenState.landscape is set, codes 1, 2, 5 and 6 are remapped; special keys never are.
     */
    private int mapKeyCode(int keyCode) {
        // no mapping for special keys
        if (isSpecialKey(keyCode)) {
            return keyCode;
        }
        if (!ScreenState.landscape) {
            return keyCode;
        }
        switch (keyCode) {

            case 1:
                keyCode = 5;
                break;

            case 2:
                keyCode = 1;
                break;

            case 5:
                keyCode = 6;
                break;

            case 6:
                keyCode = 2;
                break;
        }
        return keyCode;

    }

    public final void onClockTick(int timeLeft) {
        flushEvents();
    }

    /**
     * Each event goes to every observer, down as onKeyDown and up as onKeyUp; the queue is then
     * emptied.
     */
    public final synchronized void flushEvents() {
        int i;
        Enumeration iter;
        for (i = 0; i < pendingEvents.size(); ++i) {
            PendingEvent evt = (PendingEvent) pendingEvents.elementAt(i);
            // now through our list of observers..
            timestamp = GameClock.getInstance().now();
            iter = observers.iterate();
            while (iter.hasMoreElements()) {
                int mappedCode = mapKeyCode(evt.keyCode); // map key code to correct value
                if (evt.pressed) {
                    KeyHandler2 oneObserver = (KeyHandler2) iter.nextElement();
                    oneObserver.onKeyDown(mappedCode);
                } else {
                    KeyHandler2 oneObserver = (KeyHandler2) iter.nextElement();
                    oneObserver.onKeyUp(mappedCode);
                }
            }
        }
        pendingEvents.removeAllElements();
        clearState();
    }

    public final void reset() {
        pendingEvents.removeAllElements();
        pressedKeys.clear();
        dispatching = false;
    }

    public final void clearState() {
        if (dispatching) {
            dispatching = false;

            Enumeration iter = keyListeners.elements();
            while (iter.hasMoreElements()) {
                iter.nextElement();
            }
        }
    }

    public final void pressKey(int keyCode) {
        setKeyState(keyCode, true);
    }

    public final void releaseKey(int keyCode) {
        setKeyState(keyCode, false);
    }

    /**
     * Synchronized with flushEvents so the queue is not changed mid-delivery. A repeat of the
     * current state is ignored, so auto-repeat produces no events.
     */
    public final synchronized void setKeyState(final int keyCode, final boolean pressed) {
        if (!isKeyAllowed(keyCode)) {
            return;
        }

        if (pressedKeys.containsKey(new Integer(keyCode))) {
            if (((Boolean) pressedKeys.get(new Integer(keyCode))).booleanValue() == pressed) {
                // Does not allow the key to be set to the old state
                return;
            }
            pressedKeys.remove(new Integer(keyCode));
        }
        pressedKeys.put(new Integer(keyCode), new Boolean(pressed));

        PendingEvent tag = new PendingEvent(keyCode, pressed);
        PendingEvent next;
        int count = 0;
        // Scanning newest first, the third earlier match is removed, so at most three copies of
        // one event stay queued.
        for (int i = pendingEvents.size() - 1; i >= 0; --i) {
            next = (PendingEvent) pendingEvents.elementAt(i);
            if (next.matches(tag) && ++count > 2) {
                // drop the oldest repeat of this event
                pendingEvents.removeElementAt(i);
                break;
            }
        }

        pendingEvents.addElement(tag);
    }

    // a queued key state change
    private static final class PendingEvent {
        public int keyCode;
        public boolean pressed;

        PendingEvent(int keyCode, boolean pressed) {
            this.keyCode = keyCode;
            this.pressed = pressed;
        }

        public final boolean matches(PendingEvent other) {
            return keyCode == other.keyCode && pressed == other.pressed;
        }
    }
}
