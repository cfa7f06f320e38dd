/*
 * A plain FrameLayout with the two standard constructors, so it can be created in code or inflated
 * from XML.
 */
package com.jallevia.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The parallax wallpaper widget. */
public class ParallaxWallpaperDisplayWidgetView extends FrameLayout {

    public ParallaxWallpaperDisplayWidgetView(Context context) {
        super(context);
    }

    public ParallaxWallpaperDisplayWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
