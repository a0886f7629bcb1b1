/*
 * Holds a query with one string slot per ? argument, filled through bindString and cleared by
 * release.
 */
package unnamed;

import java.util.Arrays;

/**
 * A query and the values bound to its arguments.
 */
public final class QueryStatement {
    public final String sql;
    public final String[] args;

    private QueryStatement(String sql, int argCount) {
        this.sql = sql;
        this.args = new String[argCount];
    }

    public static QueryStatement acquire(String sql, int argCount) {
        return new QueryStatement(sql, argCount);
    }

    public void bindString(int index, String value) {
        // Indices are 1-based like SQLite's: index 1 fills args[0], and 0 or an index beyond
        // argCount throws.
        args[index - 1] = value;
    }

    public void release() {
        Arrays.fill(args, null);
    }
}
