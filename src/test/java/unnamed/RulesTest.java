/*
 * Plays the mission rules of a normal game in the running MIDlet by triggering table objects
 * directly instead of moving the ball. hitTarget reads the current mission target and hits the
 * matching rollover, pop bumper or kicker, and completeTheMission repeats that until the hole
 * opens. Tests run in name order on one game, so the score, lit lamps and mission position carry
 * from one test to the next.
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
 * The rules of a normal game, in the running MIDlet: events go through the event bus on the game
 * thread, as the table posts them.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class RulesTest
{
    /**
     * A one-element array, so the game-thread lambdas can store the score read before a hit.
     */
    private static final int[] score = new int[1];

    @BeforeClass
    public static void startANormalGame()
    {
        Emulator.start(Emulator.JAD);
        Emulator.startGame(false);
        assertEquals(0, GameCore.getEventBus().currentIndex);
        assertEquals(5, GameCore.getEventBus().ballsLeft);
        assertEquals(0, GameCore.getScoreTracker().score);
    }

    private static GameStage table()
    {
        return GameCore.getMainTable();
    }

    /** Hits whatever the mission asks for next, as the table reports it. */
    private static void hitTarget()
    {
        TriggerState target = GameCore.getMissionTarget();
        // Kind 1 is a rollover, kind 2 a pop bumper and any other kind a kicker; target.value
        // picks which one.
        switch (target.kind)
        {
            case 1:
                table().getRollover(target.value).toggle();
                break;
            case 2:
                table().getPopBumper(target.value).detach();
                break;
            default:
                table().getKicker(target.value).detach();
                break;
        }
    }

    /** One target a frame, as a player would hit them, until the hole opens. */
    private static void completeTheMission()
    {
        // Each pass posts one hit. Once the hole is active the mission reports kind 5, and the
        // loop exits before hitTarget would see that kind.
        while (!table().hole.active)
        {
            Emulator.onGameThread(RulesTest::hitTarget);
        }
        assertEquals(5, GameCore.getMissionTarget().kind);
    }

    @Test
    public void a1HittingTheCurrentTargetPaysAHundredAndMovesTheScriptOn()
    {
        Emulator.onGameThread(() -> {
            TriggerState target = GameCore.getMissionTarget();
            assertEquals(2, target.kind);
            assertEquals(0, target.value);
            score[0] = GameCore.getScoreTracker().score;
            hitTarget();
            // 50 for the bumper plus 100 for the mission target. The same TriggerState object then
            // holds the next target, kicker 4.
            assertEquals(score[0] + 50 + 100, GameCore.getScoreTracker().score);
            assertEquals(3, target.kind);
            assertEquals(4, target.value);
        });
    }

    @Test
    public void a2ALitGroupPaysTenThousandAndTheRolloverGroupAnExtraBall()
    {
        // Pop bumper 0 is still lit from the first hit: lighting 1 and 2 completes the group.
        score[0] = GameCore.getScoreTracker().score;
        Emulator.onGameThread(() -> table().getPopBumper(1).detach());
        assertEquals(score[0] + 50, GameCore.getScoreTracker().score);
        Emulator.onGameThread(() -> table().getPopBumper(2).detach());
        assertEquals(score[0] + 50 + 50 + 10000, GameCore.getScoreTracker().score);

        GameCore.getEventBus().ballsLeft = 3;
        lightRolloversOneToFour();
        // With three balls left, lighting rollovers 1 to 4 adds a ball; at five the count stays at
        // five.
        assertEquals(4, GameCore.getEventBus().ballsLeft);
        GameCore.getEventBus().ballsLeft = 5;
        lightRolloversOneToFour();
        assertEquals(5, GameCore.getEventBus().ballsLeft);
    }

    private static void lightRolloversOneToFour()
    {
        for (int id = 1; id <= 4; id++)
        {
            final Bumper rollover = table().getRollover(id);
            Emulator.onGameThread(() -> {
                // Switched off first, so each toggle starts from the same state whatever earlier
                // hits left.
                rollover.deactivate();
                rollover.toggle();
            });
        }
    }

    @Test
    public void a3TheLastTargetOpensTheHoleAndTwentySecondsLaterTheNextMissionBegins()
    {
        completeTheMission();
        // After 19 s the hole is still open and the mission unchanged. The next mission must start
        // within the following 3 s, around the 20-second mark.
        Emulator.pause(19000);
        assertTrue(table().hole.active);
        assertEquals(0, GameCore.getEventBus().currentIndex);
        Emulator.waitFor(() -> GameCore.getEventBus().currentIndex == 1, 3000);
        Emulator.pause(150);
        assertFalse(table().hole.active);
        assertEquals(2, GameCore.getMissionTarget().kind);
        assertEquals(1, GameCore.getMissionTarget().value);
    }

    @Test
    public void a4TheBallInTheOpenHoleLeadsToTheBonusGame()
    {
        completeTheMission();
        Emulator.onGameThread(() -> {
            score[0] = GameCore.getScoreTracker().score;
            // The hole hit is posted straight to the event bus, as the table reports a ball in the
            // hole, and it pays 1000.
            GameCore.getEventBus().onHit(table().hole);
            assertEquals(score[0] + 1000, GameCore.getScoreTracker().score);
        });
        Emulator.waitFor(() -> GameCore.getCurrentScreen() == GameCore.getSubsystem(2), 10000);
        // Every node of /bonuses.m3g was found at loading, and the bonus's 3D scene is the one shown.
        assertTrue(GameScreen2.getGameScreen().loaded);
        Emulator.waitFor(() -> GameController.getInstance().activeView instanceof SceneLayer2, 3000);
    }
}
