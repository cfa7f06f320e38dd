/*
 * Hands each runnable to one shared cached thread pool, which reuses idle threads and creates new
 * ones as needed.
 */
package executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs small jobs off the main thread. */
public final class TaskExecutor {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private TaskExecutor() {
    }

    public static void execute(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }
}
