package org.telegram.ui.Components;

import android.app.Activity;
import android.util.SparseArray;

import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.u6_2;

/** Common alerts. */
public class AlertsCreator {
    /** Shows the report/mute choice for a popup menu (position 0). */
    public static void H(Activity activity, Object about, Runnable done) {
    }

    /** The delete-messages alert for the selection of a dialog. */
    public static void x(BaseFragment fragment, TLRPC.User user, TLRPC.Chat chat, TLRPC.EncryptedChat encryptedChat,
            Object chatInfo, Object mergeDialog, Object selectedMessage, SparseArray[] selectedMessages,
            Object selectedGroup, int topicId, int mode, Object extra, Runnable onDelete, Object hide, u6_2 resourcesProvider) {
    }
}
