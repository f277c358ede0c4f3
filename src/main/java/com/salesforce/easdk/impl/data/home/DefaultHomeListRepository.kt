package com.salesforce.easdk.impl.data.home

import app.page.HomeListCache
import com.bumptech.glide.d_2
import com.salesforce.easdk.impl.data.FavoritesRepo
import com.salesforce.easdk.impl.data.shared.AssetType
import com.salesforce.easdk.impl.data.shared.NoNetworkConnectionException
import com.salesforce.easdk.impl.network.AssetsQueryScope
import sdk.bootstrap.AnalyticsSdk
import app.api.EaUserInfo

/**
 * Serves home list pages from the cache first, then the network, and always stamps favorite ids on
 * the returned items.
 */
class DefaultHomeListRepository(
    private val network: HomeListNetwork = DefaultHomeListNetwork(),
    private val cache: HomeListCache<HomeListCacheKey, HomeListResource> = AnalyticsSdk.appProvider.providerCache.value as HomeListCache<HomeListCacheKey, HomeListResource>,
    private val favoritesRepo: FavoritesRepo = FavoritesRepo.instance,
    private val userProvider: () -> EaUserInfo = { AnalyticsSdk.scopeProvider.getUser() }
) : HomeListRepository {
    companion object {
        /**
         * Only the non-folder fetch takes this page size.
         */
        private const val DEFAULT_PAGE_SIZE = 40

        private fun isNetworkNotConnected() = d_2.v(AnalyticsSdk.context).not()

        @get:JvmName("instanceValue")
        private val instance: HomeListRepository by lazy { DefaultHomeListRepository() }

        /** The one repository, built on first use. */
        @JvmStatic
        fun getInstance(): HomeListRepository = instance
    }
    override suspend fun invalidateCache() {
        cache.invalidate()
    }

    override suspend fun loadAssets(
        queryScope: AssetsQueryScope?,
        assetTypes: Set<AssetType>,
        cacheContext: String?,
        folderId: String?,
        pageToken: String?,
        searchTerm: String?
    ): HomeListResource {
        // Paging and search cannot be combined; the conflict is returned as a failed resource
        // rather than thrown.
        if (pageToken != null && searchTerm != null) {
            return HomeListResource.failWith(IllegalArgumentException("pageToken and searchTerm should not both be defined"))
        }
        // True only when the set holds exactly Folder; folder fetches ignore scope, folderId and
        // page size.
        val isFetchingFolderOnly = assetTypes.singleOrNull() == AssetType.Folder
        // An empty assetTypes set also triggers the Recents fallback below, since none() is true
        // on empty input.
        var resolvedQueryScope = queryScope
        // a recents query asking for nothing but OA report and dashboard folders falls back to browse
        if (queryScope == AssetsQueryScope.Recents && assetTypes.none {
                it != AssetType.OAReportFolder && it != AssetType.OADashboardFolder
            }) {
            resolvedQueryScope = null
        }
        val _queryScope = resolvedQueryScope ?: AssetsQueryScope.Browse
        val fetchAssets = suspend {
            if (isFetchingFolderOnly) {
                network.fetchFolders(pageToken, searchTerm)
            } else {
                network.fetch(_queryScope, assetTypes, searchTerm, folderId, pageToken, DEFAULT_PAGE_SIZE)
            }
        }
        // ignore cache if search term is non-empty
        val cacheKey = if (!searchTerm.isNullOrEmpty()) null else
            HomeListCacheKey(cacheContext, _queryScope.code, userProvider().userId, folderId, pageToken)
        // get from cache if available, else fetch via network, then update favorites
        return (cacheKey?.let { cache[it] }
            ?: fetchWithNetwork(fetchAssets, cacheKey)).updateFavorites()
    }

    private suspend fun fetchWithNetwork(
        fetchFun: suspend () -> HomeListResource,
        cacheKey: HomeListCacheKey?
    ): HomeListResource {
        // fetch from network
        val response = fetchFun()
        // A failed response is never written to the cache; a stale entry, if one exists, is
        // returned carrying the error.
        response.error?.let {
            // report a missing connection in place of the original error
            val anyException = if (isNetworkNotConnected()) {
                NoNetworkConnectionException()
            } else {
                it
            }
            // on failure, attempt to return the (expired) cache if any
            return (cacheKey?.let { key -> cache.getInvalid(key) } ?: response).copy(error = anyException)
        }
        // on success, update cache
        cacheKey?.let { cache[it] = response }
        return response
    }

    // apply changes each item in place, so the returned list holds the same objects with
    // favoriteId set.
    suspend fun HomeListResource.updateFavorites(): HomeListResource {
        if (!favoritesRepo.isInitialized()) {
            // refresh the favorites cache before reading from it
            favoritesRepo.refreshFavesCache()
        }
        // assign current favorite id from cache
        return copy(items = items.map { it.apply { favoriteId = favoritesRepo.getFavoriteId(it.assetId) } })
    }

}
