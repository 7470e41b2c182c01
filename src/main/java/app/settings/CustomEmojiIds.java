package app.settings;

import android.app.Activity;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.MessageObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.Components.BulletinFactory;
import org.telegram.ui.ChatActivity;

import app.boost.ui.TaggedDelegate;

/**
 * Извлекает ID кастомных эмодзи из сообщения.
 */
public abstract class CustomEmojiIds {
    public static LinkedHashMap<Long, String> collectCustomEmojiIds(MessageObject message) {
        LinkedHashMap<Long, String> result = new LinkedHashMap<>();
        if (message == null || message.k == null || message.k.entities == null) return result;

        String text = message.k.message != null ? message.k.message : "";

        for (int i = 0; i < message.k.entities.size(); i++) {
            TLRPC.MessageEntity entity = message.k.entities.get(i);
            if (!(entity instanceof TLRPC.TL_messageEntityCustomEmoji)) continue;

            long documentId = ((TLRPC.TL_messageEntityCustomEmoji) entity).document_id;
            if (documentId == 0 || result.containsKey(documentId)) continue;

            String emojiText = "";
            if (entity.offset >= 0 && entity.offset + entity.length <= text.length()) {
                emojiText = text.substring(entity.offset, entity.offset + entity.length);
            }
            result.put(documentId, emojiText);
        }
        return result;
    }

    public static boolean hasCustomEmoji(MessageObject message) {
        return !collectCustomEmojiIds(message).isEmpty();
    }

    public static void copyCustomEmojiIds(ChatActivity fragment, MessageObject message) {
        if (fragment.getParentActivity() == null) return;

        LinkedHashMap<Long, String> emojis = collectCustomEmojiIds(message);
        if (emojis.isEmpty()) return;

        if (emojis.size() == 1) {
            long documentId = emojis.keySet().iterator().next();
            String idText = String.valueOf(documentId);
            AndroidUtilities.g(idText);
            BulletinFactory.a0(fragment).i("ID эмодзи скопирован: " + idText).j();
            return;
        }

        Activity activity = fragment.getParentActivity();
        ArrayList<CharSequence> options = new ArrayList<>();
        ArrayList<String> ids = new ArrayList<>();
        for (Map.Entry<Long, String> entry : emojis.entrySet()) {
            String idStr = String.valueOf(entry.getKey());
            String emojiChar = entry.getValue();
            options.add(TextUtils.isEmpty(emojiChar) ? idStr : app.util.StringUtils.concat(emojiChar, "  —  ", idStr));
            ids.add(idStr);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.a.S = "ID кастомных эмодзи";
        builder.f(options.toArray(new CharSequence[0]), new CopyOrInsertClickListener(0, ids, fragment));
        builder.i("Скопировать все", new TaggedDelegate(7, ids, fragment));
        builder.k("Закрыть", null);
        builder.p();
    }
}
