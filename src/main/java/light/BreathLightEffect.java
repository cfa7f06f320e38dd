package light;

import scene.LiveEffectComponent;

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
}
