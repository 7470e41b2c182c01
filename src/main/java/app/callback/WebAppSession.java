package app.callback;

/** A bot web app opened for an account, with the query it waits on. */
public class WebAppSession {
    public int account;
    public long botId;
    public String pendingQuery;
    public long queryId;
}
