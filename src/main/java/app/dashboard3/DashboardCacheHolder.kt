package app.dashboard3

import q5.DashboardCache

/** Holds the process's dashboard cache. */
class DashboardCacheHolder {
    val cache = DashboardCache()

    companion object {
        @JvmField
        val instance = DashboardCacheHolder()
    }
}
