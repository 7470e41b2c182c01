/*
 * Background job over a SoundCloudClient whose mode is fixed by constructor argument order. The
 * (key, callback) order loads cover art for the URL in key, and the (callback, key) order fetches
 * related tracks for the track id in key. Art is taken from a disk file under vrg_music/art before
 * any network request, and both the disk and network paths fill the client's in-memory LruCache.
 * Results always reach the callback on the UI thread through small wrapper tasks.
 */
package app.playback;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.d20;
import org.telegram.messenger.AppContextHolder;

import app.boost.ui.BoostTask;

import http.HttpResult;

public final class ArtLoaderTask implements Runnable {

    public final int mode;
    public final SoundCloudClient loader;
    public final String key;
    public final d20 callback;

    public ArtLoaderTask(SoundCloudClient loader, String key, d20 callback) {
        mode = 0;
        this.loader = loader;
        this.key = key;
        this.callback = callback;
    }

    public ArtLoaderTask(SoundCloudClient loader, d20 callback, String key) {
        mode = 1;
        this.loader = loader;
        this.callback = callback;
        this.key = key;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0: {
                android.util.LruCache<String, Bitmap> cache = loader.imageCache;
                File artDir = new File(AppContextHolder.e(), "vrg_music/art");
                if (!artDir.exists()) artDir.mkdirs();
                // safe cache filename derived from URL hash
                String name;
                // The file name is the first 12 bytes of the key's SHA-256 written as 24 hex
                // digits, so every URL maps to a fixed-length name. If the digest cannot be
                // computed, the hex of String.hashCode is used instead.
                try {
                    java.security.MessageDigest md = java.security.MessageDigest.getInstance("SHA-256");
                    byte[] digest = md.digest(key.getBytes(StandardCharsets.UTF_8));
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < 12; i++) sb.append(String.format("%02x", digest[i]));
                    name = sb.toString();
                } catch (Throwable ignored) {
                    name = Integer.toHexString(key.hashCode());
                }
                File cacheFile = new File(artDir, name.concat(".img"));
                // A zero-length or undecodable file falls through to the network fetch instead of
                // returning.
                if (cacheFile.exists() && cacheFile.length() > 0) {
                    Bitmap disk = BitmapFactory.decodeFile(cacheFile.getAbsolutePath());
                    if (disk != null) {
                        cache.put(key, disk);
                        // The last BitmapResultTask argument is 0 for a disk hit and 1 for a
                        // network load.
                        AndroidUtilities.runOnUIThread(new BitmapResultTask(callback, disk, 0));
                        return;
                    }
                }
                HttpResult response = SoundCloudClient.httpGet(key, null, false);
                // Any status other than 200, an empty body or an undecodable image ends the task
                // without calling the callback.
                if (response.code == 200 && response.body != null) {
                    Bitmap bitmap = BitmapFactory.decodeByteArray(response.body, 0, response.body.length);
                    if (bitmap != null) {
                        cache.put(key, bitmap);
                        // The raw response bytes are written to disk, not a re-encoded bitmap. A
                        // failed write is ignored, and the decoded bitmap is still delivered.
                        try (java.io.FileOutputStream o = new java.io.FileOutputStream(cacheFile)) {
                            o.write(response.body);
                        } catch (Throwable ignored) {
                        }
                        AndroidUtilities.runOnUIThread(new BitmapResultTask(callback, bitmap, 1));
                    }
                }
                break;
            }
            default: {
                // At most two passes run: the first uses the current client id and the second asks
                // resolveClientId for a refreshed one. A 401 or 403 on the first pass is the only
                // way to reach the second.
                for (int attempt = 0; attempt < 2; attempt++) {
                    String clientId = loader.resolveClientId(attempt > 0);
                    // An empty client id ends the loop with BoostTask mode 3 on the UI thread, and
                    // no track list is delivered.
                    if (TextUtils.isEmpty(clientId)) {
                        AndroidUtilities.runOnUIThread(new BoostTask(callback, 3));
                        break;
                    }
                    HttpResult response = SoundCloudClient.httpGet(
                            "https://api-v2.soundcloud.com/tracks/" + key
                                    + "/related?client_id=" + clientId + "&limit=15", null, true);
                    // retry once with a refreshed client id when the current one is rejected
                    if ((response.code == 401 || response.code == 403) && attempt == 0) continue;
                    ArrayList<Track> out = new ArrayList<>();
                    if (response.code == 200 && response.body != null) {
                        try {
                            JSONObject root = new JSONObject(new String(response.body, StandardCharsets.UTF_8));
                            JSONArray collection = root.optJSONArray("collection");
                            if (collection != null) {
                                for (int i = 0; i < collection.length(); i++) {
                                    Track t = SoundCloudClient.parseTrack(collection.optJSONObject(i));
                                    // Only tracks passing isPlayable are kept. A parse failure
                                    // keeps the tracks already added before it.
                                    if (t.isPlayable()) out.add(t);
                                }
                            }
                        } catch (Throwable ignored) {
                        }
                    }
                    // Any other status, a 401 or 403 on the second pass, or a malformed body still
                    // delivers a list, which may be empty.
                    AndroidUtilities.runOnUIThread(new ListCallbackRunnable(callback, out, 0));
                    break;
                }
                break;
            }
        }
    }
}
