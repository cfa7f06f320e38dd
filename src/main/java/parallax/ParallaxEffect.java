package parallax;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import renderer.LiveEffectComponent;

/**
 * Moves its layer with the device tilt, scaled by the two sensitivities.
 */
public class ParallaxEffect extends LiveEffectComponent implements SensorEventListener {
    public float sensitivityX = 0.5f;
    public float sensitivityY = 0.5f;
    /** How far the layer may move, as a share of the view; deeper layers (higher depth) move more. */
    public final float travel;
    public final SensorManager sensorManager;
    public final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    public final RectF bounds = new RectF();
    public Bitmap layer;
    /** Device tilt, -1..1 on each axis. */
    public float tiltX;
    public float tiltY;
    public boolean listening;

    public ParallaxEffect(Context context, String imagePath, int depth) {
        this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        this.layer = BitmapFactory.decodeFile(imagePath);
        this.travel = 0.04f * (depth + 1);
    }

    @Override
    public void onSizeChanged(int width, int height) {
        // The layer covers the view with a margin of travel on every side.
        float marginX = width * travel;
        float marginY = height * travel;
        bounds.set(-marginX, -marginY, width + marginX, height + marginY);
        if (!listening && sensorManager != null) {
            Sensor gravity = sensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY);
            listening = gravity != null && sensorManager.registerListener(this, gravity, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        tiltX = Math.max(-1f, Math.min(1f, event.values[0] / SensorManager.GRAVITY_EARTH));
        tiltY = Math.max(-1f, Math.min(1f, event.values[1] / SensorManager.GRAVITY_EARTH));
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void draw(Canvas canvas) {
        if (layer == null) {
            return;
        }
        // At a bar's end (sensitivity 1) a full tilt moves the layer by its whole margin, no further.
        float dx = tiltX * sensitivityX * -bounds.left;
        float dy = tiltY * sensitivityY * -bounds.top;
        canvas.save();
        canvas.translate(dx, dy);
        canvas.drawBitmap(layer, null, bounds, paint);
        canvas.restore();
    }

    @Override
    public void pause() {
        if (listening) {
            sensorManager.unregisterListener(this);
            listening = false;
        }
    }

    @Override
    public void release() {
        pause();
        layer = null;
    }
}
