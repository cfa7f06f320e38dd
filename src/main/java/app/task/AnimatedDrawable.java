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
    public boolean running;
    /** The circle of the frame that the tick computed last. */
    public final PointF drawCenter = new PointF();
    public float drawRadius;

    /** Draws the pulse circle at (x, y) with the given radius on the next draw pass. */
    public void draw(float x, float y, float radius) {
        drawCenter.set(x, y);
        drawRadius = radius;
    }

    /** States 2 (shown) and 4 (gone) end the pulse; 0 and 1 start the next one. */
    public void changeState(int newState) {
        state = newState;
        if (newState == 2 || newState == 4) {
            running = false;
            unscheduleSelf(tick);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (drawRadius <= 0) {
            return;
        }
        paint.setColor(color);
        // States -1 and 0 fade and scale the pulse; state 1 keeps the colour's own alpha.
        if (state == -1 || state == 0) {
            paint.setAlpha((int) (alpha * 255));
        }
        canvas.drawCircle(drawCenter.x, drawCenter.y, drawRadius, paint);
    }

    @Override
    public void start() {
        if (running) {
            return;
        }
        running = true;
        startTime = android.os.SystemClock.uptimeMillis();
        if (state != 1) {
            state = 0;
        }
        scheduleSelf(tick, startTime);
    }

    @Override
    public void stop() {
        running = false;
        unscheduleSelf(tick);
    }

    @Override
    public boolean isRunning() {
        return running;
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
