package app.settings;

import android.app.Activity;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;

import org.telegram.ui.Components.LayoutHelper;

import java.util.Collections;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashSet;
import java.util.Set;

import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.b2_2;
import org.telegram.ui.me_2;
import org.telegram.ui.ph_2;

/**
 * Per-chat password gate. Password hashes live in VrgSettings.getPrefs();
 * lockedChats holds the chats already unlocked in this session.
 */
public abstract class ChatLockManager {

    public static final Set lockedChats = Collections
            .synchronizedSet(new HashSet());

    public static String prefKey(long dialogId) { return "lock_chat_" + dialogId; }


    /** Clear the per-chat password (lock + cached name). */
    public static void unlock(long dialogId) {
        VrgSettings.getPrefs().edit().remove(prefKey(dialogId)).remove("lock_chat_name_" + dialogId).apply();
        lockedChats.remove(dialogId);
    }

    public static boolean isLocked(long dialogId) {
        return !TextUtils.isEmpty(VrgSettings.getPrefs().getString(prefKey(dialogId), ""));
    }

    /**
     * Shows the per-chat password prompt when the chat is locked and not yet unlocked
     * in this session; otherwise runs {@code onSuccess} right away.
     */
    public static void requestUnlock(Activity activity, long dialogId,
                                     Runnable onSuccess, me_2 onCancelled) {
        if (activity == null || !isLocked(dialogId) || lockedChats.contains((long) dialogId)) {
            onSuccess.run();
            return;
        }
        final boolean[] cancelledFlag = new boolean[1];

        FrameLayout input = new FrameLayout(activity);
        EditText field = new EditText(activity);
        field.setHint("Введите пароль от чата");
        field.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        field.setTextColor(Theme.x0(null, Theme.j5, false));
        field.setHintTextColor(Theme.x0(null, Theme.y6, false));
        input.addView(field, LayoutHelper.d(-1, -2,
                Gravity.TOP | Gravity.LEFT, 24, 8, 24, 8));

        AlertDialog.Builder b = new AlertDialog.Builder(activity);
        b.a.S = "Чат защищён паролем";
        b.o(input);
        b.k("Открыть", null);
        b.h("Отмена", null);
        b.i("Забыли пароль?", new ph_2(cancelledFlag, activity, dialogId, onSuccess, onCancelled, 3));
        b2_2 dismissListener = new b2_2(2, onCancelled, cancelledFlag);

        AlertDialog dialog = b.a;
        dialog.setOnDismissListener(dismissListener);
        dialog.setOnShowListener(new PasswordDialogListener(dialog, field, dialogId, cancelledFlag, onSuccess));
        dialog.show();
    }

    /** SHA-256 hex digest of {@code s}; returns {@code s} itself if hashing fails. */
    public static String sha256(String s) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Throwable ignored) { return s; }
    }

    /** Compares the SHA-256 of {@code typed} with the stored hash of the chat. */
    public static boolean verifyPassword(long dialogId, String typed) {
        if (TextUtils.isEmpty(typed)) return false;
        String stored = VrgSettings.getPrefs().getString(prefKey(dialogId), "");
        if (TextUtils.isEmpty(stored)) return false;
        return stored.equals(sha256(typed));
    }
}
