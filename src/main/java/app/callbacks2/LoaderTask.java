package app.callbacks2;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.d20;

import app.playback.SoundCloudClient;
import app.playback.Track;

import http.HttpResult;

/**
 * Loads text for a track on the client's executor. Kind 7 asks the lyrics service (its address
 * is the system property vrg.lyrics.url; the files name none) for "artist title" and hands the
 * body, or null, to the callback on the UI thread.
 */
public final class LoaderTask implements Runnable {
    public final SoundCloudClient client;
    public final Track track;
    public final Object callback;
    public final int kind;

    public LoaderTask(SoundCloudClient client, Track track, Object callback, int kind) {
        this.client = client;
        this.track = track;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != 7) {
            return;
        }
        String text = null;
        String base = System.getProperty("vrg.lyrics.url");
        if (base != null && !base.isEmpty()) {
            String query = URLEncoder.encode((track.artist + " " + track.title).trim(), StandardCharsets.UTF_8);
            HttpResult result = SoundCloudClient.httpGet(base + query, null, false);
            if (result != null && result.code == 200 && result.body != null) {
                text = new String(result.body, StandardCharsets.UTF_8);
            }
        }
        final String lyrics = text;
        if (callback instanceof d20) {
            AndroidUtilities.runOnUIThread(() -> ((d20) callback).a(lyrics));
        }
    }
}
