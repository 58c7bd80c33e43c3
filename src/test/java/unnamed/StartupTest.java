package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StartupTest
{
    @Test
    public void aSoftKeyAnswersTheSoundQuestionAndTheMainMenuShowsItsFiveItems()
    {
        Emulator.start(Emulator.JAD);
        assertEquals(1, MenuScreen3.getInstance3().peek());
        assertEquals(4, GameSession.getInstance().soundMode);
        ReplayScreen menu = null;
        for (int i = 0; i < MenuScreen3.getInstance3().children.size(); i++)
        {
            if (MenuScreen3.getInstance3().children.elementAt(i) instanceof ReplayScreen)
            {
                menu = (ReplayScreen) MenuScreen3.getInstance3().children.elementAt(i);
            }
        }
        assertEquals(5, menu.count);
        assertEquals("Start game", Localization.getCurrent().getString(menu.items[0]));
    }
}
