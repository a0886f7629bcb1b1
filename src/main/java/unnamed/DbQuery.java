/*
 * Runs a bound query through the database's open helper and returns the live cursor, which the
 * caller must close.
 */
package unnamed;

import android.database.Cursor;
import android.os.CancellationSignal;

public final class DbQuery {
    public static Cursor query(RoomDatabase database, QueryStatement statement, boolean maybeCopy,
        CancellationSignal signal) {
        return database.mOpenHelper.getWritableDatabase().rawQuery(statement.sql, statement.args, signal);
    }
}
