package com.welrovan.theme.store.view;

import android.view.View;

/** Views of a store feed page that its code looks up. */
public final class FeedBinding {
    public final View root;
    public final View loadingView;

    public FeedBinding(View root, View loadingView) {
        this.root = root;
        this.loadingView = loadingView;
    }
}
