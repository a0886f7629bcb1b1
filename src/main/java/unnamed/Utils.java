package unnamed;

import android.database.Cursor;

public final class Utils {
    public static final class Db {
        /**
         * The column's index, or -1 when the cursor has no such column.
         */
        public static int getColumnIndex(Cursor cursor, String name) {
            return cursor.getColumnIndex(name);
        }
    }
}
