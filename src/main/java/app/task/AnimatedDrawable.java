package app.task;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.animation.Interpolator;

/**
 * Ripple/pulse drawable. Frames come from DispatchRunnable type 0 through tick. alpha and scale are
 * 0..1 fractions of the pulse, apart from the Drawable's own int alpha.
 */
public class AnimatedDrawable extends Drawable implements Animatable {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int state;
    public final Runnable tick = new DispatchRunnable(this, 0);
    public long startTime;
    public int durationIn;
    public int durationOut;
    public int mode;
    public final PointF center = new PointF();
    public Interpolator fadeInterp;
    public Interpolator scaleInterp;
    public float radius;
    public int color;
    public float alpha;
    public float scale;

    /** Draws the pulse circle at (x, y) with the given radius on the next draw pass. */
    public void draw(float x, float y, float radius) {
        throw new UnsupportedOperationException("pending");
    }

    public void changeState(int newState) {
        throw new UnsupportedOperationException("pending");
    }

    @Override
    public void draw(Canvas canvas) {
        throw new UnsupportedOperationException("pending");
    }

    @Override
    public void start() {
        throw new UnsupportedOperationException("pending");
    }

    @Override
    public void stop() {
        throw new UnsupportedOperationException("pending");
    }

    @Override
    public boolean isRunning() {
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
