/*
 * Coroutine body whose only work is to call WallpaperFeedView.loadData for the stored view.
 */
package app.click;

import com.welrovan.theme.store.view.WallpaperFeedView;

public final class WallpaperFeedRefresh extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final WallpaperFeedView view;

    public WallpaperFeedRefresh(WallpaperFeedView wallpaperFeedView, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.view = wallpaperFeedView;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object scope, kotlin.coroutines.Continuation continuation) {
        return new WallpaperFeedRefresh(this.view, continuation);
    }

    /**
     * create copies only the view into a new instance, so invoke always starts a fresh run; the
     * incoming result passes throwOnFailure before loading.
     */
    @Override // Function2
    public final Object invoke(Object scope, Object continuation) {
        return ((WallpaperFeedRefresh) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        WallpaperFeedView.loadData(this.view);
        return kotlin.Unit.INSTANCE;
    }
}
