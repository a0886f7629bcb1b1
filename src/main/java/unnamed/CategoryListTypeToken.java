/*
 * Captures ArrayList<CategoryInfo> as a type that Gson can rebuild the stored category list into.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public final class CategoryListTypeToken extends TypeToken<ArrayList<CategoryInfo>> {
    public final Type type = getType();
}
