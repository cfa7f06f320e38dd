/*
 * A FrameLayout that, on Android 8.0 and later, passes itself to CompatUtil.disableFocusHighlight
 * when built.
 */
package com.welrovan.select.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.jallevia.launcher.CompatUtil;

/** Paged container of the app picker screens. */
public class PagedView extends FrameLayout {

    public PagedView(Context context) {
        // Instances made in code take the same path, with null attributes.
        this(context, null);
    }

    public PagedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CompatUtil.disableFocusHighlight(this);
        }
    }
}
