package cache;

/**
 * A key that a key pool can hand out again.
 */
public interface PoolKey {
}
