package com.salesforce.easdk.impl.network

import com.salesforce.easdk.impl.data.shared.AssetType
import com.salesforce.easdk.impl.network.model.AssetsQueryListResponse

/**
 * Both scope and folderId have defaults, but pageSize comes after them and has none. A caller that
 * skips either default must pass pageSize by name. A null nextPageToken restarts at the first
 * page.
 */
interface AssetsQueryApi {
    /**
     * Fetches a paginated list of assets based on the specified criteria.
     *
     * This function queries assets, with support for filters and pagination.
     *
     * @param searchTerm The search term to filter assets by.
     * @param assetTypes A list of [AssetType] objects to filter the assets. If empty, all asset types are included.
     * @param scope The query [AssetsQueryScope] determining the origin or specific set of assets to query. Defaults to [AssetsQueryScope.Browse].
     * @param folderId The ID of the folder to filter the assets by. If null, search is not scoped to a specific folder.
     * @param nextPageToken The token of the page to fetch. If null, the first page is fetched.
     * @param pageSize The maximum number of assets to return per page.
     * @return An [AssetsQueryListResponse] containing the list of assets for the current page
     *         and other pagination metadata.
     */
    suspend fun getAssets(
        searchTerm: String?,
        assetTypes: List<AssetType>,
        scope: AssetsQueryScope = AssetsQueryScope.Browse,
        folderId: String? = null,
        nextPageToken: String? = null,
        pageSize: Int
    ): AssetsQueryListResponse
}
