/*
 * Pads a frame layout by the window insets it is given, adding the current keyboard height to the
 * bottom padding.
 */
package org.telegram.ui.Wallet;

import android.content.Context;
import android.widget.FrameLayout;

/** A wallet layout padded by the window insets plus the keyboard. */
public class WalletInsetsHost extends FrameLayout {

    public int keyboardInset;
    public int insetLeft;
    public int insetTop;
    public int insetRight;
    public int insetBottom;

    public WalletInsetsHost(Context context) {
        super(context);
    }

    public void onInsets(int left, int top, int right, int bottom) {
        insetLeft = left;
        insetTop = top;
        insetRight = right;
        insetBottom = bottom;
        // Bottom padding is the window inset plus keyboardInset, e.g. 48 + 600 = 648; setting
        // keyboardInset alone changes no padding until onInsets runs again.
        setPadding(left, top, right, bottom + keyboardInset);
    }
}
