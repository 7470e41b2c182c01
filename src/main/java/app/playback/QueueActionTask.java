/*
 * Applies a playlist edit for a MusicFragment. Actions 0 and 1 move a track one place up or down
 * in the named playlist via MusicManager, and any other action removes it. Every path ends with
 * refreshList, so the fragment redraws even when nothing changed.
 */
package app.playback;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

public final class QueueActionTask implements Runnable {
        public final String playlistName;
        public final int actionId;
        public final MusicFragment fragment;
        public final Track track;

        public QueueActionTask(MusicFragment fragment, String playlistName, Track track, int actionId) {
            this.actionId = actionId;
            this.fragment = fragment;
            this.playlistName = playlistName;
            this.track = track;
        }

    public final void run() {
        switch(this.actionId) {
            case 0:
                fragment.musicManager.moveInPlaylist(-1, this.playlistName, this.track.trackId);
                this.fragment.refreshList();
                return;
            case 1:
                fragment.musicManager.moveInPlaylist(1, this.playlistName, this.track.trackId);
                this.fragment.refreshList();
                return;
            default:
                String pName = this.playlistName;
                String trackId = this.track.trackId;
                // Tracks are matched by trackId and only the first match is removed, so other
                // copies with the same id stay in the playlist.
                boolean changed = false;
                Playlist playlist = fragment.musicManager.findPlaylist(pName);
                if (playlist != null) {
                    ArrayList<Track> tracks = playlist.tracks;
                    for (int i = 0; i < tracks.size(); i++) {
                        if (trackId.equals(tracks.get(i).trackId)) {
                            tracks.remove(i);
                            changed = true;
                            break;
                        }
                    }
                    // Saving and calling onStop on each listener happen only when a track was
                    // actually removed; a missing playlist or id skips both.
                    if (changed) {
                        MusicPlayer mm = fragment.musicManager;
                        mm.saveLibrary();
                        for (TrackListener l : (CopyOnWriteArrayList<TrackListener>) mm.listeners) {
                            l.onStop();
                        }
                    }
                }
                this.fragment.refreshList();
        }
    }
}
