package org.telegram.ui;

/** A load's result goes to target (the screen that asked). */
public final class LoaderCallback {
    public final Object target;

    public LoaderCallback(Object target) {
        this.target = target;
    }
}
