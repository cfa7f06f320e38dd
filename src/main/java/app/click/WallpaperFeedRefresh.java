package app.click;

import com.welrovan.theme.store.view.WallpaperFeedView;

/**
 * A coroutine block that reloads the wallpaper feed. Each invocation runs on a fresh instance
 * bound to the given continuation.
 */
public final class WallpaperFeedRefresh extends c9.j implements i9.p {
    public final WallpaperFeedView view;

    public WallpaperFeedRefresh(WallpaperFeedView wallpaperFeedView, a9.d continuation) {
        super(continuation);
        this.view = wallpaperFeedView;
    }

    @Override
    public final a9.d create(Object obj, a9.d continuation) {
        return new WallpaperFeedRefresh(this.view, continuation);
    }

    @Override // i9.p
    public final Object invoke(Object obj, Object obj2) {
        return ((WallpaperFeedRefresh) create((s9.w_2) obj, (a9.d) obj2)).invokeSuspend(x8.k_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        wa.a_2.i(obj);
        // The whole body is one reload of the view's data.
        WallpaperFeedView.loadData(this.view);
        return x8.k_2.a;
    }
}
