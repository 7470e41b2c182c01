package app.settings;

import app.vrgclient.messenger.beta.R;

import java.util.ArrayList;

import org.telegram.messenger.Utilities;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.ui.Components.BulletinFactory;
import org.telegram.ui.ChatActivity;

public final class ChatActionTask implements Runnable {
    public final int mode;
    public final int accountId;
    public final long dialogId;
    public final ChatActivity anchor;

    public ChatActionTask(int accountId, long dialogId, ChatActivity anchor, int mode) {
        this.mode = mode;
        this.accountId = accountId;
        this.dialogId = dialogId;
        this.anchor = anchor;
    }

    public ChatActionTask(long dialogId, ChatActivity anchor, int accountId) {
        this.mode = 3;
        this.dialogId = dialogId;
        this.accountId = accountId;
        this.anchor = anchor;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        String removedText = "\u0418\u0441\u043a\u043b\u044e\u0447\u0435\u043d\u0438\u0435 \u0441\u043d\u044f\u0442\u043e";
        int readMode = 0;
        switch (mode) {
            case 0:
                MessageHistoryDb messageHistoryDb = MessageHistoryDb.getInstance();
                int account = this.accountId;
                long targetId = this.dialogId;
                Utilities.stageQueue.postRunnable(new DeletedMessagesTask(messageHistoryDb, account, targetId));
                NotificationCenter.forAccount(account).post(new Object[]{MessagesController.MESSAGES_DELETED}, 2);
                BulletinFactory.of(this.anchor).setIcon(
                        R.raw.info,
                        36,
                        "\u0423\u0434\u0430\u043b\u0451\u043d\u043d\u044b\u0435 \u0441\u043e\u043e\u0431\u0449\u0435\u043d\u0438\u044f \u043e\u0447\u0438\u0449\u0435\u043d\u044b"
                ).show();
                return;
            case 1:
                // Here the int field holds the chat's current read mode; toggles "always read"
                int currentMode = this.accountId;
                long readChatId = this.dialogId;
                ChatActivity anchor = this.anchor;
                if (currentMode != 1) {
                    readMode = 1;
                }
                GhostChatPrefs.setGhostMode(readMode, readChatId);
                BulletinFactory.of(anchor).setIcon(
                        R.raw.info,
                        36,
                        readMode == 1 ? "\u0412 \u044d\u0442\u043e\u043c \u0447\u0430\u0442\u0435 \u0441\u043e\u043e\u0431\u0449\u0435\u043d\u0438\u044f \u0432\u0441\u0435\u0433\u0434\u0430 \u0447\u0438\u0442\u0430\u044e\u0442\u0441\u044f" : "\u0418\u0441\u043a\u043b\u044e\u0447\u0435\u043d\u0438\u0435 \u0441\u043d\u044f\u0442\u043e"
                ).show();
                return;
            case 2:
                // Here the int field holds the chat's current read mode; toggles "never read"
                int previousMode = this.accountId;
                long unreadChatId = this.dialogId;
                ChatActivity unreadAnchor = this.anchor;
                if (previousMode != 2) {
                    readMode = 2;
                }
                GhostChatPrefs.setGhostMode(readMode, unreadChatId);
                BulletinFactory bulletin = BulletinFactory.of(unreadAnchor);
                int icon = R.raw.info;
                if (readMode == 2) {
                    removedText = "\u0412 \u044d\u0442\u043e\u043c \u0447\u0430\u0442\u0435 \u0441\u043e\u043e\u0431\u0449\u0435\u043d\u0438\u044f \u043d\u0435 \u0447\u0438\u0442\u0430\u044e\u0442\u0441\u044f";
                }
                bulletin.setIcon(
                        icon,
                        36,
                        removedText
                ).show();
                return;
            default:
                final long log2 = this.dialogId;
                int acc = this.accountId;
                ChatActivity pinAnchor = this.anchor;
                ArrayList pins = VrgSettings.loadPinnedChats();
                int idx = pins.indexOf(log2);
                boolean nowPinned;
                if (idx >= 0) {
                    pins.remove(idx);
                    nowPinned = false;
                } else {
                    pins.add(log2);
                    nowPinned = true;
                }
                StringBuilder res = new StringBuilder();
                for (int ci = 0; ci < pins.size(); ci++) {
                    if (ci > 0) res.append(',');
                    res.append(pins.get(ci));
                }
                VrgSettings.getPrefs().edit().putString("local_pins", res.toString()).apply();
                MessagesController.forAccount(acc).refreshDialogs(null);
                NotificationCenter.forAccount(acc).post(new Object[0], 3);
                BulletinFactory.of(pinAnchor).setIcon(
                        R.raw.info,
                        36,
                        nowPinned ? "\u0427\u0430\u0442 \u0437\u0430\u043a\u0440\u0435\u043f\u043b\u0451\u043d \u043b\u043e\u043a\u0430\u043b\u044c\u043d\u043e" : "\u0427\u0430\u0442 \u043e\u0442\u043a\u0440\u0435\u043f\u043b\u0451\u043d \u043b\u043e\u043a\u0430\u043b\u044c\u043d\u043e"
                ).show();
                return;
        }
    }
}
