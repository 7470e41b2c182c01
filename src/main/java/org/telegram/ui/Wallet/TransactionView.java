package org.telegram.ui.Wallet;

import android.content.Context;
import android.widget.TextView;

import org.telegram.tgnet.tl.TL_wallet;

/** Shows one transaction: direction and amount, the other side's address, the comment and whether it went through (has a hash). */
public class TransactionView extends TextView {

    public TL_wallet.walletTransaction transaction;

    public TransactionView(Context context) {
        super(context);
    }

    public void setTransaction(TL_wallet.walletTransaction tx) {
        transaction = tx;
        setText((tx.incoming ? "+" : "−") + WalletModel.formatAmount(tx.amount) + " TON\n"
                + (tx.peer != null ? tx.peer.address : "") + (tx.comment == null || tx.comment.isEmpty() ? "" : "\n" + tx.comment)
                + (tx.tx_hash == null || tx.tx_hash.isEmpty() ? "\nPending" : "\nCompleted"));
    }
}
