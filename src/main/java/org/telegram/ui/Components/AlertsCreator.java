package org.telegram.ui.Components;

import android.app.Activity;
import android.util.SparseArray;
import android.widget.Toast;

import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.u6_2;

/** Common alerts. */
public class AlertsCreator {
    /** Shows the report/mute choice for a popup menu (position 0). */
    public static void H(Activity activity, Object about, Runnable done) {
    }

    /**
     * The delete-messages alert for the selection of a dialog (the dialog of user, or of chat):
     * confirming deletes the selected messages on the server, keeps or drops them as deletions by others
     * (MessagesController.deleteMessages; the screens hear of it) and runs onDelete.
     */
    public static void x(BaseFragment fragment, TLRPC.User user, TLRPC.Chat chat, TLRPC.EncryptedChat encryptedChat,
            Object chatInfo, Object mergeDialog, Object selectedMessage, SparseArray[] selectedMessages,
            Object selectedGroup, int topicId, int mode, Object extra, Runnable onDelete, Object hide, u6_2 resourcesProvider) {
        long dialogId = user != null ? user.id : chat != null ? -chat.id : 0;
        java.util.ArrayList<Integer> ids = new java.util.ArrayList<>();
        for (SparseArray selection : selectedMessages) {
            for (int i = 0; selection != null && i < selection.size(); i++) {
                ids.add(selection.keyAt(i));
            }
        }
        if (dialogId == 0 || ids.isEmpty()) {
            return;
        }
        org.telegram.ui.ActionBar.AlertDialog.Builder builder = new org.telegram.ui.ActionBar.AlertDialog.Builder(fragment.getParentActivity(), resourcesProvider);
        builder.setTitle(ids.size() == 1 ? "Delete message" : "Delete " + ids.size() + " messages");
        builder.setMessage(ids.size() == 1 ? "Delete this message for everyone?" : "Delete these messages for everyone?");
        builder.setPositiveButton("Delete", new org.telegram.ui.ActionBar.OnDialogButtonClickListener() {
            @Override
            public void onDialogButtonClick(org.telegram.ui.ActionBar.AlertDialog dialog, int which) {
                delete(fragment, dialogId, ids, topicId, mode, onDelete);
            }
        });
        builder.setNegativeButton("Cancel", null);
        fragment.showDialog(builder.create());
    }

    /** Deletes the messages on the server, then keeps or drops them as deletions by others and runs onDelete. */
    private static void delete(BaseFragment fragment, long dialogId, java.util.ArrayList<Integer> ids, int topicId, int mode, Runnable onDelete) {
        TLRPC.TL_messages_deleteMessages req = new TLRPC.TL_messages_deleteMessages();
        req.revoke = true;
        req.id.addAll(ids);
        fragment.getConnectionsManager().sendRequest(req, (response, error) -> {
            if (response instanceof TLRPC.TL_messages_affectedMessages) {
                org.telegram.messenger.MessagesController controller = fragment.getMessagesController();
                controller.deleteMessages(dialogId, ids, controller.collectDeleted(dialogId, ids, false, false, topicId, mode));
                if (onDelete != null) {
                    onDelete.run();
                }
            } else {
                Activity activity = fragment.getParentActivity();
                if (activity != null) {
                    Toast.makeText(activity, "Could not delete messages", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
