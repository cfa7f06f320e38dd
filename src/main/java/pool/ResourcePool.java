package pool;

/** Pool of reusable connections; cleanup returns the nanoseconds until the next pass, or -1. */
public class ResourcePool {
    public long cleanup(long nowNanos) {
        throw new UnsupportedOperationException("pending");
    }
}
