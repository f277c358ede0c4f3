package S2

/**
 * Stands in for WorkManager's constraint controller as a decompiled copy of its stop step reads it
 * (the served ConstraintTracker keeps its lock and listener set private): the tracker [a], whose
 * lock is [Tracker.c], listeners [Tracker.d], and [Tracker.d] () stops tracking.
 */
class d_2(@JvmField val a: Tracker) {
    class Tracker {
        @JvmField
        val c: Any = Any()

        @JvmField
        val d: MutableSet<b_2> = LinkedHashSet()

        var tracking: Boolean = false
            private set

        fun d() {
            tracking = false
        }
    }
}

/** A constraint listener. */
class b_2
