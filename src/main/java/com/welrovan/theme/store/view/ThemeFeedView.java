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

/** The theme store's theme feed page. */
public class ThemeFeedView extends TabView implements CoroutineScope {
    public static int stableMarker;

    public final List<Object> items = new ArrayList<>();
    public int spacing;
    public int offsetStartPosition;
    public RecyclerView.Adapter adapter;
    private FeedBinding binding;
    private final CoroutineScope scope = CoroutineScopeKt.MainScope();

    public ThemeFeedView(Context context) {
        super(context);
    }

    public ThemeFeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return scope.getCoroutineContext();
    }

    public FeedBinding getBinding() {
        return binding;
    }

    public static void loadData(ThemeFeedView view) {
        throw new UnsupportedOperationException("pending");
    }
}
