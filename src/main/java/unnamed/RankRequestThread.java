/*
 * Background thread that performs one ranking-service request for a RankClient. run waits for any
 * earlier chained request to finish, builds an ampersand-joined form string for its action,
 * fetches the URL and parses the reply as UTF-8 properties. It maps the STATUS value to success or
 * to a negative error code. The outcome is written to the client through report unless cancel was
 * called, and finished is always set at the end so a later chained request can proceed.
 */
package unnamed;

public final class RankRequestThread extends Thread {

    private final RankClient client;
    /**
     * Polled by a following request in waitForPrevious and by RankClient.startRequest.
     */
    public boolean finished;
    /**
     * The earlier request this one must wait for; cleared in run's finally block.
     */
    private RankRequestThread next;
    private boolean cancelled;
    private int action;
    private String status;
    private StringBuffer params;

    public RankRequestThread(RankClient inClient, RankRequestThread from, int inAction) {
        client = inClient;
        params = new StringBuffer();
        cancelled = false;
        finished = false;
        next = from;
        action = inAction;
    }

    public final void cancel() {
        cancelled = true;
    }

    /**
     * A cancelled request still runs to completion, but this keeps it from overwriting the state
     * of the request that replaced it.
     */
    private void report(int state, int code) {
        if (!cancelled) {
            RankClient.setState(client, state);
            RankClient.setResultCode(client, code);
        }
    }

    private void addIntParam(String name, int value) {
        addParam(name, new Integer(value).toString());
    }

    /**
     * Produces name=value pairs joined by '&', e.g. Action=LoginUser&Nickname=…; values are
     * appended exactly as given.
     */
    private void addParam(String name, String value) {
        if (params.length() != 0) {
            params.append('&');
        }

        params.append(name);
        params.append('=');
        params.append(value);
    }

    private void failIfStatus(String errorStatus, int errorCode) throws ErrorCodeException {
        if (status.equals(errorStatus)) {
            throw new ErrorCodeException(errorCode);
        }
    }

    /**
     * Integer.parseInt throws NumberFormatException for a missing (null) field as well as for bad
     * text, so both become error -104.
     */
    private int parseIntField(StringMap toStringMap, String fieldName) throws ErrorCodeException {
        try {
            String intString = toStringMap.get(fieldName);
            return Integer.parseInt(intString);
        } catch (NumberFormatException getMessage) {
            throw new ErrorCodeException(-104);
        }
    }

    public final void run() {
        try {
            waitForPrevious();
            // A request cancelled while waiting skips the network call; the finally block still
            // marks it finished.
            if (cancelled) {
                return;
            }
            buildParams();
            StringMap result = PropertiesParser.parse(HttpFetcher.fetch(RankClient.getUrl(client), params.toString()), "UTF-8");

            status = result.get("STATUS");
            if (status == null) {
                throw new ErrorCodeException(-104); // status unspecified
            }
            // UnknownGameId is mapped to -7 here for every action, before the action-specific
            // checks.
            if ("UnknownGameId".equals(status)) {
                throw new ErrorCodeException(-7);
            }

            checkStatus();
            if ("OK".equals(status)) {
                handleResponse(result);
            } else {
                // Any other STATUS value, after checkStatus has found no known error, becomes the
                // generic -1.
                throw new ErrorCodeException(-1); // found status string, but not OK/UnknownGameId
            }
            // 1 and 2 match RankClient.STATE_SUCCESS and STATE_ERROR.
            report(1, 0);
        } catch (ErrorCodeException ex) {
            // Only ErrorCodeException is caught here; any other exception skips report but still
            // runs the finally block.
            report(2, ex.code);
        } finally {
            // Dropping the link lets the predecessor be collected, and setting finished releases
            // any request waiting on this one.
            next = null;
            finished = true;
        }

    }

    /**
     * Polls the predecessor once a second; an interrupt ends the wait early and the request then
     * continues.
     */
    private void waitForPrevious() {
        if (next == null) {
            return;
        }
        try {
            while (!next.finished) {
                sleep(1000);
            }
        } catch (InterruptedException ignore) {
        }
    }

    private void buildParams() {
        switch (action) {
            case RankClient.REQUEST_LOGIN:
                addParam("Action", "LoginUser");
                addParam("Nickname", RankClient.getNickname(client));
                addParam("Password", RankClient.getPassword(client));
                break;

            case RankClient.REQUEST_REGISTER:
                addParam("Action", "RegisterUser");
                addParam("Nickname", RankClient.getNickname(client));
                addParam("Password", RankClient.getPassword(client));
                break;

            case RankClient.REQUEST_SAVERANK:
                addParam("Action", "SaveUserRank");
                addIntParam("GameId", RankClient.getGameId(client));
                // Sends the client's current user id, which is -1 until a login or registration
                // has succeeded.
                addIntParam("UserID", RankClient.getUserId(client));
                addIntParam("Rank", RankClient.getRank(client));
                addParam("CustomData", "");
                break;

            case RankClient.REQUEST_RANK_VICINITY:
                addParam("Action", "GetRankVicinity");
                addIntParam("GameId", RankClient.getGameId(client));
                addIntParam("UserID", RankClient.getUserId(client));
                addParam("Club", "");
                break;

            case RankClient.REQUEST_RANK_RANGE:
                addParam("Action", "GetRankRange");
                addIntParam("GameId", RankClient.getGameId(client));
                // The range request always asks for ranks from position 0.
                addIntParam("RangeStart", 0);
                addParam("Club", "");
                break;

        }

    }

    private void checkStatus() throws ErrorCodeException {
        switch (action) {
            case RankClient.REQUEST_LOGIN:
                failIfStatus("InvalidLogin", -4);
                failIfStatus("InvalidPassword", -5);
                break;

            case RankClient.REQUEST_REGISTER:
                failIfStatus("NicknameAlreadyExists", -3);
                break;

            case RankClient.REQUEST_SAVERANK:
                failIfStatus("UnknownGameId", -7);
                failIfStatus("UnknownUserId", -6);
                break;
            case RankClient.REQUEST_RANK_VICINITY:
                failIfStatus("UnknownGameId", -7);
                failIfStatus("UnknownUserId", -6);
                break;

            case RankClient.REQUEST_RANK_RANGE:
                failIfStatus("UnknownGameId", -7);
                break;
        }
    }

    /**
     * Login and register store the returned UserID, the two rank queries rebuild the client's rank
     * table, and save-rank needs nothing from the reply.
     */
    private void handleResponse(StringMap response) throws ErrorCodeException {
        switch (action) {
            case RankClient.REQUEST_LOGIN:
                RankClient.setUserId(client, parseIntField(response, "UserID"));
                break;
            case RankClient.REQUEST_REGISTER:
                RankClient.setUserId(client, parseIntField(response, "UserID"));
                break;
            case RankClient.REQUEST_SAVERANK:
                break;
            case RankClient.REQUEST_RANK_VICINITY:
                RankClient.applyResponse(client, response);
                break;
            case RankClient.REQUEST_RANK_RANGE:
                RankClient.applyResponse(client, response);
                break;
        }
    }
}
