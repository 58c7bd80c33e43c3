package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * The main table played with the keys, in the running MIDlet.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class TableTest
{
    private static final float[] highest = new float[1];

    @BeforeClass
    public static void startANormalGame()
    {
        Emulator.start(Emulator.JAD);
        Emulator.startGame(false);
    }

    private static GameStage table()
    {
        return GameCore.getMainMenu();
    }

    private static void putBall(final float x, final float y)
    {
        Emulator.onGameThread(() -> {
            table().worldBody.reset();
            table().worldBody.position.set(x, y);
        });
    }

    @Test
    public void a1ThePlungerPulledAndLetGoSendsTheBallUpTheLaneIntoTheTable()
    {
        putBall(4.213f, -4.0f);
        Emulator.pause(550);
        MainCanvas.getInstance().keyPressed(-2);
        Emulator.pause(1200);
        assertEquals(0.9f, table().plunger.height, 0.01f);
        assertTrue(table().worldBody.position.y < -5.0f);
        MainCanvas.getInstance().keyReleased(-2);
        Emulator.waitFor(() -> table().worldBody.position.y > 2.0f, 2000);
        Emulator.waitFor(() -> table().worldBody.position.x < 3.5f, 2000);
    }

    @Test
    public void a2AFlipperKeyThrowsTheBallLyingOnItsFlipperAndItsReleaseLowersIt()
    {
        putBall(-1.25f, -5.1f);
        Emulator.pause(300);
        assertTrue(table().worldBody.position.y < -4.8f);
        MainCanvas.getInstance().keyPressed(-3);
        highest[0] = -10.0f;
        for (int i = 0; i < 10; i++)
        {
            Emulator.pause(100);
            highest[0] = Math.max(highest[0], table().worldBody.position.y);
        }
        assertEquals(table().flipperLeft.getMaxAngle(), table().flipperLeft.angle, 0.0001f);
        assertTrue(highest[0] > -3.0f);
        MainCanvas.getInstance().keyReleased(-3);
        Emulator.pause(200);
        assertEquals(0.0f, table().flipperLeft.angle, 0.0001f);
    }

    @Test
    public void a3ThreeQuickNudgesTiltTheTableAndLockTheControlsForThreeSeconds()
    {
        for (int i = 0; i < 3; i++)
        {
            Emulator.press(-1);
            Emulator.pause(500);
        }
        Emulator.pause(150);
        assertTrue(table().focusOverlay.active);
        Emulator.press(-4);
        MainCanvas.getInstance().keyPressed(-4);
        Emulator.pause(200);
        assertEquals(0.0f, table().flipperRight.angle, 0.0001f);
        MainCanvas.getInstance().keyReleased(-4);
        Emulator.waitFor(() -> !table().focusOverlay.active, 4000);
        MainCanvas.getInstance().keyPressed(-4);
        Emulator.pause(200);
        assertEquals(table().flipperRight.getMaxAngle(), table().flipperRight.angle, 0.0001f);
        MainCanvas.getInstance().keyReleased(-4);
        Emulator.pause(200);
    }

    @Test
    public void a4ABallBetweenTheFlippersDrainsAndCostsABall()
    {
        int balls = GameCore.getEventBus().remaining;
        putBall(-0.35f, -5.6f);
        Emulator.waitFor(() -> GameCore.getEventBus().remaining == balls - 1, 5000);
        Emulator.pause(150);
        assertTrue(table().worldBody.position.x > 3.9f);
        assertTrue(table().worldBody.running);
    }

    @Test
    public void a5TheLastBallLostEndsTheGameAndItsScoreIsRecorded()
    {
        Emulator.onGameThread(() -> {
            GameCore.getEventBus().remaining = 1;
            GameCore.getResourceCache().addPoints(12345);
        });
        final int finalScore = GameCore.getResourceCache().score;
        putBall(-0.35f, -5.6f);
        Emulator.waitFor(() -> MenuScreen3.getInstance3().peek() == 8, 5000);
        assertEquals(0, GameCore.getEventBus().remaining);
        assertEquals(finalScore, GameSession.getInstance().topScores[0].rightValue);
        Emulator.press(-5);
        Emulator.waitFor(() -> MenuScreen3.getInstance3().peek() == 18, 3000);
        assertEquals(0, GameSession.getInstance().topHighlight);
    }
}
