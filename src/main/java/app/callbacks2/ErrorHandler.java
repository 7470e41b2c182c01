package app.callbacks2;

import org.telegram.tgnet.TLRPC;

/** Reports request errors through its host. */
public interface ErrorHandler {
    /** Shows an error to the user. */
    interface Host {
        void showError(TLRPC.TL_error error, boolean animated);
    }

    Host getHost();
}
