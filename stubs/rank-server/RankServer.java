// Stand-in for the online ranking server behind the JAD's Gamarama-URL: a small working
// replacement, run from source on loopback ("java stubs/rank-server/RankServer.java [port]",
// port 8765 by default). It answers the GET requests that the game's RankRequestThread sends
// (Action RegisterUser, LoginUser, SaveUserRank, GetRankVicinity, GetRankRange) with "KEY=value"
// lines ending in CRLF, and keeps users and each game's best scores in memory.
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class RankServer
{
    private static final int RANGE = 10;
    private static final int VICINITY = 2;

    private final Map<String, String> passwords = new HashMap<>();
    private final Map<String, Integer> ids = new HashMap<>();
    private final List<String> nicknames = new ArrayList<>();
    /** Per game id, each user's best score. */
    private final Map<Integer, Map<Integer, Integer>> ranks = new HashMap<>();

    public static void main(String[] args) throws Exception
    {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        RankServer ranking = new RankServer();
        server.createContext("/", ranking::handle);
        server.start();
        System.out.println("rank server on 127.0.0.1:" + port);
    }

    private synchronized void handle(HttpExchange exchange) throws java.io.IOException
    {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&"))
        {
            int eq = pair.indexOf('=');
            if (eq > 0)
            {
                query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        StringBuilder reply = new StringBuilder();
        answer(query, reply);
        byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody())
        {
            out.write(body);
        }
    }

    private void answer(Map<String, String> query, StringBuilder reply)
    {
        String action = String.valueOf(query.get("Action"));
        String nickname = query.get("Nickname");
        if (action.equals("RegisterUser"))
        {
            if (ids.containsKey(nickname))
            {
                line(reply, "STATUS", "NicknameAlreadyExists");
                return;
            }
            ids.put(nickname, nicknames.size());
            nicknames.add(nickname);
            passwords.put(nickname, query.get("Password"));
            line(reply, "STATUS", "OK");
            line(reply, "UserID", String.valueOf(ids.get(nickname)));
            return;
        }
        if (action.equals("LoginUser"))
        {
            if (!ids.containsKey(nickname))
            {
                line(reply, "STATUS", "InvalidLogin");
            }
            else if (!passwords.get(nickname).equals(query.get("Password")))
            {
                line(reply, "STATUS", "InvalidPassword");
            }
            else
            {
                line(reply, "STATUS", "OK");
                line(reply, "UserID", String.valueOf(ids.get(nickname)));
            }
            return;
        }
        int game = number(query.get("GameId"));
        if (game <= 0)
        {
            line(reply, "STATUS", "UnknownGameId");
            return;
        }
        Map<Integer, Integer> scores = ranks.computeIfAbsent(game, g -> new HashMap<>());
        int user = number(query.get("UserID"));
        if ((action.equals("SaveUserRank") || action.equals("GetRankVicinity")) && (user < 0 || user >= nicknames.size()))
        {
            line(reply, "STATUS", "UnknownUserId");
            return;
        }
        List<Integer> order = new ArrayList<>(scores.keySet());
        order.sort((a, b) -> scores.get(b) - scores.get(a));
        if (action.equals("SaveUserRank"))
        {
            scores.merge(user, number(query.get("Rank")), Math::max);
            line(reply, "STATUS", "OK");
        }
        else if (action.equals("GetRankRange"))
        {
            rows(reply, order, scores, Math.max(0, number(query.get("RangeStart"))), RANGE);
        }
        else if (action.equals("GetRankVicinity"))
        {
            int place = order.indexOf(user);
            rows(reply, order, scores, Math.max(0, place - VICINITY), place < 0 ? 0 : 2 * VICINITY + 1);
        }
        else
        {
            line(reply, "STATUS", "UnknownAction");
        }
    }

    /** The rows from place first on; First is the rank (from 1) of the first row. */
    private void rows(StringBuilder reply, List<Integer> order, Map<Integer, Integer> scores, int first, int count)
    {
        line(reply, "STATUS", "OK");
        line(reply, "First", String.valueOf(first + 1));
        for (int i = first; i < Math.min(order.size(), first + count); i++)
        {
            line(reply, nicknames.get(order.get(i)), String.valueOf(scores.get(order.get(i))));
        }
    }

    private static int number(String text)
    {
        try
        {
            return Integer.parseInt(text);
        }
        catch (NumberFormatException e)
        {
            return -1;
        }
    }

    private static void line(StringBuilder reply, String key, String value)
    {
        reply.append(key).append('=').append(value).append("\r\n");
    }
}
