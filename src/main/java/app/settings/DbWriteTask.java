package app.settings;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.telegram.messenger.FileLog;

public final class DbWriteTask implements Runnable {
    // 0: store the previous text of an edited message, 1: record a deleted message
    public final int mode;
    public final MessageHistoryDb db;
    public final int account;
    public final long dialogId;
    public final int msgId;
    public final String text;
    public final long timestamp;

    public DbWriteTask(MessageHistoryDb db, int account, long dialogId, int msgId, String text, long timestamp) {
        this.mode = 0;
        this.db = db;
        this.account = account;
        this.dialogId = dialogId;
        this.msgId = msgId;
        this.text = text;
        this.timestamp = timestamp;
    }

    public DbWriteTask(MessageHistoryDb db, int account, long dialogId, int msgId, long timestamp, String text) {
        this.mode = 1;
        this.db = db;
        this.account = account;
        this.dialogId = dialogId;
        this.msgId = msgId;
        this.timestamp = timestamp;
        this.text = text;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                int account = this.account;
                long dialogId = this.dialogId;
                int msgId = this.msgId;
                String text = this.text;
                long timestamp = this.timestamp;
                try {
                    ContentValues values = new ContentValues();
                    values.put("account", Integer.valueOf(account));
                    values.put("dialog_id", Long.valueOf(dialogId));
                    values.put("msg_id", Integer.valueOf(msgId));
                    values.put("old_text", text);
                    values.put("edited_at", Long.valueOf(timestamp));
                    db.getWritableDatabase().insert("edit_history", null, values);
                } catch (Throwable e) {
                    FileLog.g(e);
                }
                break;
            default:
                SQLiteOpenHelper db = this.db;
                int account2 = this.account;
                long dialogId2 = this.dialogId;
                int msgId2 = this.msgId;
                long timestamp2 = this.timestamp;
                String text2 = this.text;
                try {
                    SQLiteDatabase database = db.getWritableDatabase();
                    ContentValues values = new ContentValues();
                    values.put("account", Integer.valueOf(account2));
                    values.put("dialog_id", Long.valueOf(dialogId2));
                    values.put("msg_id", Integer.valueOf(msgId2));
                    values.put("deleted_at", Long.valueOf(timestamp2));
                    database.insertWithOnConflict("deleted_messages", null, values, SQLiteDatabase.CONFLICT_IGNORE);
                    if (!text2.isEmpty() || dialogId2 != 0) {
                        ContentValues logValues = new ContentValues();
                        logValues.put("account", Integer.valueOf(account2));
                        logValues.put("dialog_id", Long.valueOf(dialogId2));
                        logValues.put("msg_id", Integer.valueOf(msgId2));
                        logValues.put("preview", text2.isEmpty() ? "[Сообщение]" : text2);
                        logValues.put("deleted_at", Long.valueOf(timestamp2));
                        database.insert("deleted_log", null, logValues);
                        break;
                    }
                } catch (Throwable e) {
                    FileLog.g(e);
                }
                break;
        }
    }
}
