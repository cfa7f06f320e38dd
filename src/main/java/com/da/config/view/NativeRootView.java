/*
 * A FrameLayout with just the two standard constructors, for creation in code and from layout XML.
 */
package com.da.config.view;

import android.content.Context;
import android.util.AttributeSet;

/** Container of a native ad. */
public class NativeRootView extends android.widget.FrameLayout {
    public NativeRootView(Context context) {
        super(context);
    }

    public NativeRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
