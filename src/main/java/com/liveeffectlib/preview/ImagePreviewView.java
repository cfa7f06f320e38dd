package com.liveeffectlib.preview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

/** Shows the wallpaper's images in turn on the live wallpaper preview screen. */
public class ImagePreviewView extends View {
    public ImagePreviewView(Context context) {
        super(context);
    }

    public ImagePreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the given images, or nothing for null. */
    public void setImages(ArrayList images) {
        throw new UnsupportedOperationException("pending");
    }
}
