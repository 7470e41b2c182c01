package org.telegram.ui;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;

import org.telegram.tgnet.tl.TL_wallet;

/** A wallet menu action. Kind 3: web-searches the hash of the first transaction of the array. */
public final class t91 implements Runnable {
    private final Context context;
    private final int account;
    private final TL_wallet.walletTransaction[] transaction;
    private final int kind;

    public t91(Context context, int account, TL_wallet.walletTransaction[] transaction, int kind) {
        this.context = context;
        this.account = account;
        this.transaction = transaction;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 3) {
            Intent intent = new Intent(Intent.ACTION_WEB_SEARCH);
            intent.putExtra(SearchManager.QUERY, transaction[0].tx_hash);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
            } catch (Exception ignore) {
            }
        }
    }
}
