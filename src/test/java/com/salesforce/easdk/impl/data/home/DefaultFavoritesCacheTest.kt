/*
 * updateFavoriteAssets replaces the whole map. So a1, missing from the second list, is gone, and
 * a2 now maps to fav3. setFavoriteId adds or replaces a single asset's entry, and a null favorite
 * id removes that asset.
 */
package com.salesforce.easdk.impl.data.home

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The asset-to-favorite map that the favorites list fills and the add/remove calls change. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DefaultFavoritesCacheTest {
    @Test
    fun aNewListReplacesTheOldAndANullIdDropsTheAsset() {
        val cache = DefaultFavoritesCache()
        cache.updateFavoriteAssets(listOf(Favorite("fav1", "a1"), Favorite("fav2", "a2")))
        cache.updateFavoriteAssets(listOf(Favorite("fav3", "a2")))
        assertNull(cache.getFavoriteId("a1"))
        assertEquals("fav3", cache.getFavoriteId("a2"))

        cache.setFavoriteId("a3", "fav4")
        cache.setFavoriteId("a2", null)
        assertEquals("fav4", cache.getFavoriteId("a3"))
        assertNull(cache.getFavoriteId("a2"))
    }
}
