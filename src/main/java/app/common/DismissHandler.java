package app.common;

import android.content.DialogInterface;

/**
 * Dismiss listener of a dialog whose flow continues elsewhere: marks the flow cancelled in the
 * shared flag and runs the cancel callback held in the shared cell, once.
 */
public final class DismissHandler implements DialogInterface.OnDismissListener {
    public final int kind;
    public final boolean[] cancelledFlag;
    public final Runnable[] cancelCallback;

    public DismissHandler(int kind, boolean[] cancelledFlag, Runnable[] cancelCallback) {
        this.kind = kind;
        this.cancelledFlag = cancelledFlag;
        this.cancelCallback = cancelCallback;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (cancelledFlag != null) cancelledFlag[0] = true;
        if (cancelCallback != null && cancelCallback[0] != null) {
            Runnable r = cancelCallback[0];
            cancelCallback[0] = null;
            r.run();
        }
    }
}
