package com.welrovan.theme.store.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The store's row of tabs above a pager: the selected tab is the one child marked selected.
 */
public class StoreTabBar extends LinearLayout {
    public int selectedIndex = -1;

    public StoreTabBar(Context context) {
        this(context, null);
    }

    public StoreTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void selectTab(int index) {
        this.selectedIndex = index;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == index);
        }
    }
}
