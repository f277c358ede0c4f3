package app.page

/**
 * A cache of home lists by key: get serves fresh entries only, getInvalid also expired or
 * invalidated ones; invalidate marks all entries stale; the login status fills or clears the
 * cache's user.
 */
interface HomeListCache<K, V> {
    suspend operator fun get(cacheKey: K): V?

    suspend fun getInvalid(cacheKey: K): V?

    suspend operator fun set(cacheKey: K, value: V)

    suspend fun invalidate()

    fun onLoginStatusChanged(loggedIn: Boolean)
}
