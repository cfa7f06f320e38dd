/*
 * Reacts to a feed load error by launching a refresh on the main dispatcher, using the feed view
 * itself as the CoroutineScope. Index 0 runs LiveWallpaperRefresh on a LiveWallpaperFeedView; any
 * other index runs WallpaperFeedUpdate on a WallpaperFeedView.
 */
package app.click;

import com.welrovan.theme.store.TabView;
import com.welrovan.theme.store.view.LiveWallpaperFeedView;
import com.welrovan.theme.store.view.WallpaperFeedView;

public final class FeedLoadErrorHandler implements kotlin.jvm.functions.Function1<Object, Object> {
    public final int index;
    public final TabView view;

    public FeedLoadErrorHandler(TabView tabView, int index) {
        this.index = index;
        this.view = tabView;
    }

    @Override // Function1
    public final Object invoke(Object error) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        TabView tabView = this.view;
        // The argument must be a Throwable or null, otherwise this cast throws before any refresh
        // is launched.
        Throwable th = (Throwable) error;
        switch (this.index) {
            case 0:
                kotlinx.coroutines.CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getDefault();
                kotlinx.coroutines.MainCoroutineDispatcher mainDispatcher = kotlinx.coroutines.Dispatchers.getMain();
                kotlinx.coroutines.BuildersKt.launch((LiveWallpaperFeedView) tabView, mainDispatcher, kotlinx.coroutines.CoroutineStart.DEFAULT, new LiveWallpaperRefresh((LiveWallpaperFeedView) tabView, null));
                return unit;
            default:
                kotlinx.coroutines.CoroutineDispatcher dispatcher2 = kotlinx.coroutines.Dispatchers.getDefault();
                kotlinx.coroutines.MainCoroutineDispatcher mainDispatcher2 = kotlinx.coroutines.Dispatchers.getMain();
                kotlinx.coroutines.BuildersKt.launch((WallpaperFeedView) tabView, mainDispatcher2, kotlinx.coroutines.CoroutineStart.DEFAULT, new WallpaperFeedUpdate((WallpaperFeedView) tabView, null));
                return unit;
        }
    }
}
