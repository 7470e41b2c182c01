package org.telegram.ui.Components;

import java.util.HashMap;

import org.telegram.messenger.ResultListener;

/** Hands a loaded map to a listener (kind 1: the cache snapshot). */
public final class ResultDispatch implements Runnable {
    public final ResultListener listener;
    public final HashMap items;
    public final int kind;

    public ResultDispatch(ResultListener listener, HashMap items, int kind) {
        this.listener = listener;
        this.items = items;
        this.kind = kind;
    }

    @Override
    public void run() {
        listener.onResult(items);
    }
}
