package app.dashboard3;

import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;

import java.util.concurrent.TimeUnit;

/**
 * Holds one shared cache, built once at class load time.
 */
public abstract class DateFilterState {
    public static final Cache<Object, Object> cache;

    static {
        // At most 500 entries, each dropped 8 hours after it was last read (Guava's cache).
        cache = CacheBuilder.newBuilder().maximumSize(500L).expireAfterAccess(8L, TimeUnit.HOURS).build();
    }
}
