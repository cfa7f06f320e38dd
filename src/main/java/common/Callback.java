package common;

/** Marker of the app's shared callback objects. */
public interface Callback {
}
