/*
 * Drives the running MIDlet's menus with key codes and checks the results in the game's shared
 * singletons. The tests share one emulator and run in name order, so each starts where the last
 * left off. a1 returns to the main menu, a3 leaves a game running that a4 pauses, and a5 goes back
 * to the main menu first.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * The menus driven with the keys a player presses, in the running MIDlet.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MenusTest
{
    @BeforeClass
    public static void start()
    {
        Emulator.start(Emulator.JAD);
    }

    /**
     * Polls the top of the menu stack for up to five seconds, so each step waits for its state
     * before the next key is pressed.
     */
    private static void waitForState(final int state)
    {
        Emulator.waitFor(() -> MenuScreen3.getMenu().peek() == state, 5000);
    }

    @Test
    public void a1OptionsSoundTogglesTheSettingAndTheStoreKeepsIt()
    {
        assertEquals(4, GameSession.getInstance().soundMode);
        // Down one item and select reaches state 21, and select again reaches 27, where each
        // select flips the sound setting between 4 and 3.
        Emulator.press(-2);
        Emulator.press(-5);
        waitForState(21);
        Emulator.press(-5);
        waitForState(27);
        Emulator.press(-5);
        Emulator.waitFor(() -> GameSession.getInstance().soundMode == 3, 2000);
        GameSession.getInstance().prepare();
        assertEquals(3, GameSession.getInstance().soundMode);
        // Flipping back to 4 leaves sound on for the tests after this one.
        Emulator.press(-5);
        Emulator.waitFor(() -> GameSession.getInstance().soundMode == 4, 2000);
        Emulator.press(-7);
        waitForState(21);
        Emulator.press(-7);
        waitForState(1);
        Emulator.press(-1);
    }

    @Test
    public void a2AFinishedGameTakesItsPlaceInTheBestScoresAndALowerOnePastTenDoesNot()
    {
        GameSession scores = GameSession.getInstance();
        int[] finished = { 300, 500, 100, 900, 700, 200, 800, 600, 400, 1000 };
        for (int i = 0; i < finished.length; i++)
        {
            scores.recordScore(finished[i]);
        }
        for (int i = 0; i < 10; i++)
        {
            // The ten scores end sorted from 1000 down to 100, and each row carries its one-based
            // rank.
            assertEquals(1000 - 100 * i, scores.topScores[i].rightValue);
            assertEquals(i + 1, scores.topScores[i].leftValue);
        }
        // 650 goes in after 1000, 900, 800 and 700, at index 4. The rows below move down one and
        // 100 falls off, so 200 is now last.
        scores.recordScore(650);
        assertEquals(4, scores.topHighlight);
        assertEquals(650, scores.topScores[4].rightValue);
        assertEquals(200, scores.topScores[9].rightValue);
        // 150 is below the last kept score, so the table is unchanged and topHighlight is -1.
        scores.recordScore(150);
        assertEquals(-1, scores.topHighlight);
        assertEquals(200, scores.topScores[9].rightValue);
    }

    @Test
    public void a3InPlayTheRightSoftKeyPausesAndContinueRunsTheGameClockAgain()
    {
        Emulator.startGame(false);
        assertFalse(GameClock2.getInstance().isPaused());
        Emulator.press(-7);
        waitForState(30);
        assertTrue(GameClock2.getInstance().isPaused());
        assertFalse(GameCore.getMainTable().isPlaying);
        Emulator.press(-5);
        waitForState(5);
        assertFalse(GameClock2.getInstance().isPaused());
        assertTrue(GameCore.getMainTable().isPlaying);
    }

    @Test
    public void a4ExitFromThePauseMenuRecordsTheScore()
    {
        Emulator.onGameThread(() -> GameCore.getScoreTracker().addPoints(2500));
        Emulator.press(-7);
        waitForState(30);
        // From the pause menu, down twice and select ends the game and shows the best scores (18),
        // with topHighlight on the new row.
        Emulator.press(-2);
        Emulator.press(-2);
        Emulator.press(-5);
        waitForState(18);
        assertEquals(2500, GameSession.getInstance().topScores[GameSession.getInstance().topHighlight].rightValue);
    }

    @Test
    public void a5AnInstantGameHasNoObjective()
    {
        Emulator.backToMainMenu();
        Emulator.startGame(true);
        assertEquals(5, GameCore.getEventBus().currentIndex);
        assertEquals(5, GameCore.getEventBus().ballsLeft);
        assertEquals(0, GameCore.getScoreTracker().score);
        assertEquals(0, GameCore.getMissionTarget().kind);
    }
}
