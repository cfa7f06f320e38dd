package com.jallevia.animation;

import android.content.Context;
import android.util.AttributeSet;

/** Loading indicator shown after a delay (DispatchRunnable type 2). */
public class AVLoadingIndicatorView extends android.view.View {
    public AVLoadingIndicatorView(Context context) {
        super(context);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
