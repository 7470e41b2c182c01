package org.telegram.ui.Components;

import android.view.inputmethod.InputContentInfo;

/** Content committed by the keyboard (an image or sticker); {@link #p()} releases its permission. */
public class mr0 {
    public final InputContentInfo b;

    public mr0(InputContentInfo info) {
        this.b = info;
    }

    public void p() {
        if (b != null) {
            b.releasePermission();
        }
    }
}
