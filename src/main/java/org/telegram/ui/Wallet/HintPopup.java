package org.telegram.ui.Wallet;

import android.view.View;

/** A hint shown as a view added to a parent. */
public class HintPopup {
    public final View hintView;

    public HintPopup(View hintView) {
        this.hintView = hintView;
    }
}
