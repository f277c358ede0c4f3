/*
 * Queries analytics assets with a paged POST request and maps the JSON reply into an
 * AssetsQueryListResponse. makeGetAssetsRequest builds the request from the search term, asset
 * types, scope, folder and paging token. getAssets sends it synchronously on the IO dispatcher and
 * either parses the body or throws an error built from the response.
 */
package com.salesforce.easdk.impl.network

import app.api.ApiRequest
import app.api.HttpMethod

import android.net.Uri

import com.fasterxml.jackson.core.type.TypeReference
import com.salesforce.easdk.impl.data.shared.AssetType
import com.salesforce.easdk.impl.network.model.AssetsQueryListResponse

import errors.ApiErrors

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import app.page.RequestSender
import app.scripting.JsonMapper

internal object WaveClientAssetsQueryApiMixin: AssetsQueryApi {
    private const val assetsQueryPath = "services/data/v64.0/analytics/assets/query"
    /**
     * A getter, so each access returns a fresh builder and appended paths never pile up across
     * calls.
     */
    private val assetsQueryUriBuilder: Uri.Builder
        get() = Uri.Builder().appendEncodedPath(assetsQueryPath)

    /**
     * Unmapped types throw UnsupportedOperationException. This runs while the request is built,
     * before withContext, so the exception reaches the caller on its own context and no request is
     * sent.
     */
    private fun mapToFilterName(assetType: AssetType) = when(assetType) {
        AssetType.Dataset -> "dataset"
        AssetType.Dashboard -> "dashboard"
        AssetType.Folder -> "folder"
        AssetType.Lens -> "lens"
        AssetType.Report -> "report"
        AssetType.LightningDashboard -> "lightningDashboard"
        AssetType.OAReportFolder -> "reportFolder"
        AssetType.OADashboardFolder -> "lightningDashboardFolder"
        else -> throw UnsupportedOperationException("Not supposed to be used as filter in query")
    }

    override suspend fun getAssets(searchTerm: String?,
                                   assetTypes: List<AssetType>,
                                   scope: AssetsQueryScope,
                                   folderId: String?,
                                   nextPageToken: String?,
                                   pageSize: Int): AssetsQueryListResponse {
        val request = makeGetAssetsRequest(searchTerm, assetTypes, scope, folderId, nextPageToken, pageSize)
        return withContext(Dispatchers.IO) {
            val response = RequestSender.scopeProvider.sendSync(request)
            if (response.isSuccessful) {
                // A null parse result becomes a NullPointerException naming the request path.
                JsonMapper.mapper.readValue(response.body, object : TypeReference<AssetsQueryListResponse>() {})
                        ?: throw NullPointerException("Unable to parse response, ${request.path}")
            } else {
                // When ApiErrors.fromResponse returns null, the fallback ApiException carries the
                // path and the HTTP status code as a string.
                throw ApiErrors.fromResponse(response)
                        ?: ApiException("Api request failed, ${request.path}", response.statusCode.toString())
            }
        }
    }

    fun makeGetAssetsRequest(searchTerm: String?,
                             assetTypes: List<AssetType>,
                             scope: AssetsQueryScope,
                             folderId: String?,
                             nextPageToken: String?,
                             pageSize: Int): ApiRequest {
        val method = HttpMethod.POST
        val path = assetsQueryUriBuilder.toString()
        // Asset types become filter names in list order; page size and the paging token travel in
        // the body, not the path.
        val body = AssetsQueryFilter(scope, searchTerm, assetTypes.map { mapToFilterName(it) }, folderId, pageSize, nextPageToken).serialize()
        val headers = ApiRequests.CHATTER_ENCODING_HEADER_MAP

        return ApiRequest(method, path, headers, body)
    }
}
