/*
 * Supplies compact DocumentCellView rows and binds them to a MessageRow and its MessageRowData. On
 * bind it sets the row, data and config, reapplies the row and clears the preview. It builds a
 * local MessageObject for the row's document only when that document differs from the last one
 * bound, then loads the document and resets the view's active state before relayout.
 */
package cyrimex;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import org.telegram.messenger.MessageObject;
import org.telegram.messenger.UserConfig;
import org.telegram.messenger.LocaleController;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.ActionBar.u6_2;
import org.telegram.ui.Components.ik0;
import org.telegram.ui.Components.l51;
import org.telegram.ui.Components.q51;
import org.telegram.ui.Components.w41;
import org.telegram.ui.Components.x41;

/** Creates and binds DocumentCellView rows. */
public final class DocumentCellFactory extends w41 {

    public static final int viewType = 0;

    static {
        // Runs once at class initialization, passing a new instance to w41.h.
        w41.h(new DocumentCellFactory());
    }

    @Override
    public View d(Context context, ik0 host, int type,
                  u6_2 resources) {
        DocumentCellView v = new DocumentCellView(type, context, resources);
        v.setBackground(new RoundedBackgroundDrawable(
                Theme.getColor(Theme.d6, resources)));
        v.compact = true;
        return v;
    }

    @Override
    public boolean f() {
        return false;
    }

    @Override
    public void b(View view, x41 item, boolean horizontalClamp,
                  l51 cache, q51 payloads) {
        DocumentCellView v = (DocumentCellView) view;
        MessageRow row = (MessageRow) item.G;
        MessageRowData data = (MessageRowData) item.H;
        v.row = row;
        v.data = data;
        v.config = LocaleController.a0;
        v.applyRow(row);
        v.preview.clear();
        TLRPC.Document document = v.getDocument();
        // Documents are compared by identity: rebinding the same document object keeps the
        // existing MessageObject, and a null document clears it.
        if (v.currentDocument != document) {
            v.currentDocument = document;
            MessageObject messageObject;
            if (document == null) {
                messageObject = null;
            } else {
                // Wrap the document in a local outgoing message so the cell can display it
                TLRPC.Message message = new TLRPC.TL_message();
                message.out = true;
                // This is the negated hash of the document id; for id 5 the hash is 5, giving -5.
                message.id = -Long.valueOf(document.id).hashCode();
                message.peer_id = new TLRPC.TL_peerUser();
                message.from_id = new TLRPC.TL_peerUser();
                int account = v.currentAccount;
                // Sender and peer are both the current account's own user, and the date is the
                // current time in seconds.
                message.from_id.user_id = message.peer_id.user_id = UserConfig.getInstance(account).getClientUserId();
                message.date = (int) (System.currentTimeMillis() / 1000L);
                message.message = "";
                TLRPC.MessageMedia media = new TLRPC.TL_messageMediaDocument();
                message.media = media;
                media.flags |= 3;
                media.document = document;
                message.flags |= 0x300;
                MessageRow current = v.row;
                if (current != null) {
                    RowMedia rowMedia = current.media;
                    // The row's media file path becomes attachPath only when it is set and
                    // non-empty.
                    if (rowMedia != null && !TextUtils.isEmpty(rowMedia.filePath)) {
                        message.attachPath = v.row.media.filePath;
                    }
                }
                messageObject = new MessageObject(account, message, false, true);
            }
            v.messageObject = messageObject;
        }
        // Runs on every bind, even when the document is unchanged.
        v.loadDocument(document);
        v.updateViews();
        // Rebinding always leaves the cell inactive.
        if (v.active) {
            v.setActive(false);
        }
        v.requestLayout();
        v.invalidate();
    }
}
