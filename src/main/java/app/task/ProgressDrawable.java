package app.task;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/** Drawable whose progress runs from 0 to 1 over duration (frames from TaskRunnable case 0). */
public class ProgressDrawable extends Drawable {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float progress;
    public long startTime;
    public long duration;
    public boolean running;
    public final Runnable frameRunnable = new TaskRunnable(this, 0);

    /** A pie from the top, clockwise, over the progress of the bounds' full circle. */
    @Override
    public void draw(Canvas canvas) {
        canvas.drawArc(new RectF(getBounds()), -90, 360 * progress, true, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
