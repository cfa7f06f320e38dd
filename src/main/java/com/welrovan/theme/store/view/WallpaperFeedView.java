/*
 * Shows a wallpaper list in a RecyclerView that is filled in the background. Construction inflates
 * the layout, wires WallpaperFeedAdapter into the list and starts the first refresh. A refresh
 * shows the loading view and launches a coroutine on the IO dispatcher in this view's own main
 * scope. loadData fills the shared items list from the config JSON, parsed by parseWallpapers, and
 * adds the user's favourites to the like counts. The items list is the data that loadData replaces
 * and that code outside this file reads.
 */
package com.welrovan.theme.store.view;

import android.view.LayoutInflater;
import android.view.View;

import app.click.FeedLoadErrorHandler;
import app.click.LikeCountComparator;
import app.click.WallpaperFeedAdapter;
import app.click.WallpaperFeedRefresh;
import app.favorite.FavoriteStore;
import com.model.x.launcher.R;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import model.WallpaperItem2;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import wallpaper.WallpaperConfigHelper;
import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.theme.store.TabView;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

/** The theme store's wallpaper feed page. */
public class WallpaperFeedView extends TabView implements CoroutineScope {
    /**
     * Guarded by its own monitor when loadData swaps its contents, so readers that lock the same
     * list never see it half filled.
     */
    public final List<Object> items = new ArrayList<>();
    public FeedBinding binding;
    public RecyclerView.Adapter adapter;
    /**
     * MainScope is a supervisor job on the main dispatcher; getCoroutineContext hands it out, so
     * every launch on this view belongs to this scope.
     */
    private final CoroutineScope scope = CoroutineScopeKt.MainScope();

    public WallpaperFeedView(Context context) {
        this(context, null);
    }

    public WallpaperFeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With attachToRoot true the layout becomes this view's children, and root is this view,
        // so lookups on it find the inflated ids.
        View root = LayoutInflater.from(context).inflate(R.layout.store_feed_view, this, true);
        binding = new FeedBinding(root, root.findViewById(R.id.feed_loading));
        WallpaperFeedAdapter feedAdapter = new WallpaperFeedAdapter(this);
        adapter = feedAdapter;
        RecyclerView list = root.findViewById(R.id.feed_list);
        // The layout manager and the item decoration both come from the adapter, so the grid shape
        // and the spacing are decided there.
        list.setLayoutManager(feedAdapter.getLayoutManager());
        list.addItemDecoration(feedAdapter.getWallpaperDecoration());
        list.setAdapter(feedAdapter);
        // This must come after binding is set, because refresh reads binding.loadingView straight
        // away.
        refresh();
    }

    /** Loads the feed again in the background; the list is redrawn when the load ends or fails. */
    public void refresh() {
        // The loading view is shown before the launch, so it is visible for the whole background
        // load.
        binding.loadingView.setVisibility(View.VISIBLE);
        // invokeOnCompletion runs the handler when the job ends, whether it finished, threw or was
        // cancelled, so the handler is the one place the end of a load is seen.
        BuildersKt.launch(this, Dispatchers.getIO(), CoroutineStart.DEFAULT, new WallpaperFeedRefresh(this, null))
                .invokeOnCompletion((Function1) new FeedLoadErrorHandler(this, 1));
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return scope.getCoroutineContext();
    }

    /**
     * Reads the store's wallpaper list (wallpapers.json) into items, most liked first; a list that
     * can't be had leaves the feed empty.
     */
    public static void loadData(WallpaperFeedView view) {
        // Starts empty, so a failure to read or parse the config leaves an empty list that still
        // goes through the sort and the swap below.
        List<WallpaperItem2> wallpapers = new ArrayList<>();
        try {
            wallpapers = parseWallpapers(WallpaperConfigHelper.getConfigJson());
        } catch (Exception e) {
            e.printStackTrace();
        }
        LikeCountComparator comparator = new LikeCountComparator();
        // The comparator's result is unboxed to an int for List.sort.
        wallpapers.sort((a, b) -> (Integer) comparator.invoke(a, b));
        // The store's counts lack the user's own likes, which the hearts add and take back.
        wallpapers.forEach(item -> item.likeCount += (item.liked = FavoriteStore.isFavorite(view.getContext(), item.id)) ? 1 : 0);
        synchronized (view.items) {
            view.items.clear();
            view.items.addAll(wallpapers);
        }
    }

    /** The wallpapers of the store's wallpaper list json, in its order. */
    public static List<WallpaperItem2> parseWallpapers(String json) throws JSONException {
        List<WallpaperItem2> wallpapers = new ArrayList<>();
        // getJSONArray throws JSONException when the "wallpapers" key is missing, and that
        // exception reaches the caller.
        JSONArray array = new JSONObject(json).getJSONArray("wallpapers");
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.getJSONObject(i);
            WallpaperItem2 item = new WallpaperItem2();
            // optString gives an empty string and optInt gives 0 for a missing key, so a sparse
            // entry still yields an item.
            item.id = object.optString("id");
            item.name = object.optString("name");
            item.imageUrl = object.optString("thumb");
            item.url = object.optString("url");
            item.likeCount = object.optInt("like");
            // The badge shows only when prime_tag is exactly 1; a missing tag reads as 0 and shows
            // no badge.
            item.showBadge = object.optInt("prime_tag") == 1;
            wallpapers.add(item);
        }
        return wallpapers;
    }
}
