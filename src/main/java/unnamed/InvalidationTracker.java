/*
 * Holds only a reference to the database it was made for.
 */
package unnamed;

/**
 * Belongs to one database.
 */
public final class InvalidationTracker {
    public final RoomDatabase mDatabase;

    public InvalidationTracker(RoomDatabase database) {
        this.mDatabase = database;
    }
}
