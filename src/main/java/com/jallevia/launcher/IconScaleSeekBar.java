package com.jallevia.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/** Seek bar of the drawer icon scale dialog; keeps the progress that the desktop grid allows. */
public class IconScaleSeekBar extends SeekBar {
    public int mProgressAvailable = 100;

    public IconScaleSeekBar(Context context) {
        super(context);
    }

    public IconScaleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IconScaleSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setProgressAvailable(int progressAvailable) {
        this.mProgressAvailable = progressAvailable;
        invalidate();
    }
}
