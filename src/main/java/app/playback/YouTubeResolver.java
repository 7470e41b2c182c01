/*
 * Finds YouTube tracks and turns a "yt:<id>" track key into a playable audio stream URL by running
 * yt-dlp through the youtubedl-android library. initYoutubeDl must succeed before any yt-dlp call,
 * and search and resolveStream call it themselves. Every yt-dlp execute is serialized on execLock.
 * resolveStream tries several YouTube player clients in turn, checks the chosen URL over HTTP, and
 * records its headers, its HLS status and the winning client in shared static state. resolveCached
 * puts a three-hour cache in front of it and lets foreground resolves preempt background ones by
 * killing the process tagged "vrg-bg".
 */
package app.playback;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.yausername.youtubedl_android.YoutubeDL;
import com.yausername.youtubedl_android.YoutubeDLRequest;
import com.yausername.youtubedl_android.YoutubeDLResponse;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.telegram.messenger.AppContextHolder;
import org.telegram.messenger.FileLog;

import app.settings.VrgSettings;

// поиск и получение аудио-ссылок YouTube через yt-dlp.

public abstract class YouTubeResolver {

    /**
     * Set once yt-dlp has initialized; after that, initYoutubeDl returns true at once.
     */
    public static boolean initialized;

    /**
     * Sticky failure flag: once set, initYoutubeDl returns false for the rest of the process
     * without retrying.
     */
    public static boolean initFailed;

    /**
     * Limits the update check to the first successful init in this process.
     */
    public static boolean updateChecked;

    /**
     * Every yt-dlp execute in this class and the update run hold this lock. Only one of them runs
     * at a time, and no resolve or search overlaps an update.
     */
    public static final Object execLock = new Object();

    /**
     * Deletes the children depth-first before the directory itself, because File.delete fails on a
     * non-empty directory. A null or missing path does nothing.
     */
    public static void deleteRecursive(java.io.File dir) {

        if (dir == null || !dir.exists()) return;

        java.io.File[] kids = dir.listFiles();

        // listFiles returns null for a plain file or on an I/O error; then only the delete below
        // runs.
        if (kids != null) for (java.io.File k : kids) deleteRecursive(k);

        dir.delete();

    }

    /**
     * Synchronized so concurrent callers never initialize twice. Returns whether yt-dlp can be
     * used.
     */
    public static synchronized boolean initYoutubeDl() {

        if (initialized) return true;

        if (initFailed) return false;

        // Below API 24, yt-dlp is treated as unsupported and the failure is made permanent.
        if (Build.VERSION.SDK_INT < 24) {

            initFailed = true;

            return false;

        }

        try {

            Context ctx = AppContextHolder.appContext;

            // A one-time reset guarded by a preference. It wipes the extracted yt-dlp directory
            // and zeroes the last-update time, which forces the update branch below to run after
            // init.
            if (!VrgSettings.getPrefs().getBoolean("yt_dlp_reset_v2", false)) {

                try {

                    deleteRecursive(new File(ctx.getNoBackupFilesDir(), "youtubedl-android/yt-dlp"));

                } catch (Throwable ignored) {

                }

                VrgSettings.getPrefs().edit().putBoolean("yt_dlp_reset_v2", true).putLong("yt_dlp_last_update", 0).apply();

            }

            long t0 = System.currentTimeMillis();

            YoutubeDL.getInstance().init(ctx);

            initialized = true;

            if (!updateChecked) {

                updateChecked = true;

                long last = VrgSettings.getPrefs().getLong("yt_dlp_last_update", 0);

                boolean useExe = VrgSettings.getPrefs().getBoolean("yt_dlp_updated_v2", false);

                // Updates when no successful update has been recorded or the last one is more than
                // 604800000 ms (seven days) old. For example, an update eight days ago gives
                // 691200000 > 604800000, so it updates.
                if (!useExe || System.currentTimeMillis() - last > 604800_000L) {

                    // Holding execLock stops resolves and searches from running yt-dlp while its
                    // binary is being updated.
                    synchronized (execLock) {

                        try {

                            // Clears the library's own preferences once, guarded by a separate
                            // flag.
                            if (!VrgSettings.getPrefs().getBoolean("yt_dlp_force_v2", false)) {

                                ctx.getSharedPreferences("youtubedl-android", Context.MODE_PRIVATE).edit().clear().apply();

                                VrgSettings.getPrefs().edit().putBoolean("yt_dlp_force_v2", true).apply();

                            }

                            long tU = System.currentTimeMillis();

                            YoutubeDL.getInstance().updateYoutubeDL(ctx, YoutubeDL.UpdateChannel._STABLE);


                            try {

                                // Runs yt-dlp --version as a smoke test. Its output is ignored and
                                // a failure is only logged, so the update is still recorded.
                                YoutubeDL.getInstance().execute(new YoutubeDLRequest("--version"));

                            } catch (Throwable ev) {

                                android.util.Log.e("VRGYT", "version check failed", ev);

                            }

                            // Stamped only when updateYoutubeDL returns without throwing. A failed
                            // update keeps the old timestamp, so the check runs again in the next
                            // process.
                            VrgSettings.getPrefs().edit().putLong("yt_dlp_last_update", System.currentTimeMillis()).putBoolean("yt_dlp_updated_v2", true).apply();

                        } catch (Throwable t) {

                            android.util.Log.e("VRGYT", "yt-dlp update failed", t);

                        }

                    }

                }

            }

            // A failed update does not fail init; init still reports success.
            return true;

        } catch (Throwable t) {

            android.util.Log.e("VRGYT", "init failed", t);

            FileLog.logError(t);

            // Any exception during init sets initFailed, so no later call retries.
            initFailed = true;

            return false;

        }

    }

    /**
     * Maps raw yt-dlp error text to a message for the user by case-insensitive substring checks.
     * Sign-in or bot hints give a login prompt, or a bot-protection note if cookies are already
     * present. "unavailable", "private" or "removed" give a not-available message. Any other text
     * is shown with a prefix, and null gives a generic message.
     */
    public static String describeError(String raw) {

        if (raw == null) return "YouTube: не удалось получить данные";

        String low = raw.toLowerCase();

        if (low.contains("sign in") || low.contains("not a bot") || low.contains("--cookies") || low.contains("authentication")) {

            if (hasCookies()) return "YouTube не отдаёт этот трек приложению (защита от ботов), хотя вход выполнен. Попробуй другой трек.";

            return "Для этого трека YouTube требует вход в аккаунт. Войди в Google в настройках (раздел «Плеер»).";

        }

        if (low.contains("unavailable") || low.contains("private") || low.contains("removed")) {

            return "Видео недоступно на YouTube";

        }

        String s = raw.trim();

        // Keeps only the tail: a 200-character message becomes substring(60), its last 140
        // characters.
        if (s.length() > 140) s = s.substring(s.length() - 140);

        return "YouTube: " + s;

    }

    /**
     * Cookies count as present only when the cookie file exists and is longer than 100 bytes, so
     * an empty or near-empty file is treated as absent.
     */
    public static boolean hasCookies() {

        java.io.File f = new java.io.File(AppContextHolder.getFilesDir(), "vrg_youtube_cookies.txt");

        return f.exists() && f.length() > 100;

    }

    /**
     * Parses yt-dlp --dump-json output, one JSON object per line. Lines not starting with '{' and
     * lines that fail to parse are skipped. Null input yields an empty list.
     */
    public static java.util.ArrayList<Track> parseSearchResults(String out, double maxSeconds) {

        java.util.ArrayList<Track> list = new java.util.ArrayList<>();

        if (out == null) return list;

        for (String ln : out.split("\n")) {

            ln = ln.trim();

            if (ln.isEmpty() || ln.charAt(0) != '{') continue;

            Track t = null;

            try {

                org.json.JSONObject o = new org.json.JSONObject(ln);

                String vid = o.optString("id", "");

                String title = o.optString("title", "");

                // Only entries with an 11-character id and a non-empty title become tracks.
                if (vid.length() == 11 && !TextUtils.isEmpty(title)) {

                    double dur = o.optDouble("duration", 0);

                    // Drops entries with a missing or zero duration and those longer than
                    // maxSeconds. With 1200, a 1200.0 s video is kept and a 1201 s one is dropped.
                    if (dur <= 0 || dur > maxSeconds) continue;

                    String chan = o.optString("channel", "");

                    // The literal text "null" is treated like a missing channel, and uploader is
                    // used instead.
                    if (TextUtils.isEmpty(chan) || "null".equals(chan)) chan = o.optString("uploader", "");

                    // Strips the " - Topic" suffix, so "Artist - Topic" becomes "Artist".
                    chan = chan.replace(" - Topic", "");

                    t = new Track();

                    // id and sourceKey both use the "yt:" key form that resolveStream accepts.
                    t.trackId = "yt:" + vid;

                    t.title = title;

                    t.artist = chan;

                    // Seconds become milliseconds, so 212.5 becomes 212500.
                    t.durationMs = (long) (dur * 1000);

                    t.artworkUrl = "https://i.ytimg.com/vi/" + vid + "/hqdefault.jpg";

                    t.streamApiUrl = "yt:" + vid;

                    t.permalinkUrl = "https://www.youtube.com/watch?v=" + vid;

                }

            } catch (Throwable ignored) {

            }

            if (t != null) list.add(t);

        }

        return list;

    }

    /**
     * Checks that a URL answers a ranged GET sent with the given headers. Codes 200, 206 and 416
     * count as reachable, so a file shorter than the requested range still passes. Any other code
     * or any exception returns false, and the connection is always disconnected.
     */
    public static boolean probeUrl(String u, String range, java.util.HashMap<String, String> hdrs) {

        java.net.HttpURLConnection c = null;

        try {

            c = (java.net.HttpURLConnection) new java.net.URL(u).openConnection();

            c.setConnectTimeout(10_000);

            c.setReadTimeout(10_000);

            c.setInstanceFollowRedirects(true);

            if (hdrs != null) {

                for (java.util.Map.Entry<String, String> e : hdrs.entrySet()) {

                    c.setRequestProperty(e.getKey(), e.getValue());

                }

            }

            // Set after the caller's headers, so it overrides any Range among them.
            c.setRequestProperty("Range", range);

            int code = c.getResponseCode();

            return code == 200 || code == 206 || code == 416;

        } catch (Throwable t) {

            return false;

        } finally {

            if (c != null) c.disconnect();

        }

    }

    // ---------------- resolve (yt-dlp) ----------------

    public static final java.util.concurrent.ConcurrentHashMap<String, Map<String, String>> headerCache = new java.util.concurrent.ConcurrentHashMap<>();

    /**
     * Maps a "yt:" key to the stream URL last resolved or served from urlCache. headerCache,
     * above, maps that stream URL to the HTTP headers yt-dlp said to send with it.
     */
    public static final java.util.concurrent.ConcurrentHashMap<String, String> resolvedUrls = new java.util.concurrent.ConcurrentHashMap<>();

    /**
     * Builds a yt-dlp request with these options: a persistent cache directory under the app
     * cache, the bundled quickjs library as JS runtime when it exists, and the cookie file only
     * when useCookies is set and hasCookies passes. If setting up either of the first two throws,
     * that option is simply left out.
     */
    public static YoutubeDLRequest buildRequest(String url, boolean useCookies) {

        YoutubeDLRequest req = new YoutubeDLRequest(url);

        try {

            java.io.File cd = new java.io.File(AppContextHolder.appContext.getCacheDir(), "yt-dlp-cache");

            cd.mkdirs();

            req.addOption("--cache-dir", cd.getAbsolutePath());

        } catch (Throwable ignored) {

        }

        // встроенный quickjs как JS-рантайм, если он есть

        try {

            java.io.File qjs = new java.io.File(AppContextHolder.appContext.getApplicationInfo().nativeLibraryDir, "libqjs.so");

            if (qjs.exists()) req.addOption("--js-runtimes", "quickjs:" + qjs.getAbsolutePath());

        } catch (Throwable ignored) {

        }

        if (useCookies && hasCookies()) {

            req.addOption("--cookies", new java.io.File(AppContextHolder.getFilesDir(), "vrg_youtube_cookies.txt").getAbsolutePath());

        }

        return req;

    }

    /**
     * Extractor arguments tried in turn by resolveStream, indexed in step with clientNeedsCookies;
     * every entry skips HLS and DASH manifests. Entries 0 and 1 are the same string but differ in
     * cookie use: index 0 runs with cookies, index 1 without.
     */
    public static final String[] clientArgs = new String[]{

            "youtube:skip=hls,dash", "youtube:skip=hls,dash",

            "youtube:player_client=android_vr;skip=hls,dash",

            "youtube:player_client=ios;skip=hls,dash",

            "youtube:player_client=tv;skip=hls,dash",

            "youtube:player_client=mweb;skip=hls,dash",

    };

    // запомненный клиент, с которого начинается следующий резолв.

    public static volatile int clientIndex = 0;

    // какой клиент требует cookies

    public static final boolean[] clientNeedsCookies = new boolean[]{

            true, false, false, false, true, true,

    };

    /**
     * Returns a playable stream URL for a "yt:<id>" key, or null. err needs room for one element.
     * It is filled on an ordinary failure, but left untouched for a non-"yt:" key, a cancellation,
     * an interrupt or an exception without a message.
     */
    public static String resolveStream(String url, String[] err, boolean background) {

        if (url == null || !url.startsWith("yt:")) return null;

        if (!initYoutubeDl()) {

            err[0] = "YouTube недоступен на этом устройстве";

            return null;

        }

        String lastError = null;

        for (int i = 0; i < clientArgs.length; i++) {

            // Starts from the last successful client and wraps around. With clientIndex 4 and six
            // entries, the order is 4, 5, 0, 1, 2, 3.
            int ci = (clientIndex + i) % clientArgs.length;

            try {

                boolean needCookies = clientNeedsCookies[ci];

                // Clients that need cookies are skipped when no usable cookie file exists.
                if (needCookies && !hasCookies()) continue;

                String vUrl = "https://www.youtube.com/watch?v=" + url.substring(3);

                YoutubeDLRequest req = buildRequest(vUrl, needCookies);

                String ea = clientArgs[ci];

                if (ea != null) req.addOption("--extractor-args", ea);

                // Format choice: m4a audio over HTTP first, then any audio over HTTP, then native
                // HLS audio.
                req.addOption("-f", "ba[ext=m4a][protocol^=http]/ba[protocol^=http]/ba[protocol=m3u8_native]");

                req.addOption("--dump-json");

                req.addOption("--no-playlist");

                // все запуски yt-dlp идут по очереди под общим мьютексом

                long _req0 = System.currentTimeMillis();

                YoutubeDLResponse resp;

                synchronized (execLock) {

                    // The process id lets resolveCached and search kill background runs by
                    // "vrg-bg" without touching foreground ones.
                    resp = YoutubeDL.getInstance().execute(req, background ? "vrg-bg" : "vrg-fg", null);

                }

                String out = resp.getOut();

                String streamUrl = null;

                HashMap<String, String> hdrs = null;

                boolean hls = false;

                if (out != null) {

                    for (String ln : out.split("\n")) {

                        ln = ln.trim();

                        // Looks for the first JSON line whose url starts with http; lines that
                        // fail to parse are skipped.
                        if (ln.isEmpty() || ln.charAt(0) != '{') continue;

                        org.json.JSONObject o;

                        String u;

                        try {

                            o = new org.json.JSONObject(ln);

                            u = o.optString("url", "");

                            if (!u.startsWith("http")) continue;

                            streamUrl = u;

                            String proto = o.optString("protocol", "");

                            // Treated as HLS when either the protocol or the URL itself points to
                            // an m3u8 playlist.
                            hls = proto.contains("m3u8") || u.contains(".m3u8") || u.contains("hls_playlist");

                        } catch (Throwable ignored) {

                            continue;

                        }

                        try {

                            // параметры ссылки разбираются, но не используются

                            try {

                                for (String p : Uri.parse(u).getQueryParameterNames()) {

                                }

                            } catch (Throwable ignored) {

                            }

                            // These are the headers yt-dlp says to send with the URL. They go with
                            // both probes and are kept in headerCache.
                            org.json.JSONObject hj = o.optJSONObject("http_headers");

                            if (hj != null) {

                                hdrs = new HashMap<>();

                                for (java.util.Iterator<String> it = hj.keys(); it.hasNext(); ) {

                                    String k = it.next();

                                    hdrs.put(k, hj.optString(k, ""));

                                }

                            }

                            // Stops at the first usable line. If copying the headers throws, the
                            // loop moves on to the next line, with streamUrl already set from this
                            // one.
                            break;

                        } catch (Throwable ignored) {

                        }

                    }

                }

                // HLS-ссылки принимаются сразу, прямые проверяются двумя запросами с Range

                if (streamUrl != null && (hls || (probeUrl(streamUrl, "bytes=0-1", hdrs) && probeUrl(streamUrl, "bytes=1048576-1048700", hdrs)))) {

                    // Reached only when the URL is HLS, or when both ranged probes succeeded, the
                    // first at byte 0 and the second at 1 MiB. The result is then published to the
                    // shared maps, and clientIndex is set so the next resolve starts with this
                    // client.
                    if (hdrs != null) headerCache.put(streamUrl, hdrs);

                    resolvedUrls.put(url, streamUrl);

                    clientIndex = ci;

                    if (hls) hlsUrls.add(streamUrl);

                    return streamUrl;

                }

                // A URL that failed the probes leaves lastError unchanged, and the next client is
                // tried.
                if (streamUrl == null) lastError = "YouTube: не получена ссылка";

            } catch (Throwable t) {

                // A cancellation, an interrupt or an exception without a message ends the whole
                // resolve at once. It returns null without setting err.
                if (t.getClass().getName().contains("Cancel") || t instanceof InterruptedException || t.getMessage() == null) return null;

                lastError = t.getMessage();

                android.util.Log.e("VRGYT", "resolve client#" + ci + " failed: " + lastError);

                String low = lastError == null ? "" : lastError.toLowerCase();

                // Errors saying the video is unavailable, private or removed stop trying further
                // clients.
                if (low.contains("unavailable") || low.contains("private") || low.contains("removed")) break;

            }

        }

        // With no recorded error, "sign in" is passed, so the user gets the login prompt, or the
        // bot-protection note when cookies exist. For example, a run where every client returned a
        // URL that failed the probes ends here.
        err[0] = describeError(lastError == null ? "sign in" : lastError);

        return null;

    }

    // ---------------- resolve с кэшем -------------------------

    public static final java.util.concurrent.ConcurrentHashMap<String, Object[]> urlCache = new java.util.concurrent.ConcurrentHashMap<>();

    /**
     * Stream URLs known to be HLS, added by resolveStream.
     */
    public static final ConcurrentHashMap.KeySetView<String, Boolean> hlsUrls = ConcurrentHashMap.newKeySet();

    // сколько резолвов на переднем плане (background=false) сейчас идёт

    public static final java.util.concurrent.atomic.AtomicInteger activeForeground = new java.util.concurrent.atomic.AtomicInteger();

    /**
     * A cached front to resolveStream. A hit younger than three hours (10800000 ms) is returned
     * without running yt-dlp. Each urlCache entry is {stream URL, header map or null, Long
     * timestamp}.
     */
    public static String resolveCached(String url, String[] err, boolean background) {

        if (url == null || !url.startsWith("yt:")) return null;

        Object[] hit = urlCache.get(url);

        if (hit != null && System.currentTimeMillis() - (Long) hit[2] < 3 * 3600_000L) {

            String streamUrl = (String) hit[0];

            @SuppressWarnings("unchecked") Map<String, String> hk = (Map<String, String>) hit[1];

            // Restores the shared maps on a hit, so callers see the same state as after a fresh
            // resolve.
            if (hk != null) headerCache.put(streamUrl, hk);

            resolvedUrls.put(url, streamUrl);

            return streamUrl;

        }

        // резолв на переднем плане останавливает фоновый процесс;

        // фоновый не запускается, пока идёт резолв на переднем плане

        AtomicInteger active = YouTubeResolver.activeForeground;

        if(background){
            // A background request gives up with null, err untouched, while any foreground resolve
            // is running.
            if(active.get()>0) return null;

        } else {

            // Counted before the background process is killed, so a background call that arrives
            // meanwhile already sees the count and backs off.
            active.incrementAndGet();

            try {

                // Ends any yt-dlp run started with the id "vrg-bg"; that run would otherwise hold
                // execLock until it finished.
                YoutubeDL.getInstance().destroyProcessById("vrg-bg");

            } catch (Throwable ignored) {

            }

        }

        String result = null;

        try {

            result = resolveStream(url, err, background);

            if (result != null) {

                // Only successes are cached, and the timestamp lets the three-hour check above
                // expire the entry.
                urlCache.put(url, new Object[]{

                        result, headerCache.get(result), System.currentTimeMillis()

                });

            }

        } finally {

            // Only foreground calls decrement, to match the increment above. Doing it in finally
            // means an exception cannot leave background resolves blocked.
            if (!background) active.decrementAndGet();

        }

        return result;

    }

    // ---------------- search ----------------

    public static java.util.ArrayList<Track> search(int limit, String query) {

        // An empty query returns an empty list without starting yt-dlp.
        if (TextUtils.isEmpty(query)) return new java.util.ArrayList<>();

        if(!initYoutubeDl() ) return new java.util.ArrayList<>();
        try {

            // Search preempts background resolves the same way a foreground resolve does, but it
            // does not touch activeForeground.
            YoutubeDL.getInstance().destroyProcessById("vrg-bg");

        } catch (Throwable ignored) {

        }

        try {

            // The yt-dlp search prefix: limit 10 and query "abc" give "ytsearch10:abc".
            String q = "ytsearch" + limit + ":" + query.trim();

            YoutubeDLRequest req = buildRequest(q, true);

            // A flat listing returns each entry's metadata without resolving its streams.
            req.addOption("--flat-playlist");

            req.addOption("--dump-json");

            req.addOption("--skip-download");

            long t0 = System.currentTimeMillis();

            YoutubeDLResponse resp;

            synchronized (execLock) {

                resp = YoutubeDL.getInstance().execute(req);

            }

            @SuppressWarnings("UnnecessaryLocalVariable") String out = resp.getOut();

            // Results longer than 1200 s are dropped.
            return parseSearchResults(out, 1200);

        } catch (Throwable t) {

            android.util.Log.e("VRGYT", "search failed", t);

            FileLog.logError(t);

            // Any failure is logged and gives an empty list rather than an exception.
            return new java.util.ArrayList<>();

        }

    }

}
