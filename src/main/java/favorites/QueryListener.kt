package favorites

import com.salesforce.easdk.impl.data.home.Favorite

/**
 * The favorites cache (asset id to favorite id) that the app provider hands to FavoritesRepo;
 * DefaultFavoritesCache keeps it in memory.
 */
interface QueryListener {
    fun clear()

    fun getFavoriteId(assetId: String): String?

    fun setFavoriteId(assetId: String, favoriteId: String?)

    fun updateFavoriteAssets(favRelations: List<Favorite>)
}
