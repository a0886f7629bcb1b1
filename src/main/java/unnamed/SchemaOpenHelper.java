/*
 * Creates, migrates and checks a SQLite schema by keeping one identity hash in room_master_table.
 * onCreate lets the delegate build the tables, and onUpgrade runs the one migration registered for
 * the exact old-to-new pair. Both then call writeIdentityHash, so the row names the current
 * schema. onOpen reads that row back and accepts it only when it equals identityHash or
 * legacyHash, so it relies on create or upgrade having written it.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.TreeMap;

/**
 * Creates the schema and records its identity hash, refuses a file whose hash differs, and runs
 * the registered migration on an upgrade.
 */
public final class SchemaOpenHelper {
    public final DatabaseConfiguration configuration;
    public final DatabaseCallback delegate;
    public final String identityHash;
    public final String legacyHash;
    public final int version;

    public SchemaOpenHelper(DatabaseConfiguration configuration, DatabaseCallback delegate,
        String identityHash, String legacyHash) {
        this.configuration = configuration;
        this.delegate = delegate;
        this.identityHash = identityHash;
        this.legacyHash = legacyHash;
        this.version = delegate.version;
    }

    public void onCreate(SQLiteDatabase db) {
        delegate.createAllTables(db);
        writeIdentityHash(db);
    }

    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The lookup is direct: going from 1 to 3 needs a migration stored under 1 and then 3, and
        // steps 1 to 2 and 2 to 3 are not chained.
        TreeMap<Integer, Migration> targets = configuration.migrationContainer.mMigrations.get(oldVersion);
        Migration migration = targets == null ? null : targets.get(newVersion);
        if (migration == null) {
            throw new IllegalStateException("A migration from " + oldVersion + " to " + newVersion
                + " was required but not found.");
        }
        migration.migrate(db);
        writeIdentityHash(db);
    }

    public void onOpen(SQLiteDatabase db) {
        Cursor cursor = db.rawQuery("SELECT identity_hash FROM room_master_table WHERE id = 42 LIMIT 1", null);
        String stored;
        try {
            // An empty table gives null, which neither hash equals, so opening then fails.
            stored = cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
        if (!identityHash.equals(stored) && !legacyHash.equals(stored)) {
            throw new IllegalStateException("Room cannot verify the data integrity. Looks like"
                + " you've changed schema but forgot to update the version number.");
        }
    }

    private void writeIdentityHash(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id 42 with OR REPLACE keeps exactly one row.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, ?)",
            new Object[] {identityHash});
    }
}
