package app.value;

/** Provides a value. */
public interface ValueListener {
    Object getValue();
}
