package parallax;

import android.graphics.Canvas;

import renderer.LiveEffectComponent;

/**
 * Moves its layer with the device tilt, scaled by the two sensitivities.
 */
public class ParallaxEffect extends LiveEffectComponent {
    public float sensitivityX = 0.5f;
    public float sensitivityY = 0.5f;

    @Override
    public void onSizeChanged(int width, int height) {
        throw new UnsupportedOperationException("pending");
    }

    @Override
    public void draw(Canvas canvas) {
        throw new UnsupportedOperationException("pending");
    }

    @Override
    public void pause() {
        throw new UnsupportedOperationException("pending");
    }

    @Override
    public void release() {
        throw new UnsupportedOperationException("pending");
    }
}
