/*
 * Dialog button listener that, when pressed, has the wallet list activity remove the track given
 * at construction; kind is only stored.
 */
package org.telegram.ui;

import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.OnDialogButtonClickListener;
import org.telegram.ui.Wallet.Track;
import org.telegram.ui.Wallet.WalletListActivity;

/** A confirmed dialog button; kind 24: the wallet list forgets the entry. */
public final class DialogClickAction implements OnDialogButtonClickListener {
    public final int kind;
    public final WalletListActivity activity;
    public final Track track;

    public DialogClickAction(int kind, WalletListActivity activity, Track track) {
        this.kind = kind;
        this.activity = activity;
        this.track = track;
    }

    @Override
    public void onClick(AlertDialog dialog, int which) {
        // which is not read, so any button bound to this listener removes the track.
        activity.remove(track);
    }
}
