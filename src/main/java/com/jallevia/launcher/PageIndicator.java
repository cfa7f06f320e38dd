/*
 * Keeps one dot marker per page of the attached PagedView and marks the page shown. PagedView
 * calls setMarkerCount when it is given this indicator or when its pages are added or removed, and
 * calls setActiveMarker when it changes page. setPagedView must run before setMarkerCount, because
 * setMarkerCount reads the pager's current page.
 */
package com.jallevia.launcher;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.jallevia.launcher.setting.data.SettingData;

import java.util.ArrayList;
import java.util.List;

/** The row of page markers under a paged view; tapping a marker shows its page. */
public class PageIndicator extends LinearLayout {
    /**
     * Markers in page order, so index i is the marker of page i. Only setMarkerCount adds or
     * removes them, which keeps this list equal to the views it added.
     */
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

    /**
     * Returns the field itself, so callers get the pager that this indicator was attached to, or
     * null before setPagedView.
     */
    public static PagedView getPagedView(PageIndicator indicator) {
        return indicator.mPagedView;
    }

    /**
     * Returns the live list, not a copy, so a caller sees markers added or removed later.
     */
    public static List<View> getMarkers(PageIndicator indicator) {
        return indicator.mMarkers;
    }

    /** Marks {@code index} as the page shown, unmarking {@code previous}. */
    public void setActiveMarker(int index, int previous) {
        // Indices out of range are skipped, so setMarkerCount can pass -1 here to only mark the
        // current page.
        if (previous >= 0 && previous < mMarkers.size()) {
            mMarkers.get(previous).setActivated(false);
            mMarkers.get(previous).setAlpha(0.4f);
        }
        if (index >= 0 && index < mMarkers.size()) {
            mMarkers.get(index).setActivated(true);
            mMarkers.get(index).setAlpha(1f);
        }
    }

    /** One marker a page, a dot in the page indicator colour of the settings; a tap shows its page. */
    public void setMarkerCount(int count) {
        // An 8 dp dot. For example, density 2.0 gives 16 px with 8 px margins on each side, so
        // each marker takes 32 px across.
        int size = (int) (8 * getResources().getDisplayMetrics().density);
        // New markers are appended and extras are cut from the end, so the markers that stay keep
        // their state.
        while (mMarkers.size() < count) {
            View marker = new View(getContext());
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            marker.setBackground(dot);
            marker.setAlpha(0.4f);
            marker.setOnClickListener(new LauncherActionClickListener(this, 7));
            LayoutParams lp = new LayoutParams(size, size);
            lp.setMargins(size / 2, 0, size / 2, 0);
            addView(marker, lp);
            mMarkers.add(marker);
        }
        while (mMarkers.size() > count) {
            removeView(mMarkers.remove(mMarkers.size() - 1));
        }
        // The colour is read again on every call, so a changed setting shows even when the count
        // is the same.
        for (View marker : mMarkers) {
            ((GradientDrawable) marker.getBackground()).setColor(SettingData.getPageIndicatorColor(getContext()));
        }
        // New markers start dim at 0.4, so the current page is lit again here.
        setActiveMarker(mPagedView.mCurrentPage, -1);
    }
}
