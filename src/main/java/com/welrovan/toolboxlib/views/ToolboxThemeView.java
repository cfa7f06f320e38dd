/*
 * A FrameLayout with the two standard constructors, one for code and one for XML inflation, that
 * adds no behaviour of its own.
 */
package com.welrovan.toolboxlib.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The theme picker of the toolbox. */
public class ToolboxThemeView extends FrameLayout {
    public ToolboxThemeView(Context context) {
        super(context);
    }

    public ToolboxThemeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
