package unnamed;

import com.alvazo.pinball.GameMIDlet;

public final class GameState extends RankClient {

    private static GameState instance = new GameState();

    /**
     * Falls back to built-in defaults when the URL property is missing or empty, or the game ID
     * property is zero.
     */
    public final boolean configureRanking() {
        String s1 = GameMIDlet.getInstance().getProperty("Gamarama-URL");
        if (s1 == null || s1.length() == 0) {
            s1 = "http://scores.example:8000/Gamarama/gamarama";
        }

        int i = GameMIDlet.getInstance().getIntProperty("Gamarama-GameID");
        if (i == 0) {
            i = 6032;
        }

        return super.configure(s1, i);
    }

    public static final GameState getInstance() {
        return instance;
    }
}
