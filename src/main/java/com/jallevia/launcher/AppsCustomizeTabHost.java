package com.jallevia.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.jallevia.launcher.widget.SimpleDropDownAdapter$DropDownItem;
import com.jallevia.launcher.widget.SimpleSpinner$OnDropDownListener;

/** The app drawer: its tabs, its pages of apps, the colour-sort button and the nav-bar inset. */
public class AppsCustomizeTabHost extends FrameLayout implements SimpleSpinner$OnDropDownListener {
    public AppsCustomizePagedView mAppsCustomizePane;
    /** The colour-sort button (may be absent). */
    public ImageView mColorSortView;
    /** The view under the drawer that covers the navigation bar (FrameLayout params; may be absent). */
    public View mNavBar;
    public View mTabsContainer;
    private boolean mColorSortMode;

    public AppsCustomizeTabHost(Context context) {
        super(context);
    }

    public AppsCustomizeTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static Context getHostContext(AppsCustomizeTabHost host) {
        return host.getContext();
    }

    public static Context getLauncherContext(AppsCustomizeTabHost host) {
        return host.getContext();
    }

    /** Turns the drawer's colour sort on or off. */
    public static void setColorSortMode(AppsCustomizeTabHost host, boolean on) {
        host.mColorSortMode = on;
    }

    @Override
    public void onDropDownItemClick(SimpleDropDownAdapter$DropDownItem item) {
        throw new UnsupportedOperationException("pending");
    }
}
