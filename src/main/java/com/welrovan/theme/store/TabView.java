package com.welrovan.theme.store;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Base of the theme store's tab pages (theme, wallpaper and live-wallpaper feeds). */
public class TabView extends FrameLayout {
    public TabView(Context context) {
        super(context);
    }

    public TabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
