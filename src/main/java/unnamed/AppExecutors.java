/*
 * Shares one fixed pool of four threads for background work.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class AppExecutors {
    public static final Executor ioThreadExecutor = Executors.newFixedThreadPool(4);
}
