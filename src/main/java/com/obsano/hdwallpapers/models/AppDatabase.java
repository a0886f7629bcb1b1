/*
 * Builds and caches the one Room database object that hands out FavoriteDao and RecentQueries,
 * stored in the file "favorite-database". getInstance registers MIGRATION_1_2 in a migration
 * container, picks a journal mode from whether the device reports low RAM, and gathers these
 * settings in a DatabaseConfiguration. It then loads AppDatabase_Impl by reflection and copies the
 * open helper, executors and flags from that configuration onto the new object. The result lives
 * in the public static instance field, and every later call returns it unchanged until something
 * sets it back to null, as MainActivity.onDestroy does.
 */
package com.obsano.hdwallpapers.models;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.util.HashSet;
import java.util.TreeMap;
import java.util.concurrent.Executor;

import unnamed.AppExecutors;
import unnamed.DatabaseCallback;
import unnamed.DatabaseConfiguration;
import unnamed.FavoriteDao;
import unnamed.InvalidationTracker;
import unnamed.Migration;
import unnamed.MultiInstanceInvalidationClient;
import unnamed.OpenHelper;
import unnamed.OpenHelperWrapper;
import unnamed.RecentQueries;
import unnamed.RoomDatabase;
import unnamed.SchemaOpenHelper;
import unnamed.SqliteOpenHelperFactory;

public abstract class AppDatabase extends RoomDatabase {
  /**
   * Assigned only at the end of a successful getInstance build; while it is null, the next
   * getInstance call builds a fresh database.
   */
  public static AppDatabase instance;
  /**
   * Registered by getInstance under start version 1 and end version 2.
   */
  public static final Migration MIGRATION_1_2 = new Migration(1, 2) {};

  /**
   * Get singleton Database.
   *
   * @param context - Context Object
   * @return AppDatabase
   */
  public static AppDatabase getInstance(Context context) {

    // The whole build below runs only on the first call, or after instance has been cleared.
    if (instance == null) {
      Context appContext = context.getApplicationContext();
      RoomDatabase.MigrationContainer migrationContainer = new RoomDatabase.MigrationContainer();
      Migration[] migrations = new Migration[1];
      Migration migration = AppDatabase.MIGRATION_1_2;
      int i = 0;
      migrations[0] = migration;
      HashSet set = new HashSet<>();
      for (; i < 1; i++) {
        Migration current = migrations[i];
        set.add(current.startVersion);
        set.add(current.endVersion);
      }
      // register the migrations by start and end version
      for (int index = 0; index < 1; index++) {
        Migration current = migrations[index];
        int start = current.startVersion;
        int end = current.endVersion;
        // mMigrations maps each start version to a TreeMap keyed by end version, so MIGRATION_1_2
        // ends up at mMigrations[1][2].
        TreeMap<Integer, Migration> targetMap = migrationContainer.mMigrations.get(start);
        if (targetMap == null) {
          targetMap = new TreeMap<>();
          migrationContainer.mMigrations.put(start, targetMap);
        }
        Migration existing = targetMap.get(end);
        // A second migration with the same start and end replaces the earlier one and only logs a
        // warning.
        if (existing != null) {
          Log.w("ROOM", "Overriding migration " + existing + " with " + current);
        }
        targetMap.put(end, current);
      }
      RoomDatabase.JournalMode writeAheadLogging = RoomDatabase.JournalMode.WRITE_AHEAD_LOGGING;
      if (appContext == null) {
        throw new IllegalArgumentException("Cannot provide null context for the database.");
      }
      Executor executor = AppExecutors.ioThreadExecutor;
      SqliteOpenHelperFactory factory = new SqliteOpenHelperFactory();
      ActivityManager activityManager = (ActivityManager) appContext.getSystemService("activity");
      // WAL is chosen when an ActivityManager is available and either the SDK is below KitKat or
      // the device is not low-RAM; for example, a low-RAM device on KitKat or later, or a missing
      // ActivityManager, gets TRUNCATE.
      RoomDatabase.JournalMode journalMode = activityManager != null
          && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? !activityManager.isLowRamDevice() : true)
          ? writeAheadLogging : RoomDatabase.JournalMode.TRUNCATE;
      // The same ioThreadExecutor is passed for both executor parameters, so queries and
      // transactions share one executor.
      DatabaseConfiguration configuration = new DatabaseConfiguration(appContext, "favorite-database",
          factory, migrationContainer, null, true, journalMode, executor, executor, false, true, false,
          null, null, null);
      String packageName = AppDatabase.class.getPackage().getName();
      String canonicalName = AppDatabase.class.getCanonicalName();
      // The generated class name is the simple name with dots turned into underscores, plus
      // "_Impl". For example, com.obsano.hdwallpapers.models.AppDatabase becomes
      // "AppDatabase_Impl", loaded from the same package. A nested Outer.Inner would become
      // "Outer_Inner_Impl".
      String implName = (!packageName.isEmpty()
          ? canonicalName.substring(packageName.length() + 1) : canonicalName).replace('.', '_')
          + "_Impl";
      Object database;
      // Needs a public no-argument constructor; each reflection failure is rethrown as a
      // RuntimeException that names the class.
      try {
        database = Class.forName(packageName.isEmpty() ? implName : packageName + "." + implName)
            .newInstance();
      } catch (ClassNotFoundException e) {
        throw new RuntimeException("cannot find implementation for "
            + AppDatabase.class.getCanonicalName() + ". " + implName + " does not exist");
      } catch (IllegalAccessException e) {
        throw new RuntimeException("Cannot access the constructor"
            + AppDatabase.class.getCanonicalName());
      } catch (InstantiationException e) {
        throw new RuntimeException("Failed to create an instance of "
            + AppDatabase.class.getCanonicalName());
      }
      RoomDatabase roomDatabase = (RoomDatabase) database;
      if (roomDatabase == null) {
        throw null;
      }
      // Throws ClassCastException if the loaded class is not AppDatabase_Impl.
      AppDatabase_Impl impl = (AppDatabase_Impl) roomDatabase;
      SchemaOpenHelper schemaOpenHelper = new SchemaOpenHelper(configuration,
          new DatabaseCallback(impl, 1), "689c64905629444e8a5ee850f2424169",
          "1f6bec9ea41562167d42e0b928fcd1cd");
      Context configContext = configuration.context;
      String configName = configuration.name;
      if (configContext == null) {
        throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
      }
      OpenHelper.Configuration helperConfiguration =
          new OpenHelper.Configuration(configContext, configName, schemaOpenHelper);
      // The factory builds the helper from the context, the file name and the schema helper; it
      // must be stored on roomDatabase before the WAL setting below is applied to it.
      OpenHelper openHelper = configuration.sqliteOpenHelperFactory.create(helperConfiguration);
      roomDatabase.mOpenHelper = openHelper;
      if (openHelper instanceof OpenHelperWrapper) {
        ((OpenHelperWrapper) openHelper).databaseConfiguration = configuration;
      }
      boolean wal;
      // wal is true only for WRITE_AHEAD_LOGGING, and it is written to both the helper and
      // mWriteAheadLoggingEnabled so the two agree.
      if (configuration.journalMode == writeAheadLogging) {
        wal = true;
      } else {
        wal = false;
      }
      roomDatabase.mOpenHelper.setWriteAheadLoggingEnabled(wal);
      roomDatabase.mCallbacks = configuration.callbacks;
      // mQueryExecutor has to be set here, before the multi-instance block below reads the
      // executor back through the tracker's database.
      roomDatabase.mQueryExecutor = configuration.queryExecutor;
      roomDatabase.mAllowMainThreadQueries = configuration.allowMainThreadQueries;
      roomDatabase.mWriteAheadLoggingEnabled = wal;
      if (configuration.multiInstanceInvalidation) {
        InvalidationTracker tracker = roomDatabase.mInvalidationTracker;
        Context trackerContext = configuration.context;
        String trackerName = configuration.name;
        new MultiInstanceInvalidationClient(trackerContext, trackerName, tracker,
            tracker.mDatabase.mQueryExecutor);
      }
      // Published only after all wiring is done, so callers never get a half-built object from
      // this method.
      instance = (AppDatabase) roomDatabase;
    }
    return instance;
  }

  /**
   * Implemented by AppDatabase_Impl, which creates the DAO lazily on first call.
   */
  public abstract FavoriteDao favoriteDao();

  public abstract RecentQueries wallpaperDao();


}
