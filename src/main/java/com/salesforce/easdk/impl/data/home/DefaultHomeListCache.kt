/*
 * Caches home list pages in a Room database, keyed by the cache key's string form, and converts
 * between network resources and row entities in both directions. `get` returns a list only when it
 * passes a freshness cutoff derived from the configured timeout. `getInvalid` reads through a
 * separate DAO query that takes no cutoff. `set` stores one list row plus one row per item,
 * passing the configured `maxItems` to `insertAndEvictLru`. `get`, `getInvalid`, `set`, `clear`
 * and `invalidate` run only while the current user id is non-empty. Login changes add or remove
 * the user row on a background scope.
 */
package com.salesforce.easdk.impl.data.home

import app.api.EaUserInfo
import app.page.DefaultHomeListCacheConfig
import app.page.HomeListCache
import app.page.HomeListCacheConfig
import com.salesforce.easdk.impl.data.shared.AssetType
import com.salesforce.easdk.impl.network.AssetsQueryScope
import com.salesforce.easdk.impl.room.EaSdkDatabase
import com.salesforce.easdk.impl.room.HomeListDao
import com.salesforce.easdk.impl.room.UserDao
import com.salesforce.easdk.impl.room.entity.HomeListEntity
import com.salesforce.easdk.impl.room.entity.HomeListItemEntity
import com.salesforce.easdk.impl.room.entity.HomeListItemRelation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import sdk.bootstrap.AnalyticsSdk
import java.util.concurrent.TimeUnit

/**
 * Default implementation of [HomeListCache] that's database backed.
 */
internal class DefaultHomeListCache(
    val config: HomeListCacheConfig,
    private val database: EaSdkDatabase = EaSdkDatabase.database,
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Default),
    private val userProvider: () -> EaUserInfo = { AnalyticsSdk.scopeProvider.getUser() },
) : HomeListCache<HomeListCacheKey, HomeListResource> {

    private val timeoutMillis: Long by lazy {
        // The timeout pair destructures as unit then amount and becomes milliseconds, so (MINUTES,
        // 5) gives 300000. The lazy delegate computes this once, on first use.
        val (unit, amount) = (config as DefaultHomeListCacheConfig).timeout
        TimeUnit.MILLISECONDS.convert(amount, unit)
    }

    // The cutoff is recomputed on each read. For example, at now = 1,000,000 with a 300000
    // timeout, `loadHomeList` receives 700,000.
    private val timeoutSinceNow: Long get() = System.currentTimeMillis() - timeoutMillis

    private val homeListDao: HomeListDao by lazy {
        database.homeListDao()
    }

    private val userDao: UserDao by lazy {
        database.userDao()
    }

    // The provider is called on every access, so a user switch shows up without rebuilding the
    // cache.
    private val userId get() = userProvider().userId

    private fun HomeListResource.toEntity(key: String, userId: String, isFavorite: Boolean) =
        HomeListEntity(
            requestId = key,
            isFavorite = isFavorite,
            userId = userId,
            nextPageToken = nextPageToken
        )

    // Items come back sorted by their row id, that is in the order set stored them.
    fun HomeListItemRelation.toResource() = HomeListResource(
        items = items.sortedBy { it.id }.map { it.toResource() },
        nextPageToken = entity.nextPageToken
    )

    // Folder rows keep `iconUrl` and the private flag with no snapshot. Every other item keeps
    // `snapshotUrl` and leaves those folder fields at their entity defaults.
    private fun HomeListItem.toEntity(listId: String) = if (this is HomeFolder) {
        HomeListItemEntity(
            listId = listId,
            assetId = assetId,
            assetType = assetType,
            title = title,
            subTitle = subTitle,
            createdBy = createdBy,
            refreshTime = refreshTime,
            isVisibilityLimited = isVisibilityLimited,
            snapshotUrl = null,
            iconUrl = iconUrl,
            isPrivateFolder = isPrivateFolder
        )
    } else {
        HomeListItemEntity(
            listId = listId,
            assetId = assetId,
            assetType = assetType,
            title = title,
            subTitle = subTitle,
            createdBy = createdBy,
            refreshTime = refreshTime,
            isVisibilityLimited = isVisibilityLimited,
            snapshotUrl = snapshotUrl
        )
    }

    override suspend fun get(cacheKey: HomeListCacheKey): HomeListResource? = withActiveUser {
        homeListDao.loadHomeList(requestId = cacheKey.toString(), timeoutSinceNow = timeoutSinceNow)?.toResource()
    }

    override suspend fun getInvalid(cacheKey: HomeListCacheKey): HomeListResource? = withActiveUser {
        homeListDao.loadInvalidHomeList(requestId = cacheKey.toString())?.toResource()
    }

    override suspend fun set(cacheKey: HomeListCacheKey, value: HomeListResource) {
        withActiveUser {
            val key = cacheKey.toString()
            // The list row is flagged as favorite only when the key's scope equals the Favorites
            // code. The owning user comes from the key rather than from the provider.
            val homeListEntity =
                value.toEntity(key, cacheKey.userId, cacheKey.scope == AssetsQueryScope.Favorites.code)
            val homeListItemEntities = value.items.map { it.toEntity(key) }
            // `config::maxItems.get()` reads the property's current value at each write.
            homeListDao.insertAndEvictLru(homeListEntity, homeListItemEntities, config::maxItems.get())
        }
    }

    // The stored `assetType` picks the class. `Folder` rows rebuild a `HomeFolder`, while any
    // other type becomes a `HomeAsset` that keeps its type.
    private fun HomeListItemEntity.toResource(): HomeListItem = if (assetType == AssetType.Folder) {
        HomeFolder(
            assetId = assetId,
            title = title,
            subTitle = subTitle,
            createdBy = createdBy,
            refreshTime = refreshTime,
            isVisibilityLimited = isVisibilityLimited,
            iconUrl = iconUrl,
            isPrivateFolder = isPrivateFolder
        )
    } else {
        HomeAsset(
            assetId = assetId,
            title = title,
            subTitle = subTitle,
            createdBy = createdBy,
            refreshTime = refreshTime,
            assetType = assetType,
            isVisibilityLimited = isVisibilityLimited,
            snapshotUrl = snapshotUrl
        )
    }

    // Runs the database access only while a user is active; otherwise yields null.
    private inline fun <R> withActiveUser(dbAccess: () -> R): R? {
        // An empty user id counts as no active user. Reads then return null, and `set`, `clear`
        // and `invalidate` skip the database entirely.
        return if (userId.isNotEmpty()) dbAccess() else null
    }

    suspend fun clear() {
        withActiveUser {
            homeListDao.deleteLists()
        }
    }

    // This calls `invalidateAllLists` rather than `deleteLists`, which `clear` uses.
    override suspend fun invalidate() {
        withActiveUser {
            homeListDao.invalidateAllLists()
        }
    }

    override fun onLoginStatusChanged(loggedIn: Boolean) {
        // The coroutine is launched and not awaited, so the caller returns before the user row
        // changes. Any failure stays inside this scope.
        scope.launch {
            if (loggedIn) {
                userDao.insert(userProvider())
            } else {
                userDao.deleteUsers()
            }
        }
    }
}
