/*
 * Creates the tables of one schema version of the app database.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import com.obsano.hdwallpapers.models.AppDatabase_Impl;

/**
 * The schema of AppDatabase at version.
 */
public final class DatabaseCallback {
    public final AppDatabase_Impl database;
    public final int version;

    public DatabaseCallback(AppDatabase_Impl database, int version) {
        this.database = database;
        this.version = version;
    }

    /**
     * IF NOT EXISTS leaves tables that are already present untouched. The primary keys allow one
     * favourite row and one recent row per wallpaper id, which FavoriteDao's INSERT OR REPLACE
     * relies on.
     */
    public void createAllTables(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `favorite` (`wallpaperId` TEXT NOT NULL, `time` INTEGER NOT NULL,"
            + " PRIMARY KEY(`wallpaperId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `recent` (`id` TEXT NOT NULL, `createdAt` INTEGER NOT NULL,"
            + " PRIMARY KEY(`id`))");
    }
}
