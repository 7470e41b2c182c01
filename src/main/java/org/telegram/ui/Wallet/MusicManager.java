package org.telegram.ui.Wallet;

import org.telegram.messenger.ResultCallback;
import org.telegram.messenger.WalletCallback;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_wallet;

/** An open wallet session for an account (used for requests made on a bot's behalf), unlocked with the PIN. */
public class MusicManager {

    public final WalletModel model;
    /** The PIN the session was opened with; requests made in it carry it. */
    public final String pin;

    public MusicManager(WalletModel model) {
        this(model, null);
    }

    public MusicManager(WalletModel model, String pin) {
        this.model = model;
        this.pin = pin;
    }

    /**
     * Opens a session: asks the server for the wallet's state and hands the session to callback
     * (on the UI thread) as (session, null), or (null, error text) if the state did not come.
     */
    public static void open(WalletModel model, String pin, WalletCallback callback) {
        ConnectionsManager.getInstance(model.accountId).sendRequestTyped(new TL_wallet.getWalletState(), null, new ResultCallback() {
            @Override
            public void onResult(Object res, Object err) {
                if (res instanceof TL_wallet.TL_walletState) {
                    callback.onResult(new MusicManager(model, pin), null);
                } else {
                    callback.onResult(null, err instanceof TLRPC.TL_error ? ((TLRPC.TL_error) err).text : "NULL_ERROR");
                }
            }
        });
    }

    /** The session requests run in (this one). */
    public MusicManager getSession() {
        return this;
    }
}
