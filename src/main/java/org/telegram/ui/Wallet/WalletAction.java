package org.telegram.ui.Wallet;

import org.telegram.messenger.ResultCallback;

/**
 * A sheet button: strings[0] is its label, bools[0] whether it is enabled; a tap hands
 * (kind, label) to the callback.
 */
public class WalletAction implements Runnable {

    public final ResultCallback callback;
    public final String[] strings;
    public final boolean[] bools;
    public final int kind;

    public WalletAction(ResultCallback callback, String[] strings, boolean[] bools, int kind) {
        this.callback = callback;
        this.strings = strings;
        this.bools = bools;
        this.kind = kind;
    }

    public String getLabel() {
        return strings != null && strings.length > 0 ? strings[0] : null;
    }

    public boolean isEnabled() {
        return bools == null || bools.length == 0 || bools[0];
    }

    @Override
    public void run() {
        if (isEnabled()) {
            callback.onResult(kind, getLabel());
        }
    }
}
