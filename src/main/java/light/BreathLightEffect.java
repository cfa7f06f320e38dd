/*
 * Draws a rounded frame along the view's edges whose alpha rises and falls in a cosine wave.
 * onSizeChanged sizes the stroke and frame and builds the paint's colours from the stored colours,
 * and draw sets the alpha for the current time before drawing. The breath is timed from startTime,
 * which the first draw after pause() sets.
 */
package light;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.os.SystemClock;

import renderer.LiveEffectComponent;

/**
 * Breathing edge light: speed of the pulse and brightness (0.1 to 1).
 */
public class BreathLightEffect extends LiveEffectComponent {
    public int speed = 50;
    public float brightness = 1.0f;
    public int[] colors;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF edge = new RectF();
    public long startTime = -1;
    public int width;
    public int height;

    public void setColors(int[] colors) {
        this.colors = colors;
        onSizeChanged(width, height);
    }

    @Override
    public void onSizeChanged(int width, int height) {
        this.width = width;
        this.height = height;
        // The stroke is a sixtieth of the shorter side, but at least 4 px: for 1080 x 2340 that is
        // 18 px.
        float stroke = Math.max(4f, Math.min(width, height) / 60f);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        // The frame is inset by half the stroke so that the whole stroke stays inside the view.
        edge.set(stroke / 2, stroke / 2, width - stroke / 2, height - stroke / 2);
        // Null or empty colours fall back to cyan, and a single colour gives a plain paint with no
        // gradient.
        int[] shown = colors == null || colors.length == 0 ? new int[]{Color.CYAN} : colors;
        paint.setShader(shown.length < 2 ? null : new SweepGradient(width / 2f, height / 2f, shown, null));
        paint.setColor(shown[0]);
    }

    /** Alpha of the pulse (0..255): one breath in and out lasts 6000 - 50 x speed ms. */
    public int pulseAlpha(long now) {
        if (startTime < 0) {
            startTime = now;
        }
        // The period never drops below 500 ms: speed 50 gives 3500 ms, and any speed of 110 or
        // more gives 500.
        long period = Math.max(500, 6000 - 50L * speed);
        double phase = (now - startTime) % period / (double) period;
        // Phase 0 gives alpha 0, and phase 0.5 gives the peak: 255 at brightness 1, or 127 at
        // brightness 0.5.
        return (int) (255 * brightness * (0.5 - 0.5 * Math.cos(2 * Math.PI * phase)));
    }

    @Override
    public void draw(Canvas canvas) {
        paint.setAlpha(pulseAlpha(SystemClock.uptimeMillis()));
        canvas.drawRoundRect(edge, paint.getStrokeWidth() * 4, paint.getStrokeWidth() * 4, paint);
    }

    /** The next draw starts a new breath. */
    @Override
    public void pause() {
        startTime = -1;
    }

    @Override
    public void release() {
        pause();
        paint.setShader(null);
    }
}
