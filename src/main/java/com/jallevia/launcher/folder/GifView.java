package com.jallevia.launcher.folder;

import android.content.Context;
import android.util.AttributeSet;

import pl.droidsonroids.gif.GifImageView;

/**
 * A super folder's animated cover, flipped around its vertical axis when the folder turns.
 */
public class GifView extends GifImageView {
    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
