/*
 * Receives an asynchronous result through a and applies it to a MusicFragment according to
 * actionId. Actions 0 and 1 take a track list that replaces allTracks and set a status line naming
 * the seed track. Any other action takes an artwork bitmap for the now-playing view.
 * TrackActionTask uses action 1 for similar-track results.
 */
package app.playback;

import android.graphics.Bitmap;
import android.text.TextUtils;

import java.util.ArrayList;

import app.util.StringUtils;
import org.telegram.messenger.d20;

public final class TrackLoadCallback implements d20 {
    public final int actionId;
    public final MusicFragment fragment;
    public final Track track;

    @Override
    public final void a(Object obj) {
        switch (this.actionId) {
            case 0: {
                MusicFragment fragment = this.fragment;
                // The result is cast unchecked, so callers must deliver an ArrayList of Track for
                // this action; an empty list clears the shown tracks and sets the not-found
                // status.
                ArrayList<Track> tracks = (ArrayList) obj;
                fragment.allTracks.clear();
                fragment.allTracks.addAll(tracks);
                fragment.setStatusText((tracks.isEmpty() ? "Похожие треки не найдены" : StringUtils.concat(new StringBuilder("Похожие на «"), this.track.title, "»")));
                fragment.refreshList();
                return;
            }
            case 1: {
                MusicFragment fragment = this.fragment;
                ArrayList<Track> tracks = (ArrayList) obj;
                fragment.allTracks.clear();
                fragment.allTracks.addAll(tracks);
                fragment.setStatusText((tracks.isEmpty() ? "Не найдено" : StringUtils.concat(new StringBuilder("Похожие на «"), this.track.title, "»")));
                fragment.refreshList();
                return;
            }
            default: {
                MusicFragment fragment = this.fragment;
                Bitmap bitmap = (Bitmap) obj;
                Track current = fragment.musicManager.currentTrack();
                // Ignore artwork that arrives after the current track has changed.
                if (current != null && TextUtils.equals(current.artworkUrl, this.track.artworkUrl)) {
                    // The bitmap goes to the main cover, to the secondary cover only when that
                    // view exists, and to applyCoverColor.
                    fragment.coverImage.setImageBitmap(bitmap);
                    if (fragment.largeCoverImage != null) {
                        fragment.largeCoverImage.setImageBitmap(bitmap);
                    }
                    fragment.applyCoverColor(bitmap);
                }
            }
        }
    }

    public TrackLoadCallback(MusicFragment musicFragment, Track track, int actionId) {
            this.actionId = actionId;
            this.fragment = musicFragment;
            this.track = track;
    }
}
