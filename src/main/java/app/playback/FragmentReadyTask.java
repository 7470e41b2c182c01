/*
 * Deferred queue refresh for a QueueFragment; every actionId behaves the same.
 */
package app.playback;

public final class FragmentReadyTask implements Runnable {
    public final int actionId;
    public final QueueFragment playlistFragment;

    // Refreshes the queue unless a drag is in progress.
    @Override
    public final void run() {
        int actionId = this.actionId;
        QueueFragment fragment = this.playlistFragment;
        switch (actionId) {
            case 0:
                // QueueDragCallback sets needsRefresh while rows are being moved and clears it
                // when the drag ends. That end handler refreshes the queue itself, so a refresh
                // skipped here is not lost.
                if (!fragment.needsRefresh) {
                    fragment.refreshQueue();
                    return;
                }
                return;
            default:
                if (!fragment.needsRefresh) {
                    fragment.refreshQueue();
                    return;
                }
                return;
        }
    }

    public FragmentReadyTask(QueueFragment queueFragment, int actionId) {
        this.actionId = actionId;
        this.playlistFragment = queueFragment;
    }
}
