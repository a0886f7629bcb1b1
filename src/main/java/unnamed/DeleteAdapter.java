package unnamed;

import android.database.sqlite.SQLiteStatement;

/**
 * Deletes rows with the statement createQuery gives, bound by bind.
 */
public abstract class DeleteAdapter<T> extends SharedStatement<T> {
    public DeleteAdapter(RoomDatabase database) {
        super(database);
    }

    public final int execute(T item) {
        return run(item, SQLiteStatement::executeUpdateDelete);
    }
}
