package org.telegram.ui.Components;

import android.view.inputmethod.InputContentInfo;

/**
 * Content committed by the keyboard (an image or sticker), wrapped in {@link t0.h} as {@link #b};
 * {@link #p()} releases its permission.
 */
public class mr0 {
    public final t0.h b;

    public mr0(InputContentInfo info) {
        this.b = new t0.h(info);
    }

    public void p() {
        if (b != null) {
            b.info.releasePermission();
        }
    }
}
