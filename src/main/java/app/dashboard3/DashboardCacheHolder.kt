package app.dashboard3

import com.fasterxml.jackson.databind.JsonNode
import java.util.concurrent.ExecutionException
import q5.DashboardCache

/** Holds the process's dashboard cache. */
class DashboardCacheHolder {
    val cache: DashboardCache get() = Companion.cache

    /** The same cache under the name the navigation's reset reads. */
    val cacheStore: DashboardCache get() = Companion.cache

    companion object {
        /** The one cache, the form static callers read. */
        @JvmField
        val cache = DashboardCache()

        @JvmField
        val instance = DashboardCacheHolder()

        /** The cache's queries in the form the date filter calls. */
        @JvmField
        val dataCache = QueryCache(cache)
    }

    class QueryCache(private val cache: DashboardCache) {
        @Throws(ExecutionException::class)
        fun getRecords(query: String, type: QueryType): JsonNode = cache.runQuery(query, type)
    }
}
