/*
 * Deletes every row in the deleted_log table whose account column matches this task's account,
 * logging any failure instead of throwing it.
 */
package org.telegram.ui.Wallet;

import org.telegram.messenger.FileLog;

import app.settings.MessageHistoryDb;

/** Deletes the deleted-messages log of one account (table deleted_log); runs on the store's worker. */
public final class ClearDeletedLogTask implements Runnable {
    public final MessageHistoryDb db;
    public final int account;
    public final int kind;

    public ClearDeletedLogTask(MessageHistoryDb db, int account, int kind) {
        this.db = db;
        this.account = account;
        this.kind = kind;
    }

    @Override
    public void run() {
        try {
            // The account number is bound as a string argument to the where clause.
            db.getWritableDatabase().delete("deleted_log", "account = ?", new String[]{String.valueOf(account)});
        } catch (Throwable t) {
            FileLog.e(t);
        }
    }
}
