/*
 * Records the keyboard height on a WalletInsetsHost and re-applies the host's stored system
 * insets. Heights of 20dp or less count as no keyboard: a 12dp inset stores 0, while 300dp is kept
 * as it is. The host's four stored insets are then passed back unchanged to onInsets, so layout is
 * recomputed with the new keyboard value.
 */
package org.telegram.ui.Wallet;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.Components.InsetsListener;

public final class WalletInsetsListener implements InsetsListener {
    public final WalletInsetsHost owner;

    public WalletInsetsListener(WalletInsetsHost walletInsetsHost) {
        this.owner = walletInsetsHost;
    }

    @Override // org.telegram.ui.Components.InsetsListener
    public final void onInsetsChanged(int i, boolean z) {
        WalletInsetsHost walletInsetsHost = this.owner;
        walletInsetsHost.keyboardInset = i > AndroidUtilities.dp(20.0f) ? i : 0;
        WalletInsetsHost walletInsetsHost2 = this.owner;
        walletInsetsHost.onInsets(walletInsetsHost2.insetLeft, walletInsetsHost2.insetTop, walletInsetsHost2.insetRight, walletInsetsHost2.insetBottom);
    }
}
