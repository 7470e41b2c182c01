package app.settings;

import java.util.ArrayList;

import org.telegram.messenger.NotificationCenter;

/**
 * Posted on the UI thread after stored deleted messages of a chat were removed from local
 * storage: announces the removed ids so open chat screens drop them.
 */
public final class TemplateSendTask implements Runnable {
    public final int account;
    public final int kind;
    public final long dialogId;
    public final ArrayList ids;

    public TemplateSendTask(int account, int kind, long dialogId, ArrayList ids) {
        this.account = account;
        this.kind = kind;
        this.dialogId = dialogId;
        this.ids = ids;
    }

    @Override
    public void run() {
        long channelId = dialogId < 0 ? -dialogId : 0;
        NotificationCenter.getInstance(account).postNotificationName(NotificationCenter.messagesDeleted, ids, channelId, false);
    }
}
