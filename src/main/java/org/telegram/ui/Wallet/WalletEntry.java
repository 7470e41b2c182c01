package org.telegram.ui.Wallet;

/** A change to a row of the wallet list, applied before the list is redrawn. */
public interface WalletEntry {
    void apply();
}
