/*
 * Completes a send started from TransferActivity. On an error it stops the button's loading state
 * and shows the message. On success it fills in the local details of the returned transaction,
 * hides the keyboard, shows the transaction sheet and schedules a follow-up step one second later.
 */
package org.telegram.ui.Wallet;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ResultCallback;
import org.telegram.tgnet.tl.TL_wallet;
import org.telegram.ui.Components.BulletinFactory;

public final class WalletTransactionCallback implements ResultCallback {

    public final TransferActivity fragment;
    public final String comment;
    public final boolean commentEncrypted;
    public final Track peerHelper;
    public final long timestamp;

    public WalletTransactionCallback(TransferActivity activity, String str, boolean encrypted, Track track, long timestamp2) {
        this.fragment = activity;
        this.comment = str;
        this.commentEncrypted = encrypted;
        this.peerHelper = track;
        this.timestamp = timestamp2;
    }

    @Override
    public final void onResult(Object txObj, Object errorObj) {
        TL_wallet.walletTransaction tx = (TL_wallet.walletTransaction) txObj;
        String error = (String) errorObj;
        TransferActivity myFragment = this.fragment;
        // A non-null error takes precedence even if a transaction came back, and that transaction
        // is left untouched.
        if (error != null) {
            myFragment.sendButton.setLoading(false);
            BulletinFactory.of(myFragment).showErrorBulletin(error, false);
            return;
        }
        // The peer, comment, encryption flag and date are set from the fragment's own state and
        // the connection's current time before the sheet sees the transaction.
        tx.peer = Track.createPeer(myFragment.recipientId, myFragment.recipientName, myFragment.recipientAddress);
        tx.comment = this.comment;
        tx.comment_encrypted = this.commentEncrypted;
        tx.date = myFragment.getConnectionsManager().getCurrentTime();
        AndroidUtilities.hideKeyboard(myFragment.inputField);

        WalletActivity.showTransactionSheet(myFragment.getParentActivity(), myFragment.getCurrentAccount(), tx, new TransferAction(myFragment, this.peerHelper, this.timestamp, 1), new TransferEvent(myFragment, 4), myFragment.getSheetContainer(), null, myFragment.getResourceProvider());

        // TransferTask kind 3 runs 1000 ms later on the UI thread.
        AndroidUtilities.runOnUIThreadDelayed(new TransferTask(myFragment, 3), 1000L);
    }
}
