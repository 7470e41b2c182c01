package org.telegram.ui;

import android.net.Uri;
import android.text.TextUtils;

import app.playback.SoundCloudClient;
import app.playback.Track;
import app.playback.YouTubeResolver;
import app.settings.VrgSettings;

import http.HttpResult;

import org.json.JSONArray;
import org.json.JSONObject;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.d20;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * Background work of the music client. Kind 0 searches tracks by a query in the chosen sources
 * ("search_sources": all, sc, yt) and hands the list to the first callback (status texts go to the
 * second); kind 18 resolves the stream URL of a track and hands it to the first callback, or an
 * error text to the second. Kind 14 runs on the main thread itself and hands a server reply on:
 * the error to the first callback given, else the response to the second. Callbacks run on the main thread.
 */
public final class qv0 implements Runnable {

    public static final int SEARCH_LIMIT = 30;

    public final SoundCloudClient client;
    public final String query;
    public final Track track;
    public final d20 first;
    public final d20 second;
    public final int kind;
    public final TLRPC.TL_error error;
    public final TLObject response;

    public qv0(SoundCloudClient client, String query, d20 results, d20 status) {
        this.client = client;
        this.query = query;
        this.track = null;
        this.first = results;
        this.second = status;
        this.kind = 0;
        this.error = null;
        this.response = null;
    }

    public qv0(TLRPC.TL_error error, d20 onError, TLObject response, d20 onResponse, int kind) {
        this.client = null;
        this.query = null;
        this.track = null;
        this.first = onResponse;
        this.second = onError;
        this.kind = kind;
        this.error = error;
        this.response = response;
    }

    public qv0(SoundCloudClient client, Track track, d20 onSuccess, d20 onError, int kind) {
        this.client = client;
        this.query = null;
        this.track = track;
        this.first = onSuccess;
        this.second = onError;
        this.kind = kind;
        this.error = null;
        this.response = null;
    }

    private static void post(d20 callback, Object value) {
        if (callback != null) {
            AndroidUtilities.runOnUIThread(() -> callback.a(value));
        }
    }

    @Override
    public void run() {
        if (kind == 14) {
            if (error != null) {
                if (second != null) {
                    second.a(error);
                }
            } else if (first != null) {
                first.a(response);
            }
            return;
        }
        if (kind == 18) {
            String url = client.resolveStreamUrl(track, false);
            if (TextUtils.isEmpty(url)) {
                post(second, "Не удалось получить ссылку на трек");
            } else {
                post(first, url);
            }
            return;
        }
        String sources = VrgSettings.getPrefs().getString("search_sources", "all");
        ArrayList<Track> found = new ArrayList<>();
        if (!"yt".equals(sources)) {
            found.addAll(searchSoundCloud());
        }
        if (!"sc".equals(sources)) {
            ArrayList<Track> youtube = YouTubeResolver.search(SEARCH_LIMIT, query);
            if (youtube != null) {
                found.addAll(youtube);
            }
        }
        // after a search error an empty list would replace the error text, so it is not handed on
        if (!failed || !found.isEmpty()) {
            post(first, found);
        }
    }

    private boolean failed;

    private void fail(String text) {
        failed = true;
        post(second, text);
    }

    private ArrayList<Track> searchSoundCloud() {
        ArrayList<Track> tracks = new ArrayList<>();
        String clientId = client.resolveClientId(false);
        if (TextUtils.isEmpty(clientId)) {
            fail("SoundCloud недоступен");
            return tracks;
        }
        String url = Uri.parse("https://api-v2.soundcloud.com/search/tracks").buildUpon()
                .appendQueryParameter("q", query)
                .appendQueryParameter("client_id", clientId)
                .appendQueryParameter("limit", String.valueOf(SEARCH_LIMIT))
                .build().toString();
        HttpResult result = SoundCloudClient.httpGet(url, null, true);
        if (result.code != 200 || result.body == null) {
            fail("Ошибка поиска: " + result.code);
            return tracks;
        }
        try {
            JSONArray collection = new JSONObject(new String(result.body, StandardCharsets.UTF_8)).optJSONArray("collection");
            for (int i = 0; collection != null && i < collection.length(); i++) {
                Track t = SoundCloudClient.parseTrack(collection.optJSONObject(i));
                if (!TextUtils.isEmpty(t.trackId)) {
                    tracks.add(t);
                }
            }
        } catch (Exception e) {
            fail("Ошибка поиска");
        }
        return tracks;
    }
}
