package executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The launcher's shared pool for background work. */
public class ThreadPool {
    private static final ExecutorService sExecutor = Executors.newCachedThreadPool();

    public static void execute(Runnable runnable) {
        sExecutor.execute(runnable);
    }
}
