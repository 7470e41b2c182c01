package app.ui.emoji;

import java.util.ArrayList;

import org.telegram.tgnet.tl.TL_payments;

/** The list of bots whose affiliate programs the account joined, loaded page by page. */
public class ConnectedBotsPage {
    public final int accountId;
    public final Object fragment;
    public final ArrayList<TL_payments.connectedStarRefBot> list = new ArrayList<>();
    /** The id of the request in flight, 0 when none. */
    public int pending;
    public int total;
    public boolean finished;
    public boolean error;
    public boolean loading;

    public ConnectedBotsPage(int accountId, Object fragment) {
        this.accountId = accountId;
        this.fragment = fragment;
    }
}
