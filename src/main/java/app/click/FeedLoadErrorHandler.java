package app.click;

import com.welrovan.theme.store.TabView;
import com.welrovan.theme.store.view.LiveWallpaperFeedView;
import com.welrovan.theme.store.view.WallpaperFeedView;

/**
 * Index 0 treats the view as a LiveWallpaperFeedView; any other index treats it as a
 * WallpaperFeedView.
 */
public final class FeedLoadErrorHandler implements i9.l_2 {
    public final int index;
    public final TabView view;

    public FeedLoadErrorHandler(TabView tabView, int i) {
        this.index = i;
        this.view = tabView;
    }

    @Override // i9.l_2
    public final Object invoke(Object obj) {
        x8.k_2 unit = x8.k_2.a;
        TabView tabView = this.view;
        int i = this.index;
        // The throwable is not inspected, so the follow-up launch happens whatever it holds.
        Throwable th = (Throwable) obj;
        switch (i) {
            case 0:
                int i2 = LiveWallpaperFeedView.stableMarker;
                z9.d dispatcher = s9.g0_2.a;
                t9.c_2 mainDispatcher = x9.o_2.a;
                // The view itself is passed as the first argument of the launch call.
                s9.y_2.j((LiveWallpaperFeedView) tabView, mainDispatcher, new LiveWallpaperRefresh((LiveWallpaperFeedView) tabView, null), 2);
                return unit;
            default:
                int i3 = WallpaperFeedView.stableMarker;
                z9.d dispatcher2 = s9.g0_2.a;
                t9.c_2 mainDispatcher2 = x9.o_2.a;
                s9.y_2.j((WallpaperFeedView) tabView, mainDispatcher2, new WallpaperFeedUpdate((WallpaperFeedView) tabView, null), 2);
                return unit;
        }
    }
}
