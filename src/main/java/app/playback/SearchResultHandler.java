/*
 * Handles the result of a track search started from a dialog, chosen by actionId. Both actions
 * show a non-empty status, or a not-found message, in the dialog's TextView. When there are
 * results, action 0 hands them to the fragment's executor as a TaskRunnable, while other actions
 * add them directly and close the dialog.
 */
package app.playback;

import android.text.TextUtils;
import android.widget.TextView;

import app.common.TaskRunnable;
import app.util.StringUtils;
import app.vrgclient.messenger.beta.R;

import java.util.ArrayList;

import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.Components.BulletinFactory;

public final class SearchResultHandler {
        public final int actionId;
        public final MusicFragment fragment;
        public final TextView textView;
        public final String playlistName;
        public final AlertDialog dialog;

        public SearchResultHandler(MusicFragment fragment, TextView textView, String playlistName, AlertDialog dialog, int actionId) {
            this.actionId = actionId;
            this.fragment = fragment;
            this.textView = textView;
            this.playlistName = playlistName;
            this.dialog = dialog;
        }

    public final void handleResults(String status, ArrayList<Track> results) {
        switch(this.actionId) {
            case 0:
                // results is read only after status is found empty, so when there is an error
                // status it may be null.
                if (TextUtils.isEmpty(status) && !results.isEmpty()) {
                    int count = results.size();
                    fragment.executor.execute(new TaskRunnable(fragment, count, results, textView, this.playlistName, this.dialog, 12));
                } else {
                    this.textView.setText(TextUtils.isEmpty(status) ? "Треки не найдены" : status);
                }
                return;
            default:
                MusicFragment fragment = this.fragment;
                MusicPlayer mm = fragment.musicManager;
                int added = 0;
                int skipped = 0;
                if (TextUtils.isEmpty(status) && !results.isEmpty()) {
                    for (Track track : results) {
                        // A null playlistName targets the library in both the duplicate check and
                        // the add; e.g. 5 results of which 2 are already present give 3 added and
                        // 2 skipped.
                        if (fragment.containsTrack(this.playlistName, track)) {
                            skipped++;
                        } else {
                            if (this.playlistName != null) {
                                mm.addToPlaylist(this.playlistName, track);
                            } else {
                                mm.addToLibrary(track);
                            }
                            added++;
                        }
                    }
                    // The summary lists both counts, and the list is refreshed before the dialog
                    // is dismissed.
                    String btnText = StringUtils.concatCounts(added, skipped, "Готово! Добавлено: ", " · Дубликатов пропущено: ");
                    BulletinFactory.a0(fragment).Q(R.raw.info, 36, btnText).j();
                    fragment.refreshList();
                    this.dialog.dismiss();
                } else {
                    this.textView.setText(TextUtils.isEmpty(status) ? "Треки не найдены" : status);
                }
        }
    }
}
