/*
 * The loop sorts tracks into fresh and skipped on the calling thread and posts one progress line
 * per track. A single final UI-thread task then adds the fresh tracks through the fragment's music
 * manager, shows a bulletin with both counts, refreshes the list and dismisses the dialog.
 */
package app.common;

import android.app.Dialog;
import android.widget.TextView;

import java.util.ArrayList;

import app.playback.MusicFragment;
import app.playback.MusicPlayer;
import app.playback.Track;
import app.vrgclient.messenger.beta.R;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.Components.BulletinFactory;

/**
 * Imports found tracks into a playlist (or the library when the playlist id is null), off the UI
 * thread: skips duplicates, shows the progress in the dialog's text view, then reports the counts,
 * refreshes the list and closes the dialog.
 */
public final class TaskRunnable implements Runnable {
    public final MusicFragment fragment;
    /**
     * Used only as the denominator of the progress text; it is not compared with tracks.size().
     */
    public final int count;
    public final ArrayList<Track> tracks;
    public final TextView statusView;
    public final String playlistId;
    public final Object dialog;
    public final int kind;

    public TaskRunnable(MusicFragment fragment, int count, ArrayList<Track> tracks, TextView statusView,
            String playlistId, Object dialog, int kind) {
        this.fragment = fragment;
        this.count = count;
        this.tracks = tracks;
        this.statusView = statusView;
        this.playlistId = playlistId;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void run() {
        ArrayList<Track> fresh = new ArrayList<>();
        int skipped = 0;
        for (int i = 0; i < tracks.size(); i++) {
            Track track = tracks.get(i);
            // A null entry also counts as skipped. For 10 tracks with one null and two already
            // present, the bulletin reports 7 added and 3 skipped.
            if (track == null || fragment.containsTrack(playlistId, track)) {
                skipped++;
            } else {
                fresh.add(track);
            }
            // Put in a final local so that each posted task shows its own step, for example
            // "Обработка 3 / 10…".
            final String progress = "Обработка " + (i + 1) + " / " + count + "…";
            AndroidUtilities.runOnUIThread(() -> statusView.setText(progress));
        }
        // Copied into a final local because the lambda below cannot capture the changing counter.
        final int skippedCount = skipped;
        AndroidUtilities.runOnUIThread(() -> {
            MusicPlayer player = fragment.musicManager;
            for (Track track : fresh) {
                // When playlistId is null, each fresh track goes to the library instead.
                if (playlistId != null) player.addToPlaylist(playlistId, track);
                else player.addToLibrary(track);
            }
            BulletinFactory.a0(fragment).Q(R.raw.info, 36,
                    "Готово! Добавлено: " + fresh.size() + " · Дубликатов пропущено: " + skippedCount).j();
            fragment.refreshList();
            // The dialog is held as an Object and is dismissed only when it really is an android
            // Dialog.
            if (dialog instanceof Dialog) ((Dialog) dialog).dismiss();
        });
    }
}
