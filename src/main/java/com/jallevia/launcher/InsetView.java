package com.jallevia.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/** Spacer of the drawer that keeps the height of the navigation bar inset below the apps. */
public class InsetView extends View {

    public InsetView(Context context) {
        super(context);
    }

    public InsetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInsert(int height) {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (layoutParams != null) {
            layoutParams.height = height;
            setLayoutParams(layoutParams);
        }
    }
}
