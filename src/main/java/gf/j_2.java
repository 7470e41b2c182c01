/*
 * Acts on a playlist-row menu choice through the music player of the adapter's fragment. Choice 0
 * hands setQueue a new list holding the playlist's tracks, starting at 0. Choice 1 passes the
 * tracks to downloadTracks. Any other choice removes the playlist, saves the library, calls onStop
 * on every track listener, then refreshes the fragment's list.
 */
package gf;

import android.content.DialogInterface;

import adapters.MusicAdapter;

import app.playback.MusicFragment;
import app.playback.MusicPlayer;
import app.playback.Playlist;
import app.playback.TrackListener;

/** Menu of a playlist row (kind 16): 0 play the playlist, 1 download it for offline, 2 delete it. */
public final class j_2 implements DialogInterface.OnClickListener {
    public final int kind;
    public final MusicAdapter adapter;
    public final Playlist playlist;

    public j_2(int kind, MusicAdapter adapter, Playlist playlist) {
        this.kind = kind;
        this.adapter = adapter;
        this.playlist = playlist;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MusicFragment fragment = adapter.fragment;
        MusicPlayer player = fragment.musicManager;
        if (which == 0) {
            // An empty playlist leaves the current queue untouched.
            if (!playlist.tracks.isEmpty()) player.setQueue(0, new java.util.ArrayList<>(playlist.tracks));
        } else if (which == 1) {
            player.downloadTracks(playlist.tracks);
        } else {
            player.playlists.remove(playlist);
            player.saveLibrary();
            for (TrackListener l : player.listeners) {
                l.onStop();
            }
            fragment.refreshList();
        }
    }
}
