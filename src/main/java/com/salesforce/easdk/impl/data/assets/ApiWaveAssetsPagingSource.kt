/*
 * Loads pages of home-list items for the Paging library, keyed by server page tokens. Each load
 * takes its token from the params (null for the first page) and asks HomeListNetwork either for
 * folders alone or for assets in a scope. It then turns the response's items and nextPageToken
 * into a forward-only page, and a null nextPageToken ends paging.
 */
package com.salesforce.easdk.impl.data.assets

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState

import com.salesforce.easdk.impl.data.home.DefaultHomeListNetwork
import com.salesforce.easdk.impl.data.home.HomeListNetwork
import com.salesforce.easdk.impl.data.home.HomeListResource
import com.salesforce.easdk.impl.data.shared.AssetType
import com.salesforce.easdk.impl.network.AssetsQueryScope

internal class ApiWaveAssetsPagingSource(
    private val searchTerm: String?,
    private val assetTypes: Set<AssetType>,
    private val folderId: String? = null,
    private val network: HomeListNetwork = DefaultHomeListNetwork()
) : PagingSource<String, Any>() {

    /**
     * Pages load forwards only (every prevKey is null), so a refresh that started past the first
     * page would leave the anchor page and the ones before it unloaded: the null key starts it
     * from the first page.
     */
    override fun getRefreshKey(state: PagingState<String, Any>): String? = null

    override suspend fun load(params: LoadParams<String>): LoadResult<String, Any> {
        return try {
            val pageToken = params.key
            val pageSize = params.loadSize
            // Only a set holding exactly Folder takes the folder endpoint, while a set such as
            // {Folder, Dashboard} or an empty set goes through fetch. The folder call gets no page
            // size, so params.loadSize never reaches it.
            val result: LoadResult<String, Any> = if (assetTypes.singleOrNull() == AssetType.Folder) {
                network.fetchFolders(pageToken, searchTerm).let { folderResponse: HomeListResource ->
                    LoadResult.Page(
                        data = folderResponse.items,
                        prevKey = null,
                        nextKey = folderResponse.nextPageToken
                    )
                }
            } else {
                // A folder id switches the query from recent assets to browsing that folder, and
                // searchTerm is passed either way.
                val scope = if (folderId == null) {
                    AssetsQueryScope.Recents
                } else {
                    AssetsQueryScope.Browse
                }

                network.fetch(
                    queryScope = scope,
                    assetTypes = assetTypes,
                    searchTerm = searchTerm,
                    folderId = folderId,
                    pageToken = pageToken,
                    pageSize = pageSize
                ).let { recentsResponse: HomeListResource ->
                    LoadResult.Page(
                        data = recentsResponse.items,
                        prevKey = null,
                        nextKey = recentsResponse.nextPageToken
                    )
                }
            }
            result
        } catch (e: Throwable) {
            LoadResult.Error(e)
        }
    }
}
