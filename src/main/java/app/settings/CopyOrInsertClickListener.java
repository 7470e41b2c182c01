/*
 * Handles a tap on a dialog list item in one of two ways, chosen by the mode given at
 * construction. Mode 0 copies a string and shows a notice. Any other mode appends a wallet entry's
 * address to the chat's message field. The items and chat are held by reference and read at click
 * time.
 */
package app.settings;

import android.content.DialogInterface;
import android.text.TextUtils;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ChatActivity;
import org.telegram.ui.Components.BulletinFactory;

/**
 * Обработчик выбора пункта списка: в режиме 0 копирует выбранную строку в буфер обмена
 * и показывает уведомление, иначе дописывает адрес выбранной записи в поле ввода чата.
 */
public final class CopyOrInsertClickListener implements DialogInterface.OnClickListener {

    /**
     * Untyped list: it holds String values in mode 0 and WalletEntry values in any other mode,
     * matching the casts in onClick.
     */
    public final ArrayList items;

    public CopyOrInsertClickListener(int mode, ArrayList items, ChatActivity chat) {
        this.mode = mode;
        this.items = items;
        this.chat = chat;
    }

    public final int mode;
    public final ChatActivity chat;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0:
                // Out-of-range positions, such as the negative values used for dialog buttons, are
                // ignored.
                if (which < 0 || which >= items.size()) return;
                String chosen = (String) items.get(which);
                AndroidUtilities.copyToClipboard(chosen);
                BulletinFactory.of(chat)
                        .createSimple("Скопировано: " + chosen)
                        .show();
                break;
            default:
                if (which < 0 || which >= items.size()) return;
                WalletEntry entry = (WalletEntry) items.get(which);
                String address = entry.address;
                // Nothing changes when the chat has no input view or the address is null or empty.
                if (chat.enterView != null && !TextUtils.isEmpty(address)) {
                    CharSequence existing = chat.enterView.getFieldText();
                    if (existing != null && existing.length() > 0) {
                        // Joins with one space, e.g. existing text "pay" and address "X1" become
                        // "pay X1".
                        chat.enterView.setFieldText(existing + " " + address);
                    } else {
                        chat.enterView.setFieldText(address);
                    }
                    chat.enterView.onFieldTextSet();
                }
                break;
        }
    }
}
