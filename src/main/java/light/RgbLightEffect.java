/*
 * Turns a red, green and blue sweep gradient around a rounded frame at the view's edges. The angle
 * is worked out from startTime and period. When startTime is unset, it is set back so that the
 * turn carries on from the last angle. pause() and update() both use this, so the lights resume
 * where they stopped.
 */
package light;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.os.SystemClock;

import renderer.LiveEffectComponent;

/**
 * Running RGB edge light.
 */
public class RgbLightEffect extends LiveEffectComponent {
    public int speed = 50;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF edge = new RectF();
    public final Matrix rotation = new Matrix();
    /** Time of one turn of the colours round the edge, in ms. */
    public long period;
    public long startTime = -1;
    public float angle;

    public RgbLightEffect() {
        update();
    }

    /**
     * Rebuilds the animation after speed changed.
     */
    public void update() {
        // The period is at least 500 ms: speed 50 gives 5250 ms, and speed 100 gives 10000 - 9500
        // = 500.
        period = Math.max(500, 10000 - 95L * speed);
        startTime = -1;
    }

    @Override
    public void onSizeChanged(int width, int height) {
        // This is the same sizing as the breath light: a sixtieth of the shorter side, and at
        // least 4 px.
        float stroke = Math.max(4f, Math.min(width, height) / 60f);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        edge.set(stroke / 2, stroke / 2, width - stroke / 2, height - stroke / 2);
        paint.setShader(new SweepGradient(width / 2f, height / 2f,
                new int[]{Color.RED, Color.GREEN, Color.BLUE, Color.RED}, null));
    }

    @Override
    public void draw(Canvas canvas) {
        long now = SystemClock.uptimeMillis();
        if (startTime < 0) {
            // If angle is 90 and period is 4000, startTime becomes now - 1000, so the turn resumes
            // at 90 degrees.
            startTime = now - (long) (angle / 360f * period);
        }
        angle = (now - startTime) % period * 360f / period;
        // After release() there is no shader, so the frame is drawn without turning.
        if (paint.getShader() != null) {
            rotation.setRotate(angle, edge.centerX(), edge.centerY());
            paint.getShader().setLocalMatrix(rotation);
        }
        canvas.drawRoundRect(edge, paint.getStrokeWidth() * 4, paint.getStrokeWidth() * 4, paint);
    }

    /** Keeps the angle reached; the lights run on from there. */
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
