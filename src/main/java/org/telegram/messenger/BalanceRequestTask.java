package org.telegram.messenger;

import org.json.JSONObject;
import org.telegram.tgnet.tl.TL_wallet;
import org.telegram.ui.Wallet.MusicManager;
import org.telegram.ui.Wallet.WalletBalanceState;
import org.telegram.ui.Wallet.WalletModel;

/**
 * Carries out a bot's wallet request in an open session: the JSON payload names the address
 * ("to"), the amount in nanotons ("amount") and an optional comment ("text"); the transfer is sent
 * with the session's PIN and the source ("bot"+id) as comment prefix, and the request's dialog closes with the result.
 */
public class BalanceRequestTask implements Runnable {

    public final MusicManager session;
    public final String address;
    public final byte[] publicKey;
    public final JSONObject payload;
    public final String source;
    public final int time;
    public final WalletBalanceState state;
    public final WalletModel wallet;

    public BalanceRequestTask(MusicManager session, String address, byte[] publicKey, JSONObject payload, String source,
            int time, WalletBalanceState state, WalletModel wallet) {
        this.session = session;
        this.address = address;
        this.publicKey = publicKey;
        this.payload = payload;
        this.source = source;
        this.time = time;
        this.state = state;
        this.wallet = wallet;
    }

    @Override
    public void run() {
        String to = payload.optString("to", null);
        long amount = payload.optLong("amount");
        String text = payload.optString("text", "");
        AndroidUtilities.runOnUIThread(() -> wallet.send(to, amount, source + ": " + text, session.pin, new ResultCallback() {
            @Override
            public void onResult(Object result, Object error) {
                state.inProgress = false;
                state.result = result instanceof TL_wallet.walletTransaction ? result : error;
                if (!state.closed) {
                    state.closed = true;
                    state.closeListener.onClose();
                }
                if (!state.cancelled && state.dialog != null) {
                    state.dialog.dismiss();
                }
            }
        }));
    }
}
