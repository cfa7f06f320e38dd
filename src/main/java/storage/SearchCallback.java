package storage;

/** Receives a value typed by the user. */
public interface SearchCallback {
    boolean setEffectValue(String value);
}
