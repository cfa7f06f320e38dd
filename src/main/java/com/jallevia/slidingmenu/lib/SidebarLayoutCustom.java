package com.jallevia.slidingmenu.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/** The sidebar layout. */
public class SidebarLayoutCustom extends FrameLayout {

    public static boolean needsRefresh;
    public View contentLayout;

    public SidebarLayoutCustom(Context context) {
        super(context);
    }

    public SidebarLayoutCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
