/*
 * Keeps one shared music player that owns the play queue, the saved library and playlists, and
 * both a disk cache and a small in-memory cache of track audio. The constructor reads library.json
 * and state.json from the music directory and registers a receiver for the notification buttons.
 * Later changes are written back by saveLibrary and saveState on a background executor.
 * playCurrent looks for a track's audio in memory, then on disk through TrackLoadTask, then
 * streams it through the client, and playBacks end in playBytes, which builds the player source
 * and sets up the equalizer and loudness effects. trackToken rises with every playCurrent so that
 * late async results can be matched to the track that asked for them, and listeners plus the media
 * notification are refreshed after each state change.
 */
package app.playback;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.media.MediaMetadata;
import android.media.audiofx.Equalizer;
import android.media.audiofx.LoudnessEnhancer;
import android.media.session.MediaSession;
import android.media.session.PlaybackState;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import app.vrgclient.messenger.beta.R;

import b8.ac_2;

import d2.n0_2;
import e3.m_2;
import g2.z_2;
import i2.d;
import app.dispatch.j0_2;
import app.dispatch.o_2;
import icons.IconBitmaps;
import app.media2.Mp4FastStart;
import app.settings.t0_2;
import app.boost.ui.SwitchRunnable;
import w2.x0_2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.AppContextHolder;
import org.telegram.messenger.FileLog;
import org.telegram.ui.Components.IndexedRunnable;
import org.telegram.vrg.music.VrgMusicService;

public final class MusicPlayer {

    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully
     * constructed object rather than one still being built.
     */
    public static volatile MusicPlayer instance;

    // XOR key for the obfuscated audio cache
    public static final byte[] KEY = "VAULT_KEY_PLACEHOLDER".getBytes(StandardCharsets.US_ASCII);
    // Header written in front of every obfuscated cache file
    public static final byte[] MAGIC = new byte[]{'V', 'R', 'G', 'M'};

    /**
     * The file name is the first 24 hex digits of the SHA-256 of the track id (96 bits), so ids
     * containing slashes or other path characters never reach the file system. If the digest is
     * unavailable it falls back to the hex hashCode, for example hashCode -1 gives "ffffffff.vrg".
     * Files written under one naming scheme are not found under the other.
     */
    public static File cacheFile(String trackID) {
        // The files live in the cache directory, which the system may clear, unlike musicDir,
        // which lives in the files directory.
        File dir = new File(AppContextHolder.appContext.getCacheDir(), "vrg_music");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String name;
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            byte[] digest = md.digest(trackID.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            // Each of the 32 digest bytes becomes two lowercase hex digits, giving 64 characters
            // before the cut to 24.
            for (byte b : digest) sb.append(String.format("%02x", b));
            name = sb.substring(0, 24);
        } catch (Throwable e) {
            name = Integer.toHexString(trackID.hashCode());
        }
        return new File(dir, name + ".vrg");
    }

    /**
     * Moves any legacy .mp3 copy into the encoded cache first, then returns the decoded audio
     * without its header. Returns null for an empty id, a missing file, a file of 1028 bytes or
     * less, a header mismatch, or a read error.
     */
    public static byte[] loadCachedAudio(String trackID) {
        if (TextUtils.isEmpty(trackID)) return null;
        // legacy plain .mp3 cache: moved into the obfuscated cache and removed
        File oldFile = new File(new File(musicDir(), "cache"), trackID + ".mp3");
        if (oldFile.exists()) {
            try {
                // The int cast limits this to files under 2 GB. If the stream ends early the loop
                // stops and the rest of the array stays zero.
                int size = (int) oldFile.length();
                byte[] raw = new byte[size];
                try (FileInputStream fis = new FileInputStream(oldFile)) {
                    int read = 0;
                    while (read < size) {
                        int n = fis.read(raw, read, size - read);
                        if (n < 0) break;
                        read += n;
                    }
                }
                // Legacy files of 1024 bytes or less are not migrated, yet they are still deleted
                // below.
                if (size > 1024) {
                    writeCachedAudio(trackID, raw);
                }
            } catch (Throwable e) {
                FileLog.log(e);
            }
            // Runs whether migration succeeded, failed or was skipped, so a legacy file never
            // survives this call.
            oldFile.delete();
        }
        File vrgFile = cacheFile(trackID);
        // Same threshold as isCached: the file must exceed the 4-byte header plus 1024 bytes, so a
        // 1028-byte file is treated as absent.
        if (!vrgFile.exists() || vrgFile.length() <= MAGIC.length + 1024) return null;
        try {
            int size = (int) vrgFile.length();
            byte[] raw = new byte[size];
            try (FileInputStream fis = new FileInputStream(vrgFile)) {
                int read = 0;
                while (read < size) {
                    int n = fis.read(raw, read, size - read);
                    if (n < 0) break;
                    read += n;
                }
            }
            // The four header bytes are stored unencoded because xorCrypt starts after them. raw
            // holds at least 1029 bytes here, so these indexes are in range.
            for (int i = 0; i < MAGIC.length; i++) {
                if (raw[i] != MAGIC[i]) return null;
            }
            // Decodes in place from offset 4. XOR undoes itself, so the same routine serves both
            // writing and reading.
            xorCrypt(MAGIC.length, raw);
            byte[] c = new byte[raw.length - MAGIC.length];
            System.arraycopy(raw, MAGIC.length, c, 0, c.length);
            return c;
        } catch (Throwable e) {
            FileLog.log(e);
        }
        return null;
    }

    /**
     * Prepends the header, encodes the payload, then writes to a .tmp sibling and renames it.
     * Readers therefore never see a half-written .vrg. On a failed rename the temp file is removed
     * and an IOException is thrown to the caller.
     */
    public static void writeCachedAudio(String trackID, byte[] bytes) throws IOException {
        byte[] file = new byte[MAGIC.length + bytes.length];
        System.arraycopy(MAGIC, 0, file, 0, MAGIC.length);
        System.arraycopy(bytes, 0, file, MAGIC.length, bytes.length);
        xorCrypt(MAGIC.length, file);
        File target = cacheFile(trackID);
        File tmp = new File(target.getPath() + ".tmp");
        try (FileOutputStream fos = new FileOutputStream(tmp)) {
            fos.write(file);
        }
        if (!tmp.renameTo(target)) {
            tmp.delete();
            throw new IOException("rename failed");
        }
    }

    /**
     * Adds the on-disk sizes, header included, of both the encoded file and any legacy .mp3 for
     * every track. Tracks with neither file add nothing.
     */
    public static long cacheSize(ArrayList<Track> tracks) {
        long total = 0;
        for (Track track : tracks) {
            File f = cacheFile(track.trackId);
            if (f.exists()) total += f.length();
            File old = new File(new File(musicDir(), "cache"), track.trackId + ".mp3");
            if (old.exists()) total += old.length();
        }
        return total;
    }

    /**
     * The audio session the current effects were built for. 0 means none yet, and setupEqualizer
     * compares it with the player's session to decide whether to rebuild them.
     */
    public int audioSessionId = 0;

    public static MusicPlayer getInstance() {
        if (instance == null) {
            synchronized (MusicPlayer.class) {
                if (instance == null) {
                    instance = new MusicPlayer();
                }
            }
        }
        return instance;
    }

    /**
     * Runs state saves as well as full downloads (TrackCacheTask mode 2).
     */
    public final ExecutorService saveExecutor = Executors.newFixedThreadPool(2);
    /**
     * Single thread, so library saves are written one at a time in the order requested.
     */
    private final ExecutorService libraryExecutor = Executors.newSingleThreadExecutor();
    /**
     * Loads tracks from the disk cache for playCurrent without blocking the caller.
     */
    public final ExecutorService prepareExecutor = Executors.newFixedThreadPool(2);
    /**
     * Single thread, so prefetches started by prefetchTrack run one at a time.
     */
    public final ExecutorService downloadExecutor = Executors.newSingleThreadExecutor();

    public final SoundCloudClient api = SoundCloudClient.getInstance();
    /**
     * Copy-on-write so that listeners may register or unregister while one of the notify loops
     * below is iterating.
     */
    public final CopyOnWriteArrayList<TrackListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * A plain list, and none of the shown mutations lock it. Its indexes are what shuffleOrder and
     * queueIndex refer to.
     */
    public final ArrayList<Track> queue = new ArrayList<>();

    public MediaSession mediaSession;

    /**
     * -1 means no current track. currentTrack range-checks it, so a stale value yields null rather
     * than an exception.
     */
    public int queueIndex = -1;
    /**
     * Queue indexes in play order. It is the identity order when shuffle is off, and next and
     * previous step through this list rather than through queue.
     */
    public final ArrayList<Integer> shuffleOrder = new ArrayList<>();
    // tracks inserted with "play next" that still wait right after the current one
    public int shuffleOffset = 0;
    public final ArrayList<Track> library = new ArrayList<>();
    public final ArrayList<Playlist> playlists = new ArrayList<>();

    // small in-memory cache of decoded track bytes
    public final LinkedHashMap<String, byte[]> byteCache = new LinkedHashMap<>();

    /**
     * Synchronized because downloads are requested and finished on different threads. It keeps
     * downloadTrack from queuing the same id twice.
     */
    public final Set<String> pendingDownloads =
            java.util.Collections.synchronizedSet(new java.util.HashSet<String>());

    /**
     * 1 is treated as stopped by updateNotification, while 2 and 3 both count as playing and keep
     * progressTask running.
     */
    public int playbackState = 1;
    // 1 = off, 2 = repeat one, 3 = repeat all
    public int repeatMode = 1;
    public boolean shuffle = false;
    public boolean paused;

    public j0_2 player;
    public Equalizer equalizer;

    public LoudnessEnhancer loudnessEnhancer;

    /**
     * Applied once, when ensurePlayer builds the player.
     */
    public final float volume = 1.0F;

    /**
     * Above 0.01 it enables the loudness enhancer with a target gain of boost*1200 mB, for example
     * 0.5 gives 600.
     */
    public float boost = 0f;

    public boolean eqEnabled = false;
    /**
     * Five gains that applyEffects multiplies by 100 into millibels, so 3.5 becomes 350 mB.
     */
    public final float[] eqGains = new float[]{0f, 0f, 0f, 0f, 0f};

    /**
     * Incremented by playCurrent and handed to async tasks so that their results can be compared
     * with the track now playing.
     */
    public int trackToken = 0;

    /**
     * Concurrent set whose add() is the atomic gate that prevents duplicate prefetches of one id.
     */
    public final ConcurrentHashMap.KeySetView<String, Boolean> prefetchingIds = ConcurrentHashMap.newKeySet();

    public final HashSet<String> pendingArtwork = new HashSet<>();

    public int lastTrackToken = -1;

    /**
     * Scheduled by setPlaybackState 200 ms after entering state 2 or 3, and cancelled on every
     * state change.
     */
    public final IndexedRunnable progressTask = new IndexedRunnable(this, 28);

    /**
     * Backed by a WeakHashMap, so entries disappear once nothing else references them.
     */
    public final Set<Object> weakObservers = Collections.newSetFromMap(new WeakHashMap<>());

    /**
     * Runs synchronously on the calling thread, so the first getInstance call pays for reading
     * both JSON files. Unplayable tracks and playlists without an id are dropped.
     */
    public MusicPlayer() {
        File pf = new File(musicDir(), "library.json");
        if (pf.exists()) {
            try {
                JSONObject jo = new JSONObject(readText(pf));
                JSONArray la = jo.optJSONArray("library");
                if (la != null) {
                    library.clear();
                    for (int i = 0; i < la.length(); i++) {
                        Track t = Track.fromJson(la.optJSONObject(i));
                        if (t.isPlayable()) {
                            library.add(t);
                        }
                    }
                }
                JSONArray pa = jo.optJSONArray("playlists");
                if (pa != null) {
                    playlists.clear();
                    for (int i = 0; i < pa.length(); i++) {
                        Playlist p = Playlist.fromJson(pa.optJSONObject(i));
                        if (!TextUtils.isEmpty(p.id)) {
                            playlists.add(p);
                        }
                    }
                }
            } catch (Throwable e) {
                FileLog.log(e);
            }
        }

        ArrayList<Track> list = queue;
        File sf = new File(musicDir(), "state.json");
        if (sf.exists()) {
            try {
                JSONObject jo = new JSONObject(readText(sf));
                shuffle = jo.optBoolean("shuffle", false);
                int r = jo.optInt("repeat", 0);
                // state.json stores repeat as 0, 1 or 2, which map to 1, 2 and 3 here. saveState
                // applies the inverse mapping.
                repeatMode = r == 1 ? 2 : (r == 2 ? 3 : 1);
                eqEnabled = jo.optBoolean("eqEnabled", false);
                boost = (float) jo.optDouble("boost", 0);
                JSONArray eg = jo.optJSONArray("eqGains");
                // A list with fewer than five entries leaves all gains at 0.
                if (eg != null && eg.length() >= 5) {
                    for (int i = 0; i < 5; i++) {
                        eqGains[i] = (float) eg.optDouble(i, 0);
                    }
                }
                JSONArray items = jo.optJSONArray("queue");
                if (items != null) {
                    list.clear();
                    for (int i = 0; i < items.length(); i++) {
                        Track t = Track.fromJson(items.optJSONObject(i));
                        if (t.isPlayable()) {
                            list.add(t);
                        }
                    }
                    // Out-of-range indexes fall back to 0, for example a saved 7 with three
                    // playable tracks becomes 0. Because unplayable tracks were filtered out, a
                    // valid saved index may now point at a different track.
                    queueIndex = jo.optInt("index", -1);
                    if (queueIndex < 0 || queueIndex >= list.size()) {
                        queueIndex = list.isEmpty() ? -1 : 0;
                    }
                    // Runs after the shuffle flag is restored, so the play order matches the saved
                    // shuffle setting before the first next().
                    rebuildShuffle();
                }
            } catch (Throwable ignored) {
            }
        }

        // receiver for the notification buttons
        if (!receiverRegistered) {
            receiverRegistered = true;
            try {
                androidx.mediarouter.app.f_2 r = new androidx.mediarouter.app.f_2(this, 13);
                IntentFilter f = new IntentFilter();
                f.addAction("org.telegram.vrg.music.PREV");
                f.addAction("org.telegram.vrg.music.TOGGLE");
                f.addAction("org.telegram.vrg.music.NEXT");
                // From API 33 the flag-taking overload is used with RECEIVER_NOT_EXPORTED, so only
                // broadcasts from this app reach the receiver. The PendingIntents in
                // updateNotification set the package explicitly for the same three actions. Any
                // failure is swallowed, leaving the buttons without effect.
                if (Build.VERSION.SDK_INT >= 33) {
                    AppContextHolder.appContext.registerReceiver(r, f, Context.RECEIVER_NOT_EXPORTED);
                } else {
                    AppContextHolder.appContext.registerReceiver(r, f);
                }
            } catch (Throwable ignored) {
            }
        }
    }

    public final Track currentTrack() {
        if (queueIndex >= 0 && queueIndex < queue.size()) {
            return queue.get(queueIndex);
        }
        return null;
    }

    public boolean receiverRegistered = false;

    /**
     * Puts new tracks at the front and dedupes by trackId. Library changes notify through onPlay,
     * while playlist changes below use onStop.
     */
    public final void addToLibrary(Track track) {
        if (!track.isPlayable() || isInLibrary(track.trackId)) {
            return;
        }
        library.add(0, track);
        saveLibrary();
        for (TrackListener l : listeners) {
            l.onPlay();
        }
    }

    /**
     * Removes the first entry with the same trackId if one is present, otherwise adds the track
     * through addToLibrary. Both paths save and notify.
     */
    public final void toggleLibrary(Track track) {
        if (!track.isPlayable()) {
            return;
        }
        if (isInLibrary(track.trackId)) {
            for (int i = 0; i < library.size(); i++) {
                if (track.trackId.equals(library.get(i).trackId)) {
                    library.remove(i);
                    saveLibrary();
                    for (TrackListener l : listeners) {
                        l.onPlay();
                    }
                    return;
                }
            }
            return;
        }
        addToLibrary(track);
    }

    /**
     * Needs an encoded file over 1028 bytes or a legacy file over 1024 bytes. This matches the
     * thresholds used by loadCachedAudio.
     */
    public static boolean isCached(String trackId) {
        if (TextUtils.isEmpty(trackId)) {
            return false;
        }
        File nv = cacheFile(trackId);
        if (nv.exists() && nv.length() > MAGIC.length + 1024) {
            return true;
        }
        File old = new File(new File(musicDir(), "cache"), trackId + ".mp3");
        return old.exists() && old.length() > 1024;
    }

    public final boolean isInLibrary(String trackId) {
        if (TextUtils.isEmpty(trackId)) {
            return false;
        }
        for (int i = 0; i < library.size(); i++) {
            if (trackId.equals(library.get(i).trackId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Persistent directory for library.json, state.json and the legacy cache, created on first
     * use.
     */
    public static File musicDir() {
        File dir = new File(AppContextHolder.filesDir(), "vrg_music");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * Overwrites the file in place, unlike writeCachedAudio, which goes through a temp file.
     */
    public static void writeText(File file, String text) throws IOException {
        try (FileOutputStream fos = new FileOutputStream(file)) {
            fos.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * Same int-cast read loop as the cache readers: a short read leaves zeros at the end of the
     * text.
     */
    public static String readText(File file) throws IOException {
        int size = (int) file.length();
        byte[] raw = new byte[size];
        try (FileInputStream fis = new FileInputStream(file)) {
            int read = 0;
            while (read < size) {
                int n = fis.read(raw, read, size - read);
                if (n < 0) break;
                read += n;
            }
        }
        return new String(raw, StandardCharsets.UTF_8);
    }

    // XORs everything after the header with the key and a position-dependent byte
    public static void xorCrypt(int offset, byte[] data) {
        // Each payload byte is XORed with the key byte at pos % key length and with
        // (pos*13+7)&0xff, for example mask 7 at pos 0 and 11 at pos 20 (267 & 0xff). Changing KEY
        // or this formula makes every existing .vrg decode to garbage while its header still
        // passes.
        byte[] key = KEY;
        int length = key.length;
        for (int i = offset; i < data.length; i++) {
            int pos = i - offset;
            data[i] = (byte) ((pos * 13 + 7 & 0xff) ^ (data[i] ^ key[pos % length]));
        }
    }

    /**
     * Copies both lists on the caller's thread so that the background writer never sees them
     * mid-change.
     */
    public final void saveLibrary() {
        ArrayList<Track> libraryCopy = new ArrayList<>(library);
        ArrayList<Playlist> playlistsCopy = new ArrayList<>(playlists);
        libraryExecutor.execute(new SwitchRunnable(27, libraryCopy, playlistsCopy));
    }

    /**
     * Linear search by id that throws if id is null, because equals is called on id.
     */
    public final Playlist findPlaylist(String id) {
        for (int i = 0; i < playlists.size(); i++) {
            if (id.equals(playlists.get((int) i).id)) {
                return playlists.get((int) i);
            }
        }
        return null;
    }

    /**
     * Snapshots every value, including a clone of eqGains and a copy of the queue, before handing
     * them to the background task.
     */
    public final void saveState() {
        int repeat = repeatMode == 2 ? 1 : (repeatMode == 3 ? 2 : 0);
        saveExecutor.execute(new SaveStateTask(shuffle, repeat, eqEnabled, boost, eqGains.clone(),
                new ArrayList<>(queue), queueIndex));
    }

    public final byte[] getCachedBytes(String trackID) {
        if (TextUtils.isEmpty(trackID)) {
            return null;
        }
        synchronized (byteCache) {
            return byteCache.get(trackID);
        }
    }

    /**
     * Re-inserting moves the key to the end, so iteration order runs from oldest to newest.
     * Eviction then drops the oldest entries, but never the current track's, until four remain.
     * For example, with keys A(current), B, C, D, E, A is skipped and B is removed.
     */
    public final void putCachedBytes(String trackID, byte[] bytes) {
        Track ca = (currentTrack());
        synchronized (byteCache) {
            byteCache.remove(trackID);
            byteCache.put(trackID, bytes);
            Iterator<String> it = byteCache.keySet().iterator();
            while (byteCache.size() > 4 && it.hasNext()) {
                String k = it.next();
                if (ca != null && k.equals(ca.trackId)) {
                    continue;
                }
                it.remove();
            }
        }
    }

    /**
     * Resets pending play-next slots. With shuffle on, the current index is moved to the front so
     * that next() walks the rest of the queue from there.
     */
    public final void rebuildShuffle() {
        shuffleOffset = 0;
        shuffleOrder.clear();
        for (int i = 0; i < queue.size(); i++) {
            shuffleOrder.add(i);
        }
        if (shuffle && queue.size() > 1) {
            Collections.shuffle(shuffleOrder, new Random());
            int pos = shuffleOrder.indexOf(queueIndex);
            if (pos > 0) {
                shuffleOrder.remove(pos);
                shuffleOrder.add(0, queueIndex);
            }
        }
    }

    /**
     * Renumbers the remaining shuffle entries to match the shifted queue. Removing the current
     * entry leaves queueIndex on the track that followed it, or past the end if it was the last
     * one, in which case currentTrack returns null.
     */
    public final void removeFromQueue(int index) {
        if (index >= 0 && index < queue.size()) {
            shuffleOrder.remove(Integer.valueOf(index));
            for (int i = 0; i < shuffleOrder.size(); i++) {
                if (shuffleOrder.get(i) > index) {
                    shuffleOrder.set(i, shuffleOrder.get(i) - 1);
                }
            }
            queue.remove(index);
            if (queueIndex > index) {
                queueIndex--;
            }
        }
    }

    /**
     * A null or empty playlistId targets the library. For example, moving A after C in [A,B,C]
     * removes A to give [B,C], finds C at 1, and inserts A at 2, giving [B,C,A].
     */
    public final void moveTrack(String playlistId, String fromId, String toId, boolean after) {
        if (fromId == null || toId == null || fromId.equals(toId)) {
            return;
        }
        boolean inLibrary = playlistId == null || playlistId.isEmpty();
        ArrayList<Track> tracks;
        if (inLibrary) {
            tracks = library;
        } else {
            Playlist pl = findPlaylist(playlistId);
            tracks = pl != null ? pl.tracks : null;
        }
        if (tracks == null) {
            return;
        }
        int from = -1;
        for (int i = 0; i < tracks.size(); i++) {
            if (fromId.equals(tracks.get(i).trackId)) {
                from = i;
                break;
            }
        }
        if (from < 0) {
            return;
        }
        Track moved = tracks.remove(from);
        int to = -1;
        for (int i = 0; i < tracks.size(); i++) {
            if (toId.equals(tracks.get(i).trackId)) {
                to = i;
                break;
            }
        }
        if (to < 0) {
            // When the target id is missing the track goes back to its old slot and nothing is
            // saved or notified.
            tracks.add(from, moved);
            return;
        }
        tracks.add(to + (after ? 1 : 0), moved);
        saveLibrary();
        for (TrackListener l : listeners) {
            if (inLibrary) {
                l.onPlay();
                continue;
            }
            l.onStop();
        }
    }

    /**
     * Null or empty input leaves everything unchanged. The index is clamped, so 10 with three
     * tracks becomes 2 and -1 becomes 0.
     */
    public final void setQueue(int index, ArrayList<Track> tracks) {
        if (tracks != null && !tracks.isEmpty()) {
            queue.clear();
            queue.addAll(tracks);
            queueIndex = Math.max(0, Math.min(index, queue.size() - 1));
            rebuildShuffle();
            playCurrent();
            saveState();
            notifyQueueChanged();
        }
    }

    public final void playNext(Track track) {
        if (track != null && track.isPlayable()) {
            if (!queue.isEmpty() && queueIndex >= 0) {
                queue.add(track);
                int added = queue.size() - 1;
                // Inserts after the current entry plus any earlier play-next tracks, so they play
                // in the order they were added. For example, order [2,0,1] with current 2 becomes
                // [2,3,0,1], and a second call gives [2,3,4,0,1].
                shuffleOrder.add(Math.min(Math.max(shuffleOrder.indexOf(queueIndex), 0) + 1 + shuffleOffset,
                        shuffleOrder.size()), added);
                shuffleOffset++;
                notifyQueueChanged();
                saveState();
                return;
            }
            // With no active queue, the track becomes a one-item queue and starts playing.
            if (track.isPlayable()) {
                ArrayList<Track> list = new ArrayList<>();
                list.add(track);
                setQueue(0, list);
            }
        }
    }

    /**
     * An index missing from shuffleOrder counts as position 0. Past the last entry it wraps to the
     * first, for example order [2,3,0,1] with current 1 moves to 2, and the play-next count is
     * cleared.
     */
    public final void next() {
        if (queue.isEmpty()) {
            return;
        }
        int pos = shuffleOrder.indexOf(queueIndex);
        int target = 0;
        if (pos < 0) {
            pos = 0;
        }
        pos++;
        if (pos >= shuffleOrder.size()) {
            shuffleOffset = 0;
        } else {
            if (shuffleOffset > 0) {
                shuffleOffset--;
            }
            target = pos;
        }
        queueIndex = shuffleOrder.get(target);
        playCurrent();
        saveState();
        notifyQueueChanged();
    }

    public final void previous() {
        if (queue.isEmpty()) {
            return;
        }
        // restart the current track when it has played for a while
        if (player != null && player.n() > 3500L) {
            // When player.n() exceeds 3500 the current track restarts instead of moving back.
            seekTo(0L);
            return;
        }
        int pos = shuffleOrder.indexOf(queueIndex);
        if (pos < 0) {
            pos = 0;
        }
        pos--;
        // Stepping back from the first entry wraps to the last one.
        int target = pos < 0 ? shuffleOrder.size() - 1 : pos;
        shuffleOffset = 0;
        queueIndex = shuffleOrder.get(target);
        playCurrent();
        saveState();
        notifyQueueChanged();
    }

    /**
     * A negative position becomes 0. With the track's bytes still in memory, the source is rebuilt
     * from them and the seek is retried until ready, with an extra SeekTask checked 1800 ms later
     * against the current token.
     */
    public final void seekTo(long position) {
        if (player == null) {
            return;
        }
        long target = Math.max(0L, position);
        Track track = currentTrack();
        if (!loading && track != null) {
            byte[] bytes = getCachedBytes(track.trackId);
            if (bytes != null) {
                int token = trackToken;
                playBytes(bytes, player.x());
                seekWhenReady(40, target);
                AndroidUtilities.runOnUIThread(new SeekTask(this, token, target), 1800L);
                return;
            }
        }
        // Seeks requested while a source is loading are deferred to seekWhenReady.
        if (loading) {
            seekWhenReady(40, target);
            return;
        }
        player.Z0(5, target);
    }

    // retries the seek until the player is ready and the position is within the duration
    public final void seekWhenReady(int attempts, long position) {
        j0_2 current = player;
        if (current == null) {
            return;
        }
        long duration = current.getDuration();
        // Seeks once player.i() is 3 and the duration is unknown or covers the position, or once
        // attempts run out. With 40 attempts at 100 ms each, this waits about 4 s at most.
        if (player.i() == 3 && (duration <= 0L || duration >= position) || attempts <= 0) {
            player.Z0(5, position);
            return;
        }
        AndroidUtilities.runOnUIThread(new SeekTask(this, position, attempts), 100L);
    }

    public final void setPlaybackState(int state) {
        playbackState = state;
        // Cancelling first ensures only one progressTask is ever pending.
        AndroidUtilities.cancelRunOnUIThread(progressTask);
        if (playbackState == 3 || playbackState == 2) {
            AndroidUtilities.runOnUIThread(progressTask, 200L);
        }
        for (TrackListener l : listeners) {
            l.onLoadStart();
        }
        updateNotification();
    }

    /**
     * Does nothing without a current track. The token is taken before any async work so that older
     * loads can be told apart.
     */
    public final void playCurrent() {
        Track track = (currentTrack());
        if (track == null) {
            return;
        }
        final int token = ++trackToken;
        System.currentTimeMillis();
        if (player != null) {
            try {
                player.stop();
            } catch (Throwable ignored) {}
        }
        setPlaybackState(2);
        for (TrackListener l : listeners) {
            l.onTrackSelected(track);
        }
        updateNotification();
        // Looks in memory first and plays at once, then the disk cache on prepareExecutor, and
        // otherwise streams.
        byte[] cached = getCachedBytes(track.trackId);
        if (cached != null) {
            playBytes(cached, true);
            return;
        }
        if (isCached(track.trackId)) {
            prepareExecutor.execute(new TrackLoadTask(this, track, token, 0));
            return;
        }
        streamTrack(track, token);
    }

    public final void streamTrack(Track track, int token) {
        // Both callbacks carry the token, so results for a track that is no longer current can be
        // recognised.
        if (track.isYoutube()) AndroidUtilities.runOnUIThread(new UiTask(this, 1));
        api.resolveStreamAsync(track, new StreamCallback(this, token, 0), new StreamCallback(this, token, 1));
    }

    public final void showError(String text) {
        // Posts to the UI thread, so this may be called from background tasks.
        AndroidUtilities.runOnUIThread(new SwitchRunnable(26, this, (String) text));
    }

    /**
     * Sets loading before building the source. Fast-start relocation is attempted, and the
     * original bytes are used when it returns null or throws. autoplay is passed on to the player,
     * and effects are rebuilt afterwards because the audio session may have changed.
     */
    public final void playBytes(byte[] bytes, boolean autoplay) {
        ensurePlayer();
        try {
            final boolean wasw = autoplay;
            loading = true;
            final m_2 waiter = new m_2();
            synchronized (waiter) {}
            waiter.c();
            waiter.b();
            System.currentTimeMillis();
            byte[] feed;
            try {
                byte[] fs = Mp4FastStart.relocateMoov(bytes);
                feed = fs != null ? fs : bytes;
            } catch (Throwable ft) {
                feed = bytes;
            }
            final d blob = new d(feed);
            final t0_2 extractorFactory = new t0_2(waiter, 26);
            final p2.f_2 fctx = new p2.f_2(0);
            da.f_2 lctx = new da.f_2(1);
            n0_2 mi = n0_2.b(Uri.EMPTY);
            mi.b.getClass();
            x0_2 source = new x0_2(mi, blob, extractorFactory, fctx.m(mi), lctx, 1048576, null);
            player.F1();
            final j0_2 target = player;
            List list = Collections.singletonList(source);
            target.F1();
            target.F1();
            target.v1(-1, -9223372036854775807L, list, true);
            target.a();
            target.Y(wasw);
            setupEqualizer();
        } catch (Throwable e) {
            FileLog.log(e);
            // Any failure here is logged and reported to the user instead of being thrown.
            showError("Не удалось запустить трек");
        }
    }

    /**
     * Builds the player only once and applies the fixed volume. The z_2 listener is registered at
     * that point.
     */
    public final void ensurePlayer() {
        if (player != null) {
            return;
        }
        Context ctx = AppContextHolder.appContext;
        d2.f_2 attributes = new d2.f_2(2, 0, 1, 1, false, 0, true);
        o_2 builder = new o_2(ctx);
        ac_2.p(!builder.B);
        builder.j = attributes;
        builder.k = true;
        ac_2.p(!builder.B);
        builder.l = true;
        (player = builder.a()).U(volume);
        player.m.a(new z_2(this, 4));
    }

    /** Playback speed (1 = normal), set from the player screen's speed slider. */
    public float playbackSpeed = 1f;

    /** Plays at the given speed from now on (the player is built if there is none yet). */
    public final void setPlaybackSpeed(float speed) {
        playbackSpeed = speed;
        ensurePlayer();
        player.setPlaybackSpeed(speed);
    }

    /**
     * Prefers the track's own duration, then the player's, and otherwise returns 0.
     */
    public final long currentDuration() {
        Track track = currentTrack();
        if (track != null && track.durationMs > 0L) {
            return track.durationMs;
        }
        if (player != null && player.getDuration() > 0L) {
            return player.getDuration();
        }
        return 0L;
    }

    public boolean loading;

    /** Pauses while playing or buffering, otherwise plays (starting the current track if none is loaded). */
    public final void togglePlayback() {
        if (player == null || currentTrack() == null) {
            playCurrent();
            return;
        }
        boolean playing = playbackState == 3 || playbackState == 2;
        player.Y(!playing);
        paused = playing;
        setPlaybackState(playing ? 4 : 3);
    }

    public final void postUiUpdate() {
        AndroidUtilities.runOnUIThread(new UiTask(this, 0));
    }

    public final void notifyQueueChanged() {
        for (TrackListener l : listeners) {
            l.onTracksChanged();
        }
    }

    /**
     * Unknown playlists, null or unplayable tracks, and duplicates are ignored. New tracks go to
     * the front.
     */
    public final void addToPlaylist(String playlistId, Track track) {
        Playlist pl = findPlaylist(playlistId);
        if (pl == null) {
            return;
        }
        ArrayList<Track> ts = pl.tracks;
        if (track == null || !track.isPlayable()) {
            return;
        }
        for (int i = 0; i < ts.size(); i++) {
            if (track.trackId.equals(ts.get((int) i).trackId)) {
                return;
            }
        }
        ts.add(0, track);
        saveLibrary();
        for (TrackListener l : listeners) {
            l.onStop();
        }
    }

    /**
     * offset is relative, so from 2 with -1 moves the track to 1. A missing track or an
     * out-of-range target does nothing.
     */
    public final void moveInPlaylist(int offset, String playlistId, String trackId) {
        Playlist pl = findPlaylist(playlistId);
        if (pl == null) {
            return;
        }
        ArrayList<Track> ts = pl.tracks;
        int from = -1;
        for (int i = 0; i < ts.size(); i++) {
            if (trackId.equals(ts.get(i).trackId)) {
                from = i;
                break;
            }
        }
        int to = offset + from;
        if (from >= 0 && to >= 0 && to < ts.size()) {
            ts.add(to, ts.remove(from));
            saveLibrary();
            for (TrackListener l : listeners) {
                l.onStop();
            }
        }
    }

    /**
     * Ids are random UUIDs. An empty name becomes the default, but a name of only spaces trims to
     * an empty string.
     */
    public final Playlist createPlaylist(String name) {
        Playlist pl = new Playlist();
        pl.id = UUID.randomUUID().toString();
        pl.name = TextUtils.isEmpty(name) ? "Плейлист" : name.trim();
        playlists.add(0, pl);
        saveLibrary();
        for (TrackListener l : listeners) {
            l.onStop();
        }
        return pl;
    }

    /**
     * Deletes both the encoded and the legacy files on the calling thread, then posts a UI
     * refresh.
     */
    public final void deleteCached(List<Track> tracks) {
        for (Track track : tracks) {
            cacheFile(track.trackId).delete();
            new File(new File(musicDir(), "cache"), track.trackId + ".mp3").delete();
        }
        AndroidUtilities.runOnUIThread(new UiTask(this, 2));
    }

    /**
     * Skips null, unplayable, already cached and already pending tracks. The full download runs as
     * TrackCacheTask mode 2 on saveExecutor.
     */
    public final void downloadTrack(Track track) {
        if (track != null && track.isPlayable() && !isCached(track.trackId)) {
            String id = track.trackId;
            if (!pendingDownloads.contains(id)) {
                pendingDownloads.add(track.trackId);
                saveExecutor.execute(new TrackCacheTask(this, track, 2));
            }
        }
    }

    public final void downloadTracks(ArrayList<Track> tracks) {
        if (tracks != null) {
            for (int i = 0; i < tracks.size(); i++) {
                downloadTrack(tracks.get(i));
            }
        }
    }

    /**
     * Skips tracks already on disk or in memory. prefetchingIds.add returns false for an id
     * already in progress.
     */
    public final void prefetchTrack(Track track) {
        if (track == null || !track.isPlayable()) {
            return;
        }
        if (isCached(track.trackId) || getCachedBytes(track.trackId) != null) {
            return;
        }
        if (!prefetchingIds.add(track.trackId)) {
            return;
        }
        downloadExecutor.execute(new TrackCacheTask(this, track, 1));
    }

    public boolean eqReady;
    public final void applyEffects(){
        // Every effect call is wrapped so that a device without effect support still plays audio.
        if (equalizer != null) try{equalizer.setEnabled(eqEnabled);
        // Falls back to ±1200 mB when the device reports no band range.
        if(eqEnabled){short bands=equalizer.getNumberOfBands();short lo=-1200,hi=1200;short[] range=equalizer.getBandLevelRange();if(range!=null&&range.length>=2){lo=range[0];hi=range[1];}
        // Spreads the five gains over however many bands exist, clamped to the range. With 10
        // bands, band 3 uses gain 15/10 = 1.
        for(short b=0;b<bands;b++){int gi=Math.min(4,(b*5)/Math.max(1,bands));short target=(short)Math.max(lo,Math.min(hi,Math.round(eqGains[gi]*100)));
        equalizer.setBandLevel(b,target);}}}catch(Throwable ignored){}
        if(loudnessEnhancer!=null) try{loudnessEnhancer.setEnabled(boost>0.01f);
        if(boost>0.01f){loudnessEnhancer.setTargetGain(Math.round(boost*1200));}}catch(Throwable ignored){}
    }

    // recreates the effects when the player's audio session changes
    public final void setupEqualizer() {
        // Session ids of 0 or less mean no effects can be attached yet.
        if (player == null) return;
        player.F1();int sid = ((Integer)player.C.l()).intValue();
        if (sid <= 0) return;
        if (audioSessionId != sid) {
            // The old effects are released before new ones are created on the new session. A
            // failed constructor leaves that effect null.
            try { if (equalizer != null) { equalizer.release(); equalizer = null; } } catch (Throwable ignored) {}
            try { if (loudnessEnhancer != null) { loudnessEnhancer.release(); loudnessEnhancer = null; } } catch (Throwable ignored) {}
            audioSessionId = sid;
            try { equalizer = new Equalizer(0, sid); } catch (Throwable t) { equalizer = null; }
            try { loudnessEnhancer = new LoudnessEnhancer(sid); } catch (Throwable t) { loudnessEnhancer = null; }
        }
        applyEffects();
    }

    public final void updateNotification(){
        // Every failure in this method is swallowed, so notification problems never interrupt
        // playback.
        try{final Context ctx=AppContextHolder.appContext;NotificationManager nm=(NotificationManager)ctx.getSystemService(Context.NOTIFICATION_SERVICE);if(nm==null)return;final Track current=currentTrack();
        // With no track or in state 1, clears the pending notification, stops the foreground
        // service, and cancels notification VrgMusicService.NOTIFICATION_ID.
        if(current==null||(playbackState==1)){VrgMusicService.pendingNotification=null;Service svc=VrgMusicService.instance;if(svc!=null){try{svc.stopForeground(true);}catch(Throwable ignored){}svc.stopSelf();VrgMusicService.instance=null;}NotificationManager nm2=(NotificationManager)ctx.getSystemService(Context.NOTIFICATION_SERVICE);if(nm2!=null)nm2.cancel(VrgMusicService.NOTIFICATION_ID);return;}
        if(Build.VERSION.SDK_INT>=26){NotificationChannel ch=new NotificationChannel("vrg_music_playback","VRG Music",NotificationManager.IMPORTANCE_LOW);ch.setSound(null,null);nm.createNotificationChannel(ch);}
        // Immutable broadcasts limited to this package, with a distinct request code and action
        // for each button.
        final PendingIntent prev=PendingIntent.getBroadcast(ctx,1,new Intent("org.telegram.vrg.music.PREV").setPackage(ctx.getPackageName()),PendingIntent.FLAG_IMMUTABLE|PendingIntent.FLAG_UPDATE_CURRENT);
        final PendingIntent toggle=PendingIntent.getBroadcast(ctx,2,new Intent("org.telegram.vrg.music.TOGGLE").setPackage(ctx.getPackageName()),PendingIntent.FLAG_IMMUTABLE|PendingIntent.FLAG_UPDATE_CURRENT);
        final PendingIntent nextP=PendingIntent.getBroadcast(ctx,3,new Intent("org.telegram.vrg.music.NEXT").setPackage(ctx.getPackageName()),PendingIntent.FLAG_IMMUTABLE|PendingIntent.FLAG_UPDATE_CURRENT);
        final boolean playing=playbackState==3||playbackState==2;
        Bitmap art=api.getCachedBitmap(current.artworkUrl);
        // When the artwork is not cached yet, it is fetched in the background and this pass shows
        // no image.
        if(art==null&&!TextUtils.isEmpty(current.artworkUrl)){api.loadBitmap(current.artworkUrl,new ResultHandler(this,1));}
        // The session is created once and reused for every later update.
        if(mediaSession==null){mediaSession=new MediaSession(AppContextHolder.appContext,"VrgMusic");
        mediaSession.setCallback(new android.support.v4.media.session.r_2(this,2));}
        MediaMetadata.Builder mb=new MediaMetadata.Builder().putString(MediaMetadata.METADATA_KEY_TITLE,current.title).putString(MediaMetadata.METADATA_KEY_ARTIST,current.artist).putLong(MediaMetadata.METADATA_KEY_DURATION,Math.max(0,currentDuration()));
        if(art!=null){mb.putBitmap(MediaMetadata.METADATA_KEY_ALBUM_ART,art);mb.putBitmap(MediaMetadata.METADATA_KEY_ART,art);}
        mediaSession.setMetadata(mb.build());
        // Reports speed 1 while playing and 0 otherwise. The position is player.n(), clamped at
        // zero.
        mediaSession.setPlaybackState(new PlaybackState.Builder().setActions(PlaybackState.ACTION_PLAY|PlaybackState.ACTION_PAUSE|PlaybackState.ACTION_PLAY_PAUSE|PlaybackState.ACTION_SKIP_TO_NEXT|PlaybackState.ACTION_SKIP_TO_PREVIOUS|PlaybackState.ACTION_SEEK_TO).setState(playing?PlaybackState.STATE_PLAYING:PlaybackState.STATE_PAUSED,player!=null?Math.max(0,player.n()):0,playing?1f:0f).build());
        mediaSession.setActive(true);
        int dp=AndroidUtilities.dp(24);Notification.Action prevA=new Notification.Action.Builder(Icon.createWithBitmap(IconBitmaps.render(IconType.PREV,dp)),"Пред.",prev).build();
        Notification.Action togA=new Notification.Action.Builder(Icon.createWithBitmap(IconBitmaps.render(playing?IconType.PAUSE:IconType.PLAY,dp)),playing?"Пауза":"Играть",toggle).build();
        Notification.Action nextA=new Notification.Action.Builder(Icon.createWithBitmap(IconBitmaps.render(IconType.NEXT,dp)),"След.",nextP).build();
        Notification.Builder nb;if(Build.VERSION.SDK_INT>=26)nb=new Notification.Builder(ctx,"vrg_music_playback");else nb=new Notification.Builder(ctx);
        nb.setSmallIcon(R.drawable.msg_filled_data_music).setContentTitle(current.title).setContentText(current.artist).setOngoing(playing).setOnlyAlertOnce(true).setVisibility(Notification.VISIBILITY_PUBLIC).addAction(prevA).addAction(togA).addAction(nextA);
        if(art!=null)nb.setLargeIcon(art);
        // The compact view shows all three actions: previous, toggle and next.
        nb.setStyle(new Notification.MediaStyle().setMediaSession(mediaSession.getSessionToken()).setShowActionsInCompactView(0,1,2));
        VrgMusicService.show(ctx,nb.build(),playing);
        }catch(Throwable ignored){}}
}
