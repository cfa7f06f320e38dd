/*
 * Coroutine body that refills a PreviewLoader's theme list. invoke empties loader.themes, adds
 * every theme that MineThemeView.listThemes returns for the application context, and returns Unit
 * to finish. The continuation given at construction is only stored.
 */
package themestore;

import com.jallevia.launcher.LauncherApplication;
import com.welrovan.theme.store.MineThemeView;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The coroutine block that loads a preview's themes (launched on the loader's scope).
 */
public final class ThemeLoader implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final PreviewLoader loader;
    public final Continuation continuation;

    public ThemeLoader(PreviewLoader loader, Continuation continuation) {
        this.loader = loader;
        this.continuation = continuation;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        // Clearing first keeps a repeated run from listing the same themes twice.
        loader.themes.clear();
        loader.themes.addAll(MineThemeView.listThemes(LauncherApplication.getContext()));
        return Unit.INSTANCE;
    }
}
