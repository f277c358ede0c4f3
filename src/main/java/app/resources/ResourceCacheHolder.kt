package app.resources

/** Owns resource caches; a cache is cleared while holding this owner's lock. */
interface ResourceCacheHolder
