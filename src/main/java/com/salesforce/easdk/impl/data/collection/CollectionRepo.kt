package com.salesforce.easdk.impl.data.collection

import com.salesforce.easdk.impl.data.home.CollectionAssetCluster
import com.salesforce.easdk.impl.data.shared.AssetType
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow

/**
 * Access goes through the companion's instance so production code can be pointed at a test double
 * without changing call sites.
 */
interface CollectionRepo {

    /**
     * Callers should read instance on each use rather than keep it, since a later mockInstance
     * assignment only affects reads made after it. The default implementation is built on the
     * first read that finds mockInstance null, so a test that sets a mock first never constructs
     * it.
     */
    companion object {

        /** Lazily instantiated default implementation. */
        private val implementation by lazy { CollectionRepoImpl() }

        /** Allows programmatically injecting a test double into production code. Set null to reset to actual implementation.*/
        var mockInstance: CollectionRepo? = null

        /** Returns the mock implementation if it exists. Otherwise returns production implementation. */
        val instance: CollectionRepo
            get() = mockInstance ?: implementation
    }

    fun getCollectionsFlow(pageSize: Int) : Flow<PagingData<Collection>>

    fun getCollectionByIdFlow(collectionId: String) : Flow<Collection?>

    fun getCollectionItemsFlow(collectionId: String, pageSize: Int): Flow<PagingData<CollectionItem>>

    /** Retrieves pinned collections with limited assets for each collection. */
    suspend fun getPinnedCollections(limit: Int, itemLimit: Int, invalidateCache: Boolean = false): List<CollectionAssetCluster>

    /** Get collection and its assets */
    suspend fun getCollectionAndAssets(collectionId: String, itemLimit: Int, invalidateCache: Boolean): CollectionAssetCluster

    /** Add assets to a collection */
    suspend fun addAssetsToCollection(collectionId: String, assets: List<Pair<String, AssetType>>): AddAssetToCollectionSummary

    /** Create a new collection */
    suspend fun createCollection(label: String, description: String, color: String): Collection

    /** Remove an asset from a collection */
    suspend fun removeAssetFromCollection(collectionId: String, collectionItemId: String): DeleteAssetFromCollectionOperation

    /** Add an asset to multiple collections */
    suspend fun addToCollections(assetId: String, assetType: AssetType, collectionIds: List<String>): AddAssetToCollectionSummary
}
