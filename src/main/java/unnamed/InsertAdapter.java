package unnamed;

import android.database.sqlite.SQLiteStatement;

/**
 * Inserts rows with the statement createQuery gives, bound by bind.
 */
public abstract class InsertAdapter<T> extends SharedStatement<T> {
    public InsertAdapter(RoomDatabase database) {
        super(database);
    }

    public final long insert(T item) {
        return run(item, SQLiteStatement::executeInsert);
    }
}
