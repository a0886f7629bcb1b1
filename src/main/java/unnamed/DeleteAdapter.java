package unnamed;

/**
 * Deletes rows with the statement createQuery gives, bound by bind.
 */
public abstract class DeleteAdapter<T> {
    public final RoomDatabase database;

    public DeleteAdapter(RoomDatabase database) {
        this.database = database;
    }

    public abstract String createQuery();

    public abstract void bind(Statement statement, T item);

    public final int execute(T item) {
        Statement statement = new Statement(database, createQuery());
        try {
            bind(statement, item);
            return statement.delegate.executeUpdateDelete();
        } finally {
            statement.delegate.close();
        }
    }
}
