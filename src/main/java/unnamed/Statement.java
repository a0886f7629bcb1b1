/*
 * Compiles the SQL on the RoomDatabase's writable database when constructed, so mOpenHelper must
 * already be set.
 */
package unnamed;

import android.database.sqlite.SQLiteStatement;

/**
 * A compiled statement of the database.
 */
public final class Statement {
    public final SQLiteStatement delegate;

    public Statement(RoomDatabase database, String sql) {
        delegate = database.mOpenHelper.getWritableDatabase().compileStatement(sql);
    }
}
