/*
 * A single callback taking a context, a ResultList and a ResultAPI.
 */
package unnamed;

import android.content.Context;

public interface ResultListener {
    void onGiveUp(Context context, ResultList resultList, ResultAPI api);
}
