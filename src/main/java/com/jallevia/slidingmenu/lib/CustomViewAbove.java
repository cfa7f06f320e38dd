package com.jallevia.slidingmenu.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The sliding menu's content layer. */
public class CustomViewAbove extends FrameLayout {

    /** The menu layer behind the content. */
    public static final class Behind {
        public boolean touchEnabled = true;
    }

    public Behind viewBehind;

    public CustomViewAbove(Context context) {
        super(context);
    }

    public CustomViewAbove(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
