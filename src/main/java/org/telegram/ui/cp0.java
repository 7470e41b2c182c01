package org.telegram.ui;

import app.playback.MusicPlayer;

/**
 * Keeps the music player and the messenger's own audio apart: when the messenger's audio (source
 * tag, e.g. "tg") is playing, a playing music track is paused.
 */
public class cp0 implements Runnable {
    public final MusicPlayer player;
    public final boolean otherActive;
    public final String source;
    public final int kind;

    public cp0(MusicPlayer player, boolean otherActive, String source, int kind) {
        this.player = player;
        this.otherActive = otherActive;
        this.source = source;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (otherActive && (player.playbackState == 3 || player.playbackState == 2)) {
            player.togglePlayback();
        }
    }
}
