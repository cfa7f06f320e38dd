package light;

import android.graphics.Canvas;

import renderer.LiveEffectComponent;

/**
 * Breathing edge light: speed of the pulse and brightness (0.1 to 1).
 */
public class BreathLightEffect extends LiveEffectComponent {
    public int speed;
    public float brightness = 1.0f;
    public int[] colors;

    public void setColors(int[] colors) {
        this.colors = colors;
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
