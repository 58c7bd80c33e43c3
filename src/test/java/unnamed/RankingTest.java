package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * The online ranking from the best scores, against the rank server stand-in on loopback (the JAD's
 * Gamarama-URL, port 8765).
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class RankingTest
{
    /**
     * The tests run in name order and share this server's data: a2 uses a1's nickname and a4 stops
     * the server.
     */
    private static Process server;

    @BeforeClass
    public static void start() throws Exception
    {
        // The server source runs on the test JVM's own java launcher, and its errors go to the
        // test's stderr.
        server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/rank-server/RankServer.java", "8765").redirectError(ProcessBuilder.Redirect.INHERIT).start();
        // The port answers for this test's own server, not for one left running: the server says
        // so once it listens, and ends without a word when the port is taken.
        assertEquals("rank server on 127.0.0.1:8765", new BufferedReader(new InputStreamReader(server.getInputStream())).readLine());
        // The MIDlet starts only once the server listens, so the JAD's server URL already answers.
        Emulator.start(Emulator.JAD);
    }

    @AfterClass
    public static void stop()
    {
        server.destroy();
    }

    private static String ask(String query) throws Exception
    {
        // This asks the server directly, past the game, to check what it stored.
        try (InputStream in = new URL("http://127.0.0.1:8765/Gamarama/gamarama?" + query).openStream())
        {
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            // Bytes are read until -1 and decoded only once the reply is whole, so no UTF-8
            // sequence is split.
            for (int b; (b = in.read()) >= 0;)
            {
                reply.write(b);
            }
            return reply.toString("UTF-8");
        }
    }

    private static void waitForState(final int state)
    {
        Emulator.waitFor(() -> MenuScreen3.getMenu().peek() == state, 10000);
    }

    /** From the main menu: Best scores, SYNC, YES to the question. */
    private static void sync()
    {
        // Best scores is three steps down from the first main-menu item.
        for (int i = 0; i < 3; i++)
        {
            Emulator.press(-2);
        }
        Emulator.press(-5);
        waitForState(18);
        // -6 picks SYNC, then answers YES to the question (15).
        Emulator.press(-6);
        waitForState(15);
        Emulator.press(-6);
    }

    /** Back to the main menu with the phone's back key, its cursor on the first item. */
    private static void home()
    {
        Emulator.backToMainMenu();
        // Three ups put the cursor back on the first item, where sync starts counting.
        for (int i = 0; i < 3; i++)
        {
            Emulator.press(-1);
        }
    }

    /** On the keyboard, from its first key: the wrap-around up then left reaches '>'. */
    private static void confirmName()
    {
        Emulator.press(-1);
        Emulator.press(-3);
        Emulator.press(-6);
    }

    @Test
    public void a1ANewNicknameIsRegisteredItsScoreSavedAndTheWorldTableFetched() throws Exception
    {
        // This is a score for sync to send.
        GameSession.getInstance().recordScore(4321);
        sync();
        waitForState(16);
        // The keys type "Ab", then go up and left twice to '>' to confirm it.
        Emulator.press(-2);
        Emulator.press(-6);
        Emulator.press(-4);
        Emulator.press(-6);
        Emulator.press(-1);
        Emulator.press(-1);
        Emulator.press(-3);
        Emulator.press(-3);
        Emulator.press(-6);
        waitForState(17);
        assertEquals("Ab", GameSession.getInstance().nickname);
        // The server's reply fills the recent table with one highlighted row holding this nickname
        // and score.
        assertEquals(1, GameSession.getInstance().recentCount);
        assertEquals("Ab", GameSession.getInstance().recentScores[0].centerValue);
        assertEquals(4321, GameSession.getInstance().recentScores[0].rightValue);
        assertEquals(0, GameSession.getInstance().recentHighlight);
        // Rows come back as name=score lines ended by CRLF.
        assertTrue(ask("Action=GetRankRange&GameId=6032&RangeStart=0&Club=").contains("Ab=4321\r\n"));
        home();
    }

    @Test
    public void a2RegisteringAKnownNicknameAgainLogsIn() throws Exception
    {
        GameSession.getInstance().recordScore(5000);
        sync();
        waitForState(16);
        // The name "Ab" stays from a1, so only '>' is needed; the new best of 5000 replaces 4321.
        confirmName();
        waitForState(17);
        assertEquals(5000, GameSession.getInstance().recentScores[0].rightValue);
        assertTrue(ask("Action=GetRankRange&GameId=6032&RangeStart=0&Club=").contains("Ab=5000\r\n"));
        home();
    }

    @Test
    public void a3ANicknameWithAnotherPasswordEndsInNicknameExists() throws Exception
    {
        // "Cd" is registered on the server with a password the game doesn't send, so the game's
        // attempt ends on state 14.
        assertTrue(ask("Action=RegisterUser&Nickname=Cd&Password=other").contains("STATUS=OK"));
        GameSession.getInstance().nickname = "Cd";
        GameSession.getInstance().recordScore(6000);
        sync();
        waitForState(16);
        confirmName();
        waitForState(14);
        home();
    }

    @Test
    public void a4AServerThatIsNotThereEndsInTheNetworkError() throws Exception
    {
        server.destroy();
        // Waiting for the process ensures the port is closed before the game tries it.
        server.waitFor();
        GameSession.getInstance().recordScore(7000);
        sync();
        waitForState(16);
        confirmName();
        waitForState(12);
        // No connection or no reply: the network error, not a server's.
        int code = GameState.getInstance().resultCode;
        assertTrue(code == -100 || code == -103);
        for (int i = 0; i < MenuScreen3.getMenu().children.size(); i++)
        {
            Object shown = MenuScreen3.getMenu().children.elementAt(i);
            if (shown instanceof TripleButtonScreen)
            {
                assertEquals(21, ((ScoreDialog) ((Container) shown).children.elementAt(0)).labelWidth);
            }
        }
        // This leaves the menus on the main menu, cursor on the first item, for the next test.
        home();
    }
}
