package k0;

/**
 * A key that the bitmap key pool hands out again.
 */
public interface m {
}
