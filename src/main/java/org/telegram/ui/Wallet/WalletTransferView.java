package org.telegram.ui.Wallet;

import android.content.Context;
import android.widget.TextView;

import org.telegram.messenger.Callback;
import org.telegram.messenger.ResultCallback;
import org.telegram.tgnet.tl.TL_wallet;

/** A compact transfer form's status line: sends a WalletTransferRequest and shows its outcome. */
public class WalletTransferView extends TextView {

    public WalletTransferRequest lastRequest;

    public WalletTransferView(Context context) {
        super(context);
    }

    /** Sends request from model's wallet; done gets the transaction, or null after an error is shown. */
    public void send(WalletModel model, WalletTransferRequest request, String pin, Callback done) {
        model.send(request.address, request.amount, request.comment, pin, new ResultCallback() {
            @Override
            public void onResult(Object result, Object error) {
                new WalletCallbackAdapter(done, model, request, WalletTransferView.this)
                        .run(new WalletTransferResponse((TL_wallet.walletTransaction) result, (String) error));
            }
        });
    }

    public static void onTransferResponse(WalletTransferView view, Callback done, WalletTransferRequest request, WalletTransferResponse response) {
        view.lastRequest = request;
        if (response.error != null) {
            view.setText(response.error);
            done.run(null);
        } else {
            view.setText(WalletModel.formatAmount(request.amount));
            done.run(response.transaction);
        }
    }
}
