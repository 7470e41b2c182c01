// The music player's media-session callback (kind 2): play,
// pause, next, previous and seek from the system's media controls drive app.playback.MusicPlayer.
package android.support.v4.media.session;

import android.media.session.MediaSession;

import app.playback.MusicPlayer;

public class r_2 extends MediaSession.Callback {
    /**
     * Cast to MusicPlayer in every callback, so it must be one.
     */
    public final Object owner;
    public final int kind;

    public r_2(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onPlay() {
        MusicPlayer player = (MusicPlayer) owner;
        // togglePlayback flips the state, so play and pause each check for state 3 first; a play
        // while in state 3, or a pause in any other state, does nothing.
        if (player.playbackState != 3) {
            player.togglePlayback();
        }
    }

    @Override
    public void onPause() {
        MusicPlayer player = (MusicPlayer) owner;
        if (player.playbackState == 3) {
            player.togglePlayback();
        }
    }

    /**
     * Skips and seeks go straight to the player with no state check.
     */
    @Override
    public void onSkipToNext() {
        ((MusicPlayer) owner).next();
    }

    @Override
    public void onSkipToPrevious() {
        ((MusicPlayer) owner).previous();
    }

    @Override
    public void onSeekTo(long position) {
        ((MusicPlayer) owner).seekTo(position);
    }
}
