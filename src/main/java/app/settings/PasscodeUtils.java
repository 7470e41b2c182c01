/*
 * Stores per-account and master passwords in the settings store as SHA-256 hex digests of the
 * password with a fixed prefix. A typed password is checked by hashing it the same way and
 * comparing the strings. A session-only set records which accounts are currently locked; clearing
 * an account's lock removes both its stored hash and its set entry. The password dialog and the
 * device-credential request report back through callbacks. The credential request keeps its
 * callbacks in static fields until the activity's result arrives.
 */
package app.settings;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import java.util.Collections;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashSet;
import java.util.Set;

import org.telegram.ui.Components.LayoutHelper;

import org.telegram.ui.ActionBar.AlertDialog;

import app.util.StringUtils;

/**
 * Пароли на отдельные аккаунты и мастер-пароль: хранение SHA-256-хешей в настройках,
 * диалог ввода пароля и подтверждение сброса средствами блокировки устройства.
 */
public abstract class PasscodeUtils {

    // ===================== per-account password =====================

    /** Ключ настроек для пароля аккаунта. */
    public static String lockPrefKey(long accountId) {
        return StringUtils.concat(accountId, "lock_acc_");
    }

    /** Есть ли свой пароль у аккаунта. */
    public static boolean hasAccountLock(long accountId) {
        // Account id 0 never counts as locked, whatever is stored.
        if (accountId == 0) return false;
        // An absent key reads as the empty default, which means no lock.
        String h = VrgSettings.getPrefs().getString(lockPrefKey(accountId), "");
        return !TextUtils.isEmpty(h);
    }

    /** Заблокированные в текущей сессии аккаунты; хранится только в памяти. */
    public static final Set<Long> lockedAccountIds =
            Collections.synchronizedSet(new HashSet<>());

    /** Сверяет пароль аккаунта с сохранённым SHA-256-хешем. */
    public static boolean checkAccountPassword(long accountId, String password) {
        String stored = VrgSettings.getPrefs().getString(lockPrefKey(accountId), "");
        // The account id is hashed together with the password, e.g. id 42 and "abc" hash the text
        // "vrg:acc:42:abc", so one password gives different digests for different accounts. With
        // nothing stored, every password fails.
        return !TextUtils.isEmpty(stored) && stored.equals(sha256Hex("vrg:acc:" + accountId + ":" + password));
    }

    /** Снимает пер-аккаунтный пароль. */
    public static void clearAccountLock(long accountId) {
        VrgSettings.getPrefs().edit().remove(lockPrefKey(accountId)).apply();
        // The id is boxed to Long, matching the set's element type, so the in-memory lock is
        // dropped along with the stored hash.
        lockedAccountIds.remove(accountId);
    }

    // ===================== master password =====================

    /** Задан ли мастер-пароль. */
    public static boolean hasMasterPassword() {
        String h = VrgSettings.getPrefs().getString("vrg_master_hash", "");
        return !TextUtils.isEmpty(h);
    }

    /** Сохраняет (или снимает при пустой строке) мастер-пароль. */
    public static void setMasterPassword(String password) {
        // A null or empty password removes the stored hash, which turns the master password off.
        if (TextUtils.isEmpty(password)) {
            VrgSettings.getPrefs().edit().remove("vrg_master_hash").apply();
        } else {
            VrgSettings.getPrefs().edit().putString("vrg_master_hash", sha256Hex("vrg:master:" + password)).apply();
        }
    }

    // ===================== password dialogs =====================

    /** Диалог ввода пароля; {@code onForgot} — необязательная кнопка «Забыли пароль?». */
    public static void showPasswordPrompt(Activity activity, String title, String hint,
                                          TextValidator validator, TextConfirmListener onConfirmed, Runnable onForgot) {
        // Without an activity, no dialog is built and no callback runs.
        if (activity == null) return;

        FrameLayout container = new FrameLayout(activity);
        EditText input = new EditText(activity);
        input.setHint(hint);
        // The password variation hides the typed characters.
        input.setInputType(android.text.InputType.TYPE_CLASS_TEXT
                | android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD);
        input.setTextColor(org.telegram.ui.ActionBar.Theme.getColor(null, org.telegram.ui.ActionBar.Theme.key_text, false));
        input.setHintTextColor(org.telegram.ui.ActionBar.Theme.getColor(null, org.telegram.ui.ActionBar.Theme.key_hintText, false));
        container.addView(input, LayoutHelper.createFrame(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.LEFT, 24, 8, 24, 8));

        AlertDialog.Builder b = new AlertDialog.Builder(activity);
        b.dialog.title = title;
        b.setView(container);
        b.setPositiveButton("Подтвердить", null);
        b.setNegativeButton("Отмена", null);
        // The forgot-password button appears only when a handler is supplied.
        if (onForgot != null) {
            b.setNeutralButton("Забыли пароль?", new ConfirmDialogCallback(2, onForgot));
        }
        AlertDialog dlg = b.dialog;
        // Confirm was added without a click listener; the show listener is the only place here
        // that receives the validator and the confirm callback.
        dlg.setOnShowListener(new ShowEditDialogListener(dlg, input, validator, onConfirmed));
        dlg.show();
    }

    // ===================== device credential bridge =====================

    /** Запускает системное подтверждение пароля/PIN устройства для сброса пароля; результат
     *  приходит в {@code onActivityResult} с кодом запроса 9751. Если блокировка устройства
     *  не задана, показывает сообщение и вызывает {@code onCancel}. */
    public static void requestDeviceCredential(Activity activity, Runnable onSuccess, Runnable onCancel) {
        if (activity == null) return;
        KeyguardManager km = (KeyguardManager) activity.getSystemService(Activity.KEYGUARD_SERVICE);
        // Confirmation is offered only when the device has a secure lock screen.
        if (km != null && km.isDeviceSecure()) {
            Intent intent = km.createConfirmDeviceCredentialIntent(
                    "Сброс пароля VRG",
                    "Подтвердите пароль или PIN телефона");
            if (intent != null) {
                // Stored before launch so they are in place when the result comes back; a later
                // request overwrites any callbacks still pending.
                confirmSuccess = onSuccess;
                confirmCancel = onCancel;
                activity.startActivityForResult(intent, 9751);
                return;
            }
        } else {
            AlertDialog.Builder b = new AlertDialog.Builder(activity);
            AlertDialog dlg = b.dialog;
            dlg.title = "Сброс недоступен";
            dlg.message = "На телефоне не задан пароль, PIN или графический ключ, поэтому подтвердить сброс нечем.";
            b.setPositiveButton("OK", null);
            b.show();
            // The cancel callback runs right after the notice is shown, without waiting for it to
            // be dismissed.
            if (onCancel != null) onCancel.run();
        }
    }

    /**
     * Shared by all requests, so only one pending confirmation can be tracked at a time.
     */
    public static Runnable confirmSuccess, confirmCancel;

    /** SHA-256 в hex; при ошибке возвращает исходную строку. */
    public static String sha256Hex(String s) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            byte[] d = md.digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            // Each byte becomes two lowercase hex digits, negative bytes included (0xff gives
            // "ff"), so a 32-byte digest yields 64 characters.
            for (byte b : d) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Throwable e) {
            return s;
        }
    }
}
