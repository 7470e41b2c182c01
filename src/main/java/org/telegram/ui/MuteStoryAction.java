/*
 * Runs as a callback that stores one peer's story notification switch for the account of the
 * header's fragment.
 */
package org.telegram.ui;

import org.telegram.tgnet.TLRPC;

/** Turns story notifications of a user off (kind 0) or on (kind 1). */
public final class MuteStoryAction implements Runnable {

    public final StoriesHeaderView header;
    public final String name;
    public final long dialogId;
    public final TLRPC.User user;
    public final int kind;

    public MuteStoryAction(StoriesHeaderView header, String name, long dialogId, TLRPC.User user, int kind) {
        this.header = header;
        this.name = name;
        this.dialogId = dialogId;
        this.user = user;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Any kind other than 1 stores false, so kind 0 turns notifications off; the value is kept
        // under the dialog's own key.
        NotificationsCustomSettingsActivity.setNotificationsEnabled(header.fragment.currentAccount, dialogId, kind == 1);
    }
}
