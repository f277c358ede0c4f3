/*
 * Declares the assets repository, which offers paged flows of recent, searched and folder assets
 * plus calls to create and update lenses. Callers reach it through the companion's instance, which
 * returns mockInstance when it is set and otherwise builds a new WaveAssetsRepoImpl on every read.
 */
package com.salesforce.easdk.impl.data.assets

import androidx.annotation.VisibleForTesting

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

import androidx.paging.PagingData
import androidx.paging.map

import com.salesforce.easdk.impl.data.home.HomeListItem
import com.salesforce.easdk.impl.data.shared.AssetType
import com.salesforce.easdk.impl.network.WaveClientLensApiMixin

/**
 * An interface representing a Wave assets repository
 */
interface WaveAssetsRepo {
    companion object {
        private val implementation: WaveAssetsRepo
            get() = WaveAssetsRepoImpl(
                lensApi = WaveClientLensApiMixin
            )

        @VisibleForTesting
        var mockInstance: WaveAssetsRepo? = null

        val instance: WaveAssetsRepo
            get() = mockInstance ?: implementation

        /**
         * This is the number of items per page when callers pass no pageSize, and it goes
         * unchanged into PagingConfig.
         */
        internal const val DEFAULT_PAGE_SIZE = 10
    }

    fun getRecentAssets(
        assetTypes: Set<AssetType>,
        folderId: String? = null,
        pageSize: Int = DEFAULT_PAGE_SIZE,
    ): Flow<PagingData<Any>>

    /**
     * Unlike getRecentAssets, search takes no folder id, so its results are never limited to one
     * folder.
     */
    fun searchForAssets(
        searchTerm: String,
        assetTypes: Set<AssetType>,
        pageSize: Int = DEFAULT_PAGE_SIZE,
    ): Flow<PagingData<Any>>

    /** The dashboards in folder [folderId], a page at a time. */
    fun getFolderAssets(folderId: String): Flow<PagingData<HomeListItem>> =
        getRecentAssets(setOf(AssetType.Dashboard), folderId).map { page -> page.map { it as HomeListItem } }

    suspend fun createLens(requestBody: String)
    @Suppress("unused")
    suspend fun updateLens(lensId: String, requestBody: String)
}
