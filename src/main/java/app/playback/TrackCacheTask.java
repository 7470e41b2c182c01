/*
 * Runs one of four jobs for a MusicPlayer, chosen by mode: adding a track to the library,
 * prefetching its stream, downloading it to keep, or notifying listeners. Prefetch and download
 * both resolve a stream URL and fetch it as HLS or as plain bytes. Each stores the data only above
 * a size threshold and always removes the track id from the owner's in-flight set in finally, so
 * the track can be requested again. A successful download posts a new mode-3 task to the UI
 * thread, which reaches the default branch and tells every listener that the tracks changed.
 */
package app.playback;

import android.text.TextUtils;

import java.util.concurrent.ConcurrentHashMap;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.FileLog;

public final class TrackCacheTask implements Runnable {

    public final int mode;
    public final MusicPlayer owner;
    public final Track track;

    public TrackCacheTask(MusicPlayer owner, Track track, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.track = track;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0: {
                // Checking membership first means toggleLibrary is called only for a track not yet
                // in the library.
                if (!owner.isInLibrary(track.trackId)) {
                    owner.toggleLibrary(track);
                }
                break;
            }
            case 1: {
                // Prefetch the stream and keep it only when it is large enough
                ConcurrentHashMap.KeySetView prefetching = owner.prefetchingIds;
                SoundCloudClient client = owner.api;
                try {
                    String url = client.resolveStreamUrl(track, true);
                    if (!TextUtils.isEmpty(url)) {
                        byte[] data;
                        if (url.contains(".m3u8")) {
                            data = SoundCloudClient.fetchHlsPlaylist(0, url);
                        } else {
                            data = SoundCloudClient.fetchBytes(url);
                        }
                        // Prefetched data of 102400 bytes or less is dropped. For example, a
                        // 50000-byte response is not saved, but its id is still removed from
                        // prefetching in finally.
                        if (data != null && data.length > 102400) {
                            owner.putCachedBytes(track.trackId, data);
                        }
                    }
                } catch (Throwable e) {
                    FileLog.e(e);
                } finally {
                    prefetching.remove(track.trackId);
                }
                break;
            }
            case 2: {
                Set downloading = owner.pendingDownloads;
                SoundCloudClient client = owner.api;
                try {
                    String url = client.resolveStreamUrl(track, false);
                    if (!TextUtils.isEmpty(url)) {
                        byte[] data;
                        if (url.contains(".m3u8")) {
                            data = SoundCloudClient.fetchHlsPlaylist(0, url);
                        } else {
                            data = SoundCloudClient.fetchBytes(url);
                        }
                        // The download threshold is much lower than the prefetch one, so a
                        // 2000-byte download is saved while the same size would be discarded as a
                        // prefetch.
                        if (data != null && data.length > 1024) {
                            MusicPlayer.writeCachedAudio(track.trackId, data);
                            // Mode 3 has no case of its own, so it falls into default and fires
                            // onTracksChanged on the UI thread.
                            AndroidUtilities.runOnUIThread(new TrackCacheTask(owner, track, 3));
                        }
                    }
                } catch (Throwable e) {
                    FileLog.e(e);
                } finally {
                    downloading.remove(track.trackId);
                }
                break;
            }
            default: {
                for (TrackListener listener : (CopyOnWriteArrayList<TrackListener>) owner.listeners) {
                    listener.onTracksChanged();
                }
                break;
            }
        }
    }
}
