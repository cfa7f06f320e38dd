package themestore;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

/**
 * Loads the themes of a theme store preview; its coroutines run on the main thread.
 */
public class PreviewLoader implements CoroutineScope {
    private final CoroutineContext coroutineContext =
            SupervisorKt.SupervisorJob(null).plus(Dispatchers.getMain());

    @Override
    public CoroutineContext getCoroutineContext() {
        return coroutineContext;
    }
}
