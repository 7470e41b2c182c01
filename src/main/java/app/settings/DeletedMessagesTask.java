/*
 * Runs one of two operations on the deleted-message history for one account and dialog, chosen by
 * which constructor built the task. Loading queries the history database and passes the result to
 * DeletedMessagesController. Clearing removes that dialog's rows from both the deleted_messages
 * and deleted_log tables.
 */
package app.settings;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.telegram.messenger.FileLog;

public final class DeletedMessagesTask implements Runnable {
    /**
     * Fixed by the constructor: (account, dialogId, db) sets 0 and loads, while (db, account,
     * dialogId) sets 1 and clears; only the argument order tells them apart.
     */
    public final int mode;
    public final int account;
    public final long dialogId;
    public final MessageHistoryDb source;

    public DeletedMessagesTask(int i, long j, MessageHistoryDb messageHistoryDb) {
        this.mode = 0;
        this.account = i;
        this.dialogId = j;
        this.source = messageHistoryDb;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                MessageHistoryDb messageHistoryDb = this.source;
                int i = this.account;
                long j = this.dialogId;
                DeletedMessagesController.onDeletedMessagesLoaded(i, j, messageHistoryDb.getDeletedIds(i, j));
                return;
            }
            default: {
                int i = this.account;
                long j = this.dialogId;
                SQLiteOpenHelper messageHistoryDb = this.source;
                messageHistoryDb.getClass();
                try {
                    SQLiteDatabase database = messageHistoryDb.getWritableDatabase();
                    // Both deletes match on account and dialog id passed as string arguments. Any
                    // failure, including opening the database, is logged and swallowed, and no
                    // callback follows.
                    database.delete("deleted_messages", "account = ? AND dialog_id = ?",
                            new String[]{String.valueOf(i), String.valueOf(j)});
                    database.delete("deleted_log", "account = ? AND dialog_id = ?",
                            new String[]{String.valueOf(i), String.valueOf(j)});
                } catch (Throwable th) {
                    FileLog.e(th);
                }
            }
        }
    }

    public DeletedMessagesTask(MessageHistoryDb messageHistoryDb, int i, long j) {
        this.mode = 1;
        this.source = messageHistoryDb;
        this.account = i;
        this.dialogId = j;
    }
}
