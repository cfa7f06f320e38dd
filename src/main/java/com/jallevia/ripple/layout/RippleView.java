package com.jallevia.ripple.layout;

import android.content.Context;
import android.util.AttributeSet;

/** Layout that draws a ripple on touch. */
public class RippleView extends android.widget.RelativeLayout {
    public RippleView(Context context) {
        super(context);
    }

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
