package app.settings;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.google.android.gms.internal.vision.e2_2;

import java.util.Collections;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.boost.ui.DispatchTask;
import org.telegram.messenger.AppContextHolder;
import org.telegram.messenger.FileLog;
import org.telegram.messenger.MessageObject;

/**
 * Один файл БД уровня приложения: vrg_store.db.
 * Хранит удалённые сообщения, прежние версии отредактированных сообщений и лог удалений.
 */
public final class MessageHistoryDb extends SQLiteOpenHelper {

    public static volatile MessageHistoryDb instance;
    public static final ExecutorService worker = Executors.newSingleThreadExecutor();

    public final Set<String> deletedKeys = Collections.synchronizedSet(new HashSet<>());
    public final Set<String> pendingKeys = Collections.synchronizedSet(new HashSet<>());
    public final HashMap<String, ArrayList<EditVersion>> editHistory = new HashMap<>();
    public volatile boolean ready;

    public MessageHistoryDb(Context context) {
        super(context, "vrg_store.db", null, 1);
        ready = false;
    }

    public static MessageHistoryDb getInstance() {
        if (instance == null) {
            synchronized (MessageHistoryDb.class) {
                if (instance == null) {
                    instance = new MessageHistoryDb(AppContextHolder.applicationContext);
                    MessageHistoryDb db = instance;
                    if (!db.ready) {
                        worker.execute(new DispatchTask(db, 12));
                    }
                }
            }
        }
        return instance;
    }

    public static String buildKey(int account, int msgId, long dialogId) {
        return account + ":" + dialogId + ":" + msgId;
    }

    public final synchronized void loadCache() {
        if (ready) return;
        try {
            SQLiteDatabase db = getReadableDatabase();
            db.execSQL("CREATE TABLE IF NOT EXISTS deleted_log (id INTEGER PRIMARY KEY AUTOINCREMENT, account INTEGER NOT NULL, dialog_id INTEGER NOT NULL, msg_id INTEGER NOT NULL, preview TEXT NOT NULL, deleted_at INTEGER NOT NULL)");
            Cursor cursor = db.rawQuery("SELECT account, dialog_id, msg_id FROM deleted_messages",
                    null);
            try {
                while (cursor.moveToNext()) {
                    deletedKeys.add(buildKey(cursor.getInt(0), cursor.getInt(2), cursor.getLong(1)));
                }
            } finally {
                cursor.close();
            }
            synchronized (editHistory) {
                cursor = db.rawQuery("SELECT account, dialog_id, msg_id, old_text, edited_at FROM edit_history ORDER BY id ASC", null);
                try {
                    while (cursor.moveToNext()) {
                        String key = buildKey(cursor.getInt(0), cursor.getInt(2), cursor.getLong(1));
                        ArrayList<EditVersion> versions = editHistory.get(key);
                        if (versions == null) {
                            versions = new ArrayList<>();
                            editHistory.put(key, versions);
                        }
                        versions.add(new EditVersion(cursor.getString(3), cursor.getLong(4)));
                    }
                } finally {
                    cursor.close();
                }
            }
            ready = true;
        } catch (Throwable t) {
            FileLog.e(t);
        }
    }

    public final void recordEdit(int account, long dialogId, String oldText, int msgId) {
        if (TextUtils.isEmpty(oldText) || !VrgSettings.getPrefs().getBoolean("keep_edited", true) || msgId <= 0) {
            return;
        }
        loadCache();
        String key = buildKey(account, msgId, dialogId);
        long now = System.currentTimeMillis() / 1000L;
        synchronized (editHistory) {
            ArrayList<EditVersion> versions = editHistory.get(key);
            if (versions == null) {
                versions = new ArrayList<>();
                editHistory.put(key, versions);
            } else if (!versions.isEmpty()) {
                String lastText = versions.get(versions.size() - 1).text;
                if (oldText.equals(lastText)) {
                    return;
                }
            }
            versions.add(new EditVersion(oldText, now));
        }
        worker.execute(new DbWriteTask(this, account, dialogId, msgId, oldText, now));
    }

    public final boolean hasEditHistory(int account, int msgId, long dialogId) {
        if (msgId <= 0) {
            return false;
        }
        synchronized (editHistory) {
            ArrayList<EditVersion> versions = editHistory.get(buildKey(account, msgId, dialogId));
            return versions != null && !versions.isEmpty();
        }
    }

    public final boolean isMessageDeleted(int account, MessageObject message) {
        if (message == null || message.k == null) {
            return false;
        }
        int msgId = message.e1();
        if (msgId <= 0) {
            return false;
        }
        String key = buildKey(account, msgId, MessageObject.B0(message.k));
        Set<String> keys = deletedKeys;
        return keys.contains(key) || keys.contains(buildKey(account, msgId, 0L));
    }

    public final void markPending(ArrayList<Integer> msgIds, long dialogId) {
        for (int i = 0; i < msgIds.size(); i++) {
            Integer msgId = msgIds.get(i);
            if (msgId == null || msgId <= 0) {
                continue;
            }
            String key = dialogId + ":" + msgId;
            pendingKeys.add(key);
        }
    }

    public final ArrayList<Integer> drainDeletedIds(int account, long dialogId) {
        ArrayList<Integer> ids = getDeletedIds(account, dialogId);
        String prefix = account + ":" + dialogId + ":";
        synchronized (deletedKeys) {
            Iterator<String> it = deletedKeys.iterator();
            while (it.hasNext()) {
                if (it.next().startsWith(prefix)) {
                    it.remove();
                }
            }
        }
        worker.execute(new DeletedMessagesTask(this, account, dialogId));
        return ids;
    }

    public final ArrayList<Integer> getDeletedIds(int account, long dialogId) {
        loadCache();
        ArrayList<Integer> ids = new ArrayList<>();
        try {
            Cursor cursor = getReadableDatabase().rawQuery("SELECT DISTINCT msg_id FROM deleted_messages WHERE account = ? AND (dialog_id = ? OR dialog_id = 0) ORDER BY msg_id DESC LIMIT 500", new String[]{String.valueOf(account), String.valueOf(dialogId)});
            try {
                while (cursor.moveToNext()) {
                    int msgId = cursor.getInt(0);
                    if (msgId > 0) {
                        ids.add(msgId);
                    }
                }
            } finally {
                cursor.close();
            }
        } catch (Throwable t) {
            FileLog.e(t);
        }
        return ids;
    }

    public final LinkedHashMap<Long, ArrayList<Integer>> takeDeletedMessages(int account) {
        loadCache();
        LinkedHashMap<Long, ArrayList<Integer>> result = new LinkedHashMap<>();
        try {
            SQLiteDatabase db = getWritableDatabase();
            Cursor cursor = db.rawQuery("SELECT dialog_id, msg_id FROM deleted_messages WHERE account = ?", new String[]{String.valueOf(account)});
            try {
                while (cursor.moveToNext()) {
                    long dialogId = cursor.getLong(0);
                    if (dialogId != 0) {
                        ArrayList<Integer> ids = result.get(dialogId);
                        if (ids == null) {
                            ids = new ArrayList<>();
                            result.put(dialogId, ids);
                        }
                        ids.add(cursor.getInt(1));
                    }
                }
            } finally {
                cursor.close();
            }
            db.delete("deleted_messages", "account = ?", new String[]{String.valueOf(account)});
            db.delete("deleted_log", "account = ?", new String[]{String.valueOf(account)});
        } catch (Throwable t) {
            FileLog.e(t);
        }
        String prefix = e2_2.h(account, ":");
        synchronized (deletedKeys) {
            Iterator<String> it = deletedKeys.iterator();
            while (it.hasNext()) {
                if (it.next().startsWith(prefix)) {
                    it.remove();
                }
            }
        }
        return result;
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS deleted_messages (account INTEGER NOT NULL, dialog_id INTEGER NOT NULL, msg_id INTEGER NOT NULL, deleted_at INTEGER NOT NULL, PRIMARY KEY (account, dialog_id, msg_id))");
        db.execSQL("CREATE TABLE IF NOT EXISTS edit_history (id INTEGER PRIMARY KEY AUTOINCREMENT, account INTEGER NOT NULL, dialog_id INTEGER NOT NULL, msg_id INTEGER NOT NULL, old_text TEXT NOT NULL, edited_at INTEGER NOT NULL)");
        db.execSQL("CREATE INDEX IF NOT EXISTS idx_edit_lookup ON edit_history (account, dialog_id, msg_id)");
        db.execSQL("CREATE TABLE IF NOT EXISTS deleted_log (id INTEGER PRIMARY KEY AUTOINCREMENT, account INTEGER NOT NULL, dialog_id INTEGER NOT NULL, msg_id INTEGER NOT NULL, preview TEXT NOT NULL, deleted_at INTEGER NOT NULL)");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
