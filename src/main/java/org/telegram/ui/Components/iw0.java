package org.telegram.ui.Components;

import org.telegram.messenger.d20;
import org.telegram.tgnet.TLRPC;

/**
 * Kind 18, run on the main thread: hands the outcome of a request that answers nothing but success
 * on: the error to the first callback given, else null (done) to the second.
 */
public final class iw0 implements Runnable {
    public final TLRPC.TL_error error;
    public final d20 onError;
    public final d20 onDone;
    public final int kind;

    public iw0(TLRPC.TL_error error, d20 onError, d20 onDone, int kind) {
        this.error = error;
        this.onError = onError;
        this.onDone = onDone;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (error != null) {
            if (onError != null) {
                onError.a(error);
            }
        } else if (onDone != null) {
            onDone.a(null);
        }
    }
}
