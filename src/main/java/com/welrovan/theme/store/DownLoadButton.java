package com.welrovan.theme.store;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.model.x.launcher.R;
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

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DownLoadButton(Context context) {
        super(context);
    }

    /** The label of the state: "Download", the percentage while downloading, then "Apply". */
    public String getLabel() {
        if (downloadState == 1) {
            return progress + "%";
        }
        return getResources().getString(downloadState == 2 ? R.string.store_apply : R.string.store_download);
    }

    /** A blue bar filled to the progress while downloading, green once downloaded, with its label. */
    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(downloadState == 2 ? 0xFF388E3C : 0xFF9FA8DA);
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        if (downloadState == 1) {
            paint.setColor(0xFF3F51B5);
            canvas.drawRect(0, 0, getWidth() * progress / 100f, getHeight(), paint);
        }
        paint.setColor(Color.WHITE);
        paint.setTextSize(getHeight() * 0.4f);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(getLabel(), getWidth() / 2f, (getHeight() - paint.ascent() - paint.descent()) / 2f, paint);
    }

    public DownLoadButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
