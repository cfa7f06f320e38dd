package com.jallevia.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/** The row of page markers under a paged view; tapping a marker shows its page. */
public class PageIndicator extends LinearLayout {
    private final ArrayList<View> mMarkers = new ArrayList<>();
    private PagedView mPagedView;

    public PageIndicator(Context context) {
        super(context);
    }

    public PageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagedView(PagedView pagedView) {
        mPagedView = pagedView;
    }

    public static PagedView getPagedView(PageIndicator indicator) {
        return indicator.mPagedView;
    }

    public static List<View> getMarkers(PageIndicator indicator) {
        return indicator.mMarkers;
    }

    /** Marks {@code index} as the page shown, unmarking {@code previous}. */
    public void setActiveMarker(int index, int previous) {
        if (previous >= 0 && previous < mMarkers.size()) {
            mMarkers.get(previous).setActivated(false);
        }
        if (index >= 0 && index < mMarkers.size()) {
            mMarkers.get(index).setActivated(true);
        }
    }
}
