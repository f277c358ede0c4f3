package app.page

import java.util.concurrent.TimeUnit

/** The defaults the SDK's pages start from. */
object PageDefaults {
    /** The home list cache keeps 20 lists, each fresh for 5 minutes after it was stored. */
    val homeListCache: HomeListCacheConfig = DefaultHomeListCacheConfig(20, TimeUnit.MINUTES to 5L)
}
