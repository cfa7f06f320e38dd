package com.welrovan.theme.store;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.model.x.launcher.R;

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
}
