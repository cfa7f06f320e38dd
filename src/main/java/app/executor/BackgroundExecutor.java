package app.executor;

import com.facebook.ads.g;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs work off the UI thread. */
public final class BackgroundExecutor {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private BackgroundExecutor() {
    }

    public static void execute(Runnable task) {
        // At background thread priority (g case 2).
        EXECUTOR.execute(new g(task, 2));
    }
}
