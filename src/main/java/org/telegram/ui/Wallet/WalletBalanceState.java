package org.telegram.ui.Wallet;

import android.app.Dialog;

/** The state of one bot wallet request shown in a dialog: running, cancelled by the user, or closed. */
public class WalletBalanceState {

    /** Told once when the request's dialog closes. */
    public interface CloseListener {
        void onClose();
    }

    public final Dialog dialog;
    public final CloseListener closeListener;
    public boolean inProgress;
    public boolean cancelled;
    public boolean closed;
    /** The transaction the request produced, or the error text. */
    public Object result;

    public WalletBalanceState(Dialog dialog, CloseListener closeListener) {
        this.dialog = dialog;
        this.closeListener = closeListener;
    }
}
