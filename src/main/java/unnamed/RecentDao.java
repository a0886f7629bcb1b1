/*
 * Stores and reads rows of the `recent` table. The constructor builds insert and delete adapters
 * whose bind methods copy a Recent into statement parameters. insert and delete each run one
 * adapter call inside a transaction, and getAll maps a cursor ordered newest first into Recent
 * objects. Every public method calls database.checkAccess() before touching the database.
 */
package unnamed;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public final class RecentDao implements RecentQueries {
    public final RoomDatabase database;
    public final InsertAdapter<Recent> insertAdapter;
    public final DeleteAdapter<Recent> deleteAdapter;

    public RecentDao(RoomDatabase database) {
        this.database = database;
        insertAdapter = new InsertAdapter(database) {
            @Override
            public void bind(Statement statement, Object item) {
                Recent recent = (Recent) item;
                String id = recent.id;
                // Parameter indexes are 1-based and follow the placeholder order; a null id is
                // bound as SQL NULL.
                if (id == null) {
                    statement.delegate.bindNull(1);
                } else {
                    statement.delegate.bindString(1, id);
                }
                long createdAt = recent.createdAt;
                statement.delegate.bindLong(2, createdAt);
            }

            @Override
            public String createQuery() {
                // With OR ABORT, a constraint conflict aborts the statement, so an insert fails
                // rather than replacing a row.
                return "INSERT OR ABORT INTO `recent` (`id`,`createdAt`) VALUES (?,?)";
            }
        };
        deleteAdapter = new DeleteAdapter(database) {
            @Override
            public void bind(Statement statement, Object item) {
                String id = ((Recent) item).id;
                if (id == null) {
                    statement.delegate.bindNull(1);
                } else {
                    statement.delegate.bindString(1, id);
                }
            }

            @Override
            public String createQuery() {
                // Rows are matched by id only; a null id binds NULL, and `id` = NULL matches no
                // row in SQL.
                return "DELETE FROM `recent` WHERE `id` = ?";
            }
        };
    }

    public void delete(Recent item) {
        database.checkAccess();
        // setTransactionSuccessful is reached only if the adapter call does not throw, so
        // endTransaction in finally commits on success and rolls back otherwise.
        database.beginTransaction();
        try {
            deleteAdapter.execute(item);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    public void insert(Recent item) {
        database.checkAccess();
        database.beginTransaction();
        try {
            insertAdapter.insert(item);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    public List<Recent> getAll() {
        // Zero arguments are declared because the query has no placeholders.
        QueryStatement statement = QueryStatement.acquire("SELECT * FROM recent ORDER BY createdAt DESC", 0);
        database.checkAccess();
        Cursor cursor = DbQuery.query(database, statement, false, null);
        ArrayList<Recent> list;
        try {
            // Columns are looked up by name, so the column order of SELECT * does not matter.
            int idIndex = Utils.Db.getColumnIndex(cursor, "id");
            int createdAtIndex = Utils.Db.getColumnIndex(cursor, "createdAt");
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                String id = cursor.getString(idIndex);
                long createdAt = cursor.getLong(createdAtIndex);
                list.add(new Recent(id, createdAt));
            }
        } finally {
            // The cursor is closed and the statement released even if mapping a row throws.
            cursor.close();
            statement.release();
        }
        return list;
    }
}
