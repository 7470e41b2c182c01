/*
 * Handles one reply to a request for a no-paid-messages token. It first releases the manager's
 * pending request id if that id still belongs to this request. Then, only for a live manager and a
 * token response, it stores the token and its arrival time, saves it to the preferences unless
 * temporary, and puts the link on the manager's view.
 */
package org.telegram.ui;

import android.os.SystemClock;

import org.telegram.messenger.ResultCallback;
import org.telegram.tgnet.TLRPC;

import app.scroll.ShareThemeManager;

/**
 * Reply to contacts.exportNoPaidMessagesToken: keeps the token on the manager, saves a permanent
 * one in the preferences and shows the link.
 */
public final class ExportNoPaidCallback implements ResultCallback {
    public final ShareThemeManager manager;
    public final int[] requestIds;
    public final boolean temporary;
    public final int kind;

    public ExportNoPaidCallback(ShareThemeManager manager, int[] requestIds, boolean temporary, int kind) {
        this.manager = manager;
        this.requestIds = requestIds;
        this.temporary = temporary;
        this.kind = kind;
    }

    @Override
    public void onResult(Object response, Object error) {
        // Compares against requestIds[0] instead of always clearing, so a late reply to an older
        // request leaves a newer request's id in place.
        if (manager.requestId == requestIds[0]) {
            manager.requestId = 0;
        }
        // An error or any other response type stops here, but only after the id check above, so a
        // failed reply still releases its pending id.
        if (manager.destroyed || !(response instanceof TLRPC.TL_exportedNoPaidMessagesToken)) {
            return;
        }
        TLRPC.TL_exportedNoPaidMessagesToken token = (TLRPC.TL_exportedNoPaidMessagesToken) response;
        manager.noPaidToken = token;
        // elapsedRealtime is monotonic and keeps counting through sleep, so the token's age is not
        // thrown off by wall-clock changes.
        manager.lastTokenTime = SystemClock.elapsedRealtime();
        if (!temporary) {
            manager.getPrefs().edit()
                    .putString("qrNoPaidToken", token.token)
                    .putString("qrNoPaidUrl", token.url)
                    .putBoolean("qrNoPaidPermanent", true)
                    .apply();
        }
        manager.view.setFreeLink(manager.buildNoPaidLink(token));
    }
}
