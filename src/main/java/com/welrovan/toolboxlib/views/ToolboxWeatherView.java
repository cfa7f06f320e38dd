/*
 * A FrameLayout with the two standard constructors, one for code and one for XML inflation, that
 * adds no behaviour of its own.
 */
package com.welrovan.toolboxlib.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The weather item of the toolbox. */
public class ToolboxWeatherView extends FrameLayout {
    public ToolboxWeatherView(Context context) {
        super(context);
    }

    public ToolboxWeatherView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
