package app.playback;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import http.HttpResult;
import metadata.TrackMetadata;

import org.json.JSONArray;
import org.json.JSONObject;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.AlertDialog;

/**
 * The import dialog's "import" button (kind 12): each line of the field ("artist – title" or a
 * track link) is searched on the track site, the best match by TitleMatcher is kept, and the
 * found tracks go to SearchResultHandler (action 0), which adds the new ones to the library or to
 * the playlist playlistId.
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
            String error = "";
            ArrayList<Track> found = new ArrayList<>();
            String clientId = owner.mediaLoader.resolveClientId(false);
            if (TextUtils.isEmpty(clientId)) {
                error = "SoundCloud недоступен";
            } else {
                for (String line : text.split("\n")) {
                    Track best = bestMatch(clientId, line.trim());
                    if (best != null) found.add(best);
                }
            }
            final String err = error;
            AndroidUtilities.runOnUIThread(() -> handler.handleResults(err, found));
        });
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
