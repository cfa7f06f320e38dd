package com.jallevia.slidingmenu.lib;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.click.MultiCallbackHolder;
import app.result.ResultCallback;

import com.jallevia.widget.flip.OnPageSelectedListener;

/**
 * The sliding menu's content layer, paged sideways: page 0 shows the menu (its first child, at the
 * left), page 1 scrolls it away and shows what lies beneath.
 */
public class CustomViewAbove extends FrameLayout {

    /** The menu layer behind the content. */
    public static final class Behind {
        public boolean touchEnabled = true;
    }

    public Behind viewBehind = new Behind();
    public int currentItem = -1;
    /** Told of each page change after the layer's own listener, which sets viewBehind.touchEnabled. */
    public OnPageSelectedListener pageListener;
    private final ResultCallback behindListener = new MultiCallbackHolder(this, 0);

    public CustomViewAbove(Context context) {
        super(context);
    }

    public CustomViewAbove(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCurrentItem(int page) {
        if (page == currentItem) {
            return;
        }
        // Before the layer shows, the page is taken at once; after, it slides there.
        ObjectAnimator.ofInt(this, "scrollX", page == 0 ? 0 : getChildAt(0).getLayoutParams().width)
                .setDuration(isAttachedToWindow() ? 250 : 0).start();
        currentItem = page;
        behindListener.onPageSelected(page);
        if (pageListener != null) {
            pageListener.onPageSelected(page);
        }
    }
}
