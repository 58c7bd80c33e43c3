/*
 * Plays the main table through the running MIDlet's key handlers and checks the ball, flippers,
 * plunger, tilt, drain and game over. Ball placement and other table changes are posted to the
 * game thread, while the test thread presses keys and waits. Tests share one game and run in name
 * order, so a2b's redirected canvas and a3's tilt come before the drains of a4 and a5, which ends
 * the game.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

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
        return GameCore.getMainTable();
    }

    private static void putBall(final float x, final float y)
    {
        Emulator.onGameThread(() -> {
            table().tableBall.reset();
            table().tableBall.position.set(x, y);
        });
    }

    @Test
    public void a1ThePlungerPulledAndLetGoSendsTheBallUpTheLaneIntoTheTable()
    {
        putBall(4.213f, -4.0f);
        Emulator.pause(550);
        // The down key pulls the plunger. After 1.2 s it is at 0.9 and has drawn the ball below y
        // = -5.
        MainCanvas.getInstance().keyPressed(-2);
        Emulator.pause(1200);
        assertEquals(0.9f, table().plunger.height, 0.01f);
        assertTrue(table().tableBall.position.y < -5.0f);
        MainCanvas.getInstance().keyReleased(-2);
        // On release the ball must pass y = 2 and then x < 3.5, out of the lane and onto the
        // table.
        Emulator.waitFor(() -> table().tableBall.position.y > 2.0f, 2000);
        Emulator.waitFor(() -> table().tableBall.position.x < 3.5f, 2000);
    }

    @Test
    public void a2AFlipperKeyThrowsTheBallLyingOnItsFlipperAndItsReleaseLowersIt()
    {
        putBall(-1.25f, -5.1f);
        Emulator.pause(300);
        assertTrue(table().tableBall.position.y < -4.8f);
        MainCanvas.getInstance().keyPressed(-3);
        highest[0] = -10.0f;
        // Samples the ball's y ten times at 100 ms and keeps the highest. It must rise past -3
        // while the flipper stays at its top angle.
        for (int i = 0; i < 10; i++)
        {
            Emulator.pause(100);
            highest[0] = Math.max(highest[0], table().tableBall.position.y);
        }
        assertEquals(table().flipperLeft.getMaxAngle(), table().flipperLeft.angle, 0.0001f);
        assertTrue(highest[0] > -3.0f);
        MainCanvas.getInstance().keyReleased(-3);
        Emulator.pause(200);
        assertEquals(0.0f, table().flipperLeft.angle, 0.0001f);
    }

    /**
     * A flipper's up sprite is painted over its down one; once the flipper is back down, the up
     * sprite is gone and the down sprite's back layer shows where the two overlap.
     */
    @Test
    public void a2bTheLeftFlipperBackDownShowsItsDownSpriteAlone()
    {
        final GameScreen3 board = GameController.getInstance().tableView;
        final Graphics canvas = MainCanvas.getInstance().graphics;
        final Image screen = Image.createImage(MainCanvas.getInstance().getWidth(), MainCanvas.getInstance().getHeight());
        final Rect overlap = new Rect();
        final Rect up = board.getSlot(0, 3).screenPos;
        // overlap receives the area where slots 1 and 2 intersect; up is slot 3's rectangle, whose
        // top-left pixel is read.
        assertTrue(board.getSlot(0, 1).screenPos.intersect(overlap, board.getSlot(0, 2).screenPos));
        putBall(4.213f, -4.0f);
        Emulator.onGameThread(() -> {
            // Slot 0 becomes fully transparent, slot 1 blue and slots 2 and 3 red, and the canvas
            // then draws into the offscreen image so its pixels can be read.
            paint(board.getSlot(0, 0), 0x00000000);
            paint(board.getSlot(0, 1), 0xFF0000FF);
            paint(board.getSlot(0, 2), 0xFFFF0000);
            paint(board.getSlot(0, 3), 0xFFFF0000);
            MainCanvas.getInstance().graphics = screen.getGraphics();
        });
        MainCanvas.getInstance().keyPressed(-3);
        Emulator.pause(300);
        // With the flipper up, slot 3's corner is red. Once it is down again that pixel is no
        // longer red, and slot 1's blue shows where slots 1 and 2 overlap.
        assertEquals(0xFF0000, pixel(screen, up.x, up.y));
        MainCanvas.getInstance().keyReleased(-3);
        Emulator.pause(300);
        assertTrue(0xFF0000 != pixel(screen, up.x, up.y));
        assertEquals(0x0000FF, pixel(screen, overlap.x, overlap.y));
        Emulator.onGameThread(() -> MainCanvas.getInstance().graphics = canvas);
    }

    private static void paint(Actor slot, int argb)
    {
        // One ARGB value per pixel of the slot's screen rectangle; with processAlpha true,
        // 0x00000000 stays fully transparent.
        int[] pixels = new int[slot.screenPos.width * slot.screenPos.height];
        Arrays.fill(pixels, argb);
        slot.image = new SpriteRegion(Image.createRGBImage(pixels, slot.screenPos.width, slot.screenPos.height, true), 0, 0, slot.screenPos.width, slot.screenPos.height);
    }

    private static int pixel(final Image screen, final int x, final int y)
    {
        final int[] rgb = new int[1];
        Emulator.onGameThread(() -> screen.getRGB(rgb, 0, 1, x, y, 1, 1));
        // The mask drops alpha so the result compares with 0xRRGGBB values.
        return rgb[0] & 0xFFFFFF;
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
        assertTrue(table().tapDetector.active);
        Emulator.press(-4);
        // During the tilt the right flipper key leaves the flipper at 0. Once tapDetector clears,
        // within 4 s, the same key lifts it to its top angle.
        MainCanvas.getInstance().keyPressed(-4);
        Emulator.pause(200);
        assertEquals(0.0f, table().flipperRight.angle, 0.0001f);
        MainCanvas.getInstance().keyReleased(-4);
        Emulator.waitFor(() -> !table().tapDetector.active, 4000);
        MainCanvas.getInstance().keyPressed(-4);
        Emulator.pause(200);
        assertEquals(table().flipperRight.getMaxAngle(), table().flipperRight.angle, 0.0001f);
        MainCanvas.getInstance().keyReleased(-4);
        Emulator.pause(200);
    }

    @Test
    public void a4ABallBetweenTheFlippersDrainsAndCostsABall()
    {
        int balls = GameCore.getEventBus().ballsLeft;
        // A ball between the flippers drains. 150 ms after the count drops, the new ball is
        // running with x above 3.9, by the plunger lane at 4.213.
        putBall(-0.35f, -5.6f);
        Emulator.waitFor(() -> GameCore.getEventBus().ballsLeft == balls - 1, 5000);
        Emulator.pause(150);
        assertTrue(table().tableBall.position.x > 3.9f);
        assertTrue(table().tableBall.running);
    }

    @Test
    public void a5TheLastBallLostEndsTheGameAndItsScoreIsRecorded()
    {
        Emulator.onGameThread(() -> {
            GameCore.getEventBus().ballsLeft = 1;
            GameCore.getScoreTracker().addPoints(12345);
        });
        // Read after the game-thread change, so it includes the 12345 just added.
        final int finalScore = GameCore.getScoreTracker().score;
        putBall(-0.35f, -5.6f);
        Emulator.waitFor(() -> MenuScreen3.getMenu().peek() == 8, 5000);
        assertEquals(0, GameCore.getEventBus().ballsLeft);
        // Draining the last ball leads to state 8 with no balls left. The score must be the best
        // kept one, and select then shows the best scores (18) with row 0 highlighted.
        assertEquals(finalScore, GameSession.getInstance().topScores[0].rightValue);
        Emulator.press(-5);
        Emulator.waitFor(() -> MenuScreen3.getMenu().peek() == 18, 3000);
        assertEquals(0, GameSession.getInstance().topHighlight);
    }
}
