package unnamed;

import android.os.Looper;

import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.Executor;

/**
 * A database built by AppDatabase.getInstance: its open helper and the settings the builder chose.
 */
public abstract class RoomDatabase {
    public volatile OpenHelper mOpenHelper;
    public List mCallbacks;
    public Executor mQueryExecutor;
    public boolean mAllowMainThreadQueries;
    public boolean mWriteAheadLoggingEnabled;
    public final InvalidationTracker mInvalidationTracker = new InvalidationTracker(this);

    /**
     * Refuses a query on the main thread unless the builder allowed it.
     */
    public void checkAccess() {
        if (!mAllowMainThreadQueries && Looper.getMainLooper().getThread() == Thread.currentThread()) {
            throw new IllegalStateException("Cannot access database on the main thread since"
                + " it may potentially lock the UI for a long period of time.");
        }
    }

    public void beginTransaction() {
        mOpenHelper.getWritableDatabase().beginTransaction();
    }

    public void setTransactionSuccessful() {
        mOpenHelper.getWritableDatabase().setTransactionSuccessful();
    }

    public void endTransaction() {
        mOpenHelper.getWritableDatabase().endTransaction();
    }

    /**
     * Migrations by start version, then end version.
     */
    public static class MigrationContainer {
        public final HashMap<Integer, TreeMap<Integer, Migration>> mMigrations = new HashMap<>();
    }

    public enum JournalMode {
        TRUNCATE,
        WRITE_AHEAD_LOGGING
    }
}
