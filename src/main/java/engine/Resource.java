package engine;

/** A loaded image resource. */
public interface Resource {
    Object get();
}
