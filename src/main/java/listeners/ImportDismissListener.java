/*
 * Clears the music fragment's import input and warning once the import dialog is dismissed,
 * whatever the kind value.
 */
package listeners;

import android.content.DialogInterface;

import app.playback.MusicFragment;

/** Kind 11: when the import dialog closes, the fragment drops its fields. */
public class ImportDismissListener implements DialogInterface.OnDismissListener {
    public final MusicFragment fragment;
    public final int kind;

    public ImportDismissListener(MusicFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Both are set back to null on every dismiss, by button, back key or outside tap.
        fragment.importInput = null;
        fragment.importWarning = null;
    }
}
