package org.telegram.messenger;

/** Receives the result of a wallet request and its error; either may be null. */
public interface WalletCallback {

    void onResult(Object result, Object error);
}
