package org.telegram.ui.Wallet;

/** Runs once something is done. */
public interface DoneCallback {

    void run();
}
