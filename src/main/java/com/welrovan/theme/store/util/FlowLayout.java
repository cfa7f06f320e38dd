package com.welrovan.theme.store.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

/** Lays out tag views in rows. */
public class FlowLayout extends ViewGroup {

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        throw new UnsupportedOperationException("pending");
    }

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
