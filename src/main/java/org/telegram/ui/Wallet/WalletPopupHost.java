package org.telegram.ui.Wallet;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/** A wallet view with a popup that follows the anchor when the view scrolls. */
public class WalletPopupHost extends FrameLayout {

    public PopupWindow popupWindow;
    public View anchor;

    public WalletPopupHost(Context context) {
        super(context);
    }

    public void updatePopup() {
        if (popupWindow != null && anchor != null) {
            popupWindow.update(anchor, 0, 0, -1, -1);
        }
    }
}
