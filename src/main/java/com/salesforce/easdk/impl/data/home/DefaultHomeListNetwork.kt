/*
 * Loads home-screen assets and folders from network APIs and maps each response item into
 * HomeAsset or HomeFolder entries wrapped in a HomeListResource. The work runs on the context of
 * an injected IO scope. fetch passes the caller's page token to the asset query and returns the
 * response's token unchanged. fetchFolders instead takes the next token from the "page" query
 * parameter of the response's next-page URL. Both turn any thrown failure into
 * HomeListResource.failWith, and first-page folder lists can gain a private-app folder at the top.
 */
package com.salesforce.easdk.impl.data.home

import android.net.Uri
import com.salesforce.easdk.R
import com.salesforce.easdk.impl.data.shared.AssetType
import com.salesforce.easdk.impl.network.AssetsQueryApi
import com.salesforce.easdk.impl.network.AssetsQueryScope
import com.salesforce.easdk.impl.network.HomeAssetsApi
import com.salesforce.easdk.impl.network.WaveClient
import sdk.bootstrap.AnalyticsSdk
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.ArrayList

/**
 * Both API defaults resolve to the same WaveClient.instance. The scope is a constructor parameter
 * so a caller can supply a different dispatcher context.
 */
internal class DefaultHomeListNetwork(
    private val client: HomeAssetsApi = WaveClient.instance,
    private val assetsQueryApi: AssetsQueryApi= WaveClient.instance,
    private val ioScope: CoroutineScope = CoroutineScope(Dispatchers.IO)
) : HomeListNetwork {

    companion object {
        /**
         * Name of the query parameter that extractToken reads from a next-page URL.
         */
        private const val PAGE = "page"

        /**
         * Check whether the Private App [HomeFolder] should be inserted at the top of the list.
         *
         * The following conditions must be satisfied in order to add the Private App Folder:
         * - The pageToken is null or empty, i.e. the first page is requested
         * - The Private App title contains the search term
         *
         * @param pageToken String to identify which page the call refers
         * @param searchTerm String to filter the folders searched
         * @param privateAppTitle String with the title for the Private App Folder
         *
         * @return List of [HomeFolder]
         */
        fun List<HomeFolder>.includePrivateApp(
            pageToken: String?,
            searchTerm: String?,
            privateAppTitle: () -> String = { AnalyticsSdk.context.getString(R.string.hq_label_private_apps) }
        ): List<HomeFolder> =
            when {
                (pageToken.isNullOrEmpty()) && privateAppTitle().contains(searchTerm.orEmpty()) -> {
                    // Works on a copy, so the receiver list is left unchanged. A null search term
                    // becomes "", and contains("") is true, so on a first page (null or "" token)
                    // the folder is added whatever the title is.
                    this.toMutableList().apply {
                        // The signed-in user's userName serves as the private folder's assetId.
                        val accountName = AnalyticsSdk.scopeProvider.getUser().userName
                        // privateAppTitle is invoked again here, so the lambda runs twice whenever
                        // the folder is added.
                        val appTitle = privateAppTitle()
                        this.add(0,
                            HomeFolder(
                                assetId = accountName,
                                title = appTitle,
                                isVisibilityLimited = false,
                                isPrivateFolder = true
                            )
                        )
                    }
                }
                else -> this
            }
    }

    override suspend fun fetch(
        queryScope: AssetsQueryScope,
        assetTypes: Set<AssetType>,
        searchTerm: String?,
        folderId: String?,
        pageToken: String?,
        pageSize: Int
    ): HomeListResource {
        // Runs the API call and mapping with the IO dispatcher from ioScope instead of the
        // caller's dispatcher.
        return withContext(ioScope.coroutineContext) {
            try {
                val assets = assetsQueryApi.getAssets(
                    searchTerm = searchTerm,
                    assetTypes = assetTypes.toList(),
                    scope = queryScope,
                    folderId = folderId,
                    nextPageToken = pageToken,
                    pageSize = pageSize
                )
                // Assets whose assetType is null are dropped, so a page can yield fewer entries
                // than it returned. For example, 10 assets with 2 untyped give 8 HomeAssets.
                val homeAssets = ArrayList<HomeAsset>().apply {
                    assets.assets
                        .forEach { waveAsset ->
                            val assetType = waveAsset.assetType
                            if (assetType != null) {
                                val id = waveAsset.id
                                val title = waveAsset.label
                                val description = waveAsset.description.orEmpty()
                                val createdBy = waveAsset.createdBy?.userName.orEmpty()
                                val lastModified = waveAsset.lastModifiedDate
                                val isLimited = waveAsset.isVisibilityLimited
                                // Only the first attached file supplies the snapshot URL. With no
                                // files, or a null file list, it stays null.
                                val thumbnailUrl = waveAsset.files?.firstOrNull()?.url

                                add(
                                    HomeAsset(
                                        assetId = id,
                                        title = title,
                                        subTitle = description,
                                        createdBy = createdBy,
                                        refreshTime = lastModified,
                                        assetType = assetType,
                                        isVisibilityLimited = isLimited,
                                        snapshotUrl = thumbnailUrl
                                    )
                                )
                            }
                        }
                }

                // The search term is carried along with the results and the server's page token,
                // so the caller can tell which query produced this page.
                HomeListResource(
                    homeAssets,
                    assets.nextPageToken,
                    searchTerm
                )
            } catch (t: Throwable) {
                // Any failure in the request or the mapping is returned as a failed resource
                // instead of being thrown to the caller.
                HomeListResource.failWith(t)
            }
        }
    }

    override suspend fun fetchFolders(
        pageToken: String?,
        searchTerm: String?
    ): HomeListResource {
        return withContext(ioScope.coroutineContext) {
            try {

                val foldersResponse = client.getFolders(
                    pageToken,
                    searchTerm
                )

                // Missing ids, labels and descriptions become empty strings rather than nulls.
                val foldersResult = foldersResponse.folders?.map {
                    HomeFolder(
                        assetId = it.id.orEmpty(),
                        title = it.label.orEmpty(),
                        subTitle = it.description.orEmpty(),
                        createdBy = it.createdBy?.userName.orEmpty(),
                        refreshTime = it.lastRefreshDate,
                        isVisibilityLimited = it.isVisibilityLimited,
                        iconUrl = it.icon?.url
                    )
                }?.let { result ->
                    result.includePrivateApp(pageToken, searchTerm)
                } ?: emptyList<HomeFolder>()

                HomeListResource(
                    foldersResult,
                    extractToken(foldersResponse.nextPageUrl),
                    searchTerm
                )
            } catch (t: Throwable) {
                // As in fetch, errors become a failed HomeListResource.
                HomeListResource.failWith(t)
            }
        }
    }

    /** Parse the page token from the Uri string */
    private fun extractToken(nextPage: String?): String? {
        nextPage?.let { it ->
            val uri = Uri.parse(nextPage)
            uri?.let { parsedUri ->
                return parsedUri.getQueryParameter(PAGE)
            }
        }
        // No next-page URL, or one without a "page" parameter, gives null: the last page.
        // For "...?page=abc" the token is "abc".
        return null
    }
}
