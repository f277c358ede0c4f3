/*
 * Each CollectionApi call builds a REST path under the analytics base path from a fresh builder.
 * Create and update also attach a body with label, description and color keys. The call then hands
 * an ApiRequest to send, which runs it synchronously on the IO dispatcher and maps the response
 * body with Jackson into the type it is given. The two delete calls pass a null type and get Unit
 * back. The two list calls add paging query parameters through paged. No builder is shared between
 * calls, so the calls can run in any order.
 */
package com.salesforce.easdk.impl.network

import android.net.Uri
import app.api.ApiRequest
import app.api.HttpMethod
import app.page.RequestSender
import app.scripting.JsonMapper
import com.bumptech.glide.d_2
import com.fasterxml.jackson.core.type.TypeReference
import com.salesforce.easdk.impl.data.collection.Collection
import com.salesforce.easdk.impl.data.collection.CollectionItem
import com.salesforce.easdk.impl.data.collection.CollectionItemListResponse
import com.salesforce.easdk.impl.data.collection.CollectionListResponse
import com.salesforce.easdk.impl.data.shared.AssetType
import errors.ApiErrors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Implementation of [CollectionApi] on plain REST paths under the analytics base path:
 * collections, collections/{id}, collections/{id}/items and collections/{id}/items/{itemId}.
 */
object WaveClientCollectionApiMixin : CollectionApi {
    /**
     * A getter, not a stored value: each access returns a new builder, so the appendPath calls
     * made by one method never carry into another.
     */
    private val collectionsUriBuilder: Uri.Builder
        get() = Uri.Builder().appendEncodedPath(ApiUrlTemplate.BASE_URL).appendEncodedPath("collections")

    /**
     * Shared by createCollection (POST) and updateCollection (PATCH), so both send the same three
     * keys.
     */
    private fun collectionPayload(label: String, description: String, color: String): String =
        d_2.A().put("label", label).put("description", description).put("color", color).toString()

    override suspend fun createCollection(label: String, description: String, color: String): Collection =
        send(ApiRequest(HttpMethod.POST, collectionsUriBuilder.toString(), ApiRequests.CHATTER_ENCODING_HEADER_MAP, collectionPayload(label, description, color)),
            object : TypeReference<Collection>() {})

    override suspend fun deleteCollection(collectionId: String) {
        // The null type tells send to read no body and return Unit.
        send<Unit>(ApiRequest(HttpMethod.DELETE, collectionsUriBuilder.appendPath(collectionId).toString(), ApiRequests.CHATTER_ENCODING_HEADER_MAP), null)
    }

    override suspend fun addAssetToCollection(collectionId: String, assetId: String, assetType: AssetType): CollectionItem {
        val body = d_2.A().put("assetId", assetId).put("assetType", assetType.name).toString()
        // appendPath encodes its argument, so an id containing "/" stays one segment, for example
        // base/collections/abc/items for id "abc".
        val path = collectionsUriBuilder.appendPath(collectionId).appendPath("items").toString()
        return send(ApiRequest(HttpMethod.POST, path, ApiRequests.CHATTER_ENCODING_HEADER_MAP, body), object : TypeReference<CollectionItem>() {})
    }

    override suspend fun removeAssetFromCollection(collectionId: String, collectionItemId: String) {
        // For collection "abc" and item "i1" this builds base/collections/abc/items/i1.
        val path = collectionsUriBuilder.appendPath(collectionId).appendPath("items").appendPath(collectionItemId).toString()
        send<Unit>(ApiRequest(HttpMethod.DELETE, path, ApiRequests.CHATTER_ENCODING_HEADER_MAP), null)
    }

    override suspend fun getCollection(collectionId: String): Collection =
        send(ApiRequest(HttpMethod.GET, collectionsUriBuilder.appendPath(collectionId).toString(), ApiRequests.CHATTER_ENCODING_HEADER_MAP),
            object : TypeReference<Collection>() {})

    /**
     * A null pageToken fetches the first page; the page size comes from
     * CollectionApi.COLLECTION_PAGE_SIZE.
     */
    override suspend fun getCollections(pageToken: String?): CollectionListResponse =
        send(ApiRequest(HttpMethod.GET, paged(collectionsUriBuilder, CollectionApi.COLLECTION_PAGE_SIZE, pageToken), ApiRequests.CHATTER_ENCODING_HEADER_MAP),
            object : TypeReference<CollectionListResponse>() {})

    override suspend fun getCollectionItems(collectionId: String, pageToken: String?): CollectionItemListResponse {
        val builder = collectionsUriBuilder.appendPath(collectionId).appendPath("items")
        // paged appends the query parameters last, after every path segment has been added to the
        // builder.
        return send(ApiRequest(HttpMethod.GET, paged(builder, CollectionApi.COLLECTION_ITEMS_PAGE_SIZE, pageToken), ApiRequests.CHATTER_ENCODING_HEADER_MAP),
            object : TypeReference<CollectionItemListResponse>() {})
    }

    override suspend fun updateCollection(collectionId: String, label: String, description: String, color: String): Collection =
        send(ApiRequest(HttpMethod.PATCH, collectionsUriBuilder.appendPath(collectionId).toString(), ApiRequests.CHATTER_ENCODING_HEADER_MAP, collectionPayload(label, description, color)),
            object : TypeReference<Collection>() {})

    /** A null token asks for the first page. */
    private fun paged(builder: Uri.Builder, pageSize: Int, pageToken: String?): String {
        // For example, pageSize 20 with a null token gives ...?pageSize=20, and with token "t2"
        // gives ...?pageSize=20&pageToken=t2.
        builder.appendQueryParameter("pageSize", pageSize.toString())
        pageToken?.let { builder.appendQueryParameter("pageToken", it) }
        // This changes the builder it is given; each caller passes a fresh one from
        // collectionsUriBuilder.
        return builder.toString()
    }

    /** Sends on the IO dispatcher; a null type reads no body. */
    private suspend fun <T> send(request: ApiRequest, type: TypeReference<T>?): T = withContext(Dispatchers.IO) {
        // sendSync blocks until the response arrives, which is why it runs inside withContext on
        // Dispatchers.IO.
        val response = RequestSender.scopeProvider.sendSync(request)
        if (!response.isSuccessful) {
            // The error from ApiErrors.fromResponse is preferred; if it returns none, the
            // ApiException carries the request path and the status code as text.
            throw ApiErrors.fromResponse(response)
                ?: ApiException("Api request failed, ${request.path}", response.statusCode.toString())
        }
        // The Unit cast is reached only with a null type, which only the two send<Unit> delete
        // calls pass. A body that Jackson reads as null raises a NullPointerException naming the
        // path.
        @Suppress("UNCHECKED_CAST")
        if (type == null) Unit as T
        else JsonMapper.mapper.readValue(response.body, type) ?: throw NullPointerException("Unable to parse response, ${request.path}")
    }
}
