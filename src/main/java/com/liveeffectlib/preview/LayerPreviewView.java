package com.liveeffectlib.preview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

/** Shows the wallpaper's layers stacked on the live wallpaper preview screen. */
public class LayerPreviewView extends View {
    public LayerPreviewView(Context context) {
        super(context);
    }

    public LayerPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the given layers, or nothing for null. */
    public void setLayers(ArrayList layers) {
        throw new UnsupportedOperationException("pending");
    }
}
