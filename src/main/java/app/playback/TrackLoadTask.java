/*
 * Fetches audio bytes for a track and hands the result to a new TrackDeliverTask passed to
 * AndroidUtilities.g3. Mode 0 reads the local cache and always delivers with mode 1, so a null
 * result can fall back to streaming. Any other mode searches for alternate uploads of the same
 * song and delivers with mode 0, where null means failure. requestId is compared with
 * player.trackToken so that work for a track the user has already left is dropped.
 */
package app.playback;

import java.util.ArrayList;
import java.util.Map;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.FileLog;

// load tasks
public final class TrackLoadTask implements Runnable {
    /**
     * Selects the branch in run: 0 is the cache lookup, any other value is the alternate-source
     * search.
     */
    public final int mode;
    public final MusicPlayer player;
    public final Track track;
    /**
     * Snapshot of player.trackToken taken when the load began; it stays equal only while the same
     * request is current.
     */
    public final int requestId;
    public TrackLoadTask(MusicPlayer player, Track track, int requestId, int mode) {
        this.mode = mode;
        this.player = player;
        this.track = track;
        this.requestId = requestId;
    }
    @Override public final void run() {
        switch (mode) {
            case 0: {
                MusicPlayer player = this.player;
                Track track = this.track;
                int requestId = this.requestId;
                // Null when no cached copy exists; the mode-1 delivery then picks streaming
                // instead.
                byte[] data = MusicPlayer.loadCachedAudio(track.trackId);
                AndroidUtilities.g3(new TrackDeliverTask(player, requestId, data, track, 1));
                break;
            }
            default: {
                MusicPlayer player = this.player;
                Track track = this.track;
                int requestId = this.requestId;
                byte[] data = null;
                try {
                    // перебираем до трёх кандидатов; берём первый с достаточно большим файлом
                    ArrayList<Track> candidates = YouTubeResolver.search(8, (track.artist + " " + TitleMatcher.normalizeTitle(track.title)).trim());
                    int attempts = 0;
                    for (Track alt : candidates) {
                        // Checked before every candidate so the loop returns without delivering
                        // anything once another track has been requested, instead of finishing
                        // slow downloads for a stale request.
                        if (requestId != player.trackToken) {
                            return;
                        }
                        // Skips the upload the original track itself came from.
                        if (alt.trackId.equals(track.trackId)) {
                            continue;
                        }
                        // Rejects candidates whose length differs by more than 20 s; if either
                        // duration is unknown (0 or less) the check is skipped.
                        if (track.durationMs > 0 && alt.durationMs > 0 && Math.abs(track.durationMs - alt.durationMs) > 20000) {
                            continue;
                        }
                        // Post-increment: only candidates that pass the filters are counted, so at
                        // most three (attempts 0, 1, 2) are resolved and the fourth breaks the
                        // loop.
                        if (attempts++ >= 3) {
                            break;
                        }
                        String[] headersOut = new String[1];
                        String url = YouTubeResolver.resolveCached(alt.trackId, headersOut, false);
                        if (url != null) {
                            // Headers are looked up in YouTubeResolver.headerCache by the resolved
                            // URL, not taken from headersOut.
                            byte[] fetched = SoundCloudClient.fetchRanged(url, (Map<String, String>) YouTubeResolver.headerCache.get(url));
                            if (fetched != null) {
                                // A size floor rejects short responses. A 200000 ms track needs
                                // 200 × 5000 = 1,000,000 bytes. With an unknown duration, 60 s
                                // gives 300,000 bytes, so the 307,200-byte floor applies instead.
                                long minExpected = Math.max(300 * 1024, (track.durationMs > 0 ? track.durationMs / 1000 : 60) * 5000);
                                if (fetched.length >= minExpected) {
                                    data = fetched;
                                    break;
                                }
                            }
                        }
                    }
                } catch (Throwable t) {
                    // Any exception during search or download ends the loop and is delivered as a
                    // null result.
                    FileLog.g(t);
                    data = null;
                }
                // Delivered even when data is null so that the mode-0 delivery can report the
                // failure.
                AndroidUtilities.g3(new TrackDeliverTask(player, requestId, data, track, 0));
                break;
            }
        }
    }
}
