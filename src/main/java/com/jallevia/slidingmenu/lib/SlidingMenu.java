package com.jallevia.slidingmenu.lib;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.jallevia.slidingmenu.OnOpenListener;

/** Side menu that slides over the content. */
public class SlidingMenu extends RelativeLayout {
    public static int mode;

    public Handler handler;
    public Runnable delayedRunnable;
    public OnOpenListener openListener;

    public SlidingMenu(Context context) {
        super(context);
    }

    public SlidingMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
