package com.weather.widget.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The weather icon view; its drawable may be animated.
 */
public class SVGImageView extends ImageView {
    public SVGImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
