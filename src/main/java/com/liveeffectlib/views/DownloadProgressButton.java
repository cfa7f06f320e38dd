/*
 * Custom-drawn pill button that shows a download. The setters store state, progress and labels and
 * then invalidate, and onDraw chooses what to paint from the state. While downloading, a grey
 * track is drawn, a blue fill covers progress percent of the width and the progress label replaces
 * the button label. In any other state the whole pill is blue with the button label.
 * updateProgress switches to downloading and sets the bar and label together.
 */
package com.liveeffectlib.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The download button of the store's detail pages: a label, and while downloading (state 1) a bar
 * filled up to the progress with the percentage as label. States: 0 ready, 1 downloading,
 * 2 downloaded, 3 done (e.g. "Preview").
 */
public class DownloadProgressButton extends View {
    public static final int STATE_NORMAL = 0;
    public static final int STATE_DOWNLOADING = 1;
    public static final int STATE_DOWNLOADED = 2;
    public static final int STATE_FINISH = 3;

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    private int state;
    private int progress;
    private String buttonLabel = "";
    private String progressLabel = "";

    public DownloadProgressButton(Context context) {
        this(context, null);
    }

    public DownloadProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        backgroundPaint.setColor(0xFFB0BEC5);
        progressPaint.setColor(0xFF2196F3);
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // 14sp turned into pixels with scaledDensity, so the user's font scale applies.
        textPaint.setTextSize(14f * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        // Clamped to 0..100 so the fill never runs past the right edge or goes negative, e.g. 130
        // gives 100 and -5 gives 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public String getButtonLabel() {
        return buttonLabel;
    }

    public void setButtonLabel(String label) {
        this.buttonLabel = label;
        invalidate();
    }

    public String getProgressLabel() {
        return progressLabel;
    }

    /** The label shown while downloading: the text followed by the percentage. */
    public void setProgressLabel(String text, float percent) {
        // The cast truncates, e.g. "Downloading " with 42.7 gives "Downloading 42%".
        this.progressLabel = text + (int) percent + "%";
        invalidate();
    }

    /** Download progress: the button is downloading, filled to progress percent. */
    public void updateProgress(String text, int progress) {
        // Assigned directly rather than through setState; the two setters below each invalidate,
        // so the new state is drawn.
        this.state = STATE_DOWNLOADING;
        setProgress(progress);
        setProgressLabel(text, progress);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Half the height as corner radius makes both ends fully round.
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, radius, radius, state == STATE_DOWNLOADING ? backgroundPaint : progressPaint);
        String label = buttonLabel;
        if (state == STATE_DOWNLOADING) {
            // The fill reuses rect, e.g. width 200 and progress 40 put its right edge at 80.
            rect.set(0, 0, getWidth() * progress / 100f, getHeight());
            canvas.drawRoundRect(rect, radius, radius, progressPaint);
            label = progressLabel;
        }
        // setButtonLabel accepts null, and drawText would fail on it.
        if (label != null) {
            // ascent is negative and descent positive, so this puts the glyphs' middle at the
            // view's middle, e.g. height 48, ascent -13, descent 3 gives baseline 24 + 5 = 29.
            float y = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
            canvas.drawText(label, getWidth() / 2f, y, textPaint);
        }
    }
}
