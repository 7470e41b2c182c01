package app.playback;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.regex.Matcher;

import http.HttpResult;
import metadata.TrackMetadata;

import org.json.JSONArray;
import org.json.JSONObject;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.AlertDialog;

/**
 * The import dialog's "import" button (kind 12): a playlist link of the track site brings its
 * tracks, a streaming service's link its titles matched on the site; otherwise each line of the
 * field ("artist – title" or a track link) is searched on the track site, the best match by TitleMatcher is kept, and the
 * found tracks go through UiCallbackTask mode 0 to SearchResultHandler (action 0), which adds the
 * new ones to the library or to the playlist playlistId.
 */
public final class ImportClickListener implements View.OnClickListener {
    public final MusicFragment owner;
    public final EditText input;
    public final TextView status;
    public final String playlistId;
    public final AlertDialog dialog;
    public final int kind;

    public ImportClickListener(MusicFragment owner, EditText input, TextView status, String playlistId,
            AlertDialog dialog, int kind) {
        this.owner = owner;
        this.input = input;
        this.status = status;
        this.playlistId = playlistId;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        String text = input.getText() == null ? "" : input.getText().toString().trim();
        if (text.isEmpty()) {
            status.setText("Вставьте список треков или ссылку");
            return;
        }
        status.setText("Поиск…");
        SearchResultHandler handler = new SearchResultHandler(owner, status, playlistId, dialog, 0);
        owner.executor.execute(() -> {
            String clientId = owner.mediaLoader.resolveClientId(false);
            if (TextUtils.isEmpty(clientId)) {
                AndroidUtilities.runOnUIThread(new SoundCloudResultRunnable(handler, 0));
                return;
            }
            if (text.contains("spotify.com")) {
                importSpotify(clientId, text, handler);
                return;
            }
            if (text.matches("https?://soundcloud\\.com/[^/\\s]+/sets/[^/\\s]+/?")) {
                importPlaylist(clientId, text, handler);
                return;
            }
            ArrayList<Track> found = new ArrayList<>();
            for (String line : text.split("\n")) {
                Track best = bestMatch(clientId, line.trim());
                if (best != null) found.add(best);
            }
            // an empty list is reported as "not found"
            AndroidUtilities.runOnUIThread(new UiCallbackTask(0, handler, found));
        });
    }

    /** A playlist link of the track site: its tracks as the site lists them (empty: "empty or private"). */
    public static void importPlaylist(String clientId, String link, SearchResultHandler handler) {
        String url = Uri.parse("https://api-v2.soundcloud.com/resolve").buildUpon()
                .appendQueryParameter("url", link.replaceAll("/$", ""))
                .appendQueryParameter("client_id", clientId).build().toString();
        HttpResult result = SoundCloudClient.httpGet(url, null, true);
        try {
            if (result.code != 200 || result.body == null) throw new IllegalStateException("HTTP " + result.code);
            JSONArray list = new JSONObject(new String(result.body, StandardCharsets.UTF_8)).getJSONArray("tracks");
            ArrayList<Track> tracks = new ArrayList<>();
            for (int i = 0; i < list.length(); i++) {
                Track t = SoundCloudClient.parseTrack(list.getJSONObject(i));
                if (t.isPlayable()) tracks.add(t);
            }
            AndroidUtilities.runOnUIThread(new UiCallbackTask(2, handler, tracks));
        } catch (Exception e) {
            AndroidUtilities.runOnUIThread(new SoundCloudResultRunnable(handler, 1));
        }
    }

    /**
     * A streaming service's playlist, album or track link: its embed page lists titles and
     * artists, and each is matched on the track site.
     */
    public static void importSpotify(String clientId, String link, SearchResultHandler handler) {
        Matcher m = SoundCloudClient.SPOTIFY_URL_PATTERN.matcher(link);
        if (!m.find()) {
            AndroidUtilities.runOnUIThread(new SpotifyResultRunnable(handler, 0));
            return;
        }
        HttpResult page = SoundCloudClient.httpGet("https://open.spotify.com/embed/" + m.group(1) + "/" + m.group(2), null, false);
        if (page.code != 200 || page.body == null) {
            AndroidUtilities.runOnUIThread(new UiCallbackTask(1, handler, page));
            return;
        }
        Matcher data = SoundCloudClient.NEXT_DATA_PATTERN.matcher(new String(page.body, StandardCharsets.UTF_8));
        if (!data.find()) {
            AndroidUtilities.runOnUIThread(new SpotifyResultRunnable(handler, 1));
            return;
        }
        ArrayList<Track> found = new ArrayList<>();
        try {
            JSONArray list = new JSONObject(data.group(1)).getJSONObject("props").getJSONObject("pageProps")
                    .getJSONObject("state").getJSONObject("data").getJSONObject("entity").getJSONArray("trackList");
            for (int i = 0; i < list.length(); i++) {
                JSONObject item = list.getJSONObject(i);
                Track best = bestMatch(clientId, item.optString("subtitle") + " – " + item.optString("title"));
                if (best != null) found.add(best);
            }
        } catch (Exception e) {
            AndroidUtilities.runOnUIThread(new SpotifyResultRunnable(handler, 2));
            return;
        }
        AndroidUtilities.runOnUIThread(new UiCallbackTask(0, handler, found));
    }

    /** The search result that matches the line best, or null. */
    public static Track bestMatch(String clientId, String line) {
        if (line.isEmpty()) return null;
        String artist = "";
        String title = line;
        if (line.startsWith("http")) {
            // A track link: its last two path parts name the artist and the title.
            java.util.List<String> parts = Uri.parse(line).getPathSegments();
            if (parts.size() >= 2) {
                artist = parts.get(parts.size() - 2).replace('-', ' ');
                title = parts.get(parts.size() - 1).replace('-', ' ');
            }
        } else {
            String[] split = line.split("\\s+[–—-]\\s+", 2);
            if (split.length == 2) {
                artist = split[0];
                title = split[1];
            }
        }
        String url = Uri.parse("https://api-v2.soundcloud.com/search/tracks").buildUpon()
                .appendQueryParameter("q", (artist + " " + title).trim())
                .appendQueryParameter("client_id", clientId)
                .appendQueryParameter("limit", "10").build().toString();
        HttpResult result = SoundCloudClient.httpGet(url, null, true);
        if (result.code != 200 || result.body == null) return null;
        try {
            JSONArray list = new JSONObject(new String(result.body, StandardCharsets.UTF_8)).optJSONArray("collection");
            TrackMetadata wanted = new TrackMetadata(artist, title);
            Track best = null;
            double bestScore = 0;
            for (int i = 0; list != null && i < list.length(); i++) {
                Track t = SoundCloudClient.parseTrack(list.optJSONObject(i));
                double score = TitleMatcher.similarity(wanted, t);
                if (t.isPlayable() && score > bestScore) {
                    best = t;
                    bestScore = score;
                }
            }
            return best;
        } catch (Exception e) {
            return null;
        }
    }
}
