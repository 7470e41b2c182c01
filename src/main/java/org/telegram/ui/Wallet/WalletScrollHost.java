package org.telegram.ui.Wallet;

import android.content.Context;
import android.widget.ScrollView;

/** A wallet scroll view that runs pendingAction once a requested scroll has settled. */
public class WalletScrollHost extends ScrollView {

    public boolean scrollPending;
    public Runnable pendingAction;

    public WalletScrollHost(Context context) {
        super(context);
    }

    public void onScrollSettled() {
        scrollPending = false;
        if (pendingAction != null) {
            Runnable r = pendingAction;
            pendingAction = null;
            r.run();
        }
    }
}
