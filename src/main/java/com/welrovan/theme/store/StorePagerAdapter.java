package com.welrovan.theme.store;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.model.x.launcher.R;
import com.welrovan.theme.store.view.StoreTabBar;

import ripple.OnRippleCompleteListener;

/** The pages of a store screen's ViewPager: views made once, shown in their order. */
public class StorePagerAdapter extends PagerAdapter {
    public final View[] pages;

    public StorePagerAdapter(View... pages) {
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(pages[position]);
        return pages[position];
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /** Shows the pages as the activity's screen (layout store_tab_pages) and returns its pager. */
    public static ViewPager show(Activity activity, View... pages) {
        activity.setContentView(R.layout.store_tab_pages);
        ViewPager pager = activity.findViewById(R.id.store_view_pager);
        pager.setAdapter(new StorePagerAdapter(pages));
        return pager;
    }

    /**
     * Shows a ripple tab a page above the pager of store_tab_pages, named by labels; a tab's
     * finished ripple does what its listener says (selects its page), and the page shown marks its tab.
     */
    public static void tabs(Activity activity, int[] labels, OnRippleCompleteListener... listeners) {
        StoreTabBar bar = activity.findViewById(R.id.store_tab_bar);
        for (int i = 0; i < listeners.length; i++) {
            RippleView tab = (RippleView) bar.getChildAt(i);
            tab.setVisibility(View.VISIBLE);
            ((TextView) tab.getChildAt(0)).setText(labels[i]);
            tab.setOnRippleCompleteListener(listeners[i]);
        }
        ViewPager pager = activity.findViewById(R.id.store_view_pager);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                bar.selectTab(position);
                // A Mine page lists again what the other page downloaded meanwhile.
                View page = ((StorePagerAdapter) pager.getAdapter()).pages[position];
                if (page instanceof MineWallpaperView) {
                    ((MineWallpaperView) page).reload();
                } else if (page instanceof MineThemeView) {
                    ((MineThemeView) page).reloadThemes();
                }
            }
        });
        bar.selectTab(pager.getCurrentItem());
    }
}
