package com.salesforce.easdk.impl.data

import com.salesforce.easdk.impl.network.FavoriteApi
import com.salesforce.easdk.impl.room.HomeListDao
import favorites.QueryListener

/**
 * The user's favorites: the server holds them, [queryListener] caches asset id to favorite id, and
 * the cached favorite home lists are invalidated on each change so they reload.
 */
class FavoritesRepoImpl(
    private val homeListDao: HomeListDao,
    private val waveClient: FavoriteApi,
    private val queryListener: QueryListener
) : FavoritesRepo {

    /** Set once the favorites have been fetched from the server. */
    @Volatile
    private var initialized = false

    override fun isInitialized(): Boolean = initialized

    override fun isFavorite(assetId: String): Boolean = getFavoriteId(assetId) != null

    override fun getFavoriteId(assetId: String): String? = queryListener.getFavoriteId(assetId)

    override suspend fun addFavorite(assetId: String) {
        val favorite = waveClient.addFavorite(assetId)
        queryListener.setFavoriteId(assetId, favorite.favoriteId)
        homeListDao.invalidateFavoriteLists()
    }

    /** An asset that is not a favorite is left as it is. */
    override suspend fun removeFavorite(assetId: String) {
        val favoriteId = queryListener.getFavoriteId(assetId) ?: return
        waveClient.removeFavorite(favoriteId)
        queryListener.setFavoriteId(assetId, null)
        homeListDao.invalidateFavoriteLists()
    }

    override suspend fun refreshFavesCache() {
        queryListener.updateFavoriteAssets(waveClient.getFavorites().favorites)
        initialized = true
    }
}
