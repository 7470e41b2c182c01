/*
 * Talks to SoundCloud over HttpURLConnection. It scrapes a client id from the home page or its
 * scripts, turns API track JSON into Track objects with a preferred transcoding URL, and trades
 * that URL for a stream URL, retrying once with a refreshed id and a refetched track. YouTube
 * tracks go to YouTubeResolver instead. Media bytes come from fetchBytes, which falls back to
 * chunked ranged requests, and from fetchHlsPlaylist, which concatenates playlist segments. One
 * lazily created instance owns three thread pools, an artwork cache and the client id, which is
 * refreshed under a lock.
 */
package app.playback;

import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import java.util.Collections;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;
import org.telegram.messenger.d20;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.qv0;
import boost.CallbackTask;
import http.HttpResult;

public final class SoundCloudClient {
    /**
     * Matches the 32-character alphanumeric id inside the inline apiClient data object of the home
     * page HTML; resolveClientId tries it before fetching any script.
     */
    public static final Pattern API_CLIENT_ID_PATTERN = Pattern.compile("\"apiClient\"\\s*,\\s*\"data\"\\s*:\\s*\\{\\s*\"id\"\\s*:\\s*\"([A-Za-z0-9]{32})\"");
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * client.
     */
    public static volatile SoundCloudClient instance;
    /**
     * Artwork bitmaps keyed by URL; loadBitmap checks it before queuing any background load, and
     * getCachedBitmap reads it without loading.
     */
    public final BitmapLruCache imageCache;
    /**
     * Three threads used by loadBitmap, separate from downloadExecutor so artwork loads do not
     * queue behind downloads.
     */
    public final ExecutorService imageExecutor;
    /**
     * Direct URL from the most recent YouTube resolution in resolveStreamUrl, empty when the
     * resolver supplied none.
     */
    public volatile String lastStreamUrl;

    /**
     * Fallback matcher run over downloaded script text: client_id followed by ':' or '=', an
     * optional quote and 32 alphanumerics, with the word boundary rejecting a longer token.
     */
    public static final Pattern CLIENT_ID_PATTERN = Pattern.compile("client_id\\s*[:=]\\s*[\"']?([A-Za-z0-9]{32})\\b");
    /**
     * Captures the src of each .js asset script on the a-v2 asset host; resolveClientId collects
     * these when the inline id is absent.
     */
    public static final Pattern SCRIPT_SRC_PATTERN = Pattern.compile("<script[^>]+src=\"(https://a-v2\\.sndcdn\\.com/assets/[^\"]+\\.js)\"");
    /**
     * Captures the kind (playlist, album or track) and the id from a Spotify open link, allowing
     * an optional intl- locale segment.
     */
    public static final Pattern SPOTIFY_URL_PATTERN = Pattern.compile("open\\.spotify\\.com/(?:intl-[a-z-]+/)?(playlist|album|track)/([A-Za-z0-9]+)");
    /**
     * Captures the body of the script tag with id __NEXT_DATA__; DOTALL lets it span lines and the
     * lazy group stops at the first closing tag.
     */
    public static final Pattern NEXT_DATA_PATTERN = Pattern.compile("<script[^>]*id=\"__NEXT_DATA__\"[^>]*>(.*?)</script>", Pattern.DOTALL);

    /**
     * Four threads shared by loadImage and by stream resolution for non-YouTube tracks.
     */
    public final ExecutorService downloadExecutor;
    /**
     * Two threads that resolveStreamAsync uses for YouTube tracks.
     */
    public final ExecutorService priorityExecutor;
    /**
     * Cached client id; empty means unknown, which makes the next resolveClientId call scrape
     * again.
     */
    public volatile String clientId = "";
    /**
     * Held for the whole scrape, network requests included, so concurrent callers wait and then
     * reuse one result.
     */
    public final Object clientIdLock = new Object();

    public SoundCloudClient() {
        this.downloadExecutor = Executors.newFixedThreadPool(4);
        this.imageExecutor = Executors.newFixedThreadPool(3);
        this.imageCache = new BitmapLruCache(160, 0);
        Collections.synchronizedSet(new HashSet<>());
        this.priorityExecutor = Executors.newFixedThreadPool(2);
        this.lastStreamUrl = "";
    }

    /**
     * Downloads a whole resource into memory, returning null on failure. A URL with headers cached
     * in YouTubeResolver.headerCache is fetched with those headers and an open-ended Range, and
     * any non-2xx reply falls back to fetchRanged; every other URL goes through httpGet, and only
     * a 2xx body is returned.
     */
    public static byte[] fetchBytes(String url) {
        Map headers = null;
        if (url == null) {
            boolean initialized = YouTubeResolver.initialized;
        } else {
            headers = (Map) YouTubeResolver.headerCache.get(url);
        }
        if (headers != null) {
            HttpURLConnection conn = null;
            byte[] ranged;
            try {
                conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setConnectTimeout(15000);
                conn.setReadTimeout(30000);
                conn.setInstanceFollowRedirects(true);
                for (Map.Entry entry : (Set<Map.Entry>) headers.entrySet()) {
                    // Range from the cached set is replaced by the one set below, and
                    // Accept-Encoding is left to the connection.
                    if (!"Range".equalsIgnoreCase((String) entry.getKey()) && !"Accept-Encoding".equalsIgnoreCase((String) entry.getKey())) {
                        conn.setRequestProperty((String) entry.getKey(), (String) entry.getValue());
                    }
                }
                // bytes=0- asks for the whole body as a range request; a server that refuses it is
                // retried chunk by chunk.
                conn.setRequestProperty("Range", "bytes=0-");
                int responseCode = conn.getResponseCode();
                if (responseCode >= 200 && responseCode < 300) {
                    InputStream in = conn.getInputStream();
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buf = new byte[16384];
                    while (true) {
                        int read = in.read(buf);
                        if (read < 0) {
                            break;
                        }
                        out.write(buf, 0, read);
                    }
                    in.close();
                    conn.disconnect();
                    return out.toByteArray();
                }
                ranged = fetchRanged(url, headers);
            } catch (Throwable th) {
                if (conn != null) {
                    conn.disconnect();
                }
                return null;
            }
            conn.disconnect();
            return ranged;
        }
        HttpResult hr = httpGet(url, null, false);
        if (hr.code >= 200 && hr.code < 300) {
            return hr.body;
        }
        return null;
    }

    /**
     * Downloads in 1 MiB chunks, first with a range query parameter and then with a Range header;
     * the first attempt that yields more than 102400 bytes wins, otherwise null. Example with a
     * known total of 2,500,000 bytes: requests cover 0-1048575, 1048576-2097151 and
     * 2097152-3145727, the last returns 402,848 bytes, offset reaches 2,500,000 and the loop ends.
     */
    public static byte[] fetchRanged(String url, Map headers) {
        int[] chunkSizes = {1048576};
        // The range is first passed as a query parameter, then as a Range header
        boolean[] useQueryRange = {true, false};
        for (int attempt = 0; attempt < 2; attempt++) {
            boolean overQuery = useQueryRange[attempt];
            int chunkSize = chunkSizes[0];
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            long offset = 0;
            long total = -1;
            byte[] data = null;
            try {
                while (true) {
                    // Keeps requesting while the total is unknown or not yet reached.
                    if (total < 0 || offset < total) {
                        long endByte = (offset + ((long) chunkSize)) - 1;
                        String requestUrl = url;
                        if (overQuery) {
                            StringBuilder sb = new StringBuilder();
                            sb.append(url);
                            sb.append(url.contains("?") ? "&" : "?");
                            sb.append("range=");
                            sb.append(offset);
                            sb.append("-");
                            sb.append(endByte);
                            requestUrl = sb.toString();
                        }
                        HttpURLConnection conn = (HttpURLConnection) new URL(requestUrl).openConnection();
                        conn.setConnectTimeout(15000);
                        conn.setReadTimeout(30000);
                        conn.setInstanceFollowRedirects(true);
                        if (headers != null) {
                            for (Map.Entry entry : (Set<Map.Entry>) headers.entrySet()) {
                                String key = (String) entry.getKey();
                                if (!"Range".equalsIgnoreCase(key) && !"Accept-Encoding".equalsIgnoreCase(key)) {
                                    conn.setRequestProperty(key, (String) entry.getValue());
                                }
                            }
                        }
                        if (!overQuery) {
                            conn.setRequestProperty("Range", "bytes=" + offset + "-" + endByte);
                        }
                        int code = conn.getResponseCode();
                        // Any other status abandons the attempt, and the break also skips the copy
                        // below, so chunks already read are discarded.
                        if (code != 200 && code != 206) {
                            conn.disconnect();
                            break;
                        }
                        String contentRange = conn.getHeaderField("Content-Range");
                        InputStream in = conn.getInputStream();
                        byte[] buf = new byte[16384];
                        long totalRead = 0;
                        try {
                            while (true) {
                                int read = in.read(buf);
                                if (read < 0) {
                                    break;
                                }
                                out.write(buf, 0, read);
                                totalRead += (long) read;
                            }
                        } finally {
                            in.close();
                            conn.disconnect();
                        }
                        // With a Range header, a 200 means the server ignored the range and sent
                        // the whole body, which is taken as the result at once.
                        if (code == 200 && !overQuery) {
                            data = out.toByteArray();
                            break;
                        }
                        if (contentRange != null && contentRange.contains("/")) {
                            total = -1;
                            try {
                                // The total is the number after the last '/', as in bytes
                                // 0-1048575/2500000; a '*' or unparsable value leaves -1.
                                total = Long.parseLong(contentRange.substring(contentRange.lastIndexOf(47) + 1).trim());
                            } catch (Throwable th) {
                            }
                        }
                        if (total < 0) {
                            // Without a usable Content-Range, the clen query parameter of the
                            // original URL supplies the length.
                            String clen = Uri.parse(url).getQueryParameter("clen");
                            if (clen != null) {
                                try {
                                    total = Long.parseLong(clen);
                                } catch (Throwable th2) {
                                }
                            }
                        }
                        if (totalRead > 0) {
                            offset += totalRead;
                            // Another chunk is requested when the length is known, or when it is
                            // unknown but this chunk came back full; an empty reply, or a short
                            // chunk of unknown length, ends the download.
                            if (total >= 0 || totalRead >= ((long) chunkSize)) {
                                continue;
                            }
                        }
                    }
                    if (out.size() > 0) {
                        data = out.toByteArray();
                    }
                    break;
                }
            } catch (Throwable th3) {
                // A failed request ends this attempt
            }
            // Results of 102400 bytes or less are rejected and the other mode is tried.
            if (data != null && data.length > 102400) {
                return data;
            }
        }
        return null;
    }

    /**
     * Downloads an HLS stream as one byte array. A master playlist is followed to its first
     * variant; a media playlist has its optional EXT-X-MAP init segment and then every segment
     * fetched through fetchBytes and concatenated in order. depth counts nested playlists and
     * anything past 2 gives null, as do an empty segment list, any failed fetch or any exception.
     */
    public static byte[] fetchHlsPlaylist(int depth, String playlistUrl) {
        if (depth > 2) {
            return null;
        }
        HttpResult hr = httpGet(playlistUrl, null, false);
        if (hr.code < 200 || hr.code >= 300 || hr.body == null) {
            return null;
        }
        String content = new String(hr.body, StandardCharsets.UTF_8);
        String[] lines = content.split("\\r?\\n");
        try {
            URL base = new URL(playlistUrl);
            // A playlist is treated as a master if any line carries EXT-X-STREAM-INF.
            boolean isMaster = content.contains("#EXT-X-STREAM-INF");
            ArrayList<String> segments = new ArrayList<>();
            String initMap = null;
            boolean nextIsVariant = false;
            for (String rawLine : lines) {
                String line = rawLine.trim();
                if (!line.isEmpty()) {
                    if (line.startsWith("#EXT-X-MAP:")) {
                        int uriIdx = line.indexOf("URI=\"");
                        if (uriIdx >= 0) {
                            int startIdx = uriIdx + 5;
                            // Finds the closing double quote after URI=", and the URI is the text
                            // between them.
                            int endIdx = line.indexOf(34, startIdx);
                            if (endIdx > uriIdx) {
                                initMap = line.substring(startIdx, endIdx);
                            }
                        }
                    } else if (line.startsWith("#EXT-X-STREAM-INF")) {
                        nextIsVariant = true;
                    } else if (line.startsWith("#")) {
                        // Other tags and comment lines are ignored in both kinds of playlist.
                        continue;
                    } else if (isMaster) {
                        if (nextIsVariant) {
                            // Only the first URI after a STREAM-INF tag is followed; relative URIs
                            // resolve against this playlist's URL.
                            return fetchHlsPlaylist(depth + 1, new URL(base, line).toString());
                        }
                    } else {
                        segments.add(line);
                    }
                }
            }
            if (segments.isEmpty()) {
                return null;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            if (initMap != null) {
                byte[] initData = fetchBytes(new URL(base, initMap).toString());
                if (initData == null) {
                    return null;
                }
                out.write(initData);
            }
            // Segments are fetched one at a time, and a single failure discards everything
            // gathered.
            for (String segment : segments) {
                byte[] segData = fetchBytes(new URL(base, segment).toString());
                if (segData == null) {
                    return null;
                }
                out.write(segData);
            }
            return out.toByteArray();
        } catch (Throwable th) {
            return null;
        }
    }

    public static SoundCloudClient getInstance() {
        if (instance == null) {
            synchronized (SoundCloudClient.class) {
                if (instance == null) {
                    instance = new SoundCloudClient();
                }
            }
        }
        return instance;
    }

    /**
     * Never throws: on failure code and body keep whatever a new HttpResult holds. For 2xx and 3xx
     * the body comes from the input stream, otherwise from the error stream, so callers also
     * receive error pages and must check the code. A desktop browser User-Agent is sent unless one
     * is given, and wantJson adds an Accept header for JSON.
     */
    public static HttpResult httpGet(String url, String userAgent, boolean wantJson) {
        InputStream in;
        HttpResult result = new HttpResult();
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(12000);
            conn.setReadTimeout(15000);
            conn.setInstanceFollowRedirects(true);
            conn.setRequestProperty("User-Agent", userAgent == null ? "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/130.0.0.0 Safari/537.36" : userAgent);
            if (wantJson) {
                conn.setRequestProperty("Accept", "application/json");
            }
            result.code = conn.getResponseCode();
            if (result.code >= 200 && result.code < 400) {
                in = conn.getInputStream();
            } else {
                in = conn.getErrorStream();
            }
            if (in != null) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                while (true) {
                    int read = in.read(buf);
                    if (read < 0) {
                        break;
                    }
                    out.write(buf, 0, read);
                }
                result.body = out.toByteArray();
                in.close();
            }
        } catch (Throwable th) {
            if (th.getMessage() != null) {
                th.getMessage();
            }
        } finally {
            // Disconnects on every path, success or failure.
            if (conn != null) {
                conn.disconnect();
            }
        }
        return result;
    }

    /**
     * Builds a Track from API track JSON and never returns null: a null object, a kind other than
     * track, a BLOCK or SNIP policy or a missing or non-positive id gives an empty Track with none
     * of the fields below set.
     */
    public static Track parseTrack(JSONObject obj) {
        String streamUrl;
        Track t = new Track();
        if (obj == null) {
            return t;
        }
        if (!"track".equals(obj.optString("kind", ""))) {
            return t;
        }
        String policy = obj.optString("policy", "");
        if ("BLOCK".equals(policy) || "SNIP".equals(policy)) {
            return t;
        }
        long id = obj.optLong("id", 0L);
        if (id <= 0) {
            return t;
        }
        t.trackId = String.valueOf(id);
        t.title = obj.optString("title", "");
        JSONObject user = obj.optJSONObject("user");
        JSONObject pub = obj.optJSONObject("publisher_metadata");
        String artist = pub != null ? pub.optString("artist", "") : "";
        // The literal string "null" counts as empty, since optString returns it for JSON null
        // values.
        if (!TextUtils.isEmpty(artist) && !"null".equals(artist)) {
            t.artist = artist;
        } else if (user != null) {
            t.artist = user.optString("username", "");
        }
        // full_duration is preferred; duration is used when it is missing or not positive.
        long dur = obj.optLong("full_duration", 0);
        if (dur <= 0) {
            dur = obj.optLong("duration", 0);
        }
        t.durationMs = dur;
        String art = obj.optString("artwork_url", "");
        if (TextUtils.isEmpty(art) || "null".equals(art)) {
            art = user != null ? user.optString("avatar_url", "") : "";
        }
        if (!TextUtils.isEmpty(art)) {
            // Swaps the -large. size token in the artwork URL for -t500x500., leaving URLs without
            // it unchanged.
            art = art.replace("-large.", "-t500x500.");
        }
        t.artworkUrl = art;
        t.permalinkUrl = obj.optString("permalink_url", "");
        JSONObject media = obj.optJSONObject("media");
        JSONArray transcodings = media != null ? media.optJSONArray("transcodings") : null;
        String bestTranscodingUrl = "";
        if (transcodings != null) {
            // Lower rank is preferred: progressive mp3, hls mp3, hls aac 160, other hls aac, hls ogg
            int bestRank = Integer.MAX_VALUE;
            for (int i = 0; i < transcodings.length(); i++) {
                JSONObject tr = transcodings.optJSONObject(i);
                // Snipped transcodings are never chosen.
                if (tr != null && !tr.optBoolean("snipped", false)) {
                    String trUrl = tr.optString("url", "");
                    JSONObject fmt = tr.optJSONObject("format");
                    if (!TextUtils.isEmpty(trUrl) && fmt != null) {
                        String protocol = fmt.optString("protocol", "");
                        // Parameters after ';', such as codecs, are dropped before the MIME type
                        // is compared.
                        String mime = fmt.optString("mime_type", "").split(";")[0].trim();
                        String quality = tr.optString("preset", "");
                        int rank = -1;
                        if ("audio/mpeg".equals(mime)) {
                            if ("progressive".equals(protocol)) {
                                rank = 0;
                            } else if ("hls".equals(protocol)) {
                                rank = 1;
                            }
                        } else if ("hls".equals(protocol)) {
                            if ("audio/mp4".equals(mime)) {
                                rank = quality.contains("160") ? 2 : 3;
                            } else if ("audio/ogg".equals(mime)) {
                                rank = 4;
                            }
                        }
                        // Only a strictly lower rank replaces the choice, so among equal ranks the
                        // first listed wins; e.g. an hls aac entry with a 160 preset (rank 2)
                        // followed by progressive mpeg (rank 0) picks the mpeg one. Unknown
                        // combinations keep rank -1 and are never picked.
                        if (rank >= 0 && rank < bestRank) {
                            bestRank = rank;
                            bestTranscodingUrl = trUrl;
                        }
                    }
                }
            }
        }
        if (!TextUtils.isEmpty(bestTranscodingUrl)) {
            // When present, track_authorization is appended to the chosen URL as a query
            // parameter.
            String trackAuth = obj.optString("track_authorization", "");
            if (!TextUtils.isEmpty(trackAuth) && !"null".equals(trackAuth)) {
                Uri u = Uri.parse(bestTranscodingUrl);
                android.net.Uri.Builder b = u.buildUpon();
                b.appendQueryParameter("track_authorization", trackAuth);
                streamUrl = b.build().toString();
            } else {
                streamUrl = bestTranscodingUrl;
            }
        } else {
            streamUrl = "";
        }
        t.streamApiUrl = streamUrl;
        return t;
    }

    /**
     * Returns the cached client id or scrapes a new one, giving "" when none is found.
     * forceRefresh clears the cache first, so a failed refresh leaves it empty and the next call
     * scrapes again. The inline apiClient id is tried first, then the page's asset scripts.
     */
    public final String resolveClientId(boolean forceRefresh) {
        String str;
        synchronized (this.clientIdLock) {
            if (forceRefresh || TextUtils.isEmpty(this.clientId)) {
                if (forceRefresh) {
                    this.clientId = "";
                }
                HttpResult pageRes = httpGet("https://soundcloud.com/", null, false);
                if (pageRes.body == null) {
                    return "";
                }
                String html = new String(pageRes.body, StandardCharsets.UTF_8);
                Matcher m1 = API_CLIENT_ID_PATTERN.matcher(html);
                if (m1.find()) {
                    this.clientId = m1.group(1);
                    return this.clientId;
                }
                // Otherwise search the page's scripts, the last ones first
                ArrayList<String> scripts = new ArrayList<>();
                Matcher sm = SCRIPT_SRC_PATTERN.matcher(html);
                while (sm.find()) {
                    // Inserting at index 0 reverses page order, so the last script tag is searched
                    // first.
                    scripts.add(0, sm.group(1));
                }
                // At most 10 scripts are downloaded; e.g. with 14 found, only the last 10 in page
                // order are tried.
                int n = Math.min(scripts.size(), 10);
                for (int i = 0; i < n; i++) {
                    HttpResult sr = httpGet(scripts.get(i), null, false);
                    if (sr.body != null) {
                        Matcher cm = CLIENT_ID_PATTERN.matcher(new String(sr.body, StandardCharsets.UTF_8));
                        if (cm.find()) {
                            this.clientId = cm.group(1);
                            return this.clientId;
                        }
                    }
                }
                return "";
            }
            str = this.clientId;
        }
        return str;
    }

    /**
     * A cache hit calls back synchronously on the calling thread, while a miss queues an
     * ArtLoaderTask on imageExecutor. An empty URL returns without ever calling back.
     */
    public final void loadBitmap(String url, d20 callback) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Bitmap cached = (Bitmap) this.imageCache.get(url);
        if (cached != null) {
            callback.a(cached);
        } else {
            this.imageExecutor.execute(new ArtLoaderTask(this, url, callback));
        }
    }

    /**
     * URLs with the yt: prefix are not fetched here but wrapped in a CallbackTask with mode 4.
     * Other non-empty URLs queue an ArtLoaderTask on downloadExecutor, built with the callback
     * before the URL. Null or empty URLs are ignored.
     */
    public final void loadImage(String url, d20 callback) {
        if (url != null && url.startsWith("yt:")) {
            AndroidUtilities.g3(new CallbackTask(callback, 4));
        } else if (!TextUtils.isEmpty(url)) {
            this.downloadExecutor.execute(new ArtLoaderTask(this, callback, url));
        }
    }

    public final Bitmap getCachedBitmap(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        return (Bitmap) this.imageCache.get(url);
    }

    /**
     * An unplayable track sends a StatusMessage carrying onError without using any pool. Playable
     * tracks resolve in the background, YouTube tracks on priorityExecutor so they do not wait
     * behind downloadExecutor work.
     */
    public final void resolveStreamAsync(Track track, d20 onSuccess, d20 onError) {
        if (!track.isPlayable()) {
            AndroidUtilities.g3(new StatusMessage(1, "\u0422\u0440\u0435\u043a \u043d\u0435\u043b\u044c\u0437\u044f \u0432\u043e\u0441\u043f\u0440\u043e\u0438\u0437\u0432\u0435\u0441\u0442\u0438", onError));
        } else {
            (track.isYoutube() ? this.priorityExecutor : this.downloadExecutor).execute(new qv0(this, track, onSuccess, onError, 18));
        }
    }

    /**
     * Returns a direct stream URL, or "" on failure. YouTube tracks go to
     * YouTubeResolver.resolveCached, whose urlHolder value is kept in lastStreamUrl. Other tracks
     * get two tries against their stream API URL, the first with the cached client id and the
     * second with a freshly scraped one.
     */
    public final String resolveStreamUrl(Track track, boolean forceRefresh) {
        if (track == null || !track.isPlayable()) {
            return "";
        }
        if (track.isYoutube()) {
            String[] urlHolder = new String[1];
            String result = YouTubeResolver.resolveCached(track.trackId, urlHolder, forceRefresh);
            String str2 = urlHolder[0];
            if (str2 == null) {
                str2 = "";
            }
            this.lastStreamUrl = str2;
            return result != null ? result : "";
        }
        String streamApi = track.streamApiUrl;
        for (int attempt = 0; attempt < 2; attempt++) {
            String cid = resolveClientId(attempt > 0);
            if (TextUtils.isEmpty(cid)) {
                return "";
            }
            Uri u = Uri.parse(streamApi);
            android.net.Uri.Builder b = u.buildUpon();
            b.appendQueryParameter("client_id", cid);
            HttpResult hr = httpGet(b.build().toString(), null, true);
            // A 200 JSON reply with a non-empty url field gives the stream URL; anything else
            // falls through to the retry.
            if (hr.code == 200 && hr.body != null) {
                try {
                    JSONObject obj = new JSONObject(new String(hr.body, StandardCharsets.UTF_8));
                    String stream = obj.optString("url", "");
                    if (!TextUtils.isEmpty(stream)) {
                        return stream;
                    }
                } catch (Throwable th) {
                }
            }
            if (attempt == 0) {
                // Refetch the track to get a fresh stream API URL before the second attempt
                String newCid = resolveClientId(hr.code == 401 || hr.code == 403);
                if (!TextUtils.isEmpty(newCid)) {
                    String trackUrl = "https://api-v2.soundcloud.com/tracks/" + track.trackId + "?client_id=" + newCid;
                    HttpResult tr = httpGet(trackUrl, null, true);
                    if (tr.code == 200 && tr.body != null) {
                        try {
                            JSONObject tobj = new JSONObject(new String(tr.body, StandardCharsets.UTF_8));
                            Track refreshed = parseTrack(tobj);
                            // The stream API URL is replaced only if the refetched track parses as
                            // playable; otherwise the second try reuses the old one.
                            if (refreshed.isPlayable()) {
                                streamApi = refreshed.streamApiUrl;
                            }
                        } catch (Throwable th2) {
                        }
                    }
                }
            }
        }
        return "";
    }
}
