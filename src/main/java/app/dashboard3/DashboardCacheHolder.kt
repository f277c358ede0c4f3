package app.dashboard3

import q5.DashboardCache

/** Holds the process's dashboard cache. */
class DashboardCacheHolder {
    val cache: DashboardCache get() = Companion.cache

    companion object {
        /** The one cache, the form static callers read. */
        @JvmField
        val cache = DashboardCache()

        @JvmField
        val instance = DashboardCacheHolder()
    }
}
