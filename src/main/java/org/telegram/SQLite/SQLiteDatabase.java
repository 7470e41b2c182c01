package org.telegram.SQLite;

import java.io.File;

/** An SQLite database file, opened on first use, with the schema statements run once then. */
public class SQLiteDatabase {

    private final File file;
    private final String[] schema;
    private android.database.sqlite.SQLiteDatabase db;

    public SQLiteDatabase(File file, String... schema) {
        this.file = file;
        this.schema = schema;
    }

    public synchronized android.database.sqlite.SQLiteDatabase getDatabase() {
        if (db == null) {
            db = android.database.sqlite.SQLiteDatabase.openOrCreateDatabase(file, null);
            for (String sql : schema) {
                db.execSQL(sql);
            }
        }
        return db;
    }

    /** A statement for sql, to be bound and stepped. */
    public SQLitePreparedStatement executeFast(String sql) {
        return new SQLitePreparedStatement(getDatabase().compileStatement(sql));
    }
}
