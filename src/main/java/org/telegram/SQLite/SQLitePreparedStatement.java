package org.telegram.SQLite;

import android.database.sqlite.SQLiteStatement;

/** A compiled statement: bind values by 1-based index, then step to run it. */
public class SQLitePreparedStatement {

    private final SQLiteStatement statement;

    public SQLitePreparedStatement(SQLiteStatement statement) {
        this.statement = statement;
    }

    /** Clears the bound values so the statement can be run again. */
    public void requery() {
        statement.clearBindings();
    }

    public void bindInteger(int index, int value) {
        statement.bindLong(index, value);
    }

    public void bindLong(int index, long value) {
        statement.bindLong(index, value);
    }

    public void bindByteBuffer(int index, org.telegram.tgnet.NativeByteBuffer data) {
        statement.bindBlob(index, data.toByteArray());
    }

    /** Runs the statement and gives it back (to dispose). */
    public SQLitePreparedStatement stepThis() {
        step();
        return this;
    }

    public void step() {
        statement.execute();
    }

    public void dispose() {
        statement.close();
    }
}
