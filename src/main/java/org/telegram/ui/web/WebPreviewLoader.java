package org.telegram.ui.web;

import java.util.ArrayList;
import java.util.List;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.ActionCallback;
import org.telegram.ui.Wallet.WalletTask;

/** Loads a page's instant-view preview; onReady runs when a page with cached content arrived. */
public class WebPreviewLoader {
    public final int currentAccount;
    public boolean loaded;
    public boolean loading = true;
    public TLRPC.WebPage webPage;
    public ActionCallback onReady;
    public final List<Object> pendingTasks = new ArrayList<>();

    public WebPreviewLoader(int currentAccount) {
        this.currentAccount = currentAccount;
    }

    public TLRPC.WebPage getResult() {
        return webPage;
    }

    public void finishLoading() {
        loading = false;
    }

    /**
     * Asks the server for the url's preview; the answer is applied by a pending task (WalletTask kind 21)
     * that is dropped from the pending list once it ran (kind 22).
     */
    public void load(String url) {
        TLRPC.TL_messages_getWebPage req = new TLRPC.TL_messages_getWebPage();
        req.url = url;
        ConnectionsManager.getInstance(currentAccount).sendRequest(req, (response, error) -> {
            WalletTask apply = new WalletTask(21, this, response);
            pendingTasks.add(apply);
            AndroidUtilities.runOnUIThread(apply);
            AndroidUtilities.runOnUIThread(new WalletTask(22, this, apply));
        });
    }

    /** Stops the answers not applied yet. */
    public void cancel() {
        for (Object task : pendingTasks) {
            AndroidUtilities.cancelRunOnUIThread((Runnable) task);
        }
        pendingTasks.clear();
    }
}
