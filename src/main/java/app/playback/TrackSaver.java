package app.playback;

import java.io.File;
import java.nio.file.Files;

import app.vrgclient.messenger.beta.R;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.MessageObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ChatActivity;
import org.telegram.ui.Components.BulletinFactory;

/**
 * Saves a chat's audio message as a track: the message's local file goes into the offline cache
 * under the track's id, then onSaved (adding it to the library or a playlist) runs on the UI
 * thread and the confirmation is shown.
 */
public final class TrackSaver {
    private TrackSaver() {
    }

    public static void saveTrack(ChatActivity fragment, MessageObject message, TLRPC.Document document, Track track,
            Runnable onSaved, String confirmation) {
        String path = message != null && message.k != null ? message.k.attachPath : null;
        File file = path == null || path.isEmpty() ? null : new File(path);
        if (file == null || !file.isFile()) {
            BulletinFactory.a0(fragment).Q(R.raw.error, 36, "Сначала загрузите аудио").j();
            return;
        }
        MusicPlayer.getInstance().saveExecutor.execute(() -> {
            try {
                MusicPlayer.writeCachedAudio(track.trackId, Files.readAllBytes(file.toPath()));
                AndroidUtilities.runOnUIThread(() -> {
                    onSaved.run();
                    BulletinFactory.a0(fragment).Q(R.raw.info, 36, confirmation).j();
                });
            } catch (Exception e) {
                AndroidUtilities.runOnUIThread(() ->
                        BulletinFactory.a0(fragment).Q(R.raw.error, 36, "Не удалось сохранить аудио").j());
            }
        });
    }
}
