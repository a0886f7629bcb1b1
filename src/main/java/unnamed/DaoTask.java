package unnamed;

import android.os.AsyncTask;

import java.util.function.Function;

/**
 * Runs one call of a DAO off the main thread, on the first parameter given to execute (null when
 * none is).
 */
public class DaoTask<P, R> extends AsyncTask<P, Void, R> {
    private final Function<P, R> call;

    public DaoTask(Function<P, R> call) {
        this.call = call;
    }

    @SafeVarargs
    @Override
    protected final R doInBackground(P... params) {
        return call.apply(params.length > 0 ? params[0] : null);
    }
}
