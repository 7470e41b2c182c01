package app.playback;

/**
 * UI-thread notice to the player's listeners: 0 state changed (refresh), 1 a YouTube stream is
 * being resolved (loading), 2 the offline cache changed.
 */
public final class UiTask implements Runnable {
    public final MusicPlayer player;
    public final int kind;

    public UiTask(MusicPlayer player, int kind) {
        this.player = player;
        this.kind = kind;
    }

    @Override
    public void run() {
        for (TrackListener l : player.listeners) {
            if (kind == 1) {
                l.onLoadStart();
            } else {
                l.onTracksChanged();
            }
        }
    }
}
