package com.salesforce.easdk.impl.network

import com.salesforce.easdk.impl.data.FolderListResponse

/**
 * Unlike the other APIs here, getFolders does not suspend and reports failure by throwing
 * ApiException.
 */
interface HomeAssetsApi {

    /**
     * Fetches a paginated list of folders.
     *
     * @param pageToken The page token to the next page received from the previous call.
     * @param searchTerm The search term to filter folders by.
     * @return A [FolderListResponse] containing the list of folders and other pagination metadata.
     *
     */
    @kotlin.Throws(ApiException::class)
    fun getFolders(pageToken: String?, searchTerm: String?): FolderListResponse
}
