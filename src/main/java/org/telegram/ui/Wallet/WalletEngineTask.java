/*
 * Wraps a call into WalletEngine2 as a Runnable so it can be posted to a queue, carrying the
 * engine, an address string and a listener. The constructor overload fixes the kind. The
 * (listener, string) order produces a start task, and the (address, listener) order produces a
 * resume task.
 */
package org.telegram.ui.Wallet;

import org.telegram.messenger.EngineListener;

public final class WalletEngineTask implements Runnable {
    public final int kind;
    public final WalletEngine2 engine;
    public final String address;
    public final EngineListener listener;

    @Override
    public final void run() {
        switch (kind) {
        case 0: {
            EngineListener listener = this.listener;
            String address = this.address;
            WalletEngine2.start(engine, address, listener);
            break;
        }
        default: {
            String address2 = address;
            EngineListener json = listener;
            WalletEngine2.resume(engine, address2, json);
            break;
        }
        }
    }

    public WalletEngineTask(WalletEngine2 engine, EngineListener listener, String json) {
        this.kind = 0;
        this.engine = engine;
        this.listener = listener;
        this.address = json;
    }

    /**
     * Overload resolution picks the kind, so swapping the last two arguments silently switches
     * between resume and start.
     */
    public WalletEngineTask(WalletEngine2 engine, String address, EngineListener listener) {
        this.kind = 1;
        this.engine = engine;
        this.address = address;
        this.listener = listener;
    }
}
