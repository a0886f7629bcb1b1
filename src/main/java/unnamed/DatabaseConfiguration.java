/*
 * Bundles the choices a database is opened with: context and file name, the open-helper factory,
 * migrations, callbacks, journal mode and the query executor. It also records whether main-thread
 * queries, multi-instance invalidation and required migrations apply.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;

/**
 * What the database builder chose.
 */
public final class DatabaseConfiguration {
    public final Context context;
    public final String name;
    public final SqliteOpenHelperFactory sqliteOpenHelperFactory;
    public final RoomDatabase.MigrationContainer migrationContainer;
    /**
     * A raw List, so the element type is not checked at compile time.
     */
    public final List callbacks;
    public final boolean allowMainThreadQueries;
    public final RoomDatabase.JournalMode journalMode;
    public final Executor queryExecutor;
    public final boolean multiInstanceInvalidation;
    public final boolean requireMigration;

    /**
     * The chosen values land in final fields, so none can be reassigned after construction. The
     * callback list and the migration container are held by reference, not copied.
     */
    public DatabaseConfiguration(Context context, String name, SqliteOpenHelperFactory sqliteOpenHelperFactory,
        RoomDatabase.MigrationContainer migrationContainer, List callbacks, boolean allowMainThreadQueries,
        RoomDatabase.JournalMode journalMode, Executor queryExecutor, Executor transactionExecutor,
        boolean multiInstanceInvalidation, boolean requireMigration, boolean allowDestructiveMigrationOnDowngrade,
        Set<Integer> migrationNotRequiredFrom, String copyFromAssetPath, File copyFromFile) {
        this.context = context;
        this.name = name;
        this.sqliteOpenHelperFactory = sqliteOpenHelperFactory;
        this.migrationContainer = migrationContainer;
        this.callbacks = callbacks;
        this.allowMainThreadQueries = allowMainThreadQueries;
        this.journalMode = journalMode;
        this.queryExecutor = queryExecutor;
        this.multiInstanceInvalidation = multiInstanceInvalidation;
        this.requireMigration = requireMigration;
    }
}
