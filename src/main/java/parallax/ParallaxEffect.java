package parallax;

import scene.LiveEffectComponent;

/**
 * Moves its layer with the device tilt, scaled by the two sensitivities.
 */
public class ParallaxEffect extends LiveEffectComponent {
    public float sensitivityX = 0.5f;
    public float sensitivityY = 0.5f;
}
