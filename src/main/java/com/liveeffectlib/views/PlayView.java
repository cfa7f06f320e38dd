/*
 * Plain view holding the play bar's amplitude, offset, mode and progress values in public fields;
 * it draws nothing itself.
 */
package com.liveeffectlib.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Play bar of the pic-motion editor.
 */
public class PlayView extends View {
    public int amplitude;
    public int offset;
    public int mode;
    public int progress;
    public int maxProgress;

    public PlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
