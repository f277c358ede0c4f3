package com.salesforce.easdk.impl.data.home

import com.salesforce.easdk.impl.data.shared.AssetType
import com.salesforce.easdk.impl.network.AssetsQueryScope

/** Loads a page of home-list items from the server; failures come back in the resource. */
interface HomeListNetwork {
    suspend fun fetch(
        queryScope: AssetsQueryScope,
        assetTypes: Set<AssetType>,
        searchTerm: String?,
        folderId: String?,
        pageToken: String?,
        pageSize: Int
    ): HomeListResource

    suspend fun fetchFolders(pageToken: String?, searchTerm: String?): HomeListResource
}
