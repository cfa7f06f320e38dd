package controls;

/** Told when the brightness control changes. */
public interface ValueChangeListener {
    void onBrightnessChanged(int brightness);
}
