/*
 * Runs posted tasks one at a time, in posting order, on a single shared background thread.
 */
package app.executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Posts work to a background thread. */
public final class TaskExecutor {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private TaskExecutor() {
    }

    public static void post(Runnable task) {
        EXECUTOR.execute(task);
    }
}
