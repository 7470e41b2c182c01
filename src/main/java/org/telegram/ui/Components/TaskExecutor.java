package org.telegram.ui.Components;

/** Runs pending tasks. */
public interface TaskExecutor {
    void execute(PendingTask task);
}
