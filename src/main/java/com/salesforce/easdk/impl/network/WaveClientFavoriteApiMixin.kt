package com.salesforce.easdk.impl.network

import D6.AnalyticsSdk
import E6.ApiRequest
import E6.HttpMethod
import S8.AppDispatchers
import S8.withContext
import U5.Mappers
import android.net.Uri
import com.bumptech.glide.d_2
import com.fasterxml.jackson.core.type.TypeReference
import com.salesforce.easdk.impl.data.home.Favorite
import com.salesforce.easdk.impl.data.home.FavoritesListResponse
import j6.parseApiException

object WaveClientFavoriteApiMixin : FavoriteApi {
    private fun addFavoriteInputPayload(assetId: String): String {
        // Empty JSON object node
        val inputBodyObj = d_2.A()
        // Produces the body {"target": assetId, "targetType": "Record"}.
        inputBodyObj.put("target", assetId)
        inputBodyObj.put("targetType", "Record")
        return inputBodyObj.toString()
    }

    private fun getFavoriteApiUriBuilder(): Uri.Builder {
        // The path is appended as already encoded with no scheme or host, so toString gives a
        // relative path resolved by the API client.
        return Uri.Builder().appendEncodedPath("services/data/v64.0/ui-api/favorites")
    }

    override suspend fun addFavorite(assetId: String): Favorite {
        val request = makeAddFavoriteRequest(assetId)
        return withContext(AppDispatchers.io) {
            val response = AnalyticsSdk.instance.getApiClient().sendSync(request)
            if (!response.isSuccess) {
                // Unlike getUIConfig, failures here reach the caller.
                throw parseApiException(response)
                    ?: ApiException("Api request failed, ${request.path}", response.statusCode.toString())
            }
            // A body that maps to null is raised as an exception rather than returned.
            Mappers.objectMapper.readValue(response.body, object : TypeReference<Favorite>() {})
                ?: throw NullPointerException("Unable to parse response, ${request.path}")
        }
    }

    override suspend fun getFavorites(): FavoritesListResponse {
        val request = makeGetFavoritesRequest()
        return withContext(AppDispatchers.io) {
            val response = AnalyticsSdk.instance.getApiClient().sendSync(request)
            if (!response.isSuccess) {
                throw parseApiException(response)
                    ?: ApiException("Api request failed, ${request.path}", response.statusCode.toString())
            }
            Mappers.objectMapper.readValue(response.body, object : TypeReference<FavoritesListResponse>() {})
                ?: throw NullPointerException("Unable to parse response, ${request.path}")
        }
    }

    fun makeAddFavoriteRequest(assetId: String): ApiRequest {
        val uriBuilder = getFavoriteApiUriBuilder()
        return ApiRequest(HttpMethod.POST, uriBuilder.toString(), ApiRequests.CHATTER_ENCODING_HEADER_MAP, addFavoriteInputPayload(assetId))
    }

    fun makeGetFavoritesRequest(): ApiRequest {
        val uriBuilder = getFavoriteApiUriBuilder()
        return ApiRequest(HttpMethod.GET, uriBuilder.toString(), ApiRequests.CHATTER_ENCODING_HEADER_MAP)
    }

    fun makeRemoveFavoriteRequest(favoriteId: String): ApiRequest {
        // Unlike the base path, appendPath encodes the id, so an id containing "/" stays one path
        // segment.
        val uriBuilder = getFavoriteApiUriBuilder().appendPath(favoriteId)
        return ApiRequest(HttpMethod.DELETE, uriBuilder.toString(), ApiRequests.CHATTER_ENCODING_HEADER_MAP)
    }

    override suspend fun removeFavorite(favoriteId: String) {
        val request = makeRemoveFavoriteRequest(favoriteId)
        withContext(AppDispatchers.io) {
            // Only the status is checked; any response body is ignored.
            val response = AnalyticsSdk.instance.getApiClient().sendSync(request)
            if (!response.isSuccess) {
                throw parseApiException(response)
                    ?: ApiException("Api request failed, ${request.path}", response.statusCode.toString())
            }
        }
    }
}
