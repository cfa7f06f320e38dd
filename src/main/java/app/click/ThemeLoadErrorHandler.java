package app.click;

import com.welrovan.theme.store.ThemeDetailActivity;
import com.welrovan.theme.store.view.ThemeFeedView;
import com.welrovan.theme.store.view.WallpaperFeedView;

import app.theme.ui.NotifyDataSetChangedContinuation;
import app.theme.ui.ThemeLatestAdapter;

/**
 * Kind 0 casts the target to ThemeFeedView and kind 1 to WallpaperFeedView; any other kind casts
 * it to ThemeLatestAdapter.
 */
public final class ThemeLoadErrorHandler implements i9.l_2 {
    public final int kind;
    public final Object target;

    public ThemeLoadErrorHandler(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // i9.l_2
    public final Object invoke(Object obj) {
        x8.k_2 unit = x8.k_2.a;
        Object obj2 = this.target;
        int i = this.kind;
        // The throwable is not inspected by any case.
        Throwable th = (Throwable) obj;
        switch (i) {
            case 0:
                int i2 = ThemeFeedView.stableMarker;
                ThemeFeedView themeFeedView = (ThemeFeedView) obj2;
                // Hides the loading view, with 8 being GONE, and refreshes the list in place
                // without launching anything.
                themeFeedView.getBinding().loadingView.setVisibility(8);
                themeFeedView.adapter.notifyDataSetChanged();
                return unit;
            case 1:
                int i3 = WallpaperFeedView.stableMarker;
                z9.d dispatcher = s9.g0_2.a;
                t9.c_2 mainDispatcher = x9.o_2.a;
                s9.y_2.j((WallpaperFeedView) obj2, mainDispatcher, new WallpaperFeedReload((WallpaperFeedView) obj2, null), 2);
                return unit;
            default:
                int i4 = ThemeDetailActivity.stableMarker;
                // The adapter case uses s9.o0_2.a as the launch scope, not a view.
                s9.o0_2 scope = s9.o0_2.a;
                z9.d dispatcher2 = s9.g0_2.a;
                t9.c_2 mainDispatcher2 = x9.o_2.a;
                ThemeLatestAdapter themeLatestAdapter = (ThemeLatestAdapter) obj2;
                s9.y_2.j(scope, mainDispatcher2, new NotifyDataSetChangedContinuation(themeLatestAdapter, null), 2);
                return unit;
        }
    }
}
