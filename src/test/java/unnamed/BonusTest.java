/*
 * Loads and registers the game's assets once, then drives each bonus board directly by calling
 * advance with a fixed step of 0.04. Each run starts with play, which resets both clocks,
 * subscribes a new Events object to the event bus and enters the board. playOn then steps until a
 * win or a loss is heard. leave unsubscribes and exits, so the next run starts clean. Outcomes are
 * steered by setting the ball's position and velocity, targets or the clock directly.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The five bonus games, each played on its Screen as GameCore builds it. Bonus won is the event
 * onBonusWon, bonus lost onBonusLost.
 */
public class BonusTest
{
    /**
     * Replaced on every play; leave removes it from the bus, so events from one run never reach
     * another run's checks.
     */
    private static Events events;

    @BeforeClass
    public static void build()
    {
        // This runs in @BeforeClass, so a failed load fails every test in the class.
        assertTrue(GameCore.loadAssets());
        assertTrue(GameCore.registerAssets());
    }

    /** Enters bonus i and starts play with a fresh clock, as ScriptPlayer and LevelStatusScreen do. */
    private static TiltControl play(int bonus)
    {
        // Zeroing the clock makes bonus one's time limit count from this run's start.
        GameClock.getInstance().elapsedMs = 0;
        GameClock2.getInstance().reset();
        events = new Events();
        GameCore.getEventBus().addListener(events);
        // Subsystem i must be a TiltControl; the tests cast further to each board's own class.
        TiltControl board = (TiltControl) GameCore.getSubsystem(bonus);
        board.onEnter();
        board.startPlay();
        board.markStart();
        return board;
    }

    private static void leave(TiltControl board)
    {
        GameCore.getEventBus().removeListener(events);
        board.onExit();
    }

    /** Steps the board until it ends or the frames run out. */
    private static void playOn(TiltControl board, int frames)
    {
        // frames is only a ceiling: the loop stops on the first frame that hears a result.
        for (int i = 0; i < frames && !events.heard("onBonusWon") && !events.heard("onBonusLost"); i++)
        {
            board.advance(0.04f);
        }
    }

    @Test
    public void bonusOneIsWonByRollingTheBallOffTheBoardAndLostWhenTheMinuteIsOver()
    {
        TiltControl board = play(1);
        Vec2 start = new Vec2();
        // Copied because position is the live vector that the next frames move.
        start.copyFrom(board.getBall().position);
        board.rollPlus();
        playOn(board, 5);
        // Five frames are enough to show direction: rollPlus sends the ball toward smaller x.
        assertTrue(board.getBall().position.x < start.x);
        playOn(board, 500);
        assertTrue(events.heard("onBonusWon"));
        assertFalse(events.heard("onBonusLost"));
        leave(board);

        board = play(1);
        // Jumping the clock to 60000 ms puts the run past its minute, and two frames are enough to
        // hear the loss.
        GameClock.getInstance().elapsedMs = 60000;
        playOn(board, 2);
        assertTrue(events.heard("onBonusLost"));
        assertFalse(events.heard("onBonusWon"));
        leave(board);
    }

    @Test
    public void bonusTwoIsWonOffTheOpenEdgeAndLostInAnOpenHole()
    {
        BouncerTable board = (BouncerTable) play(2);
        // With targets 0 to 3 deactivated, the pitch must end in a win. In the second run,
        // activating only target 3 is expected to send the ball into a hole, heard as "hole", and
        // then lose.
        for (int i = 0; i < 4; i++)
        {
            board.getTarget(i).deactivate();
        }
        board.pitchPlus();
        playOn(board, 500);
        assertTrue(events.heard("onBonusWon"));
        leave(board);

        board = (BouncerTable) play(2);
        board.getTarget(3).activate();
        board.pitchPlus();
        playOn(board, 500);
        assertTrue(events.heard("hole"));
        assertTrue(events.heard("onBonusLost"));
        assertFalse(events.heard("onBonusWon"));
        leave(board);
    }

    @Test
    public void bonusThreeIsWonInTheMarkedHoleAndLostInAnother()
    {
        ObstacleStage board = (ObstacleStage) play(3);
        // From this start, the pitch must end in hole 4, and winningHole must equal 4.
        board.getBall().position.set(-0.248f, 0.0f);
        board.pitchPlus();
        playOn(board, 500);
        assertTrue(events.heard("onBonusWon"));
        assertEquals(4, board.winningHole);
        leave(board);

        board = (ObstacleStage) play(3);
        // From this start, the ball ends in a hole other than the winning one.
        board.getBall().position.set(1.021f, 0.4f);
        board.pitchPlus();
        playOn(board, 500);
        assertTrue(events.heard("onBonusLost"));
        assertFalse(events.heard("onBonusWon"));
        leave(board);
    }

    private static void platformGame(int bonus)
    {
        // Bonus four and bonus five share this flow: a first run rolls off the side and must lose;
        // a second run climbs every platform.
        ChainRig board = (ChainRig) play(bonus);
        Vec2 start = new Vec2();
        start.copyFrom(board.bonusBall.position);
        board.rollPlus();
        playOn(board, 5);
        assertTrue(board.bonusBall.position.x < start.x);
        playOn(board, 500);
        assertTrue(events.heard("onBonusLost"));
        assertFalse(events.heard("onBonusWon"));
        leave(board);

        // Rolled off each platform at the corner that faces the next one, the ball lands on it.
        board = (ChainRig) play(bonus);
        // Each pair is a direction, scaled by 1.4 for the start position and used as is for the
        // velocity; for k = 0 the ball starts at (1.4, -1.4) moving at (1, -1).
        float[][] corners = { { 1.0f, -1.0f }, { -1.0f, -1.0f }, { -1.0f, -1.0f }, { 1.0f, -1.0f } };
        for (int k = 0; k < corners.length; k++)
        {
            // A swinging platform is caught by leaving as it swings back through its anchor.
            Swinger next = board.getSegment(k + 1);
            board.bonusBall.velocity.set(0.0f, 0.0f);
            // Waits at most 400 frames, pinning the ball at the origin each frame. It stops when
            // the next platform is not swinging or when its phase, modulo 2π, is within 0.05 of
            // 2.3.
            for (int i = 0; i < 400 && next.swinging && Math.abs(next.phase % (2.0f * Math.PI) - 2.3f) > 0.05f; i++)
            {
                board.bonusBall.position.set(0.0f, 0.0f);
                board.advance(0.04f);
            }
            board.bonusBall.position.set(1.4f * corners[k][0], 1.4f * corners[k][1]);
            board.bonusBall.velocity.set(corners[k][0], corners[k][1]);
            board.advance(0.04f);
            // Steps until the ball has left platform k and stopped moving, for at most 100 frames.
            for (int i = 0; i < 100 && (board.activeSegment == k || board.bonusBall.moving); i++)
            {
                board.advance(0.04f);
            }
            // The four corners carry the ball from platform 0 to platform 4, one step at a time.
            assertEquals(k + 1, board.activeSegment);
            assertFalse(events.heard("onBonusLost"));
        }
        // Once on the last platform, the win must be heard within five frames.
        playOn(board, 5);
        assertTrue(events.heard("onBonusWon"));
        leave(board);
    }

    @Test
    public void bonusFourIsWonOnTheLastPlatformAndLostOffTheSide()
    {
        platformGame(4);
    }

    @Test
    public void bonusFiveIsWonOnTheLastSwingingPlatformAndLostOffTheSide()
    {
        platformGame(5);
    }
}
