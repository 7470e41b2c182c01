/*
 * Tracks which address the engine serves and whether it is running, and leaves the loading itself
 * to WalletModel.load. Each lifecycle step posts a report through runOnUIThread, with kind 0 for
 * start, 1 for resume and 2 for stop. The notify helpers call the listener directly on whatever
 * thread calls them.
 */
package org.telegram.ui.Wallet;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.EngineListener;
import org.telegram.messenger.ResultListener;
import org.telegram.tgnet.tl.TL_wallet;

/**
 * Runs a wallet for one address: start loads it from the server and reports ready, resume reloads
 * it and reports updated, stop reports finished. Reports reach the listener on the UI thread.
 */
public class WalletEngine2 {

    public final WalletModel model;
    public String address;
    public boolean running;

    public WalletEngine2(WalletModel model) {
        this.model = model;
    }

    public static void start(WalletEngine2 engine, String address, EngineListener listener) {
        engine.address = address;
        engine.running = true;
        engine.model.load();
        AndroidUtilities.runOnUIThread(new WalletEngineAction(listener, 0));
    }

    public static void resume(WalletEngine2 engine, String address, EngineListener listener) {
        // A stopped engine or a different address falls back to a full start, so the listener gets
        // the ready report instead of the updated one.
        if (!engine.running || !WalletModel.addressesEqual(address, engine.address)) {
            start(engine, address, listener);
            return;
        }
        engine.model.load();
        AndroidUtilities.runOnUIThread(new WalletEngineAction(listener, 1));
    }

    public static void stop(WalletEngine2 engine, EngineListener listener) {
        engine.running = false;
        // Stopping drops the pending history requests but keeps the address.
        engine.model.history.cancelRequests();
        AndroidUtilities.runOnUIThread(new WalletEngineAction(listener, 2));
    }

    public static void notifyReady(EngineListener listener) {
        listener.onReady();
    }

    public static void notifyUpdated(EngineListener listener) {
        listener.onUpdated();
    }

    public static void notifyFinished(EngineListener listener) {
        listener.onFinished();
    }

    public static void notifyTransaction(ResultListener listener, TL_wallet.walletTransaction transaction) {
        listener.onResult(transaction);
    }
}
