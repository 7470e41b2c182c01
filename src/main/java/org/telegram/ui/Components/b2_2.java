package org.telegram.ui.Components;

import android.content.DialogInterface;

/**
 * Dismiss listener: when the dialog closes while flag[0] is still false (no other button took
 * over), the cancel callback runs.
 */
public final class b2_2 implements DialogInterface.OnDismissListener {
    public final int kind;
    public final Runnable onCancelled;
    public final boolean[] flag;

    public b2_2(int kind, Runnable onCancelled, boolean[] flag) {
        this.kind = kind;
        this.onCancelled = onCancelled;
        this.flag = flag;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (!flag[0] && onCancelled != null) {
            onCancelled.run();
        }
    }
}
