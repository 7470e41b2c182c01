/*
 * Sets the dialog's positive-button handler once the dialog is shown. The handler is an
 * ImportClickListener (the import dialog's button, kind 12) that receives the owner, input field,
 * warning view, the playlist id and the dialog.
 */
package app.playback;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

import org.telegram.ui.ActionBar.AlertDialog;

public final class DialogShowListener implements DialogInterface.OnShowListener {

    public final MusicFragment owner;
    public final AlertDialog dlg;
    public final EditText ed;
    public final TextView warn;
    public final String playlistId;

    public DialogShowListener(MusicFragment owner, AlertDialog dlg, EditText ed, TextView warn, String playlistId) {
        this.owner = owner;
        this.dlg = dlg;
        this.ed = ed;
        this.warn = warn;
        this.playlistId = playlistId;
    }

    @Override public final void onShow(DialogInterface di) {
        dlg.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(
                new ImportClickListener(owner, ed, warn, playlistId, dlg, 12));
    }
}
