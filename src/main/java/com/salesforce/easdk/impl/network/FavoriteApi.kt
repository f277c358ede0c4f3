/*
 * Adds, lists and removes the user's favorites; adding takes an asset id, removing takes the
 * favorite's own id.
 */
package com.salesforce.easdk.impl.network

import com.salesforce.easdk.impl.data.home.Favorite
import com.salesforce.easdk.impl.data.home.FavoritesListResponse

interface FavoriteApi {
    suspend fun addFavorite(assetId: String): Favorite

    suspend fun getFavorites(): FavoritesListResponse

    suspend fun removeFavorite(favoriteId: String)
}
