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
    private static final int[] score = new int[1];

    @BeforeClass
    public static void startANormalGame()
    {
        Emulator.start(Emulator.JAD);
        Emulator.startGame(false);
        assertEquals(0, GameCore.getEventBus().currentIndex);
        assertEquals(5, GameCore.getEventBus().remaining);
        assertEquals(0, GameCore.getResourceCache().score);
    }

    private static GameStage table()
    {
        return GameCore.getMainMenu();
    }

    /** Hits whatever the mission asks for next, as the table reports it. */
    private static void hitTarget()
    {
        TriggerState target = GameCore.getMainMenuLayout();
        switch (target.kind)
        {
            case 1:
                table().getPickup(target.value).update();
                break;
            case 2:
                table().getHazard(target.value).detach();
                break;
            default:
                table().getObstacle(target.value).detach();
                break;
        }
    }

    /** One target a frame, as a player would hit them, until the hole opens. */
    private static void completeTheMission()
    {
        while (!table().registry.active)
        {
            Emulator.onGameThread(RulesTest::hitTarget);
        }
        assertEquals(5, GameCore.getMainMenuLayout().kind);
    }

    @Test
    public void a1HittingTheCurrentTargetPaysAHundredAndMovesTheScriptOn()
    {
        Emulator.onGameThread(() -> {
            TriggerState target = GameCore.getMainMenuLayout();
            assertEquals(2, target.kind);
            assertEquals(0, target.value);
            score[0] = GameCore.getResourceCache().score;
            hitTarget();
            assertEquals(score[0] + 50 + 100, GameCore.getResourceCache().score);
            assertEquals(3, target.kind);
            assertEquals(4, target.value);
        });
    }

    @Test
    public void a2ALitGroupPaysTenThousandAndThePickupGroupAnExtraBall()
    {
        // Hazard 0 is still lit from the first hit: lighting 1 and 2 completes the group.
        score[0] = GameCore.getResourceCache().score;
        Emulator.onGameThread(() -> table().getHazard(1).detach());
        assertEquals(score[0] + 50, GameCore.getResourceCache().score);
        Emulator.onGameThread(() -> table().getHazard(2).detach());
        assertEquals(score[0] + 50 + 50 + 10000, GameCore.getResourceCache().score);

        GameCore.getEventBus().remaining = 3;
        lightPickupsOneToFour();
        assertEquals(4, GameCore.getEventBus().remaining);
        GameCore.getEventBus().remaining = 5;
        lightPickupsOneToFour();
        assertEquals(5, GameCore.getEventBus().remaining);
    }

    private static void lightPickupsOneToFour()
    {
        for (int id = 1; id <= 4; id++)
        {
            final Bumper pickup = table().getPickup(id);
            Emulator.onGameThread(() -> {
                pickup.deactivate();
                pickup.update();
            });
        }
    }

    @Test
    public void a3TheLastTargetOpensTheHoleAndTwentySecondsLaterTheNextMissionBegins()
    {
        completeTheMission();
        Emulator.pause(19000);
        assertTrue(table().registry.active);
        assertEquals(0, GameCore.getEventBus().currentIndex);
        Emulator.waitFor(() -> GameCore.getEventBus().currentIndex == 1, 3000);
        Emulator.pause(150);
        assertFalse(table().registry.active);
        assertEquals(2, GameCore.getMainMenuLayout().kind);
        assertEquals(1, GameCore.getMainMenuLayout().value);
    }

    @Test
    public void a4TheBallInTheOpenHoleLeadsToTheBonusGame()
    {
        completeTheMission();
        Emulator.onGameThread(() -> {
            score[0] = GameCore.getResourceCache().score;
            GameCore.getEventBus().onEvent(table().registry);
            assertEquals(score[0] + 1000, GameCore.getResourceCache().score);
        });
        Emulator.waitFor(() -> GameCore.getCurrentScreen() == GameCore.getSubsystem(2), 10000);
        // Every node of /bonuses.m3g was found at loading, and the bonus's 3D scene is the one shown.
        assertTrue(GameScreen2.getInstance2().loaded);
        Emulator.waitFor(() -> GameController.getInstance().level instanceof SceneLayer2, 3000);
    }
}
