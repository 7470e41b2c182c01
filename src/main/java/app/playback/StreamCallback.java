package app.playback;

import org.telegram.messenger.d20;

/**
 * Result of resolving the stream of the current track. Kind 0 gets the audio (bytes, or a URL
 * that is downloaded on the prepare pool) and plays it; kind 1 gets an error text: a non-YouTube
 * track then looks for a YouTube copy, otherwise the error is shown. Results of an older load
 * (another token) are dropped.
 */
public final class StreamCallback implements d20 {
    public final MusicPlayer player;
    public final int token;
    public final int kind;

    public StreamCallback(MusicPlayer player, int token, int kind) {
        this.player = player;
        this.token = token;
        this.kind = kind;
    }

    public void a(Object result) {
        if (player.trackToken != token) return;
        Track track = player.currentTrack();
        if (kind == 0) {
            if (result instanceof byte[]) {
                byte[] bytes = (byte[]) result;
                if (track != null) player.putCachedBytes(track.trackId, bytes);
                player.playBytes(bytes, true);
            } else if (result instanceof String && !((String) result).isEmpty()) {
                String url = (String) result;
                player.prepareExecutor.execute(() -> {
                    byte[] bytes = url.contains(".m3u8") ? SoundCloudClient.fetchHlsPlaylist(0, url) : SoundCloudClient.fetchBytes(url);
                    org.telegram.messenger.AndroidUtilities.runOnUIThread(() -> {
                        if (player.trackToken != token) return;
                        if (bytes == null) {
                            player.setPlaybackState(4);
                            player.showError("Не удалось загрузить трек");
                            return;
                        }
                        if (track != null) player.putCachedBytes(track.trackId, bytes);
                        player.playBytes(bytes, true);
                    });
                });
            }
            return;
        }
        if (track != null && !track.isYoutube()) {
            player.prepareExecutor.execute(new TrackLoadTask(player, track, token, 1));
            return;
        }
        player.setPlaybackState(4);
        player.showError(result != null ? String.valueOf(result) : "Не удалось воспроизвести трек");
    }
}
