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
    /** The download progress in percent. */
    private int progress;

    public int getState() {
        return downloadState;
    }

    public void setState(int state) {
        downloadState = state;
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public DownLoadButton(Context context) {
        super(context);
    }

    public DownLoadButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
