// Stand-in for the event transport's SQLite event store: tables events, event_metadata,
// log_event_dropped and global_log_event_state; a clock b and a config d.
package u5;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Iterator;

public class g_2 extends SQLiteOpenHelper implements c_2, d {
    public final Clock b = new Clock();
    public final a_2 d;

    public g_2(Context context, a_2 config) {
        super(context, "event_store.db", null, 1);
        this.d = config;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, transport_name TEXT, timestamp_ms INTEGER, priority INTEGER, payload BLOB)");
        db.execSQL("CREATE TABLE event_metadata (_id INTEGER PRIMARY KEY, event_id INTEGER, name TEXT, value TEXT)");
        db.execSQL("CREATE TABLE log_event_dropped (log_source TEXT, reason INTEGER, events_dropped_count INTEGER, PRIMARY KEY (log_source, reason))");
        db.execSQL("CREATE TABLE global_log_event_state (last_metrics_upload_ms INTEGER)");
        db.execSQL("INSERT INTO global_log_event_state VALUES (0)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public SQLiteDatabase a() {
        return getWritableDatabase();
    }

    /** Events stored for the context, at most limit of them. */
    public ArrayList<b_2> d(SQLiteDatabase db, n5.i_2 context, int limit) {
        ArrayList<b_2> events = new ArrayList<>();
        Cursor cursor = db.query("events", new String[]{"_id", "payload"}, "transport_name = ? AND priority = ?",
                new String[]{context.a, String.valueOf(context.c.ordinal())}, null, null, null, String.valueOf(limit));
        try {
            while (cursor.moveToNext()) {
                // Events are built from the events row alone: event_metadata is never read, so the
                // metadata pairs stay unset, unlike the event transport library, whose batch load
                // also joins each event's stored metadata.
                l2.e event = new l2.e();
                event.name = context.a;
                event.payload = cursor.getBlob(1);
                events.add(new b_2(cursor.getLong(0), context, event));
            }
        } finally {
            cursor.close();
        }
        return events;
    }

    /** The ids (numbers or stored events) as an SQL list: (1,2,3). */
    public static String g(Iterable ids) {
        StringBuilder sb = new StringBuilder("(");
        Iterator it = ids.iterator();
        while (it.hasNext()) {
            Object id = it.next();
            sb.append(id instanceof b_2 ? ((b_2) id).a : ((Number) id).longValue());
            if (it.hasNext()) {
                sb.append(',');
            }
        }
        return sb.append(')').toString();
    }

    /** Adds count to the dropped-events tally of the source and reason. */
    public void e(int count, q5.c_2 reason, String logSource) {
        SQLiteDatabase db = a();
        Cursor cursor = db.rawQuery("SELECT events_dropped_count FROM log_event_dropped WHERE log_source = ? AND reason = ?",
                new String[]{logSource, String.valueOf(reason.ordinal())});
        try {
            if (cursor.moveToFirst()) {
                db.execSQL("UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ? WHERE log_source = ? AND reason = ?",
                        new Object[]{count, logSource, reason.ordinal()});
            } else {
                ContentValues values = new ContentValues();
                values.put("log_source", logSource);
                values.put("reason", reason.ordinal());
                values.put("events_dropped_count", count);
                db.insert("log_event_dropped", null, values);
            }
        } finally {
            cursor.close();
        }
    }

    /** The transport contexts that have stored events (the argument names the caller's job). */
    public Iterable<n5.i_2> c(Object job) {
        ArrayList<n5.i_2> contexts = new ArrayList<>();
        Cursor cursor = a().rawQuery("SELECT DISTINCT transport_name, priority FROM events", new String[0]);
        try {
            while (cursor.moveToNext()) {
                // Every context comes back with null extras, unlike the event transport library,
                // which restores each stored context's extras.
                contexts.add(new n5.i_2(cursor.getString(0), null, k5.d.values()[cursor.getInt(1)]));
            }
        } finally {
            cursor.close();
        }
        return contexts;
    }

    /** Applies the function to the cursor, then closes the cursor. */
    public static Object h(Cursor cursor, Object function) {
        try {
            return ((e) function).apply(cursor);
        } finally {
            cursor.close();
        }
    }

    /** The store's clock: j() is the wall time in ms. */
    public static class Clock {
        public long j() {
            return System.currentTimeMillis();
        }
    }
}
