package light;

import scene.LiveEffectComponent;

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
}
