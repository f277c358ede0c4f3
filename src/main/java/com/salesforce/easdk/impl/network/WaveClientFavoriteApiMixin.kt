/*
 * Adds, lists and removes user favorites through the UI API favorites endpoint. Each make*Request
 * method builds an ApiRequest from the shared base path. Each suspend method sends its request
 * synchronously on the IO dispatcher and throws the parsed API error, or an ApiException, on a
 * non-success status. For add and list, it then parses the JSON body with the shared mapper.
 * Unlike the config call, failures propagate to the caller.
 */
package com.salesforce.easdk.impl.network

import app.page.RequestSender
import app.api.ApiRequest
import app.api.HttpMethod
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.scripting.JsonMapper
import android.net.Uri
import com.bumptech.glide.d_2
import com.fasterxml.jackson.core.type.TypeReference
import com.salesforce.easdk.impl.data.home.Favorite
import com.salesforce.easdk.impl.data.home.FavoritesListResponse
import errors.ApiErrors

object WaveClientFavoriteApiMixin : FavoriteApi {
    private fun addFavoriteInputPayload(assetId: String): String {
        // Empty JSON object node
        val inputBodyObj = d_2.A()
        // The body names the asset as target with target type Record, so assetId 0FK1 yields an
        // object with target 0FK1 and targetType Record.
        inputBodyObj.put("target", assetId)
        inputBodyObj.put("targetType", "Record")
        return inputBodyObj.toString()
    }

    private fun getFavoriteApiUriBuilder(): Uri.Builder {
        // The encoded path is appended as given, so its slashes stay segment separators; the
        // builder has no scheme or authority, so the request carries only a path.
        return Uri.Builder().appendEncodedPath("services/data/v64.0/ui-api/favorites")
    }

    override suspend fun addFavorite(assetId: String): Favorite {
        val request = makeAddFavoriteRequest(assetId)
        return withContext(Dispatchers.IO) {
            val response = RequestSender.scopeProvider.sendSync(request)
            if (!response.isSuccessful) {
                throw ApiErrors.fromResponse(response)
                    ?: ApiException("Api request failed, ${request.path}", response.statusCode.toString())
            }
            // A null parse result becomes a NullPointerException, so the non-null Favorite return
            // type holds.
            JsonMapper.mapper.readValue(response.body, object : TypeReference<Favorite>() {})
                ?: throw NullPointerException("Unable to parse response, ${request.path}")
        }
    }

    override suspend fun getFavorites(): FavoritesListResponse {
        val request = makeGetFavoritesRequest()
        return withContext(Dispatchers.IO) {
            val response = RequestSender.scopeProvider.sendSync(request)
            if (!response.isSuccessful) {
                throw ApiErrors.fromResponse(response)
                    ?: ApiException("Api request failed, ${request.path}", response.statusCode.toString())
            }
            JsonMapper.mapper.readValue(response.body, object : TypeReference<FavoritesListResponse>() {})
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
        // appendPath encodes the id, so a slash or space in favoriteId stays inside one path
        // segment.
        val uriBuilder = getFavoriteApiUriBuilder().appendPath(favoriteId)
        return ApiRequest(HttpMethod.DELETE, uriBuilder.toString(), ApiRequests.CHATTER_ENCODING_HEADER_MAP)
    }

    /**
     * Completes with Unit on success; the response body is never read.
     */
    override suspend fun removeFavorite(favoriteId: String) {
        val request = makeRemoveFavoriteRequest(favoriteId)
        withContext(Dispatchers.IO) {
            val response = RequestSender.scopeProvider.sendSync(request)
            if (!response.isSuccessful) {
                throw ApiErrors.fromResponse(response)
                    ?: ApiException("Api request failed, ${request.path}", response.statusCode.toString())
            }
        }
    }
}
