package com.welrovan.theme.store.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallevia.launcher.PermissionHelper;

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
            ViewGroup tab = (ViewGroup) getChildAt(i);
            tab.setSelected(i == index);
            // The label takes the store's top-tab text style, selected or not.
            if (i == index) {
                PermissionHelper.applySelectedTabStyle((TextView) tab.getChildAt(0));
            } else {
                PermissionHelper.applyUnselectedTabStyle((TextView) tab.getChildAt(0));
            }
        }
    }
}
