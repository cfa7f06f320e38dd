package engine;

import loadcore.DataSource;

/**
 * Decides which loaded data may be cached.
 */
public abstract class CachePolicy {
    public abstract boolean canCache(DataSource dataSource);
}
