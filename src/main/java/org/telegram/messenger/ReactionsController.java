package org.telegram.messenger;

import java.util.ArrayList;
import java.util.List;

import org.telegram.tgnet.TLRPC;

import app.dispatch.DispatchTask;

/** The account's available reactions with their hash and the date they were loaded. */
public class ReactionsController extends BaseController {
    public final ArrayList<TLRPC.TL_availableReaction> reactions = new ArrayList<>();
    public int hash;
    public int date;

    public ReactionsController(int account) {
        super(account);
    }

    /** Takes the loaded list; one that came from the server (not from the cache) is also cached. */
    public void processReactions(List<TLRPC.TL_availableReaction> list, int hash, int date, boolean fromCache) {
        reactions.clear();
        reactions.addAll(list);
        this.hash = hash;
        this.date = date;
        if (!fromCache) {
            getMessagesStorage().a.postRunnable(new DispatchTask(hash, date, 3, this, new ArrayList<>(list)));
        }
    }
}
