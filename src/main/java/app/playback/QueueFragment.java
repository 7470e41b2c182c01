/*
 * Shows the tracks that will play after the current one and keeps that list in step with the
 * shared MusicPlayer. createView builds the header, the hint, the list and the empty message. It
 * then attaches the drag callback, registers the fragment as a track listener once and fills the
 * list through refreshQueue. Track and queue events from the player are handed on as
 * FragmentReadyTask objects, and the listener is removed again in onFragmentDestroy. The items
 * snapshot is what the adapter reads, and it changes only in refreshQueue.
 */
package app.playback;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.vrgclient.messenger.beta.R;

import org.telegram.ui.Components.LayoutHelper;

import adapters.MusicAdapter;

import java.util.ArrayList;
import java.util.List;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.ik0;

/** Очередь воспроизведения: перетаскивание меняет порядок, свайп убирает трек. */
public final class QueueFragment extends BaseFragment implements TrackListener {

    /** Снимок очереди для экрана (главный поток). */
    public final ArrayList<Track> items = new ArrayList<>();
    /**
     * Shared player taken in the constructor; its queue, shuffleOrder, queueIndex and listeners
     * are read directly from here.
     */
    public final MusicPlayer queueModel;
    public ik0 queueView;
    public MusicAdapter adapter;
    public TextView emptyView;
    public TextView nowPlayingView;
    public boolean needsRefresh;

    public QueueFragment() {
        super(null);
        queueModel = MusicPlayer.getInstance();
    }

    @Override
    public View createView(final Context context) {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setAllowOverlayTitle(true);
        actionBar.setTitle("Очередь");
        actionBar.s().a(1, R.drawable.msg_delete);
        actionBar.setActionBarMenuOnItemClick(new DialogResultListener(this,0));

        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Theme.x0(null, Theme.d6, false));

        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        root.addView(column, LayoutHelper.c(-1.0f, -1));

        nowPlayingView = new TextView(context);
        nowPlayingView.setTextSize(1, 15);
        nowPlayingView.setTypeface(AndroidUtilities.o());
        nowPlayingView.setTextColor(Theme.x0(null, Theme.G6, false));
        nowPlayingView.setPadding(AndroidUtilities.L(16), AndroidUtilities.L(14), AndroidUtilities.L(16), AndroidUtilities.L(4));
        column.addView(nowPlayingView, LayoutHelper.o(-1, -2));

        TextView hint = new TextView(context);
        hint.setTextSize(1, 12);
        hint.setTextColor(Theme.x0(null, Theme.y6, false));
        hint.setText("Зажмите трек и перетащите, чтобы поменять порядок. Свайп вправо или влево убирает трек. Нажатие запускает его.");
        hint.setPadding(AndroidUtilities.L(16), 0, AndroidUtilities.L(16), AndroidUtilities.L(8));
        column.addView(hint, LayoutHelper.o(-1, -2));

        queueView = new ik0(context,null);
        queueView.setLayoutManager(new u4.a0_2());
        adapter = new MusicAdapter(this,12);
        queueView.setAdapter(adapter);
        // Weight 1 lets the list take all the height left after the two text rows above it.
        column.addView(queueView, LayoutHelper.l(1.0f, -1, 0));

        emptyView = new TextView(context);
        emptyView.setTextSize(1, 14);
        emptyView.setTextColor(Theme.x0(null, Theme.y6, false));
        emptyView.setGravity(android.view.Gravity.CENTER);
        emptyView.setText("Очередь пуста.\nДобавьте треки: свайп вправо по треку или меню «⋮» → «Играть следующим».");
        emptyView.setPadding(AndroidUtilities.L(32), 0, AndroidUtilities.L(32), 0);
        // The empty message is added to the root frame, not to the column, so it is centred over
        // the whole screen while the list is hidden.
        root.addView(emptyView, LayoutHelper.e(-1, -2, android.view.Gravity.CENTER));

        new u4.x_2(new QueueDragCallback(this)).h(queueView);
        // The contains check keeps the fragment from being registered twice if createView runs
        // again; onFragmentDestroy removes it.
        if (!queueModel.listeners.contains(this)) {
            queueModel.listeners.add(this);
        }
        // Runs only after queueView and adapter exist, because refreshQueue returns early while
        // queueView is null.
        refreshQueue();
        fragmentView = root;
        return root;
    }

    /** Показывает треки, идущие после текущего в порядке воспроизведения. */
    public void refreshQueue() {
        // Listener events can call this too, so it does nothing until the view has been built.
        if (queueView == null) return;
        List<Track> source = queueModel.queue;
        List<Integer> order = queueModel.shuffleOrder;
        ArrayList<Track> ordered = new ArrayList<>();
        int cursor = queueModel.queueIndex;
        // shuffleOrder holds queue indices in play order, and the tracks after queueIndex's place
        // in it are taken. For example, order [2, 0, 1, 3] with queueIndex 0 finds position 1 and
        // yields queue[1] and queue[3]. A negative queueIndex leaves the list empty, and indices
        // outside the queue are skipped.
        if (cursor >= 0) {
            int position = Math.max(order.indexOf(cursor), 0);
            for (int i = position + 1; i < order.size(); i++) {
                int index = order.get(i);
                if (index >= 0 && index < source.size()) ordered.add(source.get(index));
            }
        }
        // Items are replaced only when the trackId sequence differs; an unchanged order keeps the
        // same list, and only the ranged adapter call over all rows is made.
        boolean sameOrder = ordered.size() == items.size();
        if (sameOrder) {
            for (int i = 0; i < ordered.size(); i++) {
                if (!TextUtils.equals(ordered.get(i).trackId, items.get(i).trackId)) {
                    sameOrder = false;
                    break;
                }
            }
        }
        if (!sameOrder) {
            items.clear();
            items.addAll(ordered);
            adapter.f();
        } else {
            adapter.k(0, items.size());
        }
        Track current = queueModel.currentTrack();
        nowPlayingView.setText(current != null
                ? "Сейчас играет: " + current.title + (TextUtils.isEmpty(current.artist) ? "" : " — " + current.artist)
                : "Ничего не играет");
        // The list becomes INVISIBLE rather than GONE, so it keeps its weighted space in the
        // column while the centred message shows.
        emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        queueView.setVisibility(items.isEmpty() ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Track and queue events only create a FragmentReadyTask of kind 0 or 1 and pass it to
     * AndroidUtilities.g3; no view is touched here.
     */
    @Override public void onTrackSelected(Track track) { AndroidUtilities.g3(new FragmentReadyTask(this, 0)); }
    @Override public void onTracksChanged() { AndroidUtilities.g3(new FragmentReadyTask(this,1)); }
    /**
     * The remaining player events have no effect on this screen.
     */
    @Override public void onPause() {}
    @Override public void onLoadStart() {}
    @Override public void onPlay() {}
    @Override public void onProgress(long positionMs, long durationMs) {}
    @Override public void onError(String message) {}
    @Override public void onBuffering() {}
    @Override public void onStop() {}
    @Override public void onIdle() {}

    @Override
    public void onFragmentDestroy() {
        super.onFragmentDestroy();
        // Unregisters after the base cleanup, so the player's listener list no longer contains
        // this fragment.
        queueModel.listeners.remove(this);
    }

}
