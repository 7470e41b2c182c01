/*
 * Delivers an asynchronous result to the music screen: kind 0 expects a track list, and any other
 * kind expects an error message string.
 */
package app.playback;

import app.vrgclient.messenger.beta.R;

import java.util.ArrayList;

import org.telegram.messenger.ResultListener;
import org.telegram.ui.Components.BulletinFactory;

/** Shows search results (kind 0) or an error message. */
public final class ResultCallback implements ResultListener {


    public final int kind;
    public final MusicFragment owner;

    public ResultCallback(MusicFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override public final void onResult(Object o) {
        switch (kind) {
            case 0: {
        final ArrayList<Track> hits = (ArrayList<Track>) o;
        // Replaces the whole list rather than appending to it. The status text is cleared when
        // there are hits.
        owner.allTracks.clear();
        owner.allTracks.addAll(hits);
        owner.setStatusText(hits.isEmpty() ? "Ничего не найдено" : null);
        owner.refreshList();
        // заранее готовим первые два подходящих трека
        MusicPlayer player = owner.musicManager;
        // Prefetches at most the first two tracks that allow it. If only the first hit cannot be
        // prefetched, hits 1 and 2 (0-based) are prefetched.
        int prefetched = 0;
        for (int i = 0; i < hits.size(); i++) {
            Track t = hits.get(i);
            if (t == null || !t.canPrefetch()) continue;
            player.prefetchTrack(t);
            if (++prefetched >= 2) break;
        }
        break;
    }
            default: {
        final String msg = (String) o;
        // The message appears both in the status line and as an error notice.
        owner.setStatusText(msg);
        BulletinFactory.of(owner)
                .createSimpleNotice(R.raw.error, 36, msg)
                .show();
        break;
    }
        }
    }
}
