/*
 * Starts the MIDlet and checks the first main menu, then walks to its last item to exit. The
 * second test relies on the first having left the main menu showing with its cursor on the first
 * item.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

import com.alvazo.pinball.GameMIDlet;

@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StartupTest
{
    @Test
    public void a1ASoftKeyAnswersTheSoundQuestionAndTheMainMenuShowsItsFiveItems()
    {
        Emulator.start(Emulator.JAD);
        assertEquals(1, MenuScreen3.getMenu().peek());
        assertEquals(4, GameSession.getInstance().soundMode);
        ReplayScreen menu = null;
        for (int i = 0; i < MenuScreen3.getMenu().children.size(); i++)
        {
            if (MenuScreen3.getMenu().children.elementAt(i) instanceof ReplayScreen)
            {
                menu = (ReplayScreen) MenuScreen3.getMenu().children.elementAt(i);
            }
        }
        // Five items, and the first shows the text for Start game.
        assertEquals(5, menu.count);
        assertEquals("Start game", Localization.getCurrent().getString(menu.items[0]));
    }

    @Test
    public void a2ExitAsksFirstAndYesEndsTheProgram()
    {
        for (int i = 0; i < 4; i++)
        {
            Emulator.press(-2);
        }
        Emulator.press(-5);
        Emulator.waitFor(() -> MenuScreen3.getMenu().peek() == 40, 3000);
        // The right soft key answers no and returns to the main menu. The second Exit is answered
        // yes with the left soft key, which leads to state 41 and then the MIDlet stops being
        // current.
        Emulator.press(-7);
        Emulator.waitFor(() -> MenuScreen3.getMenu().peek() == 1, 3000);
        Emulator.press(-5);
        Emulator.waitFor(() -> MenuScreen3.getMenu().peek() == 40, 3000);
        Emulator.press(-6);
        Emulator.waitFor(() -> MenuScreen3.getMenu().peek() == 41, 3000);
        Emulator.waitFor(() -> !(MIDletBridge.getCurrentMIDlet() instanceof GameMIDlet), 5000);
    }
}
