/*
 * Runs the setting of a wallpaper from a file path for the theme preview screen as a Kotlin
 * coroutine body. create copies the captured activity and path into a fresh block bound to a new
 * continuation. invoke builds that copy and runs its body at once. The body rethrows a failed
 * incoming result and then hands the path to WallpaperUtils.setWallpaperFile, without suspending.
 */
package app.theme.ui;

import com.welrovan.theme.store.ThemePreviewActivity;

import com.welrovan.theme.store.util.WallpaperUtils;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/** A coroutine block that sets the wallpaper of an applied theme from {@code wallpaperPath}. */
public final class ApplyWallpaperBlock extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ThemePreviewActivity activity;
    public final String wallpaperPath;

    public ApplyWallpaperBlock(ThemePreviewActivity activity, String wallpaperPath, Continuation continuation) {
        // Arity 2 matches the scope and continuation arguments of Function2.
        super(2, continuation);
        this.activity = activity;
        this.wallpaperPath = wallpaperPath;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        return new ApplyWallpaperBlock(this.activity, this.wallpaperPath, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ApplyWallpaperBlock) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        WallpaperUtils.setWallpaperFile(activity, wallpaperPath);
        return Unit.INSTANCE;
    }
}
