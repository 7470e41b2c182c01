package org.telegram.ui.Components;

import app.playback.MusicPlayer;
import app.playback.TrackListener;

import org.telegram.messenger.AndroidUtilities;

/**
 * Progress ticker of the music player (kind 28): tells the listeners the playhead and the
 * duration, and runs again shortly while the player is playing (state 2 or 3).
 */
public final class IndexedRunnable implements Runnable {
    public final MusicPlayer player;
    public final int index;

    public IndexedRunnable(MusicPlayer player, int index) {
        this.player = player;
        this.index = index;
    }

    @Override
    public void run() {
        if (player.player != null) {
            long position = Math.max(0L, player.player.n());
            long duration = player.currentDuration();
            for (TrackListener listener : player.listeners) {
                listener.onProgress(position, duration);
            }
        }
        if (player.playbackState == 2 || player.playbackState == 3) {
            AndroidUtilities.cancelRunOnUIThread(this);
            AndroidUtilities.runOnUIThread(this, 500L);
        }
    }
}
