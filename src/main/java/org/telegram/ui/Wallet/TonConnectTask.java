/*
 * Delivers the outcome of a TON Connect session request on the UI thread. A session with no error
 * joins the manager's session list before the callback gets it; otherwise the callback gets null
 * and the error text.
 */
package org.telegram.ui.Wallet;

import org.telegram.tgnet.tl.TL_wallet;

/** UI-thread step of TON Connect; kind 6: a session reply arrived (error text null on success). */
public class TonConnectTask implements Runnable {

    public final TonConnectManager manager;
    public final TL_wallet.tonConnectSession session;
    public final String error;
    public final TonConnectCallback callback;
    public final int kind;

    public TonConnectTask(TonConnectManager manager, TL_wallet.tonConnectSession session, String error, TonConnectCallback callback, int kind) {
        this.manager = manager;
        this.session = session;
        this.error = error;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (error == null && session != null) {
            // Added first, so the session already counts for isActive when the callback runs.
            manager.sessions.add(session);
            callback.onSession(session, null);
        } else {
            callback.onSession(null, error);
        }
    }
}
