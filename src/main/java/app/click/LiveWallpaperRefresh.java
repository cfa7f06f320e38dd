package app.click;

import com.welrovan.theme.store.view.LiveWallpaperFeedView;

public final class LiveWallpaperRefresh extends c9.j implements i9.p {
    public final LiveWallpaperFeedView view;

    public LiveWallpaperRefresh(LiveWallpaperFeedView liveWallpaperFeedView, a9.d continuation) {
        super(continuation);
        this.view = liveWallpaperFeedView;
    }

    @Override
    public final a9.d create(Object obj, a9.d continuation) {
        return new LiveWallpaperRefresh(this.view, continuation);
    }

    @Override // i9.p
    public final Object invoke(Object obj, Object obj2) {
        return ((LiveWallpaperRefresh) create((s9.w_2) obj, (a9.d) obj2)).invokeSuspend(x8.k_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        wa.a_2.i(obj);
        this.view.wallpapers.size();
        // The loading view is hidden, with 8 being GONE, only when there is data; the adapter is
        // notified either way.
        if (this.view.wallpapers.size() > 0) {
            this.view.binding.loadingView.setVisibility(8);
        }
        this.view.adapter.notifyDataSetChanged();
        return x8.k_2.a;
    }
}
