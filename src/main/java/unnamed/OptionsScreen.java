/*
 * Options menu with one toggle item each for sound and vibration, plus a back item. Choosing a
 * toggle sets the matching mode to 3 or 4 and rebuilds the list, so each toggle always shows the
 * choice that switches the current mode.
 */
package unnamed;

public final class OptionsScreen extends MenuScreen2 {

    public static final Entity create() {
        return new OptionsScreen();
    }

    public final void onItemChosen(int id) {
        switch (id) {
            case 67:
                GameSession.getInstance().setSoundMode(3);
                refreshToggles();
                return;
            case 68:
                GameSession.getInstance().setSoundMode(4);
                refreshToggles();
                return;
            case 69:
                GameSession.getInstance().setVibrationMode(3);
                refreshToggles();
                return;
            case 70:
                GameSession.getInstance().setVibrationMode(4);
                refreshToggles();
                return;
            case 12:
                // Item 12 leaves the screen and does not rebuild the list.
                MenuScreen3.getMenu().popState();
                break;
        }
    }

    // Rebuilds the item list so each toggle shows the option that switches the current mode.
    public final void refreshToggles() {
        clearItems();
        // The selection index is saved and restored so the cursor stays on the same row after the
        // rebuild.
        int saved = selected;
        if (GameSession.getInstance().soundMode == 3) {
            // Mode 3 is current, so the item shown is 68, which sets mode 4; the vibration toggle
            // below follows the same pattern.
            addItem(68);
        } else {
            addItem(67);
        }
        if (GameSession.getInstance().vibrationMode == 3) {
            addItem(70);
        } else {
            addItem(69);
        }
        addItem(12);
        setSelected(saved);
    }

    public final void start() {
        // The list is built before super.start runs.
        refreshToggles();
        super.start();
    }
}
