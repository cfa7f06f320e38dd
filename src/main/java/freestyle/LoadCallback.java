package freestyle;

/**
 * Receiver of a loaded free-style style list.
 */
public interface LoadCallback {
}
