/*
 * Keeps an in-memory map from asset id to favorite id for the QueryListener interface. Single
 * updates add or remove one entry, while updateFavoriteAssets rebuilds the whole map from a list
 * of favorites.
 */
package com.salesforce.easdk.impl.data.home

import favorites.QueryListener

class DefaultFavoritesCache : QueryListener {
    // fav relation keyed by assetId -> favId
    private val assetId2FavIdMap = mutableMapOf<String, String>()

    override fun clear() {
        assetId2FavIdMap.clear()
    }

    override fun getFavoriteId(assetId: String): String? = assetId2FavIdMap[assetId]

    override fun setFavoriteId(assetId: String, favoriteId: String?) {
        // A null favoriteId deletes the mapping, so getFavoriteId returns null for that asset
        // afterwards.
        if (null == favoriteId) {
            assetId2FavIdMap.remove(assetId)
        } else {
            assetId2FavIdMap[assetId] = favoriteId
        }
    }

    override fun updateFavoriteAssets(favRelations: List<Favorite>) {
        clear()

        // Clearing first drops stale entries, and if two relations share an assetId, the later
        // favoriteId wins.
        assetId2FavIdMap.putAll(favRelations.map { it.assetId to it.favoriteId })
    }
}
