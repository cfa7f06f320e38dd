package com.welrovan.theme.store;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** The download button of the theme store. */
public class DownLoadButton extends View {

    /** Receives the button's clicks (a ThemeDownloadActivity). */
    public Object downloadListener;
    /** 0 idle, 2 downloaded. */
    public int downloadState;

    public DownLoadButton(Context context) {
        super(context);
    }

    public DownLoadButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
