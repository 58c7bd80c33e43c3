package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * The settings and scores a phone keeps across runs, in one record of the MIDP record store: the
 * sound and vibration modes (4 on, 3 off), the local top 10, the nickname and password for the
 * online ranking and whether a score waits to be sent. It also holds the world table last fetched.
 */
public final class GameSession
{
    /**
     * Renaming the store starts every player on default settings and an empty top 10.
     */
    public static final String STORE_NAME = "pinball";

    private static GameSession instance = new GameSession();

    public int soundMode = 4;
    public int vibrationMode = 4;
    public boolean hasUnsentScore;
    public String nickname = "";
    public String password;
    /**
     * After prepare this always holds ten entries; empty slots have rank 0, no name and score 0.
     */
    public ScoreEntry[] topScores = new ScoreEntry[10];
    /**
     * -1 when no entry is highlighted.
     */
    public int topHighlight = -1;
    public ScoreEntry[] recentScores = new ScoreEntry[0];
    public int recentCount;
    public int recentHighlight = -1;
    public ScoreEntry[] currentScores = new ScoreEntry[0];
    public int currentCount;
    /**
     * -1 when the player's name is not among the rows around them.
     */
    public int currentRank = -1;
    private int unsentScore;
    private boolean ready;

    public static final GameSession getInstance()
    {
        return instance;
    }

    /**
     * Reads the stored record; a first run keeps the defaults and gets a password of its own.
     */
    public final void prepare()
    {
        for (int i = 0; i < topScores.length; i++)
        {
            topScores[i] = entry(i, "", 0);
        }
        // Stays false on a store or read failure, which isReady then reports.
        boolean read = false;
        try
        {
            RecordStore store = RecordStore.openRecordStore(STORE_NAME, true);
            try
            {
                // Only record 1 is used; an empty store keeps the defaults.
                if (store.getNumRecords() > 0)
                {
                    // Fields are read in exactly the order save writes them; a change to one needs
                    // the same change to the other.
                    DataInputStream in = new DataInputStream(new ByteArrayInputStream(store.getRecord(1)));
                    soundMode = in.readInt();
                    vibrationMode = in.readInt();
                    hasUnsentScore = in.readBoolean();
                    nickname = in.readUTF();
                    password = in.readUTF();
                    for (int i = 0; i < topScores.length; i++)
                    {
                        // Ranks are not stored; they come from the slot position.
                        topScores[i] = entry(i, in.readUTF(), in.readInt());
                    }
                }
            }
            finally
            {
                // Closed even when a read throws, so the store is never left open.
                store.closeRecordStore();
            }
            read = true;
        }
        catch (RecordStoreException ex)
        {
            ex.printStackTrace();
        }
        catch (IOException ex)
        {
            ex.printStackTrace();
        }
        // A first run, or one whose record could not be read, gets a new password, saved at once.
        if (password == null || password.length() == 0)
        {
            // Masking the sign bit keeps the number non-negative, so the base-36 text has no minus
            // sign; 35 gives "z".
            password = Integer.toString(SharedRandom.getInstance().nextInt() & 0x7FFFFFFF, 36);
            save();
        }
        ready = read;
    }

    /**
     * An empty slot has rank 0, which the score table skips.
     */
    private static ScoreEntry entry(int index, String name, int score)
    {
        // Index 2 with score 500 becomes rank 3; score 0 gives rank 0.
        return new ScoreEntry(score > 0 ? index + 1 : 0, name, score);
    }

    public final boolean isReady()
    {
        return ready;
    }

    private void save()
    {
        try
        {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            out.writeInt(soundMode);
            out.writeInt(vibrationMode);
            out.writeBoolean(hasUnsentScore);
            out.writeUTF(nickname);
            out.writeUTF(password);
            for (int i = 0; i < topScores.length; i++)
            {
                // Only name and score are written, ten pairs in slot order.
                out.writeUTF(topScores[i].centerValue);
                out.writeInt(topScores[i].rightValue);
            }
            byte[] data = bytes.toByteArray();
            RecordStore store = RecordStore.openRecordStore(STORE_NAME, true);
            try
            {
                // The first add creates record 1, the one prepare reads; later saves overwrite it.
                if (store.getNumRecords() > 0)
                {
                    store.setRecord(1, data, 0, data.length);
                }
                else
                {
                    store.addRecord(data, 0, data.length);
                }
            }
            finally
            {
                store.closeRecordStore();
            }
        }
        catch (RecordStoreException ex)
        {
            ex.printStackTrace();
        }
        catch (IOException ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Sound off (3) silences the music at once; on (4) lets the next requested track play.
     */
    public final void setSoundMode(int mode)
    {
        soundMode = mode;
        if (mode == 3 && GameController.getInstance().music.player != null)
        {
            GameController.getInstance().music.player.stop();
        }
        save();
    }

    public final void setVibrationMode(int mode)
    {
        vibrationMode = mode;
        save();
    }

    /**
     * Records a finished game's score in the local top 10; a score that makes the table is marked
     * as the newest entry and waits to be sent.
     */
    public final void recordScore(int score)
    {
        topHighlight = -1;
        int rank = 0;
        // Ties stay ahead: with 900, 500, 500, 0 a new 500 lands at index 3.
        while (rank < topScores.length && topScores[rank].rightValue >= score)
        {
            rank++;
        }
        // Not better than the tenth score: nothing changes and nothing is marked to send.
        if (rank == topScores.length)
        {
            return;
        }
        // Shifting from the bottom up reads each slot before it is overwritten; the tenth entry
        // drops off.
        for (int i = topScores.length - 1; i > rank; i--)
        {
            topScores[i] = entry(i, topScores[i - 1].centerValue, topScores[i - 1].rightValue);
        }
        // A player with no nickname is stored as "-".
        topScores[rank] = entry(rank, nickname.length() > 0 ? nickname : "-", score);
        topHighlight = rank;
        hasUnsentScore = true;
        save();
    }

    /**
     * The score to send is the best local one.
     */
    public final void prepareUnsentScore()
    {
        // Slot 0 holds the highest score, because recordScore keeps the table in descending order.
        unsentScore = topScores[0].rightValue;
    }

    public final int takeUnsentScore()
    {
        return unsentScore;
    }

    /**
     * Called once the score is saved online: nothing waits any more.
     */
    public final void markScoreSent()
    {
        hasUnsentScore = false;
        save();
    }
}
