package org.telegram.ui.ActionBar;

/** An action run when something is ready. */
public interface ActionCallback {
    void run();
}
