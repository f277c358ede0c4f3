/*
 * Builds the paged asset flows and runs lens writes for the repository. Each flow comes from a
 * Pager whose factory makes a new ApiWaveAssetsPagingSource each time paging is invalidated, and
 * flowOn moves that loading onto ioDispatcher. Creating or updating a lens calls LensApi first and
 * then invalidates the home-list cache.
 */
package com.salesforce.easdk.impl.data.assets

import sdk.bootstrap.AnalyticsSdk

import app.page.HomeListCache

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData

import com.salesforce.easdk.impl.data.shared.AssetType
import com.salesforce.easdk.impl.network.LensApi

internal class WaveAssetsRepoImpl(
    private val lensApi: LensApi,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val homeListCache: HomeListCache<*, *> = AnalyticsSdk.instance.appProvider.providerCache.value as HomeListCache<*, *>
) : WaveAssetsRepo {

    override fun getRecentAssets(
        assetTypes: Set<AssetType>,
        folderId: String?,
        pageSize: Int,
    ): Flow<PagingData<Any>> {
        val pagingConfig = pagingConfig(pageSize)
        val pager = Pager(
            config = pagingConfig,
            pagingSourceFactory = {
                ApiWaveAssetsPagingSource(
                    searchTerm = null,
                    assetTypes = assetTypes,
                    folderId = folderId,
                )
            }
        )
        return pager.flow.flowOn(ioDispatcher)
    }

    override fun searchForAssets(
        searchTerm: String,
        assetTypes: Set<AssetType>,
        pageSize: Int,
    ): Flow<PagingData<Any>> {
        val pagingConfig = pagingConfig(pageSize)
        val pager = Pager(
            config = pagingConfig,
            pagingSourceFactory = {
                ApiWaveAssetsPagingSource(
                    searchTerm = searchTerm,
                    assetTypes = assetTypes
                )
            }
        )
        return pager.flow.flowOn(ioDispatcher)
    }

    /**
     * Only pageSize is set, so the other settings keep their library defaults. For example, the
     * first load asks for three pages, which is 30 items at the default size of 10.
     */
    fun pagingConfig(pageSize: Int): PagingConfig {
        return PagingConfig(
            pageSize = pageSize
        )
    }

    override suspend fun createLens(requestBody: String) {
        lensApi.createLens(requestBody)
        // The cache is invalidated only after the API call returns, so if that call throws, the
        // cache is left as it was.
        homeListCache.invalidate()
    }

    override suspend fun updateLens(lensId: String, requestBody: String) {
        lensApi.updateLens(lensId, requestBody)
        homeListCache.invalidate()
    }
}
