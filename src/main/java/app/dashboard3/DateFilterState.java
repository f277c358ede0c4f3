package app.dashboard3;

import app.base.TextFormat;
import app.cache.CacheConfig;
import app.cache.ConfiguredCache;
import app.delegate.ActivityDelegate;

import java.util.concurrent.TimeUnit;

/**
 * Holds one shared cache, built once at class load time.
 */
public abstract class DateFilterState {
    public static final ActivityDelegate cache;

    static {
        CacheConfig cacheBuilder = new CacheConfig();
        // -1 marks a setting as unset. The guard below only allows expiry to be assigned while it
        // is still -1.
        cacheBuilder.sizeLimit = -1L;
        cacheBuilder.expireAfterAccessNanos = -1L;
        cacheBuilder.sizeLimit = 500L;
        TimeUnit timeUnit = TimeUnit.HOURS;
        if (cacheBuilder.expireAfterAccessNanos != -1L) {
            throw new IllegalStateException(TextFormat.format("expireAfterAccess was already set to %s ns", cacheBuilder.expireAfterAccessNanos));
        }
        // The 8 hours are stored as nanoseconds: 8 × 3600 s = 28,800,000,000,000 ns.
        cacheBuilder.expireAfterAccessNanos = timeUnit.toNanos(8L);
        ConfiguredCache localCache = new ConfiguredCache(cacheBuilder);
        cache = new ActivityDelegate(localCache, 18);
    }
}
