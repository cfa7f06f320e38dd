package anim;

import android.animation.ArgbEvaluator;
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

    /** The colour the animation started from; the target state is the colour it ends on. */
    public int fromColor;

    /** Shows the colour progress of the way from fromColor to the colour state. */
    public void applyProgress(float progress, int state) {
        paint.setColor((Integer) new ArgbEvaluator().evaluate(progress, fromColor, state));
        if (progress == 1) {
            fromColor = state;
        }
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRect(getBounds(), paint);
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
