/*
 * Declares the favorites operations and gives every caller one shared implementation. That
 * implementation is built lazily on first access from the database's home list DAO, the wave
 * client and the app provider's query listener.
 */
package com.salesforce.easdk.impl.data

import com.salesforce.easdk.impl.network.WaveClient
import com.salesforce.easdk.impl.room.EaSdkDatabase
import favorites.QueryListener
import sdk.bootstrap.AnalyticsSdk

interface FavoritesRepo {
    fun isInitialized(): Boolean
    fun isFavorite(assetId: String): Boolean
    fun getFavoriteId(assetId: String): String?
    suspend fun addFavorite(assetId: String)
    suspend fun removeFavorite(assetId: String)
    suspend fun refreshFavesCache()

    companion object {
        // Kotlin's default lazy is synchronized, so concurrent first calls still create a single
        // instance.
        private val instanceDelegate = lazy { createInstance() }

        // The cast throws if the app provider's query listener is not a QueryListener.
        private fun createInstance() = FavoritesRepoImpl(
                homeListDao = EaSdkDatabase.database.homeListDao(),
                waveClient = WaveClient.instance,
                queryListener = AnalyticsSdk.appProvider.lazyQueryListener.value as QueryListener
        )

        // The JvmName annotation makes Java see the getter as instance().
        @get:JvmName("instance")
        val instance: FavoritesRepo
            get() = instanceDelegate.value

        @JvmStatic
        fun getInstance(): FavoritesRepo = instance

        const val ERROR_CODE_DUPLICATE = "DUPLICATE_VALUE"
        const val ERROR_CODE_NOT_FOUND = "NOT_FOUND"
    }
}
