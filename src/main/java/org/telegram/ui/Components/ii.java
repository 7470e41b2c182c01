package org.telegram.ui.Components;

import android.app.Dialog;
import android.content.Context;

/** A dialog shown for one chat: b1() is its dialog id. */
public class ii extends Dialog {
    public final long dialogId;

    public ii(Context context, long dialogId) {
        super(context);
        this.dialogId = dialogId;
    }

    public long b1() {
        return dialogId;
    }
}
