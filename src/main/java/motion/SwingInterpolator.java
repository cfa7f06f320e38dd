package motion;

import android.view.animation.Interpolator;

/**
 * Interpolates through a row of key values in equal time segments, e.g. (0, 1, 0, -1, 0) is one
 * full swing. Each segment may have its own easing; a segment without one is linear.
 */
public final class SwingInterpolator implements Interpolator {
    public final float[] keyValues;
    public Interpolator[] interpolators;

    public SwingInterpolator(float... keyValues) {
        this.keyValues = keyValues;
        this.interpolators = new Interpolator[Math.max(0, keyValues.length - 1)];
    }

    public void setInterpolator(Interpolator interpolator, int segmentIndex) {
        if (interpolators != null && segmentIndex >= 0 && segmentIndex < interpolators.length) {
            interpolators[segmentIndex] = interpolator;
        }
    }

    @Override
    public float getInterpolation(float input) {
        int segments = keyValues.length - 1;
        if (segments < 1) {
            return keyValues.length == 1 ? keyValues[0] : input;
        }
        float position = Math.max(0f, Math.min(1f, input)) * segments;
        int segment = Math.min((int) position, segments - 1);
        float fraction = position - segment;
        Interpolator easing = interpolators != null ? interpolators[segment] : null;
        if (easing != null) {
            fraction = easing.getInterpolation(fraction);
        }
        float from = keyValues[segment];
        return from + (keyValues[segment + 1] - from) * fraction;
    }
}
