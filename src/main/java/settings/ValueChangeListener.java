package settings;

/** Receives a value typed or chosen in a setting. */
public interface ValueChangeListener {

    boolean setIntensity(String value);
}
