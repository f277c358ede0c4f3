package androidx.room

/** Room's invalidation tracker under its shrunk name. */
typealias p_2 = InvalidationTracker
