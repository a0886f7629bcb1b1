package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

/**
 * Would share a database's changes with its other instances; AppDatabase builds it only when the
 * configuration asks for multi-instance invalidation, which it does not.
 */
public final class MultiInstanceInvalidationClient {
    public MultiInstanceInvalidationClient(Context context, String name, InvalidationTracker tracker,
        Executor executor) {
    }
}
