/*
 * Applies a load result to the player. Mode 1 comes from the cache lookup: it plays cached bytes,
 * or calls streamTrack on a miss. Mode 0 comes from the alternate search: it stores and plays the
 * bytes, or sets state 4 and shows an error. Both branches do nothing once player.trackToken no
 * longer equals requestId.
 */
package app.playback;

// deliver tasks
public final class TrackDeliverTask implements Runnable {
    public final int mode;
    public final MusicPlayer player;
    public final int requestId;
    public final byte[] audioData;
    public final Track track;
    public TrackDeliverTask(MusicPlayer player, int requestId, byte[] data, Track track, int mode) {
        this.mode = mode;
        this.player = player;
        this.requestId = requestId;
        this.audioData = data;
        this.track = track;
    }
    @Override public final void run() {
        switch (mode) {
            case 0: {
                MusicPlayer player = this.player;
                Track track = this.track;
                int requestId = this.requestId;
                byte[] data = this.audioData;
                // Stale results are dropped so they never interrupt the track now selected.
                if (player.trackToken == requestId) {
                    if (data != null) {
                        // Keyed by the original track's id, not by the alternate candidate that
                        // supplied the bytes.
                        player.putCachedBytes(track.trackId, data);
                        player.playBytes(data, true);
                    } else {
                        player.setPlaybackState(4);
                        player.showError("YouTube \u043d\u0435 \u043e\u0442\u0434\u0430\u0451\u0442 \u044d\u0442\u043e\u0442 \u0442\u0440\u0435\u043a \u0438 \u043f\u043e\u0445\u043e\u0436\u0438\u0435 \u0432\u0435\u0440\u0441\u0438\u0438 (\u0437\u0430\u0449\u0438\u0442\u0430 \u043e\u0442 \u0431\u043e\u0442\u043e\u0432). \u041f\u043e\u043f\u0440\u043e\u0431\u0443\u0439 \u0434\u0440\u0443\u0433\u043e\u0439 \u0442\u0440\u0435\u043a.");
                    }
                }
                break;
            }
            default: {
                MusicPlayer player = this.player;
                int requestId = this.requestId;
                byte[] cached = this.audioData;
                Track track = this.track;
                if (player.trackToken == requestId) {
                    if (cached != null) {
                        player.playBytes(cached, true);
                    } else {
                        // A cache miss falls back to streaming and passes the same requestId on,
                        // so that path can make the same staleness check.
                        player.streamTrack(track, requestId);
                    }
                }
                break;
            }
        }
    }
}
