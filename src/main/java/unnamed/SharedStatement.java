package unnamed;

import android.database.sqlite.SQLiteStatement;

import java.util.function.Function;

/**
 * A statement of the database that createQuery gives and bind fills from one item.
 */
public abstract class SharedStatement<T> {
    public final RoomDatabase database;

    public SharedStatement(RoomDatabase database) {
        this.database = database;
    }

    public abstract String createQuery();

    public abstract void bind(Statement statement, T item);

    /** Compiles the statement, binds item, runs it with execute and closes it. */
    protected final <R> R run(T item, Function<SQLiteStatement, R> execute) {
        Statement statement = new Statement(database, createQuery());
        try {
            bind(statement, item);
            return execute.apply(statement.delegate);
        } finally {
            statement.delegate.close();
        }
    }
}
