package app.callbacks2;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.AppContextHolder;
import org.telegram.messenger.FileLog;

import app.playback.MusicFragment;
import app.playback.MusicPlayer;
import app.playback.PlayerActionTask;
import app.playback.SoundCloudClient;
import app.playback.Track;

/**
 * Background jobs of the music screen. Kind 3 writes the track's audio (from the offline cache, or
 * downloaded from its stream when missing) to a plain file and then sends it to the picked dialogs;
 * a failure shows PlayerActionTask's message (3 no audio, 4 no storage, 5 the file not written).
 */
public final class TaggedRunnable implements Runnable {
    public final MusicFragment fragment;
    public final Track track;
    public final ArrayList<Long> dialogIds;
    public final int kind;

    public TaggedRunnable(MusicFragment fragment, Track track, ArrayList<Long> dialogIds, int kind) {
        this.fragment = fragment;
        this.track = track;
        this.dialogIds = dialogIds;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != 3) {
            return;
        }
        // The cache holds the audio encoded, so the plain audio (from the cache, else the stream)
        // is written to an .mp3 named "artist – title" for sending.
        byte[] data = MusicPlayer.loadCachedAudio(track.trackId);
        if (data == null) {
            String url = fragment.mediaLoader.resolveStreamUrl(track, false);
            data = url.isEmpty() ? null : url.contains(".m3u8") ? SoundCloudClient.fetchHlsPlaylist(0, url) : SoundCloudClient.fetchBytes(url);
            if (data == null || data.length == 0) {
                AndroidUtilities.runOnUIThread(new PlayerActionTask(fragment, 3));
                return;
            }
        }
        File dir = new File(AppContextHolder.appContext.getCacheDir(), "vrg_send");
        if (!dir.mkdirs() && !dir.isDirectory()) {
            AndroidUtilities.runOnUIThread(new PlayerActionTask(fragment, 4));
            return;
        }
        File file = new File(dir, (track.artist + " – " + track.title).replaceAll("[\\\\/:*?\"<>|]", "_") + ".mp3");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        } catch (Exception e) {
            FileLog.e(e);
            AndroidUtilities.runOnUIThread(new PlayerActionTask(fragment, 5));
            return;
        }
        AndroidUtilities.runOnUIThread(() -> MusicFragment.sendTrackFile(fragment, file, dialogIds));
    }
}
