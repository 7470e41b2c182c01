package org.telegram.ui.Wallet;

import android.view.View;

/** A popup drawn as an overlay view added to a parent. */
public class OverlayPopup {
    public final View overlayView;

    public OverlayPopup(View overlayView) {
        this.overlayView = overlayView;
    }
}
