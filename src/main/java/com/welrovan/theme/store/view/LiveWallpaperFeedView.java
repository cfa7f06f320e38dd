package com.welrovan.theme.store.view;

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
    public static int stableMarker;

    public final ArrayList<Object> wallpapers = new ArrayList<>();
    public String category;
    public FeedBinding binding;
    public RecyclerView.Adapter adapter;
    public RequestOptions requestOptions = new RequestOptions();
    private final CoroutineScope scope = CoroutineScopeKt.MainScope();

    public LiveWallpaperFeedView(Context context) {
        super(context);
    }

    public LiveWallpaperFeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return scope.getCoroutineContext();
    }

    public static void loadData(LiveWallpaperFeedView view) {
        throw new UnsupportedOperationException("pending");
    }
}
