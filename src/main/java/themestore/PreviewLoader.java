package themestore;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;
import model.ThemeInfo;

/**
 * Loads the themes of a theme store preview; its coroutines run on the main thread.
 */
public class PreviewLoader implements CoroutineScope {
    /** The themes of the preview (ThemeLoader fills them). */
    public final List<ThemeInfo> themes = new ArrayList<>();
    private final CoroutineContext coroutineContext =
            SupervisorKt.SupervisorJob(null).plus(Dispatchers.getMain());

    @Override
    public CoroutineContext getCoroutineContext() {
        return coroutineContext;
    }
}
