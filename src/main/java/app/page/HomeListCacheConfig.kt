package app.page

import java.util.concurrent.TimeUnit

/** How many home lists the cache keeps. */
interface HomeListCacheConfig {
    val maxItems: Int
}

/** The cache's size and how long a stored list stays fresh. */
data class DefaultHomeListCacheConfig(
    override val maxItems: Int,
    val timeout: Pair<TimeUnit, Long>
) : HomeListCacheConfig
