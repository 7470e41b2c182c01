package app.settings;

import android.app.Activity;
import org.telegram.ui.ActionBar.AlertDialog;
import android.widget.EditText;

import org.telegram.ui.ChatActivity;
import org.telegram.ui.LaunchActivity;

/**
 * The "VRG" options dialog of a chat screen: the chat's own VRG actions (chat password, read
 * exceptions, saved deleted messages, local pin, in a group deleting all of one's own messages, a round video
 * from the gallery, the dialog's first message, the voice changer) and shortcuts to the VRG settings screens.
 */
public final class SettingsDialogs {

    public static void show(Activity activity, Object chat, Object extra) {
        if (activity == null) return;
        ChatActivity c = chat instanceof ChatActivity ? (ChatActivity) chat : null;
        long did = c != null ? c.getDialogId() : 0;
        int mode = GhostChatPrefs.getGhostMode(did);
        String[] chatItems = {
                ChatLockManager.isLocked(did) ? "Сменить пароль на чат" : "Поставить пароль на чат",
                mode == 1 ? "Убрать «всегда читать»" : "Всегда читать этот чат",
                mode == 2 ? "Убрать «никогда не читать»" : "Никогда не читать этот чат",
                "Очистить удалённые в этом чате",
                VrgSettings.loadPinnedChats().contains(did) ? "Открепить локально" : "Закрепить локально"};
        if (did < 0) chatItems = concat(chatItems, new String[]{"Удалить все мои сообщения"});
        chatItems = concat(chatItems, new String[]{"Кружочек из галереи", "К первому сообщению", "Изменение голоса"});
        String[] hubItems = {"Настройки VRG", "Призрак", "Удалённые сообщения", "Защита и пароли"};
        String[] items = c != null ? concat(chatItems, hubItems) : hubItems;
        int shift = c != null ? chatItems.length : 0;
        new AlertDialog.Builder(activity)
                .setTitle("VRG")
                .setItems(items, (d, which) -> {
                    if (which >= shift - 3 && which < shift) {
                        // the last chat items: a round video from the gallery, the dialog's first message, the voice changer
                        new app.bubble.ActionRunnable(c, new int[]{3, 4, 2}[which - shift + 3]).run();
                        return;
                    }
                    if (which < shift) {
                        runChatAction(activity, c, did, which, mode);
                        return;
                    }
                    LaunchActivity host = LaunchActivity.instance;
                    if (host == null) return;
                    switch (which - shift) {
                        case 0: host.presentFragment(new VrgSettingsFragment(null)); break;
                        case 1: host.presentFragment(new SettingsSectionFragment(1)); break;
                        case 2: host.presentFragment(new DeletedMessagesFragment()); break;
                        default: host.presentFragment(new SettingsSectionFragment(6)); break;
                    }
                })
                .setNegativeButton("Закрыть", null)
                .show();
    }

    private static void runChatAction(Activity activity, ChatActivity c, long did, int which, int mode) {
        switch (which) {
            case 0: {
                EditText field = new EditText(activity);
                field.setHint("Пароль для чата");
                AlertDialog.Builder b = new AlertDialog.Builder(activity);
                b.setTitle("Пароль на чат");
                b.setView(field);
                b.setPositiveButton("Сохранить", null);
                b.setNegativeButton("Отмена", null);
                AlertDialog dialog = b.create();
                dialog.setOnShowListener(new DialogShowListener(did, field, null, dialog, c, ChatLockManager.isLocked(did)));
                dialog.show();
                field.requestFocus();
                break;
            }
            case 1:
            case 2:
                new ChatActionTask(mode, did, c, which).run();
                break;
            case 3:
                new ChatActionTask(c.currentAccount, did, c, 0).run();
                break;
            case 5:
                new app.bubble.ActionRunnable(c, 5).run();
                break;
            default:
                new ChatActionTask(did, c, c.currentAccount).run();
                break;
        }
    }

    private static String[] concat(String[] a, String[] b) {
        String[] r = new String[a.length + b.length];
        System.arraycopy(a, 0, r, 0, a.length);
        System.arraycopy(b, 0, r, a.length, b.length);
        return r;
    }
}
