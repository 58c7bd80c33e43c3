/*
 * Polls the ranking client once per frame through the Scheduler. start empties the shared rank
 * table and asks for the top range; each tick then waits while the client is idle. A range answer
 * fills GameSession's recent list. When the client has a user id, a vicinity request follows under
 * the same polling, and its answer fills the current list. Every row becomes a ScoreEntry numbered
 * from the table's count.
 */
package unnamed;

/**
 * Menu state 13: downloads the world ranking into GameSession's world table, the top list and,
 * once the player is known to the server, the rows around the player, then shows the table
 * (state 17). A failed request shows the error (state 12); CANCEL goes back.
 */
public final class TablePlayState extends ScoreDialog implements IntListener
{
    private TablePlayState()
    {
        super(20, 0);
    }

    public static final Entity newInstance()
    {
        return new TablePlayState();
    }

    public final void start()
    {
        super.start();
        // The request goes out before registering, so the first tick already sees the new
        // request's state.
        request(false);
        Scheduler.getInstance().register(this);
    }

    public final void stop()
    {
        Scheduler.getInstance().unregister(this);
        super.stop();
    }

    private void request(boolean vicinity)
    {
        GameState client = GameState.getInstance();
        // Emptying the items first means the rows built on a tick come only from the answer to
        // this request.
        client.rankTable.setItems(new NamedValue[0], 0);
        if (vicinity)
        {
            client.getRankVicinity();
        }
        else
        {
            client.getRankRange();
        }
    }

    public final void onClockTick(int tick)
    {
        GameState client = GameState.getInstance();
        // Idle means no answer yet; the screen just waits.
        if (client.state == RankClient.STATE_IDLE)
        {
            return;
        }
        if (client.state == RankClient.STATE_ERROR)
        {
            MenuScreen3.getMenu().popAndRefresh(12);
            return;
        }
        GameSession session = GameSession.getInstance();
        ScoreEntry[] rows = new ScoreEntry[client.rankTable.items.length];
        int own = -1;
        for (int i = 0; i < rows.length; i++)
        {
            NamedValue item = client.rankTable.items[i];
            // Row i gets rank count + i; with a count of 5, the rows are numbered 5, 6, 7 and so
            // on.
            rows[i] = new ScoreEntry(client.rankTable.count + i, item.name, item.value);
            // Rows are matched by name, so with duplicates the last matching row is highlighted.
            if (item.name.equals(client.nickname))
            {
                own = i;
            }
        }
        if (client.requestType == RankClient.REQUEST_RANK_RANGE)
        {
            session.recentScores = rows;
            session.recentCount = rows.length;
            session.recentHighlight = own;
            // Cleared so an earlier vicinity highlight does not survive when no vicinity request
            // follows.
            session.currentRank = -1;
            if (RankClient.getUserId(client) >= 0)
            {
                // Polling goes on; this tick's range rows are already saved.
                request(true);
                return;
            }
        }
        else
        {
            session.currentScores = rows;
            session.currentCount = rows.length;
            session.currentRank = own;
        }
        MenuScreen3.getMenu().popAndRefresh(17);
    }
}
