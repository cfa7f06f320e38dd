/*
 * Coroutine body that shows a live-wallpaper feed's current list, launched on the main dispatcher
 * by FeedLoadErrorHandler; it touches only the loading view and the adapter, never the list
 * itself.
 */
package app.click;

import android.view.View;

import com.welrovan.theme.store.view.LiveWallpaperFeedView;

public final class LiveWallpaperRefresh extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final LiveWallpaperFeedView view;

    public LiveWallpaperRefresh(LiveWallpaperFeedView liveWallpaperFeedView, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.view = liveWallpaperFeedView;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object scope, kotlin.coroutines.Continuation continuation) {
        return new LiveWallpaperRefresh(this.view, continuation);
    }

    /**
     * invoke builds a fresh instance bound to the same view and runs it at once, as the Kotlin
     * suspend-lambda pattern does; throwOnFailure rethrows a failed incoming result first.
     */
    @Override // Function2
    public final Object invoke(Object scope, Object continuation) {
        return ((LiveWallpaperRefresh) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        this.view.wallpapers.size();
        // The loading view is hidden only when there is data; the adapter is notified either way.
        if (this.view.wallpapers.size() > 0) {
            this.view.binding.loadingView.setVisibility(View.GONE);
        }
        this.view.adapter.notifyDataSetChanged();
        return kotlin.Unit.INSTANCE;
    }
}
