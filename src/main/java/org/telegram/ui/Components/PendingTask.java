package org.telegram.ui.Components;

/** A task handed to a TaskExecutor. */
public interface PendingTask {
    void run();
}
