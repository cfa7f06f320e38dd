/*
 * Handles a load error by refreshing a list on the main thread, with kind choosing the target: 0 a
 * ThemeFeedView, 1 a WallpaperFeedView, and any other value a ThemeLatestAdapter.
 */
package app.click;

import android.view.View;

import com.welrovan.theme.store.view.ThemeFeedView;
import com.welrovan.theme.store.view.WallpaperFeedView;

import app.theme.ui.NotifyDataSetChangedContinuation;
import app.theme.ui.ThemeLatestAdapter;

public final class ThemeLoadErrorHandler implements kotlin.jvm.functions.Function1<Object, Object> {
    public final int kind;
    public final Object target;

    public ThemeLoadErrorHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // Function1
    public final Object invoke(Object error) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // The error must be a Throwable or null for this cast to pass.
        Throwable th = (Throwable) error;
        switch (this.kind) {
            case 0:
                // Kind 0 posts straight to the main Looper instead of launching a coroutine.
                ThemeFeedView themeFeedView = (ThemeFeedView) target;
                // Hides the loading view and refreshes the list; the handler runs
                // on the loading thread, so this is posted to the main thread.
                new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
                    themeFeedView.getBinding().loadingView.setVisibility(View.GONE);
                    themeFeedView.adapter.notifyDataSetChanged();
                });
                return unit;
            // Same launch as FeedLoadErrorHandler's default branch: WallpaperFeedUpdate on the
            // main dispatcher, scoped to the view.
            case 1:
                kotlinx.coroutines.CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getDefault();
                kotlinx.coroutines.MainCoroutineDispatcher mainDispatcher = kotlinx.coroutines.Dispatchers.getMain();
                kotlinx.coroutines.BuildersKt.launch((WallpaperFeedView) target, mainDispatcher, kotlinx.coroutines.CoroutineStart.DEFAULT, new WallpaperFeedUpdate((WallpaperFeedView) target, null));
                return unit;
            default:
                // The adapter case uses GlobalScope as the launch scope, not a view.
                kotlinx.coroutines.GlobalScope scope = kotlinx.coroutines.GlobalScope.INSTANCE;
                kotlinx.coroutines.CoroutineDispatcher dispatcher2 = kotlinx.coroutines.Dispatchers.getDefault();
                kotlinx.coroutines.MainCoroutineDispatcher mainDispatcher2 = kotlinx.coroutines.Dispatchers.getMain();
                ThemeLatestAdapter themeLatestAdapter = (ThemeLatestAdapter) target;
                // A GlobalScope job is bound to no view or screen lifecycle, so nothing here
                // cancels it.
                kotlinx.coroutines.BuildersKt.launch(scope, mainDispatcher2, kotlinx.coroutines.CoroutineStart.DEFAULT, new NotifyDataSetChangedContinuation(themeLatestAdapter, null));
                return unit;
        }
    }
}
