/*
 * Performs a per-track menu action for a MusicFragment, chosen by actionId. The actions are
 * queueing next or last, toggling library membership, adding to a playlist, deleting from or
 * loading into the offline cache, sending to a chat, and loading similar tracks, with a default
 * that passes the permalink to h0_2. Queue changes go through the fragment's MusicManager, and
 * most cases end by refreshing the list or player UI or by reporting through ic_2.
 */
package app.playback;

import app.vrgclient.messenger.beta.R;

import java.util.ArrayList;

import org.telegram.ui.Components.BulletinFactory;

public final class TrackActionTask implements Runnable {
        public final int actionId;
        public final MusicFragment fragment;
        public final Track track;

    @Override
    public final void run() {
        MusicFragment fragment = this.fragment;
        Track track = this.track;
        switch (this.actionId) {
            case 0:
                fragment.musicManager.playNext(track);
                BulletinFactory.a0(fragment).Q(R.raw.info, 36, "Добавлено: играть следующим").j();
                return;
            case 1:
                MusicPlayer musicManager = fragment.musicManager;
                ArrayList list = musicManager.queue;
                Track track3 = track;
                if (track3.isPlayable()) {
                    // With an active queue, the track is appended and its new queue index is
                    // appended to shuffleOrder, so it also comes last in shuffle order. For
                    // example, a queue of 3 tracks gives it index 3 in both lists, and then
                    // listeners are notified and the state is saved.
                    if (!list.isEmpty() && musicManager.queueIndex >= 0) {
                        list.add(track3);
                        musicManager.shuffleOrder.add(Integer.valueOf(list.size() - 1));
                        musicManager.notifyQueueChanged();
                        musicManager.saveState();
                    } else if (track3.isPlayable()) {
                        ArrayList<Track> q = new ArrayList<Track>();
                        q.add(track3);
                        musicManager.setQueue(0, q);
                    }
                }
                BulletinFactory.a0(fragment).Q(R.raw.info, 36, "Добавлено в конец очереди").j();
                return;
            case 2:
                fragment.musicManager.toggleLibrary(track);
                fragment.refreshList();
                return;
            case 3:
                fragment.showAddToPlaylistDialog(track);
                return;
            case 4:
                ArrayList<Track> toDelete = new ArrayList<Track>();
                toDelete.add(track);
                fragment.musicManager.deleteCached(toDelete);
                // The adapter may not exist yet, so it is only touched when set, while
                // updatePlayerUi runs either way.
                if (fragment.adapter != null) {
                    fragment.adapter.f();
                }
                fragment.updatePlayerUi();
                BulletinFactory.a0(fragment).Q(R.raw.info, 36, "Трек удалён из оффлайн-кеша").j();
                return;
            case 5:
                fragment.musicManager.downloadTrack(track);
                BulletinFactory.a0(fragment).Q(R.raw.info, 36, "Загрузка в оффлайн-кеш…").j();
                return;
            case 6:
                fragment.showChatPicker(track);
                return;
            case 7:
                Track seed = track;
                fragment.setTab(0);
                fragment.setStatusText("Подбор похожих треков…");
                // Action 1 makes the callback replace the fragment's track list with the results
                // and set the status line, including a not-found message when the result is empty.
                fragment.mediaLoader.loadImage(seed.trackId, new TrackLoadCallback(fragment, seed, 1));
                return;
            default:
                org.telegram.messenger.AndroidUtilities.addToClipboard(track.permalinkUrl);
                BulletinFactory.a0(fragment).i("Ссылка скопирована").j();
                return;
        }
    }

        public TrackActionTask(MusicFragment musicFragment, Track track, int actionId) {
            this.actionId = actionId;
            this.fragment = musicFragment;
            this.track = track;
    }
}
