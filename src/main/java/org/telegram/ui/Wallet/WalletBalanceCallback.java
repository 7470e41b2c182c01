/*
 * Handles the asynchronous result of opening a session for a wallet balance request and decides
 * whether to continue, fail or abort. Everything the continuation needs is captured at
 * construction: the account, the wallet address and public key, the bot user and the JSON payload,
 * plus the UI pieces to reset on failure. The shared WalletBalanceState lets a cancellation made
 * elsewhere turn a late result into a no-op, and its closed flag makes the close listener fire at
 * most once. On success the request is handed to a BalanceRequestTask on the background queue.
 */
package org.telegram.ui.Wallet;

import java.util.Arrays;

import org.json.JSONObject;
import org.telegram.messenger.BalanceRequestTask;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.Utilities;
import org.telegram.messenger.WalletCallback;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.Components.BulletinFactory;

import buttons.LoadingButton;

public final class WalletBalanceCallback implements WalletCallback {
    public final WalletBalanceState state;
    public final LoadingButton loader;
    public final WalletFragment host;
    public final ActionBar actionBar;
    public final DoneCallback onDone;
    public final WalletModel wallet;
    public final String walletAddress;
    public final byte[] publicKey;
    public final int accountId;
    public final TLRPC.User user;
    public final JSONObject payload;

    @Override
    public final void onResult(Object object, Object object2) {
        WalletBalanceState state = this.state;
        MusicManager session = (MusicManager) object;
        String error = (String) object2;
        // A cancelled flow ignores the result entirely, errors included, so no alert and no
        // callback appear once the state is cancelled.
        if (!state.cancelled) {
            // A null session without an error string still resets the loader and calls onDone, but
            // silently. Only a non-null error shows an alert.
            if (session == null || error != null) {
                state.inProgress = false;
                (this.loader).setLoading(false);
                if (error != null) {
                    BulletinFactory.showInLayout(error, (this.host).contentView, this.actionBar);
                }
                this.onDone.run();
                return;
            }
            // only continue if the wallet still has the same address and key
            if (this.walletAddress.equals(this.wallet.getAddress()) && Arrays.equals(this.publicKey, this.wallet.getPublicKey())) {
                MusicManager musicManager = session.getSession();
                // Server-adjusted time for this account is read here on the callback and passed to
                // the task.
                int currentTime = ConnectionsManager.getInstance(this.accountId).getCurrentTime();
                TLRPC.User user = this.user;
                // The bot user is identified to the task as "bot" followed by its numeric id, so
                // id 42 gives "bot42".
                String string = "bot" + user.id;
                Utilities.backgroundQueue.postRunnable(new BalanceRequestTask(musicManager, this.walletAddress, this.publicKey, this.payload, string, currentTime, state, this.wallet));
                return;
            }
            // The address or key changed while the session was opening. An alert is shown and the
            // flow is torn down instead of sending a request for a different wallet.
            BulletinFactory.showGlobal(LocaleController.getString(2131742959, null));
            state.inProgress = false;
            // The closed flag guarantees that onClose runs only once, even if another path has
            // already closed the state.
            if (!state.closed) {
                state.closed = true;
                state.closeListener.onClose();
            }
            // cancelled is tested again after the close listener has run, so the dialog is
            // dismissed only if the state is still not cancelled at that point.
            if (!state.cancelled) {
                state.dialog.dismiss();
            }
        }
    }

	public WalletBalanceCallback(
	    int accountId,
	    String walletAddress,
	    JSONObject jSONObject,
	    TLRPC.User user,
	    ActionBar actionBar,
	    DoneCallback doneCallback,
	    WalletModel walletModel,
	    WalletBalanceState walletBalanceState,
	    WalletFragment walletFragment,
	    LoadingButton loadingButton,
	    byte[] publicKey
    ) {
		super();
		this.state = walletBalanceState;
		this.loader = loadingButton;
		this.host = walletFragment;
		this.actionBar = actionBar;
		this.onDone = doneCallback;
		this.wallet = walletModel;
		this.walletAddress = walletAddress;
		this.publicKey = publicKey;
		this.accountId = accountId;
		this.user = user;
		this.payload = jSONObject;
	}
}
