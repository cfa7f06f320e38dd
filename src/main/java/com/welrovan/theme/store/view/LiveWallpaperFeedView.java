/*
 * Shows the live-wallpaper feed as a RecyclerView page. The constructor inflates the shared feed
 * layout and gives the list the grid layout manager and item decoration supplied by
 * LatestWallpaperAdapter. It then starts loadData at once. A load shows the loading view, then
 * runs LiveWallpaperLoader as a coroutine on the IO dispatcher inside this view's own main scope.
 * FeedLoadErrorHandler is called when that coroutine ends.
 */
package com.welrovan.theme.store.view;

import android.view.LayoutInflater;
import android.view.View;

import app.click.FeedLoadErrorHandler;
import app.click.LatestWallpaperAdapter;
import app.click.LiveWallpaperLoader;
import app.util.Analytics;
import com.jallevia.launcher.util.AppUtil;
import com.model.x.launcher.R;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.welrovan.theme.store.TabView;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

/** The theme store's live-wallpaper feed page. */
public class LiveWallpaperFeedView extends TabView implements CoroutineScope {
    public final ArrayList<Object> wallpapers = new ArrayList<>();
    public String category;
    public FeedBinding binding;
    public RecyclerView.Adapter adapter;
    public RequestOptions requestOptions = new RequestOptions();
    /**
     * MainScope pairs a supervisor job with the main dispatcher. getCoroutineContext hands out
     * this context, so a launch that uses this view as its scope runs inside it.
     */
    private final CoroutineScope scope = CoroutineScopeKt.MainScope();

    public LiveWallpaperFeedView(Context context) {
        this(context, null);
    }

    public LiveWallpaperFeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View root = LayoutInflater.from(context).inflate(R.layout.store_feed_view, this, true);
        // loadData reads loadingView from this binding, so the binding must be set before loadData
        // runs.
        binding = new FeedBinding(root, root.findViewById(R.id.feed_loading));
        // The cards mark prime wallpapers only for a user who is not prime.
        Analytics.primeUser = AppUtil.isPrimeUser(context);
        // The adapter receives this view. It also supplies the grid layout manager and the item
        // decoration, so the list's layout and spacing both come from it.
        LatestWallpaperAdapter feedAdapter = new LatestWallpaperAdapter(this);
        adapter = feedAdapter;
        RecyclerView list = root.findViewById(R.id.feed_list);
        list.setLayoutManager(feedAdapter.getGridLayoutManager());
        list.addItemDecoration(feedAdapter.getSpanHelper());
        list.setAdapter(feedAdapter);
        loadData(this);
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return scope.getCoroutineContext();
    }

    /** Loads the live wallpapers in the background; the list is redrawn when the load ends. */
    public static void loadData(LiveWallpaperFeedView view) {
        view.binding.loadingView.setVisibility(View.VISIBLE);
        // The view itself is passed as the CoroutineScope, so the job belongs to its MainScope.
        // The loader body runs off the main thread. invokeOnCompletion calls FeedLoadErrorHandler
        // once the job ends, whether it finished, failed or was cancelled.
        BuildersKt.launch(view, Dispatchers.getIO(), CoroutineStart.DEFAULT, new LiveWallpaperLoader(view, null))
                .invokeOnCompletion((Function1) new FeedLoadErrorHandler(view, 0));
    }
}
