package com.salesforce.easdk.impl.data.home

import com.salesforce.easdk.impl.data.shared.AssetType
import com.salesforce.easdk.impl.network.AssetsQueryScope

/** Home and browse lists, from the cache or the server, with favorite ids set. */
interface HomeListRepository {
    suspend fun invalidateCache()

    suspend fun loadAssets(
        queryScope: AssetsQueryScope?,
        assetTypes: Set<AssetType>,
        cacheContext: String?,
        folderId: String? = null,
        pageToken: String? = null,
        searchTerm: String? = null
    ): HomeListResource

    companion object {
        /** The number of assets a browse tab asks for per page. */
        const val HOME_PAGE_SIZE = 40
    }
}
