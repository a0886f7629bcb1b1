/*
 * Wraps SQLiteOpenHelper so that the schema helper in the configuration decides what happens when
 * the file is created, upgraded or opened, at the schema's version.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the database file and hands its creation, upgrade and opening to the schema helper.
 */
public class OpenHelper {
    public static final class Configuration {
        public final Context context;
        public final String name;
        public final SchemaOpenHelper callback;

        public Configuration(Context context, String name, SchemaOpenHelper callback) {
            this.context = context;
            this.name = name;
            this.callback = callback;
        }
    }

    public final SQLiteOpenHelper delegate;

    public OpenHelper(Configuration configuration) {
        final SchemaOpenHelper schema = configuration.callback;
        // A null cursor factory gives the default cursors. SQLiteOpenHelper calls onCreate for a
        // new file, onUpgrade when the stored version is below schema.version, and onOpen on every
        // open; a version below 1 throws.
        delegate = new SQLiteOpenHelper(configuration.context, configuration.name, null, schema.version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                schema.onCreate(db);
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                schema.onUpgrade(db, oldVersion, newVersion);
            }

            @Override
            public void onOpen(SQLiteDatabase db) {
                schema.onOpen(db);
            }
        };
    }

    public void setWriteAheadLoggingEnabled(boolean enabled) {
        delegate.setWriteAheadLoggingEnabled(enabled);
    }

    public SQLiteDatabase getWritableDatabase() {
        // The file is opened, and created or upgraded, on the first call rather than at
        // construction; later calls reuse the open database.
        return delegate.getWritableDatabase();
    }
}
