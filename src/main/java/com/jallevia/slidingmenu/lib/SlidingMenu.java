package com.jallevia.slidingmenu.lib;

import android.content.Context;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import app.ui.AppHandler;

import com.jallevia.launcher.PagedView;
import com.jallevia.slidingmenu.OnOpenListener;
import com.model.x.launcher.R;

/**
 * Side menu that slides over the content: the sidebar, over the desktop. Closed, it takes only a
 * swipe to the right that starts on the left edge of the desktop's first page, while the drawer is
 * closed; open, a tap beside the sidebar, a swipe to the left or Back closes it.
 */
public class SlidingMenu extends RelativeLayout {
    public static int mode;

    public Handler handler;
    public Runnable delayedRunnable;
    public OnOpenListener openListener;
    public final CustomViewAbove above;
    public final SidebarLayoutCustom sidebar;
    private float downX;

    public SlidingMenu(Context context) {
        this(context, null);
    }

    public SlidingMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        sidebar = new SidebarLayoutCustom(context);
        above = new CustomViewAbove(context);
        above.addView(sidebar, new FrameLayout.LayoutParams((int) (280 * density), -1));
        addView(above, new LayoutParams(-1, -1));
        openListener = sidebar;
        above.pageListener = new AppHandler(this, 0);
        above.setCurrentItem(1);
    }

    /**
     * The sidebar of the launcher's layer while pref_sidebar_enable is on: added when missing,
     * rebuilt when the editor saved a new list, removed when the setting is off (then null).
     */
    public static SlidingMenu attach(ViewGroup layer, SlidingMenu menu) {
        if (!PreferenceManager.getDefaultSharedPreferences(layer.getContext()).getBoolean("pref_sidebar_enable", false)) {
            if (menu != null) {
                layer.removeView(menu);
            }
            return null;
        }
        if (menu == null) {
            menu = new SlidingMenu(layer.getContext());
            layer.addView(menu, new ViewGroup.LayoutParams(-1, -1));
        } else if (SidebarLayoutCustom.needsRefresh) {
            menu.sidebar.build();
        }
        return menu;
    }

    /** Closes the open sidebar; false when it was closed already. */
    public boolean close() {
        if (above.currentItem != 0) {
            return false;
        }
        above.setCurrentItem(1);
        return true;
    }

    /** The first finger lifts while another stays: the swipe goes on with that one, from where it is. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_POINTER_UP && ev.getActionIndex() == 0) {
            downX += ev.getX(1) - ev.getX(0);
        }
        return super.dispatchTouchEvent(ev);
    }

    /** Open, a swipe to the left on the sidebar's rows (which scroll) closes it as well. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
        }
        // Not at a finger's lift: downX is then the staying finger's, getX() the lifting one's.
        return above.viewBehind.touchEnabled && ev.getActionMasked() != MotionEvent.ACTION_POINTER_UP
                && downX - ev.getX() > 48 * getResources().getDisplayMetrics().density;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean open = above.viewBehind.touchEnabled;
        float slop = 24 * getResources().getDisplayMetrics().density;
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            View workspace = getRootView().findViewById(R.id.workspace);
            View drawer = getRootView().findViewById(R.id.apps_customize_pane);
            return open || (downX < slop && (drawer == null || !drawer.isShown())
                    && (!(workspace instanceof PagedView) || ((PagedView) workspace).mCurrentPage == 0));
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            if (!open && ev.getX() - downX > 2 * slop) {
                above.setCurrentItem(0);
            } else if (open && (ev.getX() > sidebar.getWidth() || downX - ev.getX() > 2 * slop)) {
                above.setCurrentItem(1);
            }
        }
        return true;
    }
}
