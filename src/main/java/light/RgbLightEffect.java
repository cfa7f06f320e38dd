package light;

import android.graphics.Canvas;

import renderer.LiveEffectComponent;

/**
 * Running RGB edge light.
 */
public class RgbLightEffect extends LiveEffectComponent {
    public int speed;

    /**
     * Rebuilds the animation after speed changed.
     */
    public void update() {
        throw new UnsupportedOperationException("pending");
    }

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
