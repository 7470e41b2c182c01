/*
 * A runnable that, for kind 18, moves a dialog back out of the archive. It asks the messages
 * controller to move the dialog to the screen's folder with its old pin number, puts it back in
 * the screen's list and refreshes the presenter. Other kinds do nothing.
 */
package org.telegram.ui.Components;

import org.telegram.tgnet.TLRPC;
import org.telegram.ui.DialogsSession;

/** Undo of the chats list (kind 18: take an archived dialog back to where it was). */
public class UndoAction implements Runnable {
    public final DialogsSession session;
    public final TLRPC.Dialog dialog;
    public final int pinnedNum;
    public final int kind;

    public UndoAction(DialogsSession session, TLRPC.Dialog dialog, int pinnedNum, int kind) {
        this.session = session;
        this.dialog = dialog;
        this.pinnedNum = pinnedNum;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 18) {
            session.activity.getMessagesController().moveDialogToFolder(session.activity.folderId, pinnedNum, dialog.id);
            dialog.pinnedNum = pinnedNum;
            // Checked first so that an undo does not list the same dialog twice; a missing dialog
            // goes at the top.
            if (!session.activity.dialogs.contains(dialog)) {
                session.activity.dialogs.add(0, dialog);
            }
            if (!session.activity.getMessagesController().dialogFolders.containsValue(1)) {
                // The archive is empty again: its row goes.
                session.activity.dialogs.removeIf(d -> d instanceof TLRPC.TL_dialogFolder);
            }
            session.presenter.updateList(true);
        }
    }
}
