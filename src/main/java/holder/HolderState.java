package holder;

/** State of a StateHolder. */
public enum HolderState {
    DEFAULT
}
