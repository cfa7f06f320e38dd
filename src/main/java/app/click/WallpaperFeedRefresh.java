package app.click;

import com.welrovan.theme.store.view.WallpaperFeedView;

/**
 * A coroutine block that reloads the wallpaper feed. Each invocation runs on a fresh instance
 * bound to the given continuation.
 */
public final class WallpaperFeedRefresh extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final WallpaperFeedView view;

    public WallpaperFeedRefresh(WallpaperFeedView wallpaperFeedView, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.view = wallpaperFeedView;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new WallpaperFeedRefresh(this.view, continuation);
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((WallpaperFeedRefresh) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        // The whole body is one reload of the view's data.
        WallpaperFeedView.loadData(this.view);
        return kotlin.Unit.INSTANCE;
    }
}
