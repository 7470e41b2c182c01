package org.telegram.ui.web;

import java.util.ArrayList;
import java.util.List;

import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.ActionCallback;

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
}
