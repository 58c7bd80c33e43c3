/*
 * Starts a normal game from the cheats JAD, presses key code 49 and allows ten seconds to reach
 * bonus one.
 */
package unnamed;

import org.junit.Test;

public class CheatTest
{
    @Test
    public void withCheatsEnabledTheKeyOneGoesToTheBonusGame()
    {
        Emulator.start("src/test/resources/cheats.jad");
        Emulator.startGame(false);
        Emulator.press(49);
        Emulator.waitFor(() -> GameCore.getCurrentScreen() == GameCore.getSubsystem(1), 10000);
    }
}
