/*
 * Handles drag-to-reorder and swipe-to-remove on the QueueFragment list, keeping the fragment's
 * visible items and the MusicManager shuffle order in step. Visible positions count from the entry
 * after the current track in shuffleOrder, so row position p maps to shuffleOrder index start + p.
 * needsRefresh is raised while rows move so that queued refreshes wait, and the drag-end handler
 * clears it and refreshes.
 */
package app.playback;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import u4.b1_2;

public final class QueueDragCallback extends u4.w_2 {
    public final QueueFragment playlistFragment;

    public QueueDragCallback(QueueFragment playlistFragment) {
        super(3, 12);
        this.playlistFragment = playlistFragment;
    }

    public final void a(RecyclerView recyclerView, b1_2 viewHolder) {
        super.a(recyclerView, viewHolder);
        QueueFragment fragment = this.playlistFragment;
        fragment.needsRefresh = false;
        fragment.refreshQueue();
    }

    public final boolean n(RecyclerView recyclerView, b1_2 viewHolder, b1_2 target) {
        QueueFragment fragment = this.playlistFragment;
        ArrayList<Track> queue = fragment.items;
        int from = viewHolder.b();
        int to = target.b();
        if (from >= 0 && to >= 0 && from < queue.size() && to < queue.size()) {
            fragment.needsRefresh = true;
            queue.add(to, queue.remove(from));
            fragment.adapter.j(from, to);
            MusicPlayer manager = fragment.queueModel;
            ArrayList<Integer> shuffleOrder = manager.shuffleOrder;
            int start = Math.max(shuffleOrder.indexOf(manager.queueIndex), 0) + 1;
            int upcomingCount = shuffleOrder.size() - start;
            // The model is moved only when both positions fall within the upcoming part of
            // shuffleOrder. For example, order [4,0,2,1,3] with queueIndex 0 gives start 2 and
            // length 3, and moving row 0 to row 2 yields [4,0,1,3,2]. The visible move is kept and
            // true is returned either way.
            if (from >= 0 && to >= 0 && from < upcomingCount && to < upcomingCount && from != to) {
                shuffleOrder.add(start + to, shuffleOrder.remove(from + start));
                manager.shuffleOffset = Math.min(manager.shuffleOffset, upcomingCount);
                manager.notifyQueueChanged();
                manager.saveState();
                return true;
            }
            return true;
        }
        return false;
    }

    public final void q(b1_2 holder) {
        QueueFragment fragment = this.playlistFragment;
        ArrayList<Track> queue = fragment.items;
        int pos = holder.b();
        if (pos < 0 || pos >= queue.size()) {
            return;
        }
        queue.remove(pos);
        fragment.adapter.s(pos);
        MusicPlayer manager = fragment.queueModel;
        ArrayList<Integer> shuffleOrder = manager.shuffleOrder;
        // The swiped row maps to shuffleOrder index start + pos; with [4,0,2,1,3] and queueIndex
        // 0, row 1 maps to index 3, so queue index 1 is removed.
        int absolutePos = Math.max(shuffleOrder.indexOf(manager.queueIndex), 0) + 1 + pos;
        if (pos >= 0 && absolutePos < shuffleOrder.size()) {
            if (pos < manager.shuffleOffset) {
                manager.shuffleOffset--;
            }
            manager.removeFromQueue(shuffleOrder.get(absolutePos));
            manager.notifyQueueChanged();
            manager.saveState();
        }
        boolean emptyQueue = queue.isEmpty();
        // The empty view shows exactly when the list is empty.
        fragment.emptyView.setVisibility(emptyQueue ? View.VISIBLE : View.GONE);
        fragment.queueView.setVisibility(emptyQueue ? View.INVISIBLE : View.VISIBLE);
    }
}
