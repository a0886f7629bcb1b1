package unnamed;

/**
 * Inserts rows with the statement createQuery gives, bound by bind.
 */
public abstract class InsertAdapter<T> {
    public final RoomDatabase database;

    public InsertAdapter(RoomDatabase database) {
        this.database = database;
    }

    public abstract String createQuery();

    public abstract void bind(Statement statement, T item);

    public final long insert(T item) {
        Statement statement = new Statement(database, createQuery());
        try {
            bind(statement, item);
            return statement.delegate.executeInsert();
        } finally {
            statement.delegate.close();
        }
    }
}
