/*
 * A CoordinatorLayout behaviour for the wallpaper detail panel that creates one OverScroller from
 * its context and overrides none of the base behaviour's callbacks.
 */
package com.welrovan.theme.store.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.OverScroller;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

/** Scrolls the wallpaper detail panel. */
public class WallpaperDetailScrollBehavior extends CoordinatorLayout.Behavior<View> {

    public final OverScroller scroller;

    /**
     * CoordinatorLayout creates a behaviour named in a layout_behavior XML attribute through this
     * (Context, AttributeSet) constructor.
     */
    public WallpaperDetailScrollBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.scroller = new OverScroller(context);
    }
}
