/*
 * Describes one schema step by its start and end versions. Subclasses put the work of the step in
 * migrate, which does nothing by default.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

/**
 * Moves the schema from startVersion to endVersion.
 */
public abstract class Migration {
    public final int startVersion;
    public final int endVersion;

    public Migration(int startVersion, int endVersion) {
        this.startVersion = startVersion;
        this.endVersion = endVersion;
    }

    public void migrate(SQLiteDatabase database) {
    }
}
