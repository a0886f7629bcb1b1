/*
 * Builds a new OpenHelper for each configuration, caching nothing.
 */
package unnamed;

public final class SqliteOpenHelperFactory {
    public OpenHelper create(OpenHelper.Configuration configuration) {
        return new OpenHelper(configuration);
    }
}
