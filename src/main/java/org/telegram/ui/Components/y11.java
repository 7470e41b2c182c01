/*
 * Checks the typed password, then works out a display name for the chat. It saves the hash and the
 * name in one preferences edit and adds the chat id to ChatLockManager.lockedChats. The dialog is
 * dismissed only on success, and a bulletin is shown only when a chat screen was supplied.
 */
package org.telegram.ui.Components;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.MessagesController;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ChatActivity;

import app.settings.ChatLockManager;
import app.settings.VrgSettings;
import app.vrgclient.messenger.beta.R;

/**
 * Positive button of the "chat password" dialog: stores the SHA-256 of the typed password under
 * lock_chat_&lt;id&gt; with the chat's name. With a pending password the typed text must repeat it.
 * An empty field or a mismatch shakes the field and keeps the dialog open.
 */
public final class y11 implements View.OnClickListener {
    public final long chatId;
    public final EditText field;
    /**
     * Holds the password from the first entry when this is the repeat step, or null when no repeat
     * is needed.
     */
    public final String pendingPassword;
    public final AlertDialog dialog;
    public final ChatActivity chat;
    public final boolean passwordSet;

    public y11(long chatId, EditText field, String pendingPassword, AlertDialog dialog, ChatActivity chat, boolean passwordSet) {
        this.chatId = chatId;
        this.field = field;
        this.pendingPassword = pendingPassword;
        this.dialog = dialog;
        this.chat = chat;
        this.passwordSet = passwordSet;
    }

    @Override
    public void onClick(View v) {
        String typed = field.getText().toString();
        // Emptiness is checked first, so an empty field gets the enter-password error even when a
        // repeat is pending; "abd" against a pending "abc" gets the mismatch error.
        if (TextUtils.isEmpty(typed) || (pendingPassword != null && !pendingPassword.equals(typed))) {
            field.setError(TextUtils.isEmpty(typed) ? "Введите пароль" : "Пароли не совпадают");
            AndroidUtilities.shakeView(field);
            return;
        }
        // Falls back to the numeric id when no user or chat, or no name, is found.
        String name = String.valueOf(chatId);
        // Without a chat screen, the lookup uses account 0.
        MessagesController controller = MessagesController.getInstance(chat != null ? chat.currentAccount : 0);
        // Positive ids are users; other ids are chats looked up by the negated id, so -100 reads
        // chat 100.
        if (chatId > 0) {
            TLRPC.User user = controller.getUser(chatId);
            if (user != null && user.first_name != null) name = user.first_name;
        } else {
            TLRPC.Chat c = controller.getChat(-chatId);
            if (c != null && c.title != null) name = c.title;
        }
        // The hash and the name go in one edit, so both keys are written together under the same
        // chat id.
        VrgSettings.getPrefs().edit()
                .putString(ChatLockManager.prefKey(chatId), ChatLockManager.sha256(typed))
                .putString("lock_chat_name_" + chatId, name)
                .apply();
        ChatLockManager.lockedChats.add(chatId);
        dialog.dismiss();
        if (chat != null) {
            // passwordSet picks the password-changed message over the first-time password-set
            // message.
            BulletinFactory.of(chat).Q(R.raw.info, 36, passwordSet ? "Пароль на чат изменён" : "Пароль на чат установлен").show();
        }
    }
}
