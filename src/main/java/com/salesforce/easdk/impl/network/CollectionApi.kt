package com.salesforce.easdk.impl.network

import com.salesforce.easdk.impl.data.collection.Collection
import com.salesforce.easdk.impl.data.collection.CollectionItem
import com.salesforce.easdk.impl.data.collection.CollectionItemListResponse
import com.salesforce.easdk.impl.data.collection.CollectionListResponse
import com.salesforce.easdk.impl.data.shared.AssetType

/**
 * Removal takes the collection item id, not the asset id, so keep the CollectionItem returned when
 * an asset is added. List calls page by token, and a null token starts at the first page. Label,
 * description and color are all required on both create and update.
 */
interface CollectionApi {

    /**
     * Create a new collection.
     *
     * @param label The collection name.
     * @param description The collection description.
     * @param color The design system color.
     */
    suspend fun createCollection(label: String, description: String, color: String): Collection

    /**
     * Delete a specific collection.
     *
     * @param collectionId The collection id.
     */
    suspend fun deleteCollection(collectionId: String)

    /**
     * Add an asset to a collection.
     *
     * @param collectionId The collection id.
     * @param assetId The asset id.
     * @param assetType The asset type.
     */
    suspend fun addAssetToCollection(
        collectionId: String,
        assetId: String,
        assetType: AssetType,
    ): CollectionItem
    /**
     * Delete an asset from a collection.
     *
     * @param collectionId The collection id.
     * @param collectionItemId The collection item id.
     */
    suspend fun removeAssetFromCollection(
        collectionId: String,
        collectionItemId: String
    )

    /**
     * Get a specific collection.
     *
     * @param collectionId The collection id.
     */
    suspend fun getCollection(collectionId: String): Collection

    /**
     * Get a page of collections.
     *
     * @param pageToken The page to start the request from.
     */
    suspend fun getCollections(pageToken: String? = null): CollectionListResponse

    /**
     * Get a page of items in a collection.
     *
     * @param collectionId The collection id.
     * @param pageToken The page to start the request from.
     */
    suspend fun getCollectionItems(
        collectionId: String,
        pageToken: String? = null
    ): CollectionItemListResponse

    /**
     * Update the metadata for a collection.
     *
     * @param collectionId The collection id.
     * @param label The collection name.
     * @param description The collection description.
     * @param color The design system color.
     */
    suspend fun updateCollection(
        collectionId: String, label: String,
        description: String,
        color: String
    ): Collection

    companion object {
        /**
         * Page sizes for collections and for collection items. They are separate constants, so
         * each can change alone.
         */
        const val COLLECTION_PAGE_SIZE = 12
        const val COLLECTION_ITEMS_PAGE_SIZE = 12
    }
}
