/*
 * One scroll-change listener type serving three owners chosen by kind, with the owner cast to
 * match. Kind 0 runs a DoneCallback on every scroll. Kind 1 calls onScrollSettled only while the
 * host's scrollPending flag is set. Any other kind calls updatePopup only while the host's popup
 * exists and is showing, so scrolling with no open popup does nothing.
 */
package org.telegram.ui.Wallet;

import android.view.ViewTreeObserver;
import android.widget.PopupWindow;

public final class ScrollChangeListener implements ViewTreeObserver.OnScrollChangedListener {
    public final int kind;
    public final Object owner;

    @Override // android.view.ViewTreeObserver.OnScrollChangedListener
    public final void onScrollChanged() {
        switch (this.kind) {
            case 0:
                ((DoneCallback) this.owner).run();
                return;
            case 1:
                WalletScrollHost walletScrollHost = (WalletScrollHost) this.owner;
                if (walletScrollHost.scrollPending) {
                    walletScrollHost.onScrollSettled();
                    return;
                }
                return;
            default:
                WalletPopupHost walletPopupHost = (WalletPopupHost) this.owner;
                PopupWindow popupWindow = walletPopupHost.popupWindow;
                if (popupWindow != null && popupWindow.isShowing()) {
                    walletPopupHost.updatePopup();
                    return;
                }
                return;
        }
    }

    public ScrollChangeListener(Object obj, int i) {
        this.kind = i;
        this.owner = obj;
    }
}
