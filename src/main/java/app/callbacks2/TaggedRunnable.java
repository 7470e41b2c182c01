package app.callbacks2;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.FileLog;

import app.playback.MusicFragment;
import app.playback.MusicPlayer;
import app.playback.SoundCloudClient;
import app.playback.Track;

/**
 * Background jobs of the music screen. Kind 3 makes sure the track's audio is in the cache
 * (downloading its stream when missing) and then sends the file to the picked dialogs.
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
        File file = MusicPlayer.cacheFile(track.trackId);
        if (!file.exists() || file.length() == 0) {
            String url = fragment.mediaLoader.resolveStreamUrl(track, false);
            byte[] data = url.isEmpty() ? null : SoundCloudClient.fetchBytes(url);
            if (data == null || data.length == 0) {
                return;
            }
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(data);
            } catch (Exception e) {
                FileLog.e(e);
                return;
            }
        }
        AndroidUtilities.runOnUIThread(() -> MusicFragment.sendTrackFile(fragment, file, dialogIds));
    }
}
