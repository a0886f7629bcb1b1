/*
 * Reads and writes the favourites table. Writes go through two statement adapters built once in
 * the constructor, and each write runs inside a transaction. Reads build a QueryStatement, run it
 * through DbQuery and turn every cursor row into a FavoriteEntity. Every public method first calls
 * checkAccess on the database.
 */
package unnamed;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/**
 * The favourites, table `favorite`.
 */
public final class FavoriteDao {
    public final RoomDatabase database;
    public final InsertAdapter<FavoriteEntity> insertAdapter;
    public final DeleteAdapter<FavoriteEntity> deleteAdapter;

    public FavoriteDao(RoomDatabase database) {
        this.database = database;
        insertAdapter = new InsertAdapter<FavoriteEntity>(database) {
            @Override
            public void bind(Statement statement, FavoriteEntity item) {
                bindId(statement, item);
                statement.delegate.bindLong(2, item.time);
            }

            @Override
            public String createQuery() {
                // OR REPLACE makes saving an already-favourite wallpaper overwrite its row, so its
                // time moves to the new value instead of failing on the primary key.
                return "INSERT OR REPLACE INTO `favorite` (`wallpaperId`,`time`) VALUES (?,?)";
            }
        };
        deleteAdapter = new DeleteAdapter<FavoriteEntity>(database) {
            @Override
            public void bind(Statement statement, FavoriteEntity item) {
                bindId(statement, item);
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `favorite` WHERE `wallpaperId` = ?";
            }
        };
    }

    /**
     * Binding indices start at 1. A null id binds SQL NULL, which the NOT NULL column refuses on
     * insert and which matches no row in the delete's equality test.
     */
    private static void bindId(Statement statement, FavoriteEntity item) {
        if (item.wallpaperId == null) {
            statement.delegate.bindNull(1);
        } else {
            statement.delegate.bindString(1, item.wallpaperId);
        }
    }

    public void insert(FavoriteEntity item) {
        database.checkAccess();
        database.beginTransaction();
        try {
            insertAdapter.insert(item);
            // The transaction is marked successful only after the statement returns, and
            // endTransaction in finally runs even when the statement throws.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    public void delete(FavoriteEntity item) {
        database.checkAccess();
        database.beginTransaction();
        try {
            deleteAdapter.execute(item);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    public List<FavoriteEntity> getAll() {
        // There is no ORDER BY, so rows come back in whatever order SQLite returns them.
        return query(QueryStatement.acquire("SELECT * FROM favorite", 0));
    }

    /**
     * The favourite of this wallpaper, or null when it is none.
     */
    public FavoriteEntity getFavorite(String wallpaperId) {
        QueryStatement statement = QueryStatement.acquire("SELECT * FROM favorite WHERE wallpaperId = ? LIMIT 1", 1);
        statement.bindString(1, wallpaperId);
        List<FavoriteEntity> found = query(statement);
        return found.isEmpty() ? null : found.get(0);
    }

    private List<FavoriteEntity> query(QueryStatement statement) {
        database.checkAccess();
        Cursor cursor = DbQuery.query(database, statement, false, null);
        try {
            // Column positions are looked up once by name before the loop, not once per row.
            int idIndex = Utils.Db.getColumnIndex(cursor, "wallpaperId");
            int timeIndex = Utils.Db.getColumnIndex(cursor, "time");
            List<FavoriteEntity> list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                list.add(new FavoriteEntity(cursor.getString(idIndex), cursor.getLong(timeIndex)));
            }
            return list;
        } finally {
            cursor.close();
            // Runs even when reading throws, closing the cursor before the statement's arguments
            // are cleared.
            statement.release();
        }
    }
}
