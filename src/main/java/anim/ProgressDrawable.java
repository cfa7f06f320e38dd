package anim;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.view.animation.Interpolator;

import app.tasks.SwitchTaskRunnable;

/** Drawable that animates towards a target state; frames come from SwitchTaskRunnable kind 1. */
public class ProgressDrawable extends Drawable {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public long startTime;
    public int duration;
    public int targetState;
    public Interpolator interpolator;
    public boolean running;
    public final Runnable updateRunnable = new SwitchTaskRunnable(this, 1);

    public void applyProgress(float progress, int state) {
        throw new UnsupportedOperationException("pending");
    }

    @Override
    public void draw(Canvas canvas) {
        throw new UnsupportedOperationException("pending");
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
