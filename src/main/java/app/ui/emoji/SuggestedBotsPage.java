package app.ui.emoji;

import java.util.ArrayList;

import org.telegram.tgnet.tl.TL_payments;

/** The list of suggested affiliate programs, loaded page by page from nextOffset. */
public class SuggestedBotsPage {
    public final int accountId;
    public final Object fragment;
    public final ArrayList<TL_payments.starRefProgram> list = new ArrayList<>();
    public int total;
    public String nextOffset;
    public boolean finished;
    public boolean error;
    public boolean loading;

    public SuggestedBotsPage(int accountId, Object fragment) {
        this.accountId = accountId;
        this.fragment = fragment;
    }
}
