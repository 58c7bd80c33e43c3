package unnamed;

/**
 * Controller for vertically aligning text items.
 */
public abstract class MenuScreen extends Entity implements KeyHandler2, LifecycleListener, IntListener {

    /**
     * Text ids of the items.
     */
    public int[] items = new int[6];

    /**
     * Currently selected item index.
     */
    public int selected;

    /**
     * Current item count.
     */
    public int count;

    /**
     * Set through setSize; read back through getWidth and getHeight2.
     */
    public int width;
    public int height;

    /**
     * Clear the selection and the items and register for scheduled updates.
     *
     * @return entering
     */
    public boolean enter() {
        // Each enter clears both the selection and the item list, so items must be added again
        // after entering.
        this.selected = 0;
        this.count = 0;

        //submit periodical updates
        Scheduler.getInstance().register(this);

        return super.enter();
    }

    /**
     * Marks the screen dirty on each scheduled update.
     */
    public final void onClockTick(int param) {
        //mark screen as dirty
        NavigationScreen.getInstance().markDirty();
    }

    /**
     * Register to the key router for as long the control is running. Activate
     * the first entry if the panel is not being reused.
     */
    public void start() {
        // Selection is reset unless a transition flag is still dirty, which keeps the previous
        // entry when the panel is reused.
        if (!NavigationScreen.getInstance().transitionFlag.value) {
            resetSelection();
        }

        super.start();
        // setSelected also marks the screen dirty, so the first frame draws the selection.
        setSelected(this.selected);

        KeyManager.getInstance().addListener(this);
        NavigationScreen.getInstance().addSoftKeyListener(this);
    }

    /**
     * De-register from the key router as the control is stopped.
     */
    public void stop() {
        // Listeners are removed in the reverse order of start, before the started flag is cleared.
        NavigationScreen.getInstance().removeSoftKeyListener(this);
        KeyManager.getInstance().removeListener(this);

        super.stop();
    }

    /**
     * Add a new item to the control.
     *
     * @param label text id of the item
     */
    public final boolean addItem(int label) {
        // No bounds check is done; a seventh item overflows the 6-entry array and throws
        // ArrayIndexOutOfBoundsException.
        items[count] = label;
        ++count;

        return true;
    }

    /**
     * Set the size of the control.
     *
     * @param width  horizontal size
     * @param height vertical size
     */
    public final void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Retrieve the width of the control.
     *
     * @return absolute pixel width
     */
    public final int getWidth() {
        return this.width;
    }

    /**
     * Reset the item list.
     */
    public final void clearItems() {
        this.count = 0;
    }

    /**
     * Called when an item is chosen.
     *
     * @param index text id of the chosen item
     */
    public abstract void onItemChosen(int index);

    /**
     * Reset the selection to the first entry.
     */
    public final void resetSelection() {
        this.selected = 0;
    }

    /**
     * Choose the currently selected item.
     */
    public final void onSelectKey() {
        // The item's text id is passed, not its index; with count 0 this reads a stale or zero
        // entry.
        onItemChosen(items[selected]);
    }

    /**
     * Default callback. Goes to the previous screen.
     */
    public void onBackKey() {
        NavigationScreen.getInstance().popState();
    }

    /**
     * Default callback. Goes to the previous screen.
     */
    public void onClearKey() {
        NavigationScreen.getInstance().popState();
    }

    /**
     * Mark the currently active entry in the list.
     *
     * @param index currently active entry
     */
    public final void setSelected(int index) {
        this.selected = index;
        NavigationScreen.getInstance().markDirty();
    }

    /**
     * Handle a key press; up and down move the selection pointer, wrapping
     * around at the ends.
     *
     * @return dispatch to next handler
     */
    public final boolean onKeyDown(int index) {
        // A false return consumes the key; true lets the next handler see it.
        switch (index) {
            case 1:
            case 50: {
                if (selected > 0) {
                    setSelected(selected - 1);
                } else {
                    // Wraps to the last item; with count 0 this sets selected to -1.
                    setSelected(count-1);
                }
                return false;
            }

            case 6:
            case 56: {
                if (selected < count - 1) {
                    setSelected(selected + 1);
                } else {
                    setSelected(0);
                }
                return false;
            }

            // Key 49 only redraws and consumes the key; key 51 redraws but passes the key on.
            case 49: {
                NavigationScreen.getInstance().markDirty();
                return false;
            }

            case 51: {
                NavigationScreen.getInstance().markDirty();
                return true;
            }

            case 55: {
                return false;
            }

            case 57: {
                return true;
            }
        }
        return true;
    }

    /**
     * Key releases are not handled.
     *
     * @param index key code
     * @return always false
     */
    public final boolean onKeyUp(int index) {
        return false;
    }
    
    public final int getHeight2(){
        return this.height;
    }

    /**
     * A boolean shared by reference: NavigationScreen sets it true when the user comes back to a
     * menu, so that menu keeps its cursor.
     */
    public static final class Flag {
        public boolean value;
    }
}
