/*
 * Runs one of two chat actions chosen by which constructor built the instance: showing the chat in
 * a full-height sheet, or building a dialog for the chat and handing it to EmojiPanel.
 */
package app.boost.ui;

import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.h2_2;
import org.telegram.ui.LaunchActivity;
import org.telegram.ui.DialogHelper;
import org.telegram.ui.ChatSheetFragment;

import app.ui.emoji.EmojiPanel;

public final class ChatActionRunnable implements Runnable {
    public final int kind;
    public final TLRPC.Chat chat;

    // Kind 0 shows the chat as a sheet; kind 1 passes the chat's dialog to EmojiPanel.
    public ChatActionRunnable(TLRPC.Chat chat) {
        this.kind = 0;
        this.chat = chat;
    }

    public ChatActionRunnable(EmojiPanel ep, TLRPC.Chat chat) {
        this.kind = 1;
        this.chat = chat;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                // A null chat does nothing here; the other kind does not check for null.
                if (chat != null) {
                    h2_2 sheet = new h2_2();
                    sheet.a = true;
                    // The chat id is negated to form its dialog id, e.g. 42 becomes -42.
                    LaunchActivity.getInstance().showAsSheet(new ChatSheetFragment(-chat.id), sheet);
                }
                break;
            }
            default:
                EmojiPanel.showDialog(DialogHelper.buildDialog(chat, true));
                break;
        }
    }
}
