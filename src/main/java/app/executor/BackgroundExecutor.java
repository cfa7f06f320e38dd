package app.executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs work off the UI thread. */
public final class BackgroundExecutor {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private BackgroundExecutor() {
    }

    public static void execute(Runnable task) {
        EXECUTOR.execute(task);
    }
}
