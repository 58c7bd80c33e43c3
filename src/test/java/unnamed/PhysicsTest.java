/*
 * Builds the main table by loading and registering assets as GameCore does, then moves its ball in
 * fixed 0.04-second steps to check collisions, scoring and lamps. The table and ball are static
 * and shared, so every test throws the ball again from a known state. In name order
 * theTornDownTable comes after theOpenHole, so unregisterAssets runs last; the Flipper, GridMap,
 * VehicleBody and BoundingBox tests build their own objects.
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
 * The ball on the main table, built and stepped as GameCore does it; the table is torn down last.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PhysicsTest
{
    private static GameStage table;
    private static FallingObject ball;

    @BeforeClass
    public static void buildTable()
    {
        assertTrue(GameCore.loadAssets());
        assertTrue(GameCore.registerAssets());
        table = GameCore.getMainTable();
        table.onEnter();
        table.startPlay();
        ball = table.tableBall;
    }

    private static void throwBall(float x, float y, float vx, float vy)
    {
        // Reset comes first so it cannot undo the position and velocity set next.
        ball.reset();
        ball.position.set(x, y);
        ball.velocity.set(vx, vy);
    }

    private static void step(int frames)
    {
        for (int i = 0; i < frames; i++)
        {
            // Each frame advances 0.04 s, so step(4) covers 0.16 s.
            table.advance(0.04f);
        }
    }

    @Test
    public void aBallFallingOntoAWallBouncesOffIt()
    {
        // Unhindered, 8 units a second for 0.16 s would carry the ball from -3.5 to -4.78. Ending
        // above -4.3 and moving up shows that it bounced.
        throwBall(-4.0f, -3.5f, 0.0f, -8.0f);
        step(4);
        assertTrue(ball.velocity.y > 0.0f);
        assertTrue(ball.position.y > -4.3f);
    }

    @Test
    public void popBumpersAndKickersPushTheBallAwayAndReportTheHit()
    {
        int score = GameCore.getScoreTracker().score;
        boolean lamp = table.getPopBumper(0).active;
        throwBall(-1.6f, 3.1f, 0.0f, -6.0f);
        step(1);
        // The ball came in at -6 and leaves at about +8, so the bumper both reversed it and sped
        // it up.
        assertEquals(8.0f, ball.velocity.y, 0.5f);
        assertEquals(score + 50, GameCore.getScoreTracker().score);
        assertTrue(table.getPopBumper(0).active != lamp);

        // Moving right at 6 into the kicker, the ball must come back faster than 9 to the left,
        // for a second 50 points.
        throwBall(2.3f, -0.6f, 6.0f, 0.0f);
        step(2);
        assertTrue(ball.velocity.x < -9.0f);
        assertEquals(score + 100, GameCore.getScoreTracker().score);
    }

    @Test
    public void aRollOverLightSeesTheBallPass()
    {
        int score = GameCore.getScoreTracker().score;
        boolean lamp = table.getRollover(13).active;
        throwBall(2.1f, -1.8f, 6.0f, 0.0f);
        step(3);
        assertTrue(table.getRollover(13).active != lamp);
        assertTrue(ball.velocity.x > 5.0f);
        assertEquals(score + 50, GameCore.getScoreTracker().score);
    }

    @Test
    public void theOpenHoleStopsTheBall()
    {
        int score = GameCore.getScoreTracker().score;
        // The finally block closes the hole and restarts play even when an assertion fails, so the
        // tests after this one get the normal table.
        table.hole.activate();
        try
        {
            throwBall(-1.0f, -0.3f, 5.0f, 0.0f);
            step(3);
            assertTrue(ball.velocity.length() < 0.5f);
            assertTrue(Math.hypot(ball.position.x + 0.4f, ball.position.y + 0.3f) < 0.35f);
            assertEquals(score + 1000, GameCore.getScoreTracker().score);
        }
        finally
        {
            table.hole.reset();
            table.startPlay();
        }
    }

    @Test
    public void theTornDownTableNoLongerHasTheBumpersInItsTriggerBoxes()
    {
        GameCore.unregisterAssets();
        // This is the same throw as the pop bumper test, but with the assets unregistered nothing
        // turns the ball back, so it keeps falling.
        throwBall(-1.6f, 3.1f, 0.0f, -6.0f);
        step(1);
        assertTrue(ball.velocity.y < 0.0f);
    }

    @Test
    public void aSwingingFlipperReportsItsHitTimeInSeconds()
    {
        Flipper flipper = new Flipper(0);
        flipper.press();
        CollisionInfo info = new CollisionInfo();
        // 2.8 from the pivot, coming straight at it at 10 units a second.
        Vec2 start = new Vec2(-2.918f + 2.8f * 0.9f, -5.18f + 2.8f * 0.4359f);
        Vec2 velocity = new Vec2(-9.0f, -4.359f);
        // At 10 units a second the ball covers 0.4 in one 0.04 s step, so the reported time must
        // lie within that step's length in seconds.
        assertTrue(flipper.sweep(start, velocity, 0.04f, info));
        assertTrue(info.time <= 0.04f);
    }

    @Test
    public void aGridFindsTheDirectionOfACellInItsLastRow()
    {
        GridMap grid = new GridMap();
        assertTrue(grid.load("/lastrow.raw", 1.8f, 0.4f));
        CollisionInfo info = new CollisionInfo();
        assertTrue(grid.raycast(new Vec2(0.8f, 0.35f), new Vec2(0.8f, 0.05f), info));
        assertEquals(0.0f, info.normal.x, 0.01f);
        assertEquals(1.0f, info.normal.y, 0.01f);
    }

    @Test
    public void aKickerIsBuiltWhileNoScreenIsCurrent()
    {
        Screen current = GameCore.getCurrentScreen();
        // Restored in finally so the null screen does not leak into later tests.
        GameCore.setCurrentScreen(null);
        try
        {
            assertTrue(new VehicleBody().init(new SpawnEntry(0, new Vec2(0.0f, 0.0f), 0.3f, 0.08f, new Matrix2(1.0f, 0.0f, 0.0f, 1.0f))));
        }
        finally
        {
            GameCore.setCurrentScreen(current);
        }
    }

    @Test
    public void aBoxCatchesAPathThatCutsItsCorner()
    {
        BoundingBox box = new BoundingBox(new Vec2(-1.0f, -1.0f), new Vec2(1.0f, 1.0f));
        LineSegment path = new LineSegment();
        path.set(new Vec2(-2.0f, -3.0f), new Vec2(3.0f, 2.0f));
        // The first segment lies on y = x - 1 and crosses the box between (0, -1) and (1, 0),
        // though both its ends are outside the box. The second lies on y = 3 and passes above it.
        assertTrue(box.intersectsRay(path));
        path.set(new Vec2(-2.0f, 3.0f), new Vec2(3.0f, 3.0f));
        assertFalse(box.intersectsRay(path));
    }
}
