package com.welrovan.theme.store.view;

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
    public static int stableMarker;

    public final List<Object> items = new ArrayList<>();
    public FeedBinding binding;
    public RecyclerView.Adapter adapter;
    private final CoroutineScope scope = CoroutineScopeKt.MainScope();

    public WallpaperFeedView(Context context) {
        super(context);
    }

    public WallpaperFeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return scope.getCoroutineContext();
    }

    public static void loadData(WallpaperFeedView view) {
        throw new UnsupportedOperationException("pending");
    }
}
