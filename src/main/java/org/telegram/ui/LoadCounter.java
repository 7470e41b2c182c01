package org.telegram.ui;

/** Counts parallel loads of a screen; the screen hears when the last one finished. */
public final class LoadCounter {
    /** A screen waiting for its loads. */
    public interface Host {
        void onLoadFinished(boolean success);
    }

    public final Host fragment;

    public LoadCounter(Host fragment) {
        this.fragment = fragment;
    }
}
