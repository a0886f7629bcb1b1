/*
 * Result listener base whose give-up callback does nothing by default.
 */
package unnamed;

import android.content.Context;

public abstract class BaseCallback implements ResultListener {

    @Override
    public void onGiveUp(Context context, ResultList resultList, ResultAPI api) {}
}
