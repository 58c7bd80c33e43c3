/*
 * Holds the settings and results of an online ranking service: URL, game id, nickname, password,
 * user id, rank and a sorted rank table. Each public request method goes through startRequest,
 * which launches a RankRequestThread. That thread reads the fields through the static accessors
 * and writes back state, resultCode, userId and the rank table. state is STATE_IDLE while a
 * request runs and ends as STATE_SUCCESS or STATE_ERROR, unless a later request cancelled it.
 */
package unnamed;

public class RankClient {

    public static final int STATE_IDLE = 0;
    public static final int STATE_SUCCESS = 1;
    public static final int STATE_ERROR = 2;
    public static final int REQUEST_LOGIN = 1;
    public static final int REQUEST_REGISTER = 2;
    public static final int REQUEST_SAVERANK = 4;
    public static final int REQUEST_RANK_VICINITY = 5;
    public static final int REQUEST_RANK_RANGE = 6;
    public int state;
    public int requestType = 0;
    public String nickname;
    public String password;
    private int gameId;
    private int userId;
    public int rank;
    public ItemSorter rankTable = new ItemSorter();
    public int resultCode;
    private String url;
    /**
     * The most recently started request; a newer one is chained to it while it is still running.
     */
    private RankRequestThread pendingRequest = null;

    public RankClient() {
        requestType = 0;
        gameId = 0;
        userId = -1;
        // Starts in STATE_SUCCESS, and userId -1 means no login or registration has succeeded yet.
        state = STATE_SUCCESS;
        pendingRequest = null;
    }

    /**
     * Resets the user id to -1, so requests that send UserID carry -1 until a new login or
     * register succeeds.
     */
    public final boolean configure(String inUrl, int inGame) {
        requestType = 0;
        url = inUrl;
        gameId = inGame;
        userId = -1;
        return true;
    }

    private boolean startRequest(int inRequestType) {
        // A running request is cancelled and handed to the new thread as its predecessor; the new
        // thread waits until it finishes, and the cancel suppresses its state report. A finished
        // request is dropped so the new thread starts without waiting.
        if (pendingRequest != null && !pendingRequest.finished) {
            pendingRequest.cancel();
        } else {
            pendingRequest = null;
        }
        state = STATE_IDLE;
        requestType = inRequestType;
        // pendingRequest here is either the cancelled predecessor or null, depending on the branch
        // above.
        pendingRequest = new RankRequestThread(this, pendingRequest, requestType);
        pendingRequest.start();
        return true;
    }

    public final boolean login() {
        return startRequest(REQUEST_LOGIN);
    }

    public final boolean register() {
        return startRequest(REQUEST_REGISTER);
    }

    public final boolean saveRank() {
        return startRequest(REQUEST_SAVERANK);
    }

    public final boolean getRankVicinity() {
        return startRequest(REQUEST_RANK_VICINITY);
    }

    public final boolean getRankRange() {
        return startRequest(REQUEST_RANK_RANGE);
    }

    /**
     * Every response key except STATUS and First is read as a name with an integer value. The
     * array is sized as key count minus two, which counts on both of those keys being present.
     */
    private void parseRanks(StringMap params) {
        final String[] values = params.keys();
        // "STATUS" and "First" are not rank entries
        if (values.length <= 2) {
            return;
        }
        // get base rank
        int baseRank = Integer.parseInt(params.get("First"));
        rankTable.setItems(new NamedValue[values.length - 2], baseRank);
        int count = 0;
        for (int i = 0; i < values.length; ++i) {
            if (values[i].equals("STATUS") || values[i].equals("First")) {
                continue;
            }
            rankTable.items[count++] = new NamedValue(values[i], Integer.parseInt(params.get(values[i])));

        }
        // The items are inserted in key order, so this sort produces the final order.
        rankTable.sortDescending();
    }

    /**
     * These static accessors are what RankRequestThread uses to read and write the client's
     * fields.
     */
    public static final int setState(RankClient self, int value) {
        return self.state = value;
    }

    public static final int setResultCode(RankClient self, int value) {
        return self.resultCode = value;
    }

    public static final String getUrl(RankClient self) {
        return self.url;
    }

    public static final String getNickname(RankClient self) {
        return self.nickname;
    }

    public static final String getPassword(RankClient self) {
        return self.password;
    }

    public static final int getGameId(RankClient self) {
        return self.gameId;
    }

    public static final int getUserId(RankClient self) {
        return self.userId;
    }

    public static final int getRank(RankClient self) {
        return self.rank;
    }

    public static final int setUserId(RankClient self, int value) {
        return self.userId = value;
    }

    public static final void applyResponse(RankClient self, StringMap params) {
        self.parseRanks(params);
        return;
    }
}
